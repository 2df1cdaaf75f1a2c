/*
 * Draws a card flip frame by frame and, once the flip completes, writes the revealed card into the
 * shared state held by MessageManager. One constructor takes a three-card array and flips all
 * three together in board columns 0 to 2. The other takes a single card and a type: column 3,
 * column 4, or a tilted flip at the own seat's position that sets the first or second hole card.
 * Each draw2 call measures the time since the previous call, narrows the card back until the scale
 * crosses zero, then widens the face. For the board flips, the stored board cards are then
 * combined with the own seat's hole cards and passed to the shared evaluator, and its result goes
 * to setHandType.
 */
package com.dorraro.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.lanveria.common.LanveriaApp;
import com.lanveria.common.PokerHandEvaluator;
import com.lanveria.fbid.R;
import com.dorraro.config.AppConfig;
import com.dorraro.config.CardResources;
import com.dorraro.config.LayoutConfig;
import com.dorraro.message.MessageManager;
import com.dorraro.message.MessageManager2;
import com.dorraro.message.RoomPlayer;

public class CardFlipAnimation extends BaseAnimation {
	/**
	 * Board cards for the three-card flip; stays null when the single-card constructor is used.
	 */
	private int[] cards;
	/**
	 * 0 selects the three-card branch in draw2 and the last branch in onEnd; the single-card
	 * constructor sets it from its argument.
	 */
	private int type = 0;
	private int card;
	/**
	 * Half the natural size of card_back2, used as the pivot so the flip scales the card about its
	 * centre; both fall back to 1 when the bitmap is unavailable.
	 */
	private int halfWidth;
	private int halfHeight;
	/**
	 * Package-visible so SeatPositionUpdater can write the own seat's shape origin into them; only
	 * types 3 and 4 read them, and they stay 0 if no slot matches.
	 */
	int seatX;
	int seatY;
	/**
	 * Flip progress, one per card: each starts at 1 and falls by 1.8 for every 250 ms of frame
	 * time, and the flip ends once it is at or below -0.8. A positive value scales the back, while
	 * zero or a negative value scales the face by its magnitude.
	 */
	private float flipFirst;
	private float flipSecond;
	private float flipThird;
	private long prevTime;
	/**
	 * now is seeded in the constructor, so the first frame's step also counts the time between
	 * construction and the first draw2 call.
	 */
	private long now;
	private long duration;
	private Matrix matrix = new Matrix();

	/**
	 * Shared by all instances and created by whichever constructor runs first.
	 */
	private static PokerHandEvaluator scorer;

	/**
	 * cards[0..2] go to CardResources.getCardResId and boardCard0..2, so at least three entries are
	 * required.
	 */
	public CardFlipAnimation(int[] cards) {
		this.order = 2;
		this.duration = 250;
		this.cards = cards;
		if (scorer == null) {
			scorer = new PokerHandEvaluator();
		}
		Bitmap local = LanveriaApp.getInstance().getBitmapPool()
				.getScaledBitmap(R.drawable.card_back2, 0, 0);
		if (local != null) {
			this.halfWidth = (local.getWidth() / 2);
			this.halfHeight = (local.getHeight() / 2);
		} else {
			this.halfWidth = 1;
			this.halfHeight = 1;
		}
		// All three cards start fully showing the back.
		this.flipFirst = 1;
		this.flipSecond = 1;
		this.flipThird = 1;
		this.now = System.currentTimeMillis();
	}

	/**
	 * Here card holds the value passed to getCardResId. type should be 1 to 4; any other value
	 * takes the three-card branch, which reads cards. The listener fills seatX/seatY, which types
	 * 3 and 4 use.
	 */
	public CardFlipAnimation(int card, int type) {
		this.order = 2;
		this.duration = 250;
		this.card = card;
		this.type = type;

		if (scorer == null) {
			scorer = new PokerHandEvaluator();
		}
		Bitmap local = LanveriaApp.getInstance().getBitmapPool()
				.getScaledBitmap(R.drawable.card_back2, 0, 0);
		if (local != null) {
			this.halfWidth = (local.getWidth() / 2);
			this.halfHeight = (local.getHeight() / 2);
		} else {
			this.halfWidth = 1;
			this.halfHeight = 1;
		}
		// Types 1 to 4 read only flipFirst, so flipSecond and flipThird keep their default of 0.
		this.flipFirst = 1;
		this.now = System.currentTimeMillis();
		// Looks up the own seat's position once here, so seatX and seatY stay fixed for the whole
		// animation.
		MessageManager.getInstance().forEachSlot(new SeatPositionUpdater(this));
	}

	@Override
	public void draw2(Canvas canvas) {

		// prevTime takes the previous frame's time, so now - prevTime is this frame's length in
		// milliseconds.
		this.prevTime = this.now;
		this.now = System.currentTimeMillis();

		Bitmap cardBackBitmap = LanveriaApp.getInstance().getBitmapPool()
				.getScaledBitmap(R.drawable.card_back2, 0, 0);

		// Types 1 and 2 differ only in the column (3 or 4) and in which board cards they store and
		// evaluate.
		if (this.type == 1) {
			Bitmap cardFace = LanveriaApp
					.getInstance()
					.getBitmapPool()
					.getScaledBitmap(CardResources.getCardResId(this.card),
							AppConfig.cardWidth, AppConfig.cardHeight);
			// Worked example with 60 ms frames: each step subtracts 1.8 * 60 / 250 = 0.432, so
			// flipFirst goes 1, 0.568, 0.136, -0.296, -0.728, then -1.16, which is clamped to -1.
			// The sixth frame fails this test and takes the completion branch.
			if (this.flipFirst > -0.8D) {
				this.matrix.reset();
				// Moves the card's centre to the origin so the horizontal scale narrows it about
				// its middle; the later translate puts that centre at the column position plus the
				// half size.
				this.matrix.postTranslate(-this.halfWidth, -this.halfHeight);
				this.flipFirst = ((float) (this.flipFirst - 1.8D
						* (this.now - this.prevTime) / this.duration));
				// Keeps the scale within -1 to 1 and away from the near-zero values between -0.01
				// and 0.01.
				this.flipFirst = clamp(this.flipFirst);
				if ((this.flipFirst <= 0.0F) || (this.flipFirst > 1.0F)) {
					this.matrix.postScale(-this.flipFirst, 1.0F);
					this.matrix.postTranslate(LayoutConfig.getColumnX(3)
							+ this.halfWidth + 0,
							LayoutConfig.getColumnY(3) + this.halfHeight + 0);
					if (cardFace != null) {
						canvas.drawBitmap(cardFace, this.matrix, null);
					}
				} else {
					this.matrix.postScale(this.flipFirst, 1.0F);
					this.matrix.postTranslate(LayoutConfig.getColumnX(3)
							+ this.halfWidth + 0,
							LayoutConfig.getColumnY(3) + this.halfHeight + 0);
					if (cardBackBitmap != null) {
						canvas.drawBitmap(cardBackBitmap, this.matrix, null);
					}
				}
			} else {
				if (cardFace != null) {
					canvas.drawBitmap(cardFace, LayoutConfig.getColumnX(3),
							LayoutConfig.getColumnY(3), null);
				}
				// On completion the card is drawn unscaled and stored in boardCard3. If in hand, and
				// the own seat's player is not in state 2 and has a positive first hole card, a turn
				// type is evaluated.
				LanveriaApp.getInstance().playSound("fp");
				MessageManager.getInstance().boardCard3.set(card);
				int p1State = 0;
				int holeCard1 = 0;
				int holeCard2 = 0;
				// The own seat's state and both hole cards are read under the player's lock, so
				// the three values come from one snapshot.
				RoomPlayer p1 = MessageManager.getInstance().getSlot(MessageManager2.getInstance().getOwnSeat());
				if (p1 != null) {
					synchronized (p1) {
						p1State = p1.getState();
						holeCard1 = p1.getHoleCard1();
						holeCard2 = p1.getHoleCard2();
					}
				}
				// When this test fails, only the board card is stored and the hand type keeps its
				// previous value.
				if (MessageManager2.getInstance().isInHand() && p1State != 2 && holeCard1 > 0) {
					// Order: stored board cards, then that player's two hole cards. That
					// gives six entries here, seven for type 2 and five for type 0.
					int[] handCards = { MessageManager.getInstance().boardCard0.get(),
							MessageManager.getInstance().boardCard1.get(), MessageManager.getInstance().boardCard2.get(),
							MessageManager.getInstance().boardCard3.get(), holeCard1, holeCard2 };
					int handType = scorer.evaluateAndShow(handCards);
					MessageManager2.getInstance().setHandType(handType);
				}
				finished = true;
			}

		} else if (this.type == 2) {
			Bitmap cardFace = LanveriaApp
					.getInstance()
					.getBitmapPool()
					.getScaledBitmap(CardResources.getCardResId(this.card),
							AppConfig.cardWidth, AppConfig.cardHeight);
			// Same timing and pivot as type 1, placed at column 4.
			if (this.flipFirst > -0.8D) {
				this.matrix.reset();
				this.matrix.postTranslate(-this.halfWidth, -this.halfHeight);
				this.flipFirst = ((float) (this.flipFirst - 1.8D
						* (this.now - this.prevTime) / this.duration));
				this.flipFirst = clamp(this.flipFirst);
				if ((this.flipFirst <= 0.0F) || (this.flipFirst > 1.0F)) {
					this.matrix.postScale(-this.flipFirst, 1.0F);
					this.matrix.postTranslate(LayoutConfig.getColumnX(4)
							+ this.halfWidth + 0,
							LayoutConfig.getColumnY(4) + this.halfHeight + 0);
					if (cardFace != null) {
						canvas.drawBitmap(cardFace, this.matrix, null);
					}
				} else {
					this.matrix.postScale(this.flipFirst, 1.0F);
					this.matrix.postTranslate(LayoutConfig.getColumnX(4)
							+ this.halfWidth + 0,
							LayoutConfig.getColumnY(4) + this.halfHeight + 0);
					if (cardBackBitmap != null) {
						canvas.drawBitmap(cardBackBitmap, this.matrix, null);
					}
				}
			} else {
				if (cardFace != null) {
					canvas.drawBitmap(cardFace, LayoutConfig.getColumnX(4),
							LayoutConfig.getColumnY(4), null);
				}
				LanveriaApp.getInstance().playSound("fp");
				// Type 2 stores its card in boardCard4 and includes it in the evaluation.
				MessageManager.getInstance().boardCard4.set(card);
				int p1State = 0;
				int holeCard1 = 0;
				int holeCard2 = 0;
				// Same locked snapshot of the own seat as in type 1.
				RoomPlayer p1 = MessageManager.getInstance().getSlot(MessageManager2.getInstance().getOwnSeat());
				if (p1 != null) {
					synchronized (p1) {
						p1State = p1.getState();
						holeCard1 = p1.getHoleCard1();
						holeCard2 = p1.getHoleCard2();
					}
				}
				if (MessageManager2.getInstance().isInHand() && p1State != 2 && holeCard1 > 0) {
					int[] handCards = { MessageManager.getInstance().boardCard0.get(),
							MessageManager.getInstance().boardCard1.get(), MessageManager.getInstance().boardCard2.get(),
							MessageManager.getInstance().boardCard3.get(), MessageManager.getInstance().boardCard4.get(),
							holeCard1, holeCard2 };
					int handType = scorer.evaluateAndShow(handCards);
					MessageManager2.getInstance().setHandType(handType);
				}

				finished = true;
			}

		} else if (this.type == 3) {
			Bitmap cardFace = LanveriaApp
					.getInstance()
					.getBitmapPool()
					.getScaledBitmap(CardResources.getCardResId(this.card),
							AppConfig.cardWidth, AppConfig.cardHeight);
			if (this.flipFirst > -0.8D) {
				this.matrix.reset();
				this.matrix.postTranslate(-this.halfWidth, -this.halfHeight);
				// Shrinks the card to 80% and turns it 53.3 degrees before the flip scale; after
				// the scale it is turned back 63.3 degrees. While the flip scale is 1, this nets a
				// -10 degree tilt.
				this.matrix.postScale(0.8F, 0.8F);
				this.matrix.postRotate(53.3F);
				this.flipFirst = ((float) (this.flipFirst - 1.8D
						* (this.now - this.prevTime) / this.duration));
				// Types 3 and 4 do not call clamp; only the -1 floor below is applied.
				if ((this.flipFirst <= 0.0F) || (this.flipFirst > 1.0F)) {
					if (this.flipFirst < -1.0F) {
						this.flipFirst = -1.0F;
					}
					this.matrix.postScale(-this.flipFirst, 1.0F);
					this.matrix.postRotate(-63.3F);
					// The position is the own seat's shape origin plus the type 3 offsets and the
					// half size.
					this.matrix.postTranslate(seatX + AppConfig.flip3OffsetX
							+ this.halfWidth + 0,
							seatY + AppConfig.flip3OffsetY + this.halfHeight
									+ 0);
					if (cardFace != null) {
						canvas.drawBitmap(cardFace, this.matrix, null);
					}
				} else {
					this.matrix.postScale(this.flipFirst, 1.0F);
					this.matrix.postRotate(-63.3F);
					this.matrix.postTranslate(seatX + AppConfig.flip3OffsetX
							+ this.halfWidth + 0,
							seatY + AppConfig.flip3OffsetY + this.halfHeight
									+ 0);
					if (cardBackBitmap != null) {
						canvas.drawBitmap(cardBackBitmap, this.matrix, null);
					}
				}
			} else {
				// The final frame reuses the matrix from the last animated frame, so the face
				// stays tilted and at that frame's width, unlike types 1 and 2. Types 3 and 4 play
				// no sound and run no evaluation.
				if (cardFace != null) {
					canvas.drawBitmap(cardFace, this.matrix, null);
				}
				// Only when ready, the own player's first hole card takes this card (type 4 sets the
				// second). The evaluation above reads these as holeCard1 and holeCard2.
				if (MessageManager2.getInstance().isReady()) {
					RoomPlayer self = RoomPlayer.getSelf();
					if(self!=null){
						synchronized (self) {
							self.setHoleCard1(this.card);
						}
					}
					
				}

				finished = true;
			}

		} else if (this.type == 4) {
			Bitmap cardFace = LanveriaApp
					.getInstance()
					.getBitmapPool()
					.getScaledBitmap(CardResources.getCardResId(this.card),
							AppConfig.cardWidth, AppConfig.cardHeight);
			if (this.flipFirst > -0.8D) {
				this.matrix.reset();
				this.matrix.postTranslate(-this.halfWidth, -this.halfHeight);
				// Same transform chain as type 3, except that the card is turned back 43.3
				// degrees, which nets +10 degrees at flip scale 1, and the type 4 offsets are
				// used.
				this.matrix.postScale(0.8F, 0.8F);
				this.matrix.postRotate(53.3F);
				this.flipFirst = ((float) (this.flipFirst - 1.8D
						* (this.now - this.prevTime) / this.duration));
				if ((this.flipFirst <= 0.0F) || (this.flipFirst > 1.0F)) {
					if (this.flipFirst < -1.0F) {
						this.flipFirst = -1.0F;
					}
					this.matrix.postScale(-this.flipFirst, 1.0F);
					this.matrix.postRotate(-43.3F);
					this.matrix.postTranslate(seatX + AppConfig.flip4OffsetX
							+ this.halfWidth + 0,
							seatY + AppConfig.flip4OffsetY + this.halfHeight
									+ 0);
					if (cardFace != null) {
						canvas.drawBitmap(cardFace, this.matrix, null);
					}
				} else {
					this.matrix.postScale(this.flipFirst, 1.0F);
					this.matrix.postRotate(-43.3F);
					this.matrix.postTranslate(seatX + AppConfig.flip4OffsetX
							+ this.halfWidth + 0,
							seatY + AppConfig.flip4OffsetY + this.halfHeight
									+ 0);
					if (cardBackBitmap != null) {
						canvas.drawBitmap(cardBackBitmap, this.matrix, null);
					}
				}
			} else {
				if (cardFace != null) {
					// As in type 3, the face is drawn with the last animated matrix.
					canvas.drawBitmap(cardFace, this.matrix, null);
				}
				// The second hole card is written only while isReady is true.
				if (MessageManager2.getInstance().isReady()) {
					 RoomPlayer self = RoomPlayer.getSelf();
					 if(self!=null){
							synchronized (self) {
								 self.setHoleCard2(this.card);
							}
						}
				}
				finished = true;
			}

		} else {

			// All three face bitmaps are fetched on every frame, including the frames where only
			// backs are drawn.
			Bitmap seat0card = LanveriaApp.getInstance().getBitmapPool()
					.getScaledBitmap(CardResources.getCardResId(this.cards[0]),
							AppConfig.cardWidth, AppConfig.cardHeight);
			Bitmap seat1card = LanveriaApp.getInstance().getBitmapPool()
					.getScaledBitmap(CardResources.getCardResId(this.cards[1]),
							AppConfig.cardWidth, AppConfig.cardHeight);
			Bitmap seat2card = LanveriaApp.getInstance().getBitmapPool()
					.getScaledBitmap(CardResources.getCardResId(this.cards[2]),
							AppConfig.cardWidth, AppConfig.cardHeight);

			// Only flipFirst decides whether the flip continues; flipSecond and flipThird start at
			// the same value and take the same step each frame, so the three cards turn in
			// lockstep.
			if (this.flipFirst > -0.8D) {
				this.matrix.reset();
				this.matrix.postTranslate(-this.halfWidth, -this.halfHeight);
				this.flipFirst = ((float) (this.flipFirst - 1.8D
						* (this.now - this.prevTime) / this.duration));
				this.flipFirst = clamp(this.flipFirst);
				if ((this.flipFirst <= 0.0F) || (this.flipFirst > 1.0F)) {
					this.matrix.postScale(-this.flipFirst, 1.0F);
					this.matrix.postTranslate(LayoutConfig.getColumnX(0)
							+ this.halfWidth + 0,
							LayoutConfig.getColumnY(0) + this.halfHeight + 0);
					if (seat0card != null) {
						canvas.drawBitmap(seat0card, this.matrix, null);
					}
				} else {
					this.matrix.postScale(this.flipFirst, 1.0F);
					this.matrix.postTranslate(LayoutConfig.getColumnX(0)
							+ this.halfWidth + 0,
							LayoutConfig.getColumnY(0) + this.halfHeight + 0);
					if (cardBackBitmap != null) {
						canvas.drawBitmap(cardBackBitmap, this.matrix, null);
					}
				}

				// The matrix is reset before each card, so each column's transform starts from the
				// identity.
				this.matrix.reset();
				this.matrix.postTranslate(-this.halfWidth, -this.halfHeight);
				this.flipSecond = ((float) (this.flipSecond - 1.8D
						* (this.now - this.prevTime) / this.duration));
				this.flipSecond = clamp(this.flipSecond);
				if ((this.flipSecond <= 0.0F) || (this.flipSecond > 1.0F)) {
					this.matrix.postScale(-this.flipSecond, 1.0F);
					this.matrix.postTranslate(LayoutConfig.getColumnX(1)
							+ this.halfWidth + 0,
							LayoutConfig.getColumnY(1) + this.halfHeight + 0);
					if (seat1card != null) {
						canvas.drawBitmap(seat1card, this.matrix, null);
					}
				} else {
					this.matrix.postScale(this.flipSecond, 1.0F);
					this.matrix.postTranslate(LayoutConfig.getColumnX(1)
							+ this.halfWidth + 0,
							LayoutConfig.getColumnY(1) + this.halfHeight + 0);
					if (cardBackBitmap != null) {
						canvas.drawBitmap(cardBackBitmap, this.matrix, null);
					}
				}

				this.matrix.reset();
				this.matrix.postTranslate(-this.halfWidth, -this.halfHeight);
				this.flipThird = ((float) (this.flipThird - 1.8D
						* (this.now - this.prevTime) / this.duration));
				this.flipThird = clamp(this.flipThird);
				if ((this.flipThird <= 0.0F) || (this.flipThird > 1.0F)) {
					this.matrix.postScale(-this.flipThird, 1.0F);
					this.matrix.postTranslate(LayoutConfig.getColumnX(2)
							+ this.halfWidth + 0,
							LayoutConfig.getColumnY(2) + this.halfHeight + 0);
					if (seat2card != null) {
						canvas.drawBitmap(seat2card, this.matrix, null);
					}
				} else {
					this.matrix.postScale(this.flipThird, 1.0F);
					this.matrix.postTranslate(LayoutConfig.getColumnX(2)
							+ this.halfWidth + 0,
							LayoutConfig.getColumnY(2) + this.halfHeight + 0);
					if (cardBackBitmap != null) {
						canvas.drawBitmap(cardBackBitmap, this.matrix, null);
					}
				}
			} else {
				// One sound for all three cards, then the three faces are drawn unscaled at
				// columns 0 to 2.
				LanveriaApp.getInstance().playSound("fp");

				if (seat0card != null) {
					canvas.drawBitmap(seat0card, LayoutConfig.getColumnX(0),
							LayoutConfig.getColumnY(0), null);
				}
				if (seat1card != null) {
					canvas.drawBitmap(seat1card, LayoutConfig.getColumnX(1),
							LayoutConfig.getColumnY(1), null);
				}
				if (seat2card != null) {
					canvas.drawBitmap(seat2card, LayoutConfig.getColumnX(2),
							LayoutConfig.getColumnY(2), null);
				}
				// boardCard0..2 must be set before the evaluation below reads them.
				MessageManager.getInstance().boardCard0.set(cards[0]);
				MessageManager.getInstance().boardCard1.set(cards[1]);
				MessageManager.getInstance().boardCard2.set(cards[2]);
				{
					
					int p1State = 0;
					int holeCard1 = 0;
					int holeCard2 = 0;
					RoomPlayer p1 = MessageManager.getInstance().getSlot(
							MessageManager2.getInstance().getOwnSeat());
					if (p1 != null) {
						synchronized (p1) {
							p1State = p1.getState();
							holeCard1 = p1.getHoleCard1();
							holeCard2 = p1.getHoleCard2();
						}
					}

					if (MessageManager2.getInstance().isInHand()
							&& p1State != 2 && holeCard1 > 0) {
						int[] handCards = {
								MessageManager.getInstance().boardCard0.get(),
								MessageManager.getInstance().boardCard1.get(),
								MessageManager.getInstance().boardCard2.get(),
								holeCard1, holeCard2 };
						int handType = scorer.evaluateAndShow(handCards);
						MessageManager2.getInstance().setHandType(handType);
					}
					
				}
				finished = true;
			}

		}
	}

	/**
	 * Returns the value limited to the range -1 to 1. A nonzero value with magnitude under 0.01 is
	 * pushed out to 0.01 or -0.01, and exactly 0 is returned unchanged. For example, 0.004 becomes
	 * 0.01 and -1.3 becomes -1.
	 */
	public float clamp(float value) {
		if (value < -1.0F) {
			value = -1.0F;
		} else if (value > 1.0F) {
			value = 1.0F;
		} else if ((value < 0.01D) && (value > 0.0F)) {
			value = 0.01F;
		} else if ((value < 0.0F) && (value > -0.01D)) {
			value = -0.01F;
		}
		return value;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onEnd() {
		finished = true;
		// Writes the final board cards whatever draw2 reached. Type 1 also clears boardCard4 to -1.
		// Type 2 sets boardCard4 only. All other types set boardCard0..2 from cards, or -1 when cards
		// is null, and clear boardCard3 and boardCard4.
		if (this.type == 1) {
			MessageManager.getInstance().boardCard3.set(this.card);
			MessageManager.getInstance().boardCard4.set(-1);
		} else {
			if (this.type == 2) {
				MessageManager.getInstance().boardCard4.set(this.card);
			} else {
				if (this.cards != null) {
					MessageManager.getInstance().boardCard0.set(this.cards[0]);
					MessageManager.getInstance().boardCard1.set(this.cards[1]);
					MessageManager.getInstance().boardCard2.set(this.cards[2]);
				} else {
					MessageManager.getInstance().boardCard0.set(-1);
					MessageManager.getInstance().boardCard1.set(-1);
					MessageManager.getInstance().boardCard2.set(-1);
				}

				MessageManager.getInstance().boardCard3.set(-1);
				MessageManager.getInstance().boardCard4.set(-1);
			}
		}
	}

}
