/*
 * Moves chip images from a pot position to a seat, then settles that pot and the seat's stack in
 * MessageManager. The constructor picks up to five chip images for amount and fixes the start and
 * target points. After about 800 ms of frame time, draw2 copies the pot list on every frame, fixes
 * the last pot as the one being paid, and flies the chips in turn. When the last chip lands, it
 * adjusts that pot and the stack. The animation ends at most 2700 ms after the first frame, and
 * onEnd sets the stack to baseValue and clears all pots.
 */
package com.dorraro.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.lanveria.common.BitmapPool;
import com.lanveria.common.LanveriaApp;
import com.dorraro.config.AppConfig;
import com.dorraro.config.ChipImages;
import com.dorraro.config.LayoutConfig;
import com.dorraro.config.ShapeTable;
import com.dorraro.message.MessageManager;
import com.dorraro.message.MessageManager2;
import com.dorraro.message.RoomPlayer;

public class RewardCardAnimation extends BaseAnimation {

	private long amount;
	private long baseValue;
	/**
	 * Chip image ids filled by fillChips; only the first cardCount entries are used.
	 */
	private int[] cardIds = new int[5];
	private int cardCount;

	private int startX;
	private int startY;
	private int targetX;
	private int targetY;
	private long prevTime;
	private long beginTime;
	private long now;
	private long duration;
	/**
	 * Delay before the chips start, counted down by each frame's length.
	 */
	private long remaining;
	private long stagger;
	/**
	 * rewardValue is read from the last copied pot only while this is true, so the paid value
	 * stays fixed once a pot has been seen.
	 */
	private boolean firstReward = true;
	private long[] rewards = new long[8];
	private String[] rewardNames = new String[8];
	private long rewardValue;
	private boolean firstFrame = true;
	private long startTime;
	private int seat;
	/**
	 * The isReady value the target was computed for; a change makes draw2 recompute the target.
	 */
	private boolean lastFlag;
	private boolean soundPending = true;
	/**
	 * Guards removePot in the amount > rewardValue path, which can run on more than one frame.
	 */
	private boolean rewardRemoved = false;
	/**
	 * Plays the sound at most once, on the first chip actually drawn.
	 */
	private void play() {
		if (soundPending) {
			LanveriaApp.getInstance().playSound("ydcm");
			soundPending = false;
		}
	}
	private boolean started = false;

	public RewardCardAnimation(long amount, int temSeat, long baseValue, int potNo) {
		super();
		this.amount = amount;
		this.seat = temSeat;
		this.baseValue = baseValue;
		this.duration = 400;
		remaining = 800;
		lastFlag = MessageManager2.getInstance().isReady();
		startX = LayoutConfig.getPositionX(potNo);
		startY = LayoutConfig.getPositionY(potNo);
		targetX = ShapeTable.getShapeX0(MessageManager2.getInstance().shiftSeatForward(temSeat))
				+ ShapeTable.getNeckX();
		targetY = ShapeTable.getShapeY0(MessageManager2.getInstance().shiftSeatForward(temSeat))
				+ ShapeTable.getNeckY();
		stagger = 100;
		// With a cardCount of 0, no chip is drawn and nothing is settled, so only the 2700 ms
		// limit ends the animation.
		cardCount = ChipImages.getInstance().fillChips(amount, true, cardIds, 5);
	}

	int rewardCount = 0;

	@Override
	public void draw2(Canvas canvas) {
		// Timing starts on the first draw2 call, not at construction.
		if (!started) {
			beginTime = System.currentTimeMillis();
			now = System.currentTimeMillis();
			started = true;
		}
		BitmapPool bitmapCache = LanveriaApp.getInstance().getBitmapPool();
		prevTime = now;
		now = System.currentTimeMillis();
		if (lastFlag != MessageManager2.getInstance().isReady()) {
			// After isReady changes, the target uses fixed +40 and +50 offsets instead of the neck
			// offsets.
			targetX = ShapeTable.getShapeX0(MessageManager2.getInstance().shiftSeatForward(seat)) + 40;
			targetY = ShapeTable.getShapeY0(MessageManager2.getInstance().shiftSeatForward(seat)) + 50;
			lastFlag = MessageManager2.getInstance().isReady();
		}
		remaining = remaining - (now - prevTime);
		if (remaining <= 0) {
			// Without any pots, rewardCount is 0, so rewardValue stays 0 and firstReward stays
			// true.
			rewardCount = MessageManager.getInstance().copyPots(rewards, rewardNames, 8);
			if (firstReward && rewardCount > 0) {
				rewardValue = rewards[rewardCount - 1];
				firstReward = false;
			}
			// On the first frame after the delay, chips are timed from this point and
			// AnimationState receives the flag and this seat.
			if (firstFrame) {
				startTime = System.currentTimeMillis();
				AnimationState.setFlag(true);
				AnimationState.setCounter(seat);
				firstFrame = false;
			}
			for (int i = 0; i < cardCount; i++) {
				// Chip i leaves 100 * i ms after startTime and travels for 400 ms; with three
				// chips, the last one lands 600 ms after startTime.
				long cardTime = now - startTime - stagger * i;
				Bitmap card = bitmapCache.getScaledBitmap(cardIds[i], AppConfig.chipWidth,
						AppConfig.chipHeight);
				if (cardTime > 0) {
					if (cardTime < duration) {
						long dx = cardTime * (targetX - startX) / duration;
						long dy = cardTime * (targetY - startY) / duration;

						if (card != null) {
							canvas.drawBitmap(card, startX + dx, startY + dy, null);
							play();
						}
					} else if (i == cardCount - 1) {
						// Settles once, when the last chip has landed. If amount < rewardValue,
						// the entry is reduced by amount. If they are equal, the entry is removed
						// and added to the stack. If amount is larger, the entry is removed.
						if (amount < rewardValue) {
							// Example: with a pot of 500 and an amount of 200, the pot entry
							// becomes 300 and the stack is set to baseValue.
							if (rewardCount != 0) {
								MessageManager.getInstance().setPot(
										rewardCount - 1, rewardValue - amount);
							}
							RoomPlayer player = MessageManager.getInstance().getSlot(seat);
							if (player != null) {
								synchronized (player) {
									player.setStack(baseValue);
								}
							}
							finished = true;
						} else if (amount == rewardValue) {
							firstReward = true;
							RoomPlayer player2 = MessageManager.getInstance().getSlot(seat);
							if (player2 != null) {
								synchronized (player2) {
									player2.setStack(player2.getStack() + rewardValue);
								}
							}
							if (rewardCount != 0) {
								MessageManager.getInstance().removePot(rewardCount - 1);
							}
							finished = true;
						} else {
							// The first settling frame removes the pot and zeroes rewardValue. The
							// next frame then takes the rewardValue == 0 path, sets the stack and
							// finishes. If the slot is empty, finished stays false until the time
							// limit.
							if (rewardCount != 0 && !rewardRemoved) {
								MessageManager.getInstance().removePot(rewardCount - 1);
								rewardRemoved = true;
							}
							if (rewardValue == 0) {
								RoomPlayer player = MessageManager.getInstance().getSlot(seat);
								if (player != null) {
									synchronized (player) {
										player.setStack(baseValue);
										finished = true;
									}
								}
							}
							rewardValue = 0;
						}
					}
				}
			}
		}
		// Hard limit: ends the animation 2700 ms after the first draw2 call, whatever state the
		// chips are in.
		if ((this.now - beginTime) >= 2700) {
			finished = true;
		}

	}

	@Override
	public void onStart() {

	}

	@Override
	public void onEnd() {
		finished = true;
		RoomPlayer player = MessageManager.getInstance().getSlot(seat);
		if (player != null) {
			synchronized (player) {
				player.setStack(baseValue);
			}
		}
		MessageManager.getInstance().clearPots();
	}
}
