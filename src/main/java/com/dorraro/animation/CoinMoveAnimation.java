/*
 * Moves the message image in a straight line from one seat's shape origin to another's over 2000
 * ms, then finishes; its order keeps the default 0. End points and start time are fixed in the
 * constructor, so the clock starts at construction, not at the first draw.
 */
package com.dorraro.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.lanveria.common.LanveriaApp;
import com.lanveria.fbid.R;
import com.dorraro.config.ShapeTable;
import com.dorraro.message.MessageManager2;

/**
 * 图标从一个座位移动到另一个座位
 */

public class CoinMoveAnimation extends BaseAnimation {
	private long now;
	boolean done = false;
	private long startTime;
	private int startX, startY, endX, endY;

	public CoinMoveAnimation(int startIndex, int endIndex) {
		startX = ShapeTable.getShapeX0(MessageManager2.getInstance().shiftSeatForward(startIndex));
		endX = ShapeTable.getShapeX0(MessageManager2.getInstance().shiftSeatForward(endIndex));
		startY = ShapeTable.getShapeY0(MessageManager2.getInstance().shiftSeatForward(startIndex));
		endY = ShapeTable.getShapeY0(MessageManager2.getInstance().shiftSeatForward(endIndex));
		startTime = System.currentTimeMillis();
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onEnd() {
	}

	@Override
	public void draw2(Canvas canvas) {
		int tx = (int) (endX - startX);
		int ty = (int) (endY - startY);
		Bitmap mbmp = LanveriaApp.getInstance().getBitmapPool().getScaledBitmap(R.drawable.message, 0, 0);
		now = System.currentTimeMillis();
		if (0 <= (now - startTime) && (now - startTime) < 2000) {
			// With startX 100, endX 300 and 1000 ms elapsed, u = 200 * 1000 / 2000 + 100 = 200,
			// halfway along the path.
			long u = tx * (now - startTime) / 2000 + startX;
			long v = ty * (now - startTime) / 2000 + startY;
			if (mbmp != null)
				canvas.drawBitmap(mbmp, u, v, null);
		}

		if ((now - startTime) >= 2000) {
			finished = true;
		}
	}
}
