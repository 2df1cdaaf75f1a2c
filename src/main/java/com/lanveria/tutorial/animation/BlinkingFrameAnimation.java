/*
 * Draws a rounded outline the size of an action button at a pot column on the dealer row,
 * alternating between white and yellow. The constructor fixes the rectangle once, and each draw
 * call advances a frame counter that picks the color.
 */
package com.lanveria.tutorial.animation;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;

import com.lanveria.common.GraphicsCache;
import com.dorraro.config.AppConfig;
import com.dorraro.config.TableLayout;

public class BlinkingFrameAnimation extends Animation2{
	private int index=0;
	private float left,top,right,bottom;
	public BlinkingFrameAnimation(int potIndex){
		if(potIndex==38||potIndex==41){
			left=TableLayout.getPotX(2);
		}else{
			left=TableLayout.getPotX(1);
		}
		top=TableLayout.getDealerY();
		right=left+AppConfig.actionButtonWidth;
		bottom=top+AppConfig.actionButtonHeight;
	}

	@Override
	public void draw(Canvas canvas) {
		index++;
		Paint paint=GraphicsCache.getPaint();
		paint.setAntiAlias(true);
		paint.setStrokeWidth(2f);
		paint.setColor(Color.WHITE);
		paint.setStyle(Style.STROKE);
		// index is incremented first, so frames 1–6 give index/7 = 0 (white), frames 7–13 give 1
		// (yellow), and frames 14–20 give white again.
		if (index/7%2==0) {
			paint.setColor(Color.WHITE);
			 canvas.drawRoundRect(new RectF(left, top, right, bottom), 10, 10, paint);
		} else {
			paint.setColor(Color.YELLOW);
			 canvas.drawRoundRect(new RectF(left, top, right, bottom), 10, 10, paint);
		}
	}

}
