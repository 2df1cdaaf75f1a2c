/*
 * One node in a singly linked frame chain, holding a bitmap and its delay; next starts null.
 */
package com.dorraro.config;

import android.graphics.Bitmap;

/**动画帧链表*/
public class AnimationFrame{
	
	public AnimationFrame next = null;
	public Bitmap bitmap;
	public int delay;
	
	public AnimationFrame(Bitmap b, int delay){
		this.bitmap = b;
		this.delay = delay;
	}
}
