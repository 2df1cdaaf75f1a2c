/*
 * Keeps one boolean flag, starting false, and one int counter, starting at 0, in static fields
 * shared by the whole process; the accessors read and write them with no locking.
 */
package com.dorraro.animation;

public class AnimationState {
	
	private static boolean sFlag = false;
	
	private static int sCounter;
	
	/**
	 * 设置游戏计数器值
	 * 
	 * @param counter 计数器值
	 */
	public static void setCounter(int counter){
		sCounter = counter;
	}

   
	/**
	 * 获取游戏计数器值
	 */
	public static int getCounter(){
		return sCounter;
	}
	
	 /**
     * 获取动画标识
     * 
     */
    public static boolean isFlag() {
        return sFlag;
    }
    
    /**
     * 设置动画标识
     * 
     * @param flag 动画标识
     */
    public static void setFlag(boolean flag) {
        sFlag = flag;
    }
	
	
}
