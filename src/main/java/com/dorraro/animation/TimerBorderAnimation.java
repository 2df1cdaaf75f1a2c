/*
 * Draws a countdown border around one seat: a rounded rectangle that is eaten away clockwise,
 * starting at its top edge, until the turn time read at construction runs out. Once seats are
 * settled, each draw2 call goes to draw. draw measures the wall-clock time since the last drawn
 * frame, moves one edge's start point or turns one corner's sweep, and picks the color for the
 * current side. During the left edge and the last corner it draws the own seat's two card bitmaps,
 * swung by updateSwing and placed by placeBitmap, and for the own seat it may start a repeating
 * vibration and set flagR. Running out of time, an empty slot and onEnd each finish the animation;
 * those paths and onStart cancel the vibration and clear flagR.
 */
package com.dorraro.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.lanveria.common.BitmapPool;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.GraphicsCache;
import com.lanveria.common.Logger;
import com.lanveria.common.utils.SettingsStore;
import com.dorraro.config.AppConfig;
import com.dorraro.config.CardResources;
import com.dorraro.config.ShapeTable;
import com.dorraro.message.MessageManager;
import com.dorraro.message.MessageManager2;
import com.dorraro.message.RoomPlayer;

public class TimerBorderAnimation extends BaseAnimation {

	/**
	 * Border rectangle in canvas pixels; each corner is a quarter arc of radius 10, so each
	 * straight edge stops 10 px short of both corners.
	 */
	private float left;
	private float top;
	private float right;
	private float bottom;

	private int seatIndex;

	/**
	 * Each edge line runs from its moving start point to a fixed end next to the following corner.
	 * The start walks toward that end until the line vanishes. Each sweep begins at -90, a full
	 * quarter arc, and rises to 0.
	 */
	private float topEdgeStartX;
	private float topEdgeStartY;
	private float topRightSweep;
	private float rightEdgeStartX;
	private float rightEdgeStartY;
	private float bottomRightSweep;
	private float bottomEdgeStartX;
	private float bottomEdgeStartY;
	private float bottomLeftSweep;
	private float leftEdgeStartX;
	private float leftEdgeStartY;
	private float topLeftSweep;

	/**
	 * Edges take 2(w-20)+2(h-20) and each corner is budgeted 20 px, which adds up to exactly
	 * 2(w+h).
	 */
	private float perimeter;
	/**
	 * Both are in seconds; remainTime falls by each frame's elapsed time and selects the phase in
	 * draw.
	 */
	private float totalTime;
	private float remainTime;

	// 每次移动线段起始点的距离
	private float lengthStep;
	// 每次旋转圆弧的角度
	private float sweepStep;

	/**
	 * Milliseconds of the current and previous drawn frame; only draw refreshes them, so the first
	 * drawn frame counts all time since construction.
	 */
	private Double currentTime;
	private Double lastTime;

	private RectF arcBounds;
	private int leftCard;
	private int rightCard;

	/**
	 * Cleared after the first vibration start so later frames don't restart the repeating pattern.
	 */
	private boolean vibrate = true;

	private Matrix bitmapMatrix;
	private float swingAngle;
	private boolean swingForward;

	public TimerBorderAnimation(int seatIndex) {
		this.order = 1;
		int descHeight = ShapeTable.getWaistY();
		int staX = ShapeTable.getWaistX();

		// The field keeps the unshifted seat, which is compared against getOwnSeat(). Geometry uses
		// the shifted seat.
		this.seatIndex = seatIndex;
		seatIndex = MessageManager2.getInstance().shiftSeatForward(seatIndex);
		this.remainTime = MessageManager2.getInstance().getTurnSeconds();

		// The width is waist X minus hip X and the height is waist Y minus 4; for example, 120 and
		// 20 give a 100 px wide border.
		this.left = ShapeTable.getShapeX0(seatIndex) + 4;
		this.top = ShapeTable.getShapeY0(seatIndex) + 2;
		this.right = staX + left - ShapeTable.getHipX();
		this.bottom = top + descHeight - 4;

		this.topEdgeStartX = left + 10;
		this.topEdgeStartY = top;
		this.rightEdgeStartX = right;
		this.rightEdgeStartY = top + 10;
		this.bottomEdgeStartX = right - 10;
		this.bottomEdgeStartY = bottom;
		this.leftEdgeStartX = left;
		this.leftEdgeStartY = bottom - 10;
		this.topLeftSweep = -90;
		this.topRightSweep = -90;
		this.bottomRightSweep = -90;
		this.bottomLeftSweep = -90;

		this.perimeter = 2 * (right - left + bottom - top);
		this.totalTime = remainTime;

		this.currentTime = (double) System.currentTimeMillis();

		this.arcBounds = new RectF();

		this.bitmapMatrix = new Matrix();

		this.swingForward = true;

		loadOwnCards();

	}

	/**
	 * Builds bitmapMatrix for the next drawBitmap: scale to 0.8, shift by minus half the unscaled
	 * size, rotate about the origin by the base angle plus a fifth of swingAngle (at most ±6.2
	 * degrees), then shift by half the size plus (x, y). The matrix is shared, so each bitmap must
	 * be drawn before the next placement.
	 */
	private void placeBitmap(Bitmap bmp, int x, int y, int angle) {
		bitmapMatrix.reset();
		bitmapMatrix.setScale(0.8f, 0.8f);
		bitmapMatrix.postTranslate(-bmp.getWidth() / 2, -bmp.getHeight() / 2);
		bitmapMatrix.postRotate(swingAngle / 5 + angle);
		bitmapMatrix.postTranslate(bmp.getWidth() / 2 + x, bmp.getHeight() / 2
				+ y);
	}

	private boolean hasIcons = false;

	private void drawIcons(Canvas canvas, Paint paint) {
		// Setting the shared paint to red here is what colors the two left-side phases, since
		// neither sets its own color.
		paint.setColor(Color.RED);

		Bitmap bmpLeft, bmpRight;
		if (hasIcons) {
			BitmapPool bmpPool = LanveriaApp.getInstance()
					.getBitmapPool();

			bmpLeft = bmpPool.getScaledBitmap(CardResources
					.getCardResId(leftCard), AppConfig.cardWidth,
					AppConfig.cardHeight);
			bmpRight = bmpPool.getScaledBitmap(CardResources
					.getCardResId(rightCard), AppConfig.cardWidth,
					AppConfig.cardHeight);
		} else {
			bmpLeft = bmpRight = null;
		}
		if (bmpLeft != null && bmpRight != null) {
			// Uses the frame times draw has just refreshed, so this must run inside draw.
			updateSwing();

			// Positions use the shifted seat, recomputed on each frame.
			int seatIndex = MessageManager2.getInstance().shiftSeatForward(
					this.seatIndex);

			placeBitmap(bmpLeft, ShapeTable.getShapeX0(seatIndex)
					+ ShapeTable.getCapY() + 3, ShapeTable.getShapeY0(seatIndex)
					+ ShapeTable.getCapHeight() - 3, -10);
			canvas.drawBitmap(bmpLeft, bitmapMatrix, null);

			placeBitmap(bmpRight, ShapeTable.getShapeX0(seatIndex)
					+ ShapeTable.getCapWidth() - 3, ShapeTable.getShapeY0(seatIndex)
					+ ShapeTable.getFootX() + 3, 10);
			canvas.drawBitmap(bmpRight, bitmapMatrix, null);
		}
	}

	private void draw(Canvas canvas) {
		Paint paint = GraphicsCache.getPaint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(AppConfig.strokeWidth);
		paint.setAntiAlias(true);
		paint.setColor(Color.GREEN);
		Path path = GraphicsCache.getPath();
		lastTime = currentTime;
		currentTime = (double) System.currentTimeMillis();
		Double delta = currentTime - lastTime;
		// lengthStep turns elapsed ms into pixels so that the whole perimeter takes totalTime.
		// sweepStep is lengthStep × 90/20, turning a corner's 20 px budget into its 90 degrees.
		// For example, with perimeter 320, totalTime 20 and a 16 ms frame, lengthStep is 0.256 px.
		lengthStep = (float) (perimeter * delta / totalTime / 1000);
		sweepStep = (float) (9.0f * perimeter * delta / 2000 / totalTime);
		remainTime -= delta / 1000;
		// Each threshold subtracts the next segment's share, totalTime × length / perimeter. With
		// w=100, h=60 and totalTime 20, the top edge runs while remainTime ≥ 20 − 20·80/320 = 15,
		// i.e. for 5 s, covering 80 px.
		if (/* 上面左到右 */remainTime >= totalTime - totalTime
				* (right - left - 20f) / perimeter) {
			topEdgeStartX += lengthStep;
		} else if (/* 右上 */remainTime >= totalTime - totalTime
				* (right - left - 20f) / perimeter - totalTime * 20f
				/ perimeter) {
			// Snapping the finished edge to its end removes any stub left by the last step's
			// overshoot; later phases do the same for the previous edge or arc.
			topEdgeStartX = right - 10;
			topRightSweep += sweepStep;
		} else if (/* 右边上到下 */remainTime >= totalTime - totalTime
				* (right - left - 20f) / perimeter - totalTime * 20f
				/ perimeter - totalTime * (bottom - top - 20f) / perimeter) {
			paint.setColor(Color.YELLOW);
			topRightSweep = 0;
			rightEdgeStartY += lengthStep;
		} else if (/* 右下 */remainTime >= totalTime - totalTime
				* (right - left - 20f) / perimeter - totalTime * 20f
				/ perimeter - totalTime * (bottom - top - 20f) / perimeter
				- totalTime * 20f / perimeter) {
			paint.setColor(Color.YELLOW);
			rightEdgeStartY = bottom - 10;
			bottomRightSweep += sweepStep;
		} else if (/* 下边右到左 */remainTime >= totalTime - totalTime
				* (right - left - 20f) / perimeter - totalTime * 20f
				/ perimeter - totalTime * (bottom - top - 20f) / perimeter
				- totalTime * 20f / perimeter - totalTime * (right - left - 20f)
				/ perimeter) {
			paint.setColor(Color.rgb(0xff, 0xa5, 0));
			bottomRightSweep = 0;
			bottomEdgeStartX -= lengthStep;
		} else if (/* 左下 */remainTime >= totalTime - totalTime
				* (right - left - 20f) / perimeter - totalTime * 20f
				/ perimeter - totalTime * (bottom - top - 20f) / perimeter
				- totalTime * 20f / perimeter - totalTime * (right - left - 20f)
				/ perimeter - totalTime * 20f / perimeter) {
			paint.setColor(Color.rgb(0xff, 0xa5, 0));
			bottomEdgeStartX = left + 10;
			bottomLeftSweep += sweepStep;
		} else if (/* 左边下到上 */remainTime >= totalTime - totalTime
				* (right - left - 20f) / perimeter - totalTime * 20f
				/ perimeter - totalTime * (bottom - top - 20f) / perimeter
				- totalTime * 20f / perimeter - totalTime * (right - left - 20f)
				/ perimeter - totalTime * 20f / perimeter - totalTime
				* (bottom - top - 20f) / perimeter) {
			// Only the seat matching getOwnSeat() vibrates, and the vibrate flag limits it to one
			// start.
			boolean vibrator = SettingsStore.getInstance().getBoolean2("zdms",
					false);
			if (this.seatIndex == MessageManager2.getInstance().getOwnSeat()) {
				if (vibrator && vibrate) {
					// Android reads this as alternating off/on durations starting with off, and
					// repeat index 0 loops it until vibrator.cancel.
					long[] pattern = { 100, 100, 100, 1000 };
					LanveriaApp.getInstance().vibrator.vibrate(pattern, 0);

					if (LanveriaApp.getInstance().isNetworkLogEnabled())
						Logger.logInfo(this, "do vibrator");
					vibrate = false;
				}
				LanveriaApp.getInstance().flagR = true;
			}
			drawIcons(canvas, paint);
			bottomLeftSweep = 0;
			leftEdgeStartY -= lengthStep;
		} else if (/* 左上 */remainTime >= totalTime - totalTime
				* (right - left - 20f) / perimeter - totalTime * 20f
				/ perimeter - totalTime * (bottom - top - 20f) / perimeter
				- totalTime * 20f / perimeter - totalTime * (right - left - 20f)
				/ perimeter - totalTime * 20f / perimeter - totalTime
				* (bottom - top - 20f) / perimeter - totalTime * 20f / perimeter) {
			drawIcons(canvas, paint);
			leftEdgeStartY = top + 10;
			topLeftSweep += sweepStep;
		} else
		/* 结束 */{
			// Reached once remainTime drops below 0, because the last threshold's shares add up to
			// the whole totalTime.
			LanveriaApp.getInstance().vibrator.cancel();
			LanveriaApp.getInstance().flagR = false;

			topLeftSweep = 0;
			this.finished = true;
		}

		/* 左上圆弧 */arcBounds.setEmpty();
		// Each arc starts where consumption leaves that corner and sweeps -90 back toward the
		// previous edge, so it shrinks toward its start as the sweep rises; here -90 (top) swept
		// by -90 ends at 180 (left).
		arcBounds.set(left, top, left + 20f, top + 20f);
		path.addArc(arcBounds, -90, topLeftSweep);
		/* 右上圆弧 */arcBounds.setEmpty();
		arcBounds.set(right - 20f, top, right, top + 20f);
		path.addArc(arcBounds, 0, topRightSweep);
		/* 右下圆弧 */arcBounds.setEmpty();
		arcBounds.set(right - 20f, bottom - 20f, right, bottom);
		path.addArc(arcBounds, 90, bottomRightSweep);
		/* 左下圆弧 */arcBounds.setEmpty();
		arcBounds.set(left, bottom - 20f, left + 20f, bottom);
		path.addArc(arcBounds, 180, bottomLeftSweep);

		canvas.drawLine(topEdgeStartX, topEdgeStartY, right - 10, top, paint);
		canvas.drawLine(rightEdgeStartX, rightEdgeStartY, right, bottom - 10,
				paint);
		canvas
				.drawLine(bottomEdgeStartX, bottomEdgeStartY, left + 10, bottom,
						paint);
		canvas.drawLine(leftEdgeStartX, leftEdgeStartY, left, top + 10, paint);
		canvas.drawPath(path, paint);

	}

	/** 加载左右两个图标的id */
	private void loadOwnCards() {
		// Only the own seat's hole cards are read, so other seats keep 0 and never get icons.
		// Locking the player reads both cards as one pair.
		if (seatIndex == MessageManager2.getInstance().getOwnSeat()) {
			RoomPlayer player = MessageManager.getInstance().getSlot(
					seatIndex);
			if (player != null) {
				synchronized (player) {
					this.leftCard = player.getHoleCard1();
					this.rightCard = player.getHoleCard2();
				}
			}
		}

		// Icons are used only when both cards are positive. Until then draw2 retries every frame.
		if (leftCard > 0 && rightCard > 0)
			hasIcons = true;
	}

	/** 图标左右摆动的动画 */
	private void updateSwing() {
		if (swingForward) {
			// The step is twice the frame delta in ms. From 0, a 10 ms frame gives 20, and the
			// next reaches 40, which is clamped to 31 and reverses the direction.
			swingAngle += 2 * (currentTime - lastTime);
		} else {
			swingAngle -= 2 * (currentTime - lastTime);
		}
		if (swingAngle >= 30) {
			swingAngle = 31;
			swingForward = false;
		} else if (swingAngle <= -30) {
			swingAngle = -31;
			swingForward = true;
		}
	}

	@Override
	public void draw2(Canvas canvas) {
		// An empty slot ends the animation at once. While seats aren't settled nothing is drawn
		// and no phase advances, but the waiting time is counted on the next drawn frame.
		if (MessageManager.getInstance().getSlot(seatIndex) == null) {
			LanveriaApp.getInstance().vibrator.cancel();
			LanveriaApp.getInstance().flagR = false;
			this.finished = true;
		} else if (MessageManager2.getInstance().isSeatsSettled()) {
			draw(canvas);
		}

		if (!hasIcons)
			loadOwnCards();
	}

	/**
	 * Changes which seat draw2 and drawIcons use; the border rectangle stays where the constructor
	 * placed it.
	 */
	public void setSeatIndex(int seatIndex) {
		this.seatIndex = seatIndex;
	}

	/**
	 * @return the seatIndex
	 */
	public int getSeatIndex() {
		return seatIndex;
	}

	@Override
	public void onStart() {
		// Starts the border with no vibration running and flagR false.
		LanveriaApp.getInstance().vibrator.cancel();
		LanveriaApp.getInstance().flagR = false;
	}

	@Override
	public void onEnd() {
		LanveriaApp.getInstance().vibrator.cancel();
		LanveriaApp.getInstance().flagR = false;
		this.finished = true;
	}
}
