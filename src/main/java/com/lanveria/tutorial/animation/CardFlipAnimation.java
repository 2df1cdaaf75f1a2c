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

/**
 * Deals card backs to seats 5, 1, 2 and 3 in two rounds (phase 0, then phase 1). Each card slides
 * from the medium-size point toward its seat.
 */
public class CardFlipAnimation extends Animation2 {
	private int[] positions = new int[2];
	private int card;
	private float dx;
	private float dy;
	private int cardCount = 0;
	private ArrayList cards = new ArrayList();
	private int index = 0;
	private int phase = 0;
	private int step = 0;
	private int x = 0;
	private int y = 0;
	boolean first = true;
	private int count = 6;

	public CardFlipAnimation(int pos0, int pos1) {
		super();
		cards.add(5);
		cards.add(1);
		cards.add(2);
		cards.add(3);
		cardCount = cards.size();
		positions[0] = pos0;
		positions[1] = pos1;
	}

	@Override
	public void draw(Canvas canvas) {
		// The first frame plays "fp" and picks the first card.
		if (this.first) {
			LanveriaApp.getInstance().showCacheMessage("fp");
			if (index < cardCount)
				card = (Integer) cards.get(index);
			this.first = false;
		}
		// 背面位移
		if (phase < 2) {
			if (phase >= 0 && phase < 2) {
				x = ShapeTable.getShapeX0(card) + ChipLayoutConfig.bottomInset;
				y = ShapeTable.getShapeY0(card) + ChipLayoutConfig.titleTop;
				dx = x - ScreenMetrics.sizeMediumWidth;
				dy = y - ScreenMetrics.sizeMediumHeight;

				// Steps 0 to 5 draw the back step/6 of the way, so step 3 is halfway. The full
				// position is never drawn; at step 6 the card lands instead.
				if (step >= 0 && step < count) {
					float px = ScreenMetrics.sizeMediumWidth + dx * step
							/ count;
					float py = ScreenMetrics.sizeMediumHeight + dy * step
							/ count;
					Bitmap b = LanveriaApp.getInstance().getPendingTaskHelper()
							.getScaledBitmap(R.drawable.card_back, 0, 0);
					canvas.drawBitmap(b, px, py, null);
					step++;
				} else {
					// On landing, seat 5 queues a flip at positions[0] in round one or
					// positions[1] in round two. Seats 3, 2 and 1 set bet (round one) or status
					// (round two) to -1 on players 2, 1 and 0.
					LanveriaApp.getInstance().showCacheMessage("fp");
					step = 0;
					if (card == 5) {
						if (phase == 0) {
							CardFlipAnimation2 animation2 = new CardFlipAnimation2(
									positions[0], 3, null);
							TutorialManager.getInstance().addAnimation(
									animation2);
						} else {
							CardFlipAnimation2 animation2 = new CardFlipAnimation2(
									positions[1], 4, null);
							TutorialManager.getInstance().addAnimation(
									animation2);
						}
					} else if (card == 3) {
						if (phase == 0) {
							((TutorialPlayer) TutorialManager.getInstance().getPlayers()
									.get(2)).setBet(-1);
						} else {
							((TutorialPlayer) TutorialManager.getInstance().getPlayers()
									.get(2)).setStatus(-1);
						}
					} else if (card == 2) {
						if (phase == 0) {
							((TutorialPlayer) TutorialManager.getInstance().getPlayers()
									.get(1)).setBet(-1);
						} else {
							((TutorialPlayer) TutorialManager.getInstance().getPlayers()
									.get(1)).setStatus(-1);
						}
					} else if (card == 1) {
						if (phase == 0) {
							((TutorialPlayer) TutorialManager.getInstance().getPlayers()
									.get(0)).setBet(-1);
						} else {
							((TutorialPlayer) TutorialManager.getInstance().getPlayers()
									.get(0)).setStatus(-1);
						}
					}
				}
			}
			// 一张牌发完
			if (step == 0) {
				// 第一轮发完，开始第二轮
				if (index == cardCount - 1 && phase == 0) {
					// After round one's last card, round two restarts from the first card. The end
					// of round two sets finished.
					phase++;
					index = 0;
					card = (Integer) cards.get(index);
				} else if (index == cardCount - 1 && phase == 1) {
					// 两轮都已发完
					finished = true;
				} else {
					// next card
					index++;
					card = (Integer) cards.get(index);
				}
			}
		}
	}
}
