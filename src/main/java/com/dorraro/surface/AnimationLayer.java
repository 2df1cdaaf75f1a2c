/*
 * Draws the animation layer of a frame through the MessageManager singleton: it calls
 * dispatchFinished, draws each visited animation through an AnimationDrawListener, calls
 * removePendingFinished, then draws the pending head animation.
 */
package com.dorraro.surface;

import android.graphics.Canvas;

import com.dorraro.animation.BaseAnimation;
import com.dorraro.message.MessageManager;

public class AnimationLayer {

	public void draw(Canvas canvas) {
		MessageManager.getInstance().dispatchFinished();
		MessageManager.getInstance().forEachAnimation(new AnimationDrawListener(this,canvas));
		MessageManager.getInstance().removePendingFinished();
		
		// 绘制尚未结束的待处理动画
		BaseAnimation faceAnim = MessageManager.getInstance().peekPending();
		// The pending head is drawn only while its finished flag is false, and nothing is drawn
		// when the pending slot is empty.
		if( faceAnim != null && faceAnim.finished == false){
			faceAnim.draw2(canvas);
		}

	}

}
