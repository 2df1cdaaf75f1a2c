/*
 * Draws every seat of a nine-slot card table onto a Canvas each frame, starting from drawSeats.
 * When MessageManager2 is ready or the room level is above 0, drawSeats draws only occupied slots,
 * at positions moved by shiftSeatForward. Otherwise it draws occupied slots at their own index,
 * and empty slots as blocked or waiting according to the max seats. For each occupied slot it
 * copies the player's fields under the player's lock. drawSeatPlayer then draws the seat, labels,
 * avatar, bet chips and dealer marker, and drawSeatCards draws the hole cards. Card backs come
 * from cardCache slots that drawCardBacks fills and releaseCardBacks recycles, while startTime and
 * movingDown carry the waiting-arrow bob across frames.
 */
package com.dorraro.surface;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import com.lanveria.common.BitmapPool;
import com.lanveria.common.BitmapResourceCache;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.GraphicsCache;
import com.lanveria.fbid.R;
import com.dorraro.animation.AnimationState;
import com.dorraro.animation.TimerBorderAnimation;
import com.dorraro.config.AppConfig;
import com.dorraro.config.CardResources;
import com.dorraro.config.ChipImages;
import com.dorraro.config.ShapeTable;
import com.dorraro.config.TableDisplayHelper;
import com.dorraro.message.MessageManager;
import com.dorraro.message.MessageManager2;
import com.dorraro.message.RoomMessageState;
import com.dorraro.message.RoomPlayer;

public class SeatRenderer {
	/**
	 * Keys of the two cardCache entries: the left card back is loaded rotated by -15 degrees and
	 * the right one by 10.
	 */
	private static final int LEFT_CARD_SLOT = 1;
	private static final int RIGHT_CARD_SLOT = 2;
	/**
	 * Number of chip ids that fillChips wrote into chipIds for the seat being drawn; only the chip
	 * loop in drawSeatPlayer reads it.
	 */
	private int chipCount;
	/**
	 * Shared by drawCardBacks and drawRotatedBitmap; each use resets it first, so no transform
	 * carries over between calls.
	 */
	private Matrix cardMatrix = new Matrix();
	private BitmapResourceCache cardCache = new BitmapResourceCache();
	/**
	 * Zero means the waiting-seat arrow has not started bobbing; one timer serves every waiting
	 * seat, and each seat's bounds are tested against its own base position.
	 */
	private long startTime = 0;
	/**
	 * Buffer for chip image resource ids, sized to match the limit of 5 passed to fillChips.
	 */
	private int[] chipIds = new int[5];
	private boolean movingDown = false;
	private float bobAmplitude = AppConfig.seatArrowBobDistance;

	/**
	 * Seat states 0, 2 and 21 get the color filter; any other state leaves the paint as
	 * GraphicsCache.getPaint() returned it.
	 */
	private void applySeatPaint(int p, Paint paint) {
		switch (p) {
		case 2:
		case 21:
		case 0:
			TableDisplayHelper.applyColorFilter(paint);
			break;
		}
	}

	/**
	 * p is the drawing position, while cnt is the player's own seat index, passed on only for the
	 * animation-counter check in drawCardImage. When MessageManager2 is ready and p is 5, both
	 * cards are drawn face up and tilted by -10 and 10 degrees, unless flagR is set. In every
	 * other case a slot shows the cached back when its card is 0 or the player is not ready, and
	 * the card face when the card is positive.
	 */
	private void drawSeatCards(Canvas canvas, int p, int cardA, int cardB, boolean highlightA, boolean highlightB, int paintState, int cnt, boolean ready) {
		BitmapPool pt = LanveriaApp.getInstance().getBitmapPool();
		// Example: with isReady true and p 5, cardA 12 and cardB 0 draw only the tilted left card,
		// because card ids of 0 or less are skipped in this branch.
		if (MessageManager2.getInstance().isReady() && (p == 5)) {

			if (!LanveriaApp.getInstance().flagR) {
				int bmpId;
				Bitmap scaledBitmap;
				if (cardA > 0) {
					bmpId = CardResources.getCardResId(cardA);
					scaledBitmap = pt.getScaledBitmap(bmpId, AppConfig.cardWidth,
							AppConfig.cardHeight);
					if (scaledBitmap != null) {
						drawCardImageRotated(cnt, cardA, highlightA, canvas, scaledBitmap,
								ShapeTable.getShapeX0(p)
										+ ShapeTable.getCapY(),
								ShapeTable.getShapeY0(p)
										+ ShapeTable.getCapHeight(),
								paintState, -10);
					}
				}

				if (cardB > 0) {
					bmpId = CardResources.getCardResId(cardB);
					scaledBitmap = pt.getScaledBitmap(bmpId, AppConfig.cardWidth,
							AppConfig.cardHeight);
					if (scaledBitmap != null) {
						drawCardImageRotated(cnt, cardB, highlightB, canvas, scaledBitmap,
								ShapeTable.getShapeX0(p)
										+ (ShapeTable.getCapWidth()),
								(ShapeTable.getShapeY0(p) + (ShapeTable
										.getFootX())), paintState, 10);
					}
				}
			}
		} else {
			// A ready player with a negative cardA matches neither this test nor the cardA > 0 one
			// below, so nothing is drawn in the left slot.
			if ((cardA == 0) || (!ready)) { 
				Bitmap cachedBitmap = this.cardCache
						.getBitmap(LEFT_CARD_SLOT);
				if (cachedBitmap != null) {
					Paint paint= GraphicsCache.getPaint();
					applySeatPaint(paintState, paint);
					drawBitmapWithPaint(
							canvas,
							cachedBitmap,
							ShapeTable.getShapeX0(p) + (ShapeTable.getBodyX()),
							ShapeTable.getShapeY0(p) + (ShapeTable.getBodyY()),
							paint);
				}
			}

			else if (cardA > 0) { 
				// The face bitmap is scaled to AppConfig.cardWidth by cardHeight; a null result
				// from the pool skips this card.
				int cardResId = CardResources.getCardResId(cardA);
				Bitmap scaledBitmap = pt.getScaledBitmap(cardResId, AppConfig.cardWidth,
						AppConfig.cardHeight);
				if (scaledBitmap != null) {
					drawCardImage(
							cnt,
							cardA,
							highlightA,
							canvas,
							scaledBitmap,
							ShapeTable.getShapeX0(p)
									+ ShapeTable.getFootSpacing(),
							ShapeTable.getShapeY0(p) + ShapeTable.getFootY(),
							paintState);

				}
			}
			// Same rule as the left slot, but with the right cached back and the body width and
			// height offsets.
			if ((cardB == 0) || (!ready)) {
				Bitmap bitmap2 = this.cardCache
						.getBitmap(RIGHT_CARD_SLOT);
				if (bitmap2 != null) {
					Paint paint= GraphicsCache.getPaint();
					applySeatPaint(paintState, paint);
					drawBitmapWithPaint(
							canvas,
							bitmap2,
							ShapeTable.getShapeX0(p)
									+ (ShapeTable.getBodyWidth()),
							ShapeTable.getShapeY0(p)
									+ (ShapeTable.getBodyHeight()), paint);
				}
			} else if (cardB > 0) {
				int cardResId = CardResources.getCardResId(cardB);
				Bitmap scaledBitmap = pt.getScaledBitmap(cardResId, AppConfig.cardWidth,
						AppConfig.cardHeight);
				if (scaledBitmap != null) {
					drawCardImage(
							cnt,
							cardB,
							highlightB,
							canvas,
							scaledBitmap,
							ShapeTable.getShapeX0(p)
									+ ShapeTable.getFootWidth(),
							ShapeTable.getShapeY0(p)
									+ ShapeTable.getFootHeight(), paintState);
				}
			}
		}
	}

	/**
	 * Draws nothing at all if the seat background is missing or recycled. State 22 shows the
	 * player name in the label line, and any other state shows its action label instead, with a
	 * win badge for states 7 to 18. The avatar, stack label, bet chips and dealer marker follow,
	 * all placed as ShapeTable offsets from the seat origin.
	 */
	private void drawSeatPlayer(Canvas canvas, int seatIdx, boolean isSelf, int state, long chipsTotal, String playerName, String stackLabel, String chipsStr, Bitmap avatar) {
		BitmapPool pt = LanveriaApp.getInstance().getBitmapPool();
		Bitmap bmp;
		if (isSelf) {
			bmp = pt.getCachedBitmap(R.drawable.userselfseat,
					ShapeTable.getWaistX(), ShapeTable.getWaistY());
		} else {
			bmp = pt.getCachedBitmap(R.drawable.userseat,
					ShapeTable.getWaistX(), ShapeTable.getWaistY());
		}
		if ((bmp == null) || (bmp.isRecycled())) {
			return;
		}
		int seatWidth = bmp.getWidth();
		// One paint is reused for the seat, the text and the avatar, so each step reapplies the
		// styling it needs before drawing.
		Paint pt2 = GraphicsCache.getPaint();
		applySeatPaint(state, pt2);
		canvas.drawBitmap(bmp, ShapeTable.getShapeX0(seatIdx),
				ShapeTable.getShapeY0(seatIdx), pt2);

		if (state == 22) { 
			applyTextPaint(state, pt2);
			drawFittedText(
					canvas,
					playerName,
					ShapeTable.getShapeX0(seatIdx),
					ShapeTable.getShapeY0(seatIdx)
							+ ShapeTable.getSlotMarginY(), seatWidth, pt2);
		} else {

			// Both bounds are exclusive, so the badge covers states 7 to 18 inclusive.
			if ((state > 6) && state < 19) {
				Bitmap userWin = pt.getScaledBitmap(R.drawable.user_win, AppConfig.winBadgeWidth,
						AppConfig.winBadgeHeight);
				drawBitmapAt(
						canvas,
						userWin,
						ShapeTable.getShapeX0(seatIdx)
								+ (ShapeTable.getSlotShiftX()),
						ShapeTable.getShapeY0(seatIdx)
								+ (ShapeTable.getSlotShiftY()));
			}
			applyTextPaint(state, pt2);
			drawFittedText(canvas, TableDisplayHelper.getActionLabel(state),
					ShapeTable.getShapeX0(seatIdx),
					ShapeTable.getShapeY0(seatIdx)
							+ (ShapeTable.getSlotMarginY()), seatWidth, pt2);
		}
		// applyTextPaint has just restyled pt2, so the seat styling is applied again before the
		// avatar is drawn with it.
		applySeatPaint(state, pt2);
		drawBitmapInRect(
				canvas, 
				avatar, 
				ShapeTable.getShapeX0(seatIdx) + (ShapeTable.getKnobX()),
				ShapeTable.getShapeY0(seatIdx) + (ShapeTable.getKnobSize()), pt2);

		applyTextPaint(state, pt2);
		drawFittedText(
				canvas,
				stackLabel,
				ShapeTable.getShapeX0(seatIdx),
				ShapeTable.getShapeY0(seatIdx)
						+ (ShapeTable.getLidSize()), seatWidth, pt2);

		if (chipsTotal > 0) {
			// fillChips writes up to 5 image ids into chipIds and returns how many it wrote; only
			// that many entries are read below.
			chipCount = ChipImages.getInstance().fillChips(chipsTotal, true,
					chipIds, 5);

			// Chips are stacked upwards, one step per chip image
			for (int i = 0; i < chipCount; i++) {
				// Example: with chipStackSpacing 4, chip i = 2 is drawn 8 pixels above the stack
				// base at getShapeY3.
				Bitmap chipBitmap = pt.getScaledBitmap(chipIds[i], AppConfig.chipWidth,
						AppConfig.chipHeight);

				if (chipBitmap != null) {
					canvas.drawBitmap(chipBitmap,
							ShapeTable.getShapeX3(seatIdx), ShapeTable
									.getShapeY3(seatIdx) - AppConfig.chipStackSpacing * i, null);
				}
			}

			// chipsStr is set by drawSeats only when the round bet is positive, which is the only
			// case in which this label is drawn.
			TableDisplayHelper.applyGoldText(pt2);
			drawFittedText(canvas, "$" + chipsStr, ShapeTable.getShapeX3(seatIdx)
					+ ShapeTable.getStemX(), ShapeTable.getShapeY3(seatIdx)
					+ ShapeTable.getStemY(), ShapeTable.getCapX(), pt2);
		}

		// The dealer marker goes on the seat whose shifted index matches the shifted dealer seat.
		if (MessageManager2.getInstance().shiftSeatForward(
				MessageManager2.getInstance().getDealerSeat()) == seatIdx) {
			// The dealer image is drawn with a null paint, so the seat-state filter does not dim
			// it.
			Bitmap bitmap = pt.getCachedBitmap(R.drawable.dealer, AppConfig.dealerWidth,
					AppConfig.dealerHeight);
			if (bitmap != null) {
				canvas.drawBitmap(bitmap, ShapeTable.getShapeX2(seatIdx),
						ShapeTable.getShapeY2(seatIdx), null);
			}
		}

	}

	/**
	 * Scales the bitmap into a box of win-badge size whose top-left corner is at (x, y); it is
	 * only called for the win badge, and a null bitmap draws nothing.
	 */
	private void drawBitmapAt(Canvas canvas, Bitmap bitmap, int x, int y) {
		int right = x + AppConfig.winBadgeWidth;
		int bottom = y + AppConfig.winBadgeHeight;

		if (bitmap != null) {
			canvas.drawBitmap(bitmap, null, new Rect(x, y, right, bottom), null);
		}
	}

	/**
	 * Scales by 0.8, then rotates about the origin, then translates. The bitmap's top-left corner
	 * therefore lands at (x, y), and the image turns around that corner rather than its center.
	 */
	private void drawRotatedBitmap(Canvas canvas, Bitmap bit, int rotate, int x, int y, Paint paint) {
		cardMatrix.reset();
		cardMatrix.setScale(0.8f, 0.8f);
		cardMatrix.postRotate(rotate);
		cardMatrix.postTranslate(x, y);
		canvas.drawBitmap(bit, cardMatrix, paint);
	}

	/**
	 * Stretches the bitmap into a frame of getFrameX by getFrameY at (x, y), using the Rect handed
	 * out by GraphicsCache.getRect.
	 */
	private void drawBitmapInRect(Canvas canvas, Bitmap bitmap, int x, int y, Paint paint) {
		int right = x + ShapeTable.getFrameX();
		int bottom = y + ShapeTable.getFrameY();

		Rect rect = GraphicsCache.getRect();
		rect.set(x, y, right, bottom);

		if (bitmap != null) {
			canvas.drawBitmap(bitmap, null, rect, paint);
		}
	}

	/**
	 * y is the text baseline. Text that fits is centered within seatWidth minus textMargin,
	 * starting at textPaddingX past x.
	 */
	private void drawFittedText(Canvas canvas, String text, int x, int y, int seatWidth, Paint paint) {
		int roundedX = AppConfig.textPaddingX + x;
		int textWidth = seatWidth - (AppConfig.textMargin);
		int measureText = (int) paint.measureText(text);

		// Text too wide for the seat is cut and ends with ".."
		if (measureText > textWidth) {
			// breakText returns how many leading characters fit in the narrower width textWidth
			// minus textPaddingX, measuring forward.
			int breakText = paint.breakText(text, true,
					textWidth - AppConfig.textPaddingX, null);
			canvas.drawText(String.valueOf(text.substring(0, breakText)) + "..",
					roundedX, y, paint);

		} else {
			// Example: seatWidth 100 and textMargin 10 give textWidth 90, so text 60 wide starts
			// (90 - 60) / 2 = 15 past roundedX.
			canvas.drawText(text, roundedX + (textWidth - measureText) / 2, y,
					paint);
		}
	}

	/**
	 * Uses the same dimmed state set as applySeatPaint (0, 2 and 21), so text dims together with
	 * the seat image.
	 */
	private void applyTextPaint(int seatState, Paint pt) {
		switch (seatState) {
		case 2:
		case 21:
		case 0:
			
			TableDisplayHelper.applyDimText(pt);
			break;
		default:
			
			TableDisplayHelper.applyWhiteText(pt);
			break;
		}
	}

	private void drawBitmapWithPaint(Canvas canvas, Bitmap bitmap, int x, int y, Paint p) {
		canvas.drawBitmap(bitmap, x, y, p);
	}

	/**
	 * The frame, arrow and "sit" text share one paint: the bright paint for the seat that equals
	 * getPressedSeat, and the gray paint for every other seat.
	 */
	private void drawWaitingSeat(Canvas canvas, int seatIdx) {
		BitmapPool pt = LanveriaApp.getInstance().getBitmapPool();
		Bitmap seatFrame = pt.getCachedBitmap(R.drawable.nullseatbackground,
				ShapeTable.getFrameWidthX(), ShapeTable.getFrameWidthY());
		Paint selected;
		Bitmap arrow = pt.getCachedBitmap(R.drawable.nullseatdown, ShapeTable.getSeatArrowWidth(),
				ShapeTable.getSeatArrowHeight());
		// The seat equal to getPressedSeat() is drawn with the bright paint and all others with the gray
		// one.
		if (seatIdx == MessageManager2.getInstance().getPressedSeat()) {
			selected = GraphicsCache.getBrightPaint();
		} else {
			selected = GraphicsCache.getGrayPaint();
		}

		if (seatFrame != null) {
			canvas.drawBitmap(seatFrame, ShapeTable.getShapeX1(seatIdx),
					ShapeTable.getShapeY1(seatIdx), selected);
		}

		if ((arrow != null) && (!arrow.isRecycled())) {
			// The first draw starts the timer and begins with the downward leg.
			if (startTime == 0) {
				startTime = System.currentTimeMillis();
				movingDown = true;
			}

			long elapsed = System.currentTimeMillis() - startTime;

			float arrowX = 0.0f
					+ (ShapeTable
							.getShapeX1(seatIdx) + (ShapeTable.getBaseOffsetX()));

			float arrowY;

			// The arrow bobs between the base offset and the bob distance below it
			if (movingDown) {
				arrowY = ShapeTable.getShapeY1(seatIdx)
						+ ShapeTable.getBaseOffsetY() + (float) (elapsed * 1.0 / 1000)
						* bobAmplitude;
			} else {
				arrowY = ShapeTable.getShapeY1(seatIdx)
						+ ShapeTable.getBaseOffsetY() + bobAmplitude - (float) (elapsed * 1.0 / 1000)
						* bobAmplitude;
			}

			// Once the arrow passes its lowest point, the timer restarts and the direction flips
			// to up. The overshooting position is still drawn in this frame.
			if (arrowY > ShapeTable.getShapeY1(seatIdx)
					+ ShapeTable.getBaseOffsetY() + bobAmplitude) {
				startTime = System.currentTimeMillis();
				movingDown = false;
			}

			// Once the arrow rises above its base, the timer restarts and it heads down again.
			if (arrowY < ShapeTable.getShapeY1(seatIdx)
					+ ShapeTable.getBaseOffsetY() + 0.0f) {
				startTime = System.currentTimeMillis();
				movingDown = true;
			}

			canvas.drawBitmap(arrow, arrowX, arrowY, selected);
		}

		// setPaint restyles the selected paint for text before the "sit" label is drawn with it.
		TableDisplayHelper.setPaint(selected);
		String seatText = TableDisplayHelper.getSitText();
		canvas.drawText(seatText, ShapeTable.getShapeX1(seatIdx) + (ShapeTable.getSlotOffsetX()),
				ShapeTable.getShapeY1(seatIdx) + (ShapeTable.getSlotOffsetY()), selected);
	}

	/**
	 * Draws the empty frame and the cannot-seat image with a null paint, so blocked seats are
	 * never dimmed or brightened.
	 */
	private void drawBlockedSeat(Canvas canvas, int seatIdx) {
		BitmapPool pt = LanveriaApp.getInstance().getBitmapPool();
		Bitmap bitmap = pt.getCachedBitmap(R.drawable.nullseatbackground,
				ShapeTable.getFrameWidthX(), ShapeTable.getFrameWidthY());
		if (bitmap != null) {
			canvas.drawBitmap(bitmap, ShapeTable.getShapeX1(seatIdx),
					ShapeTable.getShapeY1(seatIdx), null);
		}
		bitmap = pt.getCachedBitmap(R.drawable.cannot_seat, ShapeTable.getListItemX(),
				ShapeTable.getListItemY());
		if (bitmap != null) {
			canvas.drawBitmap(bitmap,
					ShapeTable.getShapeX1(seatIdx)
							+ (AppConfig.cannotSeatOffsetX),
					ShapeTable.getShapeY1(seatIdx)
							+ (AppConfig.cannotSeatOffsetY), null);
		}
	}

	/**
	 * Fills the two card-back slots of cardCache that drawSeatCards reads. The matrix is reset
	 * before the second load, so the right card gets a rotation of 10 degrees rather than -5.
	 */
	public void drawCardBacks() {
		cardMatrix.reset();
		cardMatrix.postRotate(-15);
		this.cardCache.loadBitmap(LEFT_CARD_SLOT,
				R.drawable.card_back, 0, 0,
				cardMatrix);

		cardMatrix.reset();
		cardMatrix.postRotate(10);
		this.cardCache.loadBitmap(RIGHT_CARD_SLOT,
				R.drawable.card_back, 0, 0,
				cardMatrix);
	}

	/**
	 * With the animation off, or boardCard4 at -1, the normal seat paint is used. Otherwise only
	 * seat cnt keeps the normal paint and that only for raised cards, which are also lifted by
	 * raisedCardOffset. Every other card gets the color filter.
	 */
	public void drawCardImage(int cnt, int v, boolean raised, Canvas canvas, Bitmap bit, int x, int y, int p) {
		if (!AnimationState.isFlag() || MessageManager.getInstance().boardCard4.get() == -1) {
			Paint paint = GraphicsCache.getPaint();	
			applySeatPaint(p, paint);
			drawBitmapWithPaint(canvas, bit, x, y, paint);

		} else {

			if (AnimationState.getCounter() != cnt) {
				Paint paint = GraphicsCache.getPaint();
				TableDisplayHelper.applyColorFilter(paint);
				drawBitmapWithPaint(canvas, bit, x, y, paint);

			} else {

				if (raised) {
					Paint paint = GraphicsCache.getPaint();
					applySeatPaint(p, paint);
					drawBitmapWithPaint(canvas, bit, x, y - AppConfig.raisedCardOffset, paint);
				} else {

					
					Paint paint = GraphicsCache.getPaint();
					TableDisplayHelper.applyColorFilter(paint);
					drawBitmapWithPaint(canvas, bit, x, y, paint);
				}
			}
		}
	}

	/**
	 * Differs from drawCardImage: seats other than cnt keep the seat paint, and raised cards are
	 * not lifted. While the animation runs, only the unraised cards of seat cnt get the color
	 * filter.
	 */
	public void drawCardImageRotated(int cnt, int v, boolean raised, Canvas canvas,
			Bitmap bit, int x, int y, int p, int rotate) {
		if (!AnimationState.isFlag() || (MessageManager.getInstance().boardCard4.get() == -1)) {
			
			Paint paint = GraphicsCache.getPaint();
			applySeatPaint(p, paint);
			drawRotatedBitmap(canvas, bit, rotate, x, y, paint);
		} else {

			if (AnimationState.getCounter() != cnt) {
				
				Paint paint = GraphicsCache.getPaint();
				applySeatPaint(p, paint);
				drawRotatedBitmap(canvas, bit, rotate, x, y, paint);
			} else {

				if (raised) {
					
					Paint paint = GraphicsCache.getPaint();
					applySeatPaint(p, paint);
					drawRotatedBitmap(canvas, bit, rotate, x, y, paint);
				} else {

					
					Paint paint = GraphicsCache.getPaint();
					TableDisplayHelper.applyColorFilter(paint);
					drawRotatedBitmap(canvas, bit, rotate, x, y, paint);
				}
			}
		}
	}

	public void drawSeats(Canvas canvas) {
		RoomPlayer item = null;
		String chipsStr = null;
		// The listener is cleared once it has finished, but the local ani still holds it, so it is
		// drawn one last time in this frame.
		TimerBorderAnimation ani = MessageManager.getInstance().getListener();
		if ((ani != null) && (ani.finished)) {
			MessageManager.getInstance().setListener(null);
		}
		// In this branch, empty slots draw nothing and occupied slots are placed by
		// shiftSeatForward.
		if ((MessageManager2.getInstance().isReady())
				|| (RoomMessageState.getInstance().getLevel() > 0)) {

			// In this mode nothing is drawn while isSeatsSettled() is false.
			if (!MessageManager2.getInstance().isSeatsSettled()) {
				return;
			}

			for (int i = 1; i <= 9; i++) {

				item = MessageManager.getInstance().getSlot(i);
				if (item == null) {
					continue;
				}

				boolean isSelf, highlightA, highlightB, ready;
				int cardA, cardB, seatIdx;
				int seatState;
				long chipsTotal;
				String playerName, stackLabel;
				Bitmap avatar;
				// The player's fields are copied while holding its monitor, so they come from one
				// locked read; all drawing happens after the lock is released.
				synchronized (item) {
					isSelf = RoomPlayer.isMe(item);
					seatState = item.getState();
					chipsTotal = item.getRoundBet();
					playerName = item.getName();
					stackLabel = item.getStackLabel();

					// chipsStr is declared outside the loop and is only overwritten when the bet
					// is positive, which is the only case in which drawSeatPlayer reads it.
					if (chipsTotal > 0) {
						chipsStr = item.getRoundBetLabel();
					}
					seatIdx = item.getSeatIndex();
					avatar = item.getAvatar();
					cardA = item.getHoleCard1();
					cardB = item.getHoleCard2();
					highlightA = item.hasCard(cardA);
					highlightB = item.hasCard(cardB);
					ready = item.isReady();
				}

				// The position drawn is the shifted slot number i, while seatIdx from the player
				// is passed to drawSeatCards only as the animation counter key.
				drawSeatPlayer(canvas,
						MessageManager2.getInstance().shiftSeatForward(i), isSelf, seatState,
						chipsTotal, playerName, stackLabel, chipsStr, avatar);

				// Both indexes are shifted before they are compared, so the timer border is drawn
				// on the seat whose shifted position matches the animation's seat.
				if (ani != null
						&& (MessageManager2.getInstance().shiftSeatForward(ani
								.getSeatIndex()) == MessageManager2
								.getInstance().shiftSeatForward(i))) {

					ani.draw2(canvas);
				}

				// Seats in state 0 get no cards, neither faces nor backs.
				if (seatState != 0) {
					drawSeatCards(canvas,
							MessageManager2.getInstance().shiftSeatForward(i), cardA, cardB, highlightA,
							highlightB, seatState, seatIdx, ready);
				}
			}

			return;
		} else {

			// For empty slots, the max seats sets which seats are open. Max seats 0 blocks all seats.
			// Max seats 2, 3 and 4 leave only seats {4,6}, {2,5,8} and {1,4,6,9} open. Max seats 5 leaves
			// 3 to 7 open. Max seats 6, 7 and 8 block {2,5,8}, {1,9} and {5}. Any other max seats leaves
			// all empty seats waiting.
			for (int i = 1; i <= 9; i++) {

				item = MessageManager.getInstance().getSlot(i);
				if (item != null) {
					boolean isSelf, highlightA, highlightB, ready;
					int cardA, cardB, seatIdx;
					int seatState;
					long chipsTotal;
					String playerName, stackLabel;
					Bitmap avatar;
					synchronized (item) {
						isSelf = RoomPlayer.isMe(item);
						seatState = item.getState();
						chipsTotal = item.getRoundBet();
						playerName = item.getName();
						stackLabel = item.getStackLabel();

						if (chipsTotal > 0) {
							chipsStr = item.getRoundBetLabel();
						}
						seatIdx = item.getSeatIndex();
						avatar = item.getAvatar();
						cardA = item.getHoleCard1();
						cardB = item.getHoleCard2();
						highlightA = item.hasCard(cardA);
						highlightB = item.hasCard(cardB);
						ready = item.isReady();
					}

					// Here seats are drawn at their raw slot index, with no shifting.
					drawSeatPlayer(canvas, i, isSelf, seatState, chipsTotal, playerName,
							stackLabel, chipsStr, avatar);

					if (ani != null
							&& (MessageManager2.getInstance().shiftSeatForward(ani
									.getSeatIndex()) == MessageManager2
									.getInstance().shiftSeatForward(i))) {
						ani.draw2(canvas);
					}

					// Example: a seated player in state 21 is drawn dimmed, with cards, while
					// state 0 shows the seat only.
					if (seatState != 0)
						drawSeatCards(canvas, i, cardA, cardB, highlightA, highlightB, seatState, seatIdx,
								ready);
				} else if ((MessageManager2.getInstance().getMaxSeats() == 5)
						&& ((i < 3) || (i > 7))) {
					drawBlockedSeat(canvas, i);
				} else if (MessageManager2.getInstance().getMaxSeats() == 0) {
					drawBlockedSeat(canvas, i);
				} else if ((MessageManager2.getInstance().getMaxSeats() == 2) && (i != 4)
						&& (i != 6)) {
					drawBlockedSeat(canvas, i);
				} else if ((MessageManager2.getInstance().getMaxSeats() == 3) && (i != 2)
						&& (i != 5) && (i != 8)) {
					drawBlockedSeat(canvas, i);
				} else if ((MessageManager2.getInstance().getMaxSeats() == 4) && (i != 1)
						&& (i != 4) && (i != 6) && (i != 9)) {
					drawBlockedSeat(canvas, i);
				} else if ((MessageManager2.getInstance().getMaxSeats() == 6)
						&& ((i == 2) || (i == 5) || (i == 8))) {
					drawBlockedSeat(canvas, i);
				} else if ((MessageManager2.getInstance().getMaxSeats() == 7)
						&& ((i == 1) || (i == 9))) {

					drawBlockedSeat(canvas, i);
				} else if ((MessageManager2.getInstance().getMaxSeats() == 8) && (i == 5)) {

					drawBlockedSeat(canvas, i);
				} else {
					// Open empty seats share the bobbing-arrow timer, so all their arrows move in
					// step.
					drawWaitingSeat(canvas, i);
				}
			}

			return;
		}

	}

	/**
	 * Recycles both card-back bitmaps loaded by drawCardBacks; calling drawCardBacks again loads
	 * them anew.
	 */
	public void releaseCardBacks() {

		this.cardCache.recycleBitmap(LEFT_CARD_SLOT);

		this.cardCache.recycleBitmap(RIGHT_CARD_SLOT);
	}
}
