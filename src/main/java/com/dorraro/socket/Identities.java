/*
 * Five static helpers that each return their second argument unchanged and ignore the Object
 * argument, so a call leaves the value exactly as passed.
 */
package com.dorraro.socket;

/**
 * 原样返回传入值的辅助方法
 * 
 */

public class Identities {
	/** 返回传入的整型值 */
	public static int identityInt(Object object, int value) {
		return value;
	}
	
	/** 返回传入的长整型值 */
	public static long identityLong(Object object, long value) {
		return value;
	}

	/** 返回传入的整型值 */
	public static int passInt(Object object, int value) {
		return value;
	}
	
	/** 返回传入的整型值 */
	public static int keepInt(Object object, int value) {
		return value;
	}
	
	/** 返回传入的字符串值 */
	public static String identityString(Object object, String value) {
		return value;
	}

}
