/*
 * Moves a chip of the given value over 10 frames from a seat's neck point to its shape-3 point.
 * The first draw deducts value from the player's balance. The draw after the tenth frame adds
 * value to betAmount and sets finished. Seat id 5 maps to player 3, and any other id maps to
 * player id - 1.
 */
package com.lanveria.tutorial.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.lanveria.common.LanveriaApp;
import com.lanveria.tutorial.entity.TutorialManager;
import com.lanveria.tutorial.entity.TutorialPlayer;
import com.dorraro.config.ChipImages;
import com.dorraro.config.ShapeTable;
import com.dorraro.message.MessageManager2;

public class FlyingCardAnimation extends Animation2 {
	private int startX;
	private int startY;
	private int endX;
	private int endY;
	private int stepX;
	private int stepY;
	private long value;
	private int id;
	private int framesLeft = 10;
	private boolean soundPending = true;

	public FlyingCardAnimation(int seatID, long value) {
		super();
		this.value = value;
		this.id = seatID;
		int seat = 0;
		seat = MessageManager2.getInstance().shiftSeatForward(seatID);
		startX = ShapeTable.getShapeX0(seat) + ShapeTable.getNeckX();
		startY = ShapeTable.getShapeY0(seat) + ShapeTable.getNeckY();
		endX = ShapeTable.getShapeX3(seat);
		endY = ShapeTable.getShapeY3(seat);
		// Truncated tenth of the gap. Start 100 and end 255 give a step of 15, so the chip stops
		// at 250.
		stepX = (endX - startX) / framesLeft;
		stepY = (endY - startY) / framesLeft;
	}

	private void play() {
		if (soundPending) {
			LanveriaApp.getInstance().playSound("cmts");
			soundPending = false;
		}
	}

	@Override
	public void draw(Canvas canvas) {
		TutorialPlayer p = null;
		// framesLeft is 10 only before the first decrement, so the balance deduction happens on
		// the first draw alone.
		if (framesLeft == 10) {
			if (id == 5) {
				p = (TutorialPlayer) TutorialManager.getInstance().getPlayers().get(id - 2);
			} else {
				p = (TutorialPlayer) TutorialManager.getInstance().getPlayers().get(id - 1);
			}
			if (p != null) {
				p.setBalance(p.getBalance() - value);
			}
		}

		if (framesLeft != 0) {
			framesLeft--;
			Bitmap b = LanveriaApp
					.getInstance()
					.getBitmapPool()
					.getScaledBitmap(ChipImages.getInstance()
							.getChipResId(value), 0, 0);
			// Position advances before drawing, so the first frame already sits one step from the
			// start.
			startX += stepX;
			startY += stepY;
			play();
			canvas.drawBitmap(b, startX, startY, null);
		} else {
			if (id == 5) {
				p = (TutorialPlayer) TutorialManager.getInstance().getPlayers().get(id - 2);
			} else {
				p = (TutorialPlayer) TutorialManager.getInstance().getPlayers().get(id - 1);
			}
			// !finished makes the betAmount addition happen once. The result is capped at 970.
			if (p != null && !finished) {
				p.setBetAmount(p.getBetAmount() + value);
				if (p.getBetAmount() > 970) {
					p.setBetAmount(970);
				}
			}
			finished = true;
		}
	}

}
