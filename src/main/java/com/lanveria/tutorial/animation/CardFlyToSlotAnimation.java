/*
 * Moves a chip image over 8 frames from layout position 0 toward a seat's neck point. It then sets
 * player 3's balance to value and finishes.
 */
package com.lanveria.tutorial.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.lanveria.common.LanveriaApp;
import com.lanveria.tutorial.entity.TutorialManager;
import com.lanveria.tutorial.entity.TutorialPlayer;
import com.dorraro.config.ChipImages;
import com.dorraro.config.LayoutConfig;
import com.dorraro.config.ShapeTable;
import com.dorraro.message.MessageManager2;

public class CardFlyToSlotAnimation extends Animation2 {
	private int frame = 0;
	private boolean soundPending = true;
	private int stepX;
	private int stepY;
	private int targetX;
	private int targetY;
	private long value;

	public CardFlyToSlotAnimation(int id, long value) {
		super();
		this.value = value;
		int startX;
		int startY;
		targetX = LayoutConfig.getPositionX(0);
		targetY = LayoutConfig.getPositionY(0);

		int seat = MessageManager2.getInstance().shiftSeatForward(id);
		startX = ShapeTable.getShapeX0(seat) + ShapeTable.getNeckX();
		startY = ShapeTable.getShapeY0(seat) + ShapeTable.getNeckY();
		// Each step is a truncated eighth of the gap. Target 400 and start 100 give a step of 37,
		// so frames 1 to 8 draw at 363 down to 104, not quite reaching the seat.
		stepX = (targetX - startX) / 8;
		stepY = (targetY - startY) / 8;
	}

	private void play() {
		if (soundPending) {
			LanveriaApp.getInstance().playSound("ydcm");
			soundPending = false;
		}
	}

	@Override
	public void draw(Canvas canvas) {
		if (frame < 8) {
			frame++;
			// The chip image comes from the manager's getPot(), not from value.
			Bitmap chip = LanveriaApp
					.getInstance()
					.getBitmapPool()
					.getScaledBitmap(ChipImages.getInstance().getChipResId(
							TutorialManager.getInstance().getPot()), 0,
							0);
			int currentX = targetX - stepX * frame;
			int currentY = targetY - stepY * frame;
			canvas.drawBitmap(chip, currentX, currentY, null);
			play();
		}
		// This is also true on the draw that reaches frame 8, so that draw both shows the last
		// position and finishes. Any later draw repeats only the balance update.
		if (frame >= 8) {
			this.finished = true;
			TutorialPlayer p = (TutorialPlayer) TutorialManager.getInstance().getPlayers()
					.get(3);
			if (p != null) {
				p.setBalance(value);
			}
		}
	}

}
