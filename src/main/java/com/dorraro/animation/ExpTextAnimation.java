/*
 * For each uid whose slot is found and whose state is neither 0 nor 22, draws the matching text as
 * an experience label. Positive values are orange with a plus sign, and all others are gray. The
 * position comes from the slot's seat index, shifted by shiftSeatForward into ShapeTable. Each
 * label starts 50 px below the shape's Y4 line and moves up to it linearly.
 */
package com.dorraro.animation;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;

import com.lanveria.common.LanveriaApp;
import com.lanveria.common.GraphicsCache;
import com.lanveria.common.Logger;
import com.dorraro.config.AppConfig;
import com.dorraro.config.ShapeTable;
import com.dorraro.message.MessageManager;
import com.dorraro.message.MessageManager2;
import com.dorraro.message.RoomPlayer;

/**
 * Floats an experience label upward above each listed seat for 2000 ms. texts[i] belongs to
 * uids[i].
 */
public class ExpTextAnimation extends BaseAnimation {

	private String[] texts;
	private int[] uids;
	private int textX;
	private int textY;
	/**
	 * Total rise in pixels over the 2000 ms.
	 */
	private int riseHeight = 50;
	private int riseOffset;
	private long startTime;
	private long now;
	private long elapsed;
	private RoomPlayer seat;

	public ExpTextAnimation(int[] uids, String[] texts) {
		this.order = 3;
		this.uids = uids;
		this.texts = texts;
		startTime = System.currentTimeMillis();
	}

	@Override
	public void draw2(Canvas canvas) {
		// When either array is missing, the animation ends on the first frame without drawing
		// anything.
		if ((uids == null) || (texts == null)) {
			finished = true;
			return;
		}
		seat = null;
		now = System.currentTimeMillis();
		elapsed = now - startTime;
		// A negative elapsed time, as when the system clock moves back, also ends the animation.
		if ((elapsed > 2000) || (elapsed < 0)) {
			finished = true;
			return;
		}
		// Example: at 1000 ms, 50 * 1000 / 2000 = 25, so the label is drawn at Y4 + 25.
		riseOffset = (int) (riseHeight * elapsed / 2000);
		if (LanveriaApp.getInstance().isNetworkLogEnabled()) {
			Logger.logDebug("DEBUG", "temY=" + riseOffset);
		}
		for (int i = 0; i < uids.length; i++) {
			seat = MessageManager.getInstance().findSlotByUid(uids[i]);
			if (seat == null || seat.getState() == 0 || seat.getState() == 22) {
				continue;
			}
			int gameSeat;
			synchronized (seat) {
				gameSeat = seat.getSeatIndex();
			}
			int c = MessageManager2.getInstance().shiftSeatForward(gameSeat);

			textX = ShapeTable.getShapeX0(c) + 5;
			textY = ShapeTable.getShapeY4(c) + riseHeight - riseOffset;
			// Each texts[i] must parse as an int and texts must be at least as long as uids,
			// otherwise this throws.
			int exp = Integer.parseInt(texts[i]);
			Paint mPaint = GraphicsCache.getPaint();
			mPaint.setTextSize(AppConfig.expTextSize);
			mPaint.setStyle(Style.FILL);
			String str = null;
			// Zero counts as non-positive, so it is gray with no plus sign.
			if (exp > 0) {
				mPaint.setColor(Color.rgb(255, 153, 51));
				str = "+" + texts[i] + "  Exps";
			} else {
				mPaint.setColor(Color.GRAY);
				str = texts[i] + "  Exps";
			}
			canvas.drawText(str, textX, textY, mPaint);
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
