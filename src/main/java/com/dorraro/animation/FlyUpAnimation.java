/*
 * Draws the message image at two seats' shape origins at once and lifts both by up to 20 px over
 * 800 ms, then finishes. Positions and start time are set in the constructor. When network logging
 * is enabled it logs once on construction and again on every frame.
 */
package com.dorraro.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.lanveria.common.LanveriaApp;
import com.lanveria.common.Logger;
import com.lanveria.fbid.R;
import com.dorraro.config.ShapeTable;
import com.dorraro.message.MessageManager2;

/**
 * 加好友动画
 */

public class FlyUpAnimation extends BaseAnimation {
	private long now;
	boolean done = false;
	private long startTime;
	private int startX, startY, endX, endY;

	public FlyUpAnimation(int startXSeat, int endXSeat) {
		if (LanveriaApp.getInstance().isNetworkLogEnabled())
			Logger.logDebug(this, "进入AddFriendSuccess");

		startX = ShapeTable.getShapeX0(MessageManager2.getInstance().shiftSeatForward(startXSeat));
		endX = ShapeTable.getShapeX0(MessageManager2.getInstance().shiftSeatForward(endXSeat));

		startY = ShapeTable.getShapeY0(MessageManager2.getInstance().shiftSeatForward(startXSeat));
		endY = ShapeTable.getShapeY0(MessageManager2.getInstance().shiftSeatForward(endXSeat));

		startTime = System.currentTimeMillis();
	};

	@Override
	public void onStart() {
	};

	@Override
	public void onEnd() {
	};

	@Override
	public void draw2(Canvas canvas) {
		if (LanveriaApp.getInstance().isNetworkLogEnabled())
			Logger.logDebug(this, "进入exec");

		Bitmap mbmp = LanveriaApp.getInstance().getBitmapPool().getScaledBitmap(R.drawable.message, 0, 0);
		now = System.currentTimeMillis();
		if (0 <= (now - startTime) && (now - startTime) < 800) {
			long u = startX;
			// The rise grows linearly: at 400 ms, v = startY - 20 * 400 / 800 = startY - 10.
			long v = startY - (long) (20 * (now - startTime) / 800);
			long u1 = endX;
			long v1 = endY - (long) (20 * (now - startTime) / 800);
			if (mbmp != null) {
				canvas.drawBitmap(mbmp, u, v, null);

				canvas.drawBitmap(mbmp, u1, v1, null);

			}
		}

		if ((now - startTime) >= 800) {
			finished = true;
		}
	}
}
