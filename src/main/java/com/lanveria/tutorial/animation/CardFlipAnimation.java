/*
 * Deals two rounds of face-down cards, one at a time, from the ScreenMetrics medium-size point to
 * seats 5, 1, 2 and 3 in that order. Three counters drive it: phase is the round, index is the
 * position in seats, and step is the frame of the card in flight. Each card moves over count
 * frames. On landing, seat 5 queues a CardFlipAnimation2 through TutorialManager, while the other
 * seats update their player's card. finished is set when the last seat of round two lands.
 */
package com.lanveria.tutorial.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.lanveria.common.LanveriaApp;
import com.lanveria.common.utils.ScreenMetrics;
import com.lanveria.fbid.R;
import com.lanveria.tutorial.config.ChipLayoutConfig;
import com.lanveria.tutorial.entity.TutorialManager;
import com.lanveria.tutorial.entity.TutorialPlayer;
import com.dorraro.config.ShapeTable;

import java.util.ArrayList;

public class CardFlipAnimation extends Animation2 {
	private int[] holeCards = new int[2];
	private int seat;
	private float dx;
	private float dy;
	private int seatCount = 0;
	private ArrayList seats = new ArrayList();
	private int index = 0;
	private int phase = 0;
	private int step = 0;
	private int x = 0;
	private int y = 0;
	boolean first = true;
	/**
	 * Frames per card. Steps 0 to count-1 draw; the frame where step equals count draws nothing
	 * and runs the landing branch instead.
	 */
	private int count = 6;

	public CardFlipAnimation(int firstCard, int secondCard) {
		super();
		seats.add(5);
		seats.add(1);
		seats.add(2);
		seats.add(3);
		seatCount = seats.size();
		holeCards[0] = firstCard;
		holeCards[1] = secondCard;
	}

	@Override
	public void draw(Canvas canvas) {
		// The first frame plays "fp" and picks the first seat.
		if (this.first) {
			LanveriaApp.getInstance().playSound("fp");
			if (index < seatCount)
				seat = (Integer) seats.get(index);
			this.first = false;
		}
		// 背面位移
		if (phase < 2) {
			if (phase >= 0 && phase < 2) {
				x = ShapeTable.getShapeX0(seat) + ChipLayoutConfig.dealOffsetX;
				y = ShapeTable.getShapeY0(seat) + ChipLayoutConfig.dealOffsetY;
				// Path from the origin to the seat target. For example, origin 400 and target 460
				// give dx 60, and at step 3 of 6 the card sits at 400 + 60 * 3 / 6 = 430.
				dx = x - ScreenMetrics.sizeMediumWidth;
				dy = y - ScreenMetrics.sizeMediumHeight;

				if (step >= 0 && step < count) {
					float px = ScreenMetrics.sizeMediumWidth + dx * step
							/ count;
					float py = ScreenMetrics.sizeMediumHeight + dy * step
							/ count;
					Bitmap b = LanveriaApp.getInstance().getBitmapPool()
							.getScaledBitmap(R.drawable.card_back, 0, 0);
					canvas.drawBitmap(b, px, py, null);
					step++;
				} else {
					// On landing, seat 5 queues a flip at holeCards[0] in round one or
					// holeCards[1] in round two. Seats 3, 2 and 1 set firstCard (round one) or secondCard
					// (round two) to -1 on players 2, 1 and 0.
					LanveriaApp.getInstance().playSound("fp");
					// Resetting step to 0 is what tells the block below that this card has landed.
					// After a drawn frame step is never 0 there, because it was just incremented.
					step = 0;
					if (seat == 5) {
						if (phase == 0) {
							CardFlipAnimation2 animation2 = new CardFlipAnimation2(
									holeCards[0], 3, null);
							TutorialManager.getInstance().addAnimation(
									animation2);
						} else {
							CardFlipAnimation2 animation2 = new CardFlipAnimation2(
									holeCards[1], 4, null);
							TutorialManager.getInstance().addAnimation(
									animation2);
						}
					} else if (seat == 3) {
						if (phase == 0) {
							((TutorialPlayer) TutorialManager.getInstance().getPlayers()
									.get(2)).setFirstCard(-1);
						} else {
							((TutorialPlayer) TutorialManager.getInstance().getPlayers()
									.get(2)).setSecondCard(-1);
						}
					} else if (seat == 2) {
						if (phase == 0) {
							((TutorialPlayer) TutorialManager.getInstance().getPlayers()
									.get(1)).setFirstCard(-1);
						} else {
							((TutorialPlayer) TutorialManager.getInstance().getPlayers()
									.get(1)).setSecondCard(-1);
						}
					} else if (seat == 1) {
						if (phase == 0) {
							((TutorialPlayer) TutorialManager.getInstance().getPlayers()
									.get(0)).setFirstCard(-1);
						} else {
							((TutorialPlayer) TutorialManager.getInstance().getPlayers()
									.get(0)).setSecondCard(-1);
						}
					}
				}
			}
			// 一张牌发完
			if (step == 0) {
				// 第一轮发完，开始第二轮
				if (index == seatCount - 1 && phase == 0) {
					// After round one's last card, round two restarts from the first seat. The end
					// of round two sets finished.
					phase++;
					index = 0;
					seat = (Integer) seats.get(index);
				} else if (index == seatCount - 1 && phase == 1) {
					// 两轮都已发完
					finished = true;
				} else {
					// next seat
					index++;
					// With four seats, landings at index 0, 1 and 2 move on to seats 1, 2 and 3.
					// The landing at index 3 is handled by the two branches above.
					seat = (Integer) seats.get(index);
				}
			}
		}
	}
}
