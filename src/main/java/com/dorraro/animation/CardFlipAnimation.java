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

/**
 * Card flip animations. Type 0 flips three cards at columns 0 to 2. Types 1 and 2 flip one card at
 * column 3 or 4. Types 3 and 4 flip a tilted card at seatX/seatY. Finishing stores card values in
 * the counters and may pass them to the evaluator.
 */
public class CardFlipAnimation extends BaseAnimation {
	private int[] seats;
	private int type = 0;
	private int seat;
	private int halfWidth;
	private int halfHeight;
	int seatX;
	int seatY;
	private float flipFirst;
	private float flipSecond;
	private float flipThird;
	private long prevTime;
	private long now;
	private long duration;
	private Matrix matrix = new Matrix();

	/**
	 * Shared by all instances and created by the first constructor that runs.
	 */
	private static PokerHandEvaluator scorer;

	/**
	 * seats[0..2] go to CardResources.getCardResId and counter0..2, so at least three entries are
	 * required.
	 */
	public CardFlipAnimation(int[] seats) {
		this.order = 2;
		this.duration = 250;
		this.seats = seats;
		if (scorer == null) {
			scorer = new PokerHandEvaluator();
		}
		Bitmap local = LanveriaApp.getInstance().getBitmapPool()
				.getScaledBitmap(R.drawable.card_back2, 0, 0);
		// A half size of 1 keeps the pivot defined when the bitmap is not available yet.
		if (local != null) {
			this.halfWidth = (local.getWidth() / 2);
			this.halfHeight = (local.getHeight() / 2);
		} else {
			this.halfWidth = 1;
			this.halfHeight = 1;
		}
		// Flip progress starts at 1 (back at full width), passes 0 (edge-on) and heads toward -1
		// (face at full width).
		this.flipFirst = 1;
		this.flipSecond = 1;
		this.flipThird = 1;
		this.now = System.currentTimeMillis();
	}

	/**
	 * Here seat holds the value passed to getCardResId. type should be 1 to 4; any other value
	 * takes the three-card branch, which reads seats. The listener fills seatX/seatY, which types
	 * 3 and 4 use.
	 */
	public CardFlipAnimation(int seat, int type) {
		this.order = 2;
		this.duration = 250;
		this.seat = seat;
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
		this.flipFirst = 1;
		this.now = System.currentTimeMillis();
		MessageManager.getInstance().forEachSlot(new SeatPositionUpdater(this));
	}

	@Override
	public void draw2(Canvas canvas) {

		// Progress advances by the real frame delta, so the first frame also counts the time since
		// construction.
		this.prevTime = this.now;
		this.now = System.currentTimeMillis();

		Bitmap cardBackBitmap = LanveriaApp.getInstance().getBitmapPool()
				.getScaledBitmap(R.drawable.card_back2, 0, 0);

		if (this.type == 1) {
			Bitmap cardFace = LanveriaApp
					.getInstance()
					.getBitmapPool()
					.getScaledBitmap(CardResources.getCardResId(this.seat),
							AppConfig.cardWidth, AppConfig.cardHeight);
			// Each frame, flip -= 1.8 * delta / 250. Going from 1 to -0.8 is 1.8, so the flip
			// takes about 250 ms; a 50 ms frame moves it 0.36.
			if (this.flipFirst > -0.8D) {
				this.matrix.reset();
				// Shifting by minus half the size first makes the scale act about the card centre.
				// The later translate adds the half size back, so the unscaled card's top-left
				// lands on the column point.
				this.matrix.postTranslate(-this.halfWidth, -this.halfHeight);
				this.flipFirst = ((float) (this.flipFirst - 1.8D
						* (this.now - this.prevTime) / this.duration));
				this.flipFirst = clamp(this.flipFirst);
				// At or below 0 the face is drawn, scaled by -flip so it widens. Above 0 the back
				// is drawn and narrows.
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
				// On completion the card is drawn unscaled and stored in counter3. If waiting, and
				// the bet seat's player is not in state 2 and has a positive wait state, a turn
				// type is evaluated.
				LanveriaApp.getInstance().playSound("fp");
				MessageManager.getInstance().counter3.set(seat);
				int p1State = 0;
				int hState = 0;
				int lState = 0;
				RoomPlayer p1 = MessageManager.getInstance().getSlot(MessageManager2.getInstance().getBet());
				if (p1 != null) {
					synchronized (p1) {
						p1State = p1.getState();
						hState = p1.getWaitState();
						lState = p1.getQueueState();
					}
				}
				if (MessageManager2.getInstance().isWaiting() && p1State != 2 && hState > 0) {
					// Order: stored card counters, then that player's wait and queue states. That
					// gives six entries here, seven for type 2 and five for type 0.
					int[] handCards = { MessageManager.getInstance().counter0.get(),
							MessageManager.getInstance().counter1.get(), MessageManager.getInstance().counter2.get(),
							MessageManager.getInstance().counter3.get(), hState, lState };
					int turnType = scorer.evaluateAndShow(handCards);
					MessageManager2.getInstance().setTurn(turnType);
				}
				finished = true;
			}

		} else if (this.type == 2) {
			Bitmap cardFace = LanveriaApp
					.getInstance()
					.getBitmapPool()
					.getScaledBitmap(CardResources.getCardResId(this.seat),
							AppConfig.cardWidth, AppConfig.cardHeight);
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
				// Type 2 stores its card in counter4 and includes it in the evaluation.
				MessageManager.getInstance().counter4.set(seat);
				int p1State = 0;
				int hState = 0;
				int lState = 0;
				RoomPlayer p1 = MessageManager.getInstance().getSlot(MessageManager2.getInstance().getBet());
				if (p1 != null) {
					synchronized (p1) {
						p1State = p1.getState();
						hState = p1.getWaitState();
						lState = p1.getQueueState();
					}
				}
				if (MessageManager2.getInstance().isWaiting() && p1State != 2 && hState > 0) {
					int[] handCards = { MessageManager.getInstance().counter0.get(),
							MessageManager.getInstance().counter1.get(), MessageManager.getInstance().counter2.get(),
							MessageManager.getInstance().counter3.get(), MessageManager.getInstance().counter4.get(),
							hState, lState };
					int turnType = scorer.evaluateAndShow(handCards);
					MessageManager2.getInstance().setTurn(turnType);
				}

				finished = true;
			}

		} else if (this.type == 3) {
			Bitmap cardFace = LanveriaApp
					.getInstance()
					.getBitmapPool()
					.getScaledBitmap(CardResources.getCardResId(this.seat),
							AppConfig.cardWidth, AppConfig.cardHeight);
			if (this.flipFirst > -0.8D) {
				this.matrix.reset();
				this.matrix.postTranslate(-this.halfWidth, -this.halfHeight);
				// The flip scale sits between the two rotations, so the card narrows along an axis
				// turned by 53.3°. At full width the net tilt is -10° (type 4: +10°).
				this.matrix.postScale(0.8F, 0.8F);
				this.matrix.postRotate(53.3F);
				this.flipFirst = ((float) (this.flipFirst - 1.8D
						* (this.now - this.prevTime) / this.duration));
				// Only the lower bound -1 is applied here; clamp() is not used for types 3 and 4.
				if ((this.flipFirst <= 0.0F) || (this.flipFirst > 1.0F)) {
					if (this.flipFirst < -1.0F) {
						this.flipFirst = -1.0F;
					}
					this.matrix.postScale(-this.flipFirst, 1.0F);
					this.matrix.postRotate(-63.3F);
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
				// Reuses the matrix from the last animated frame, so the final face keeps the tilt
				// and seat position.
				if (cardFace != null) {
					canvas.drawBitmap(cardFace, this.matrix, null);
				}
				// Only when ready, the own player's wait state takes this card (type 4 sets the
				// queue state). The evaluation above reads these as hState and lState.
				if (MessageManager2.getInstance().isReady()) {
					RoomPlayer self = RoomPlayer.getSelf();
					if(self!=null){
						synchronized (self) {
							self.setWaitState(this.seat);
						}
					}
					
				}

				finished = true;
			}

		} else if (this.type == 4) {
			Bitmap cardFace = LanveriaApp
					.getInstance()
					.getBitmapPool()
					.getScaledBitmap(CardResources.getCardResId(this.seat),
							AppConfig.cardWidth, AppConfig.cardHeight);
			if (this.flipFirst > -0.8D) {
				this.matrix.reset();
				this.matrix.postTranslate(-this.halfWidth, -this.halfHeight);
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
					canvas.drawBitmap(cardFace, this.matrix, null);
				}
				if (MessageManager2.getInstance().isReady()) {
					 RoomPlayer self = RoomPlayer.getSelf();
					 if(self!=null){
							synchronized (self) {
								 self.setQueueState(this.seat);
							}
						}
				}
				finished = true;
			}

		} else {

			Bitmap seat0card = LanveriaApp.getInstance().getBitmapPool()
					.getScaledBitmap(CardResources.getCardResId(this.seats[0]),
							AppConfig.cardWidth, AppConfig.cardHeight);
			Bitmap seat1card = LanveriaApp.getInstance().getBitmapPool()
					.getScaledBitmap(CardResources.getCardResId(this.seats[1]),
							AppConfig.cardWidth, AppConfig.cardHeight);
			Bitmap seat2card = LanveriaApp.getInstance().getBitmapPool()
					.getScaledBitmap(CardResources.getCardResId(this.seats[2]),
							AppConfig.cardWidth, AppConfig.cardHeight);

			if (this.flipFirst > -0.8D) {
				this.matrix.reset();
				this.matrix.postTranslate(-this.halfWidth, -this.halfHeight);
				// All three cards advance at the same rate, so they flip in step while each keeps
				// its own value.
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
				// counter0..2 must be set before the evaluation below reads them.
				MessageManager.getInstance().counter0.set(seats[0]);
				MessageManager.getInstance().counter1.set(seats[1]);
				MessageManager.getInstance().counter2.set(seats[2]);
				{
					
					int p1State = 0;
					int hState = 0;
					int lState = 0;
					RoomPlayer p1 = MessageManager.getInstance().getSlot(
							MessageManager2.getInstance().getBet());
					if (p1 != null) {
						synchronized (p1) {
							p1State = p1.getState();
							hState = p1.getWaitState();
							lState = p1.getQueueState();
						}
					}

					if (MessageManager2.getInstance().isWaiting()
							&& p1State != 2 && hState > 0) {
						int[] handCards = {
								MessageManager.getInstance().counter0.get(),
								MessageManager.getInstance().counter1.get(),
								MessageManager.getInstance().counter2.get(),
								hState, lState };
						int turnType = scorer.evaluateAndShow(handCards);
						MessageManager2.getInstance().setTurn(turnType);
					}
					
				}
				finished = true;
			}

		}
	}

	/**
	 * Limits value to [-1, 1] and pushes magnitudes below 0.01 out to ±0.01. For example, 0.004
	 * becomes 0.01, -0.004 becomes -0.01 and 1.3 becomes 1. Exactly 0 is returned unchanged.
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
		// Writes the final counters whatever draw2 reached. Type 1 also clears counter4 to -1.
		// Type 2 sets counter4 only. All other types set counter0..2 from seats, or -1 when seats
		// is null, and clear counter3 and counter4.
		if (this.type == 1) {
			MessageManager.getInstance().counter3.set(this.seat);
			MessageManager.getInstance().counter4.set(-1);
		} else {
			if (this.type == 2) {
				MessageManager.getInstance().counter4.set(this.seat);
			} else {
				if (this.seats != null) {
					MessageManager.getInstance().counter0.set(this.seats[0]);
					MessageManager.getInstance().counter1.set(this.seats[1]);
					MessageManager.getInstance().counter2.set(this.seats[2]);
				} else {
					MessageManager.getInstance().counter0.set(-1);
					MessageManager.getInstance().counter1.set(-1);
					MessageManager.getInstance().counter2.set(-1);
				}

				MessageManager.getInstance().counter3.set(-1);
				MessageManager.getInstance().counter4.set(-1);
			}
		}
	}

}
