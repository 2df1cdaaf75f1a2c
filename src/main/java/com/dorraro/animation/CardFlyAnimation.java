/*
 * Animates two card backs sliding from a point near the given seat's shape toward a fixed target,
 * each fading out as it travels. Construction clears that seat's hole cards and fixes the start
 * point and the travel distance. draw2 then places each card from elapsed time alone, with the
 * second card trailing the first by the stagger.
 */
package com.dorraro.animation;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.lanveria.common.LanveriaApp;
import com.lanveria.common.GraphicsCache;
import com.lanveria.fbid.R;
import com.dorraro.config.AppConfig;
import com.dorraro.config.ShapeTable;
import com.dorraro.message.MessageManager;
import com.dorraro.message.MessageManager2;
import com.dorraro.message.RoomPlayer;

public class CardFlyAnimation extends BaseAnimation {

	/**
	 * Number of card backs drawn; the last one decides when finished is set.
	 */
	private static final int flyCount = 2;
	private int startX;
	private int startY;
	private int deltaX;
	private int deltaY;
	private long dx;
	private long dy;
	private long localTime;
	private long now;
	private long duration;
	private long startTime;
	private long stagger;

	public CardFlyAnimation(int seat) {
		super();
		this.order = 2;
		this.duration = 800;
		this.stagger = 200;
		// Building the animation resets the seat player's hole cards to -1.
		RoomPlayer p = MessageManager.getInstance().getSlot(seat);
		if (p != null) {
			synchronized (p) {
				p.setHoleCard1(-1);
				p.setHoleCard2(-1);
			}
		}
		now = System.currentTimeMillis();
		// The seat is passed through shiftSeatForward before it indexes ShapeTable, so the start
		// point comes from the shifted shape.
		int s = MessageManager2.getInstance().shiftSeatForward(seat);
		startX = ShapeTable.getShapeX0(s) + AppConfig.flyOffsetX;
		startY = ShapeTable.getShapeY0(s) + AppConfig.flyOffsetY;
		deltaX = AppConfig.flyTargetX - startX;
		deltaY = AppConfig.flyTargetY - startY;
		startTime = System.currentTimeMillis();
	}

	@Override
	public void draw2(Canvas canvas) {

		Paint paint = GraphicsCache.getPaint();
		now = System.currentTimeMillis();
		for (int i = 0; i < flyCount; i++) {
			// Worked example: 400 ms after start, card 0 is halfway along with alpha 255 - 127 =
			// 128, and card 1, 200 ms behind, is a quarter of the way with alpha 192.
			localTime = now - startTime - i * stagger;
			// A card is not drawn before its start time or after its duration has passed.
			if (localTime >= 0 && localTime < duration) {
				dx = localTime * deltaX / duration;
				dy = localTime * deltaY / duration;
				paint.setAlpha((int) (255 - 255 * localTime / duration));
				canvas.drawBitmap(LanveriaApp.getInstance().getBitmapPool()
						.getScaledBitmap(R.drawable.card_back, 0, 0), startX
						+ dx, startY + dy, paint);
			} else if (localTime >= duration && i == flyCount - 1) {
				// Set once the last card reaches its duration, at 800 + (flyCount - 1) * stagger
				// ms.
				finished = true;
			}
		}

	}

	@Override
	public void onStart() {

	}

	@Override
	public void onEnd() {
		finished = true;

	}

}
