/*
 * Moves one chip image, labelled with the amount, from the hand point of one seat to the hand
 * point of another in 40 equal frame steps. The first draw sets the source player's stack to
 * sourceValue and computes both end points. The call after the last step sets the target player's
 * stack to targetValue and finishes. Speed depends on how often draw2 is called, since progress
 * counts frames, not time.
 */
package com.dorraro.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.lanveria.common.LanveriaApp;
import com.lanveria.common.GraphicsCache;
import com.lanveria.fbid.R;
import com.dorraro.config.AppConfig;
import com.dorraro.config.ShapeTable;
import com.dorraro.message.MessageManager;
import com.dorraro.message.MessageManager2;
import com.dorraro.message.RoomPlayer;

/**
 * 筹码移动
 */

public class ChipFlyAnimation extends BaseAnimation {
    private int startX, endX;
    private int startY, endY;
    private int frame = 0;
    /**
     * Number of drawn steps; the animation ends on the call after step 39, which draws nothing.
     */
    private int count = 40;
    private boolean started = false;
    private long sourceValue, targetValue;
    private int fromSeat, toSeat;
    private long amount;

    public ChipFlyAnimation(int fromSeat, int toSeat, long sourceValue, long targetValue, long amount) {
        order = 2;
        this.sourceValue = sourceValue;
        this.targetValue = targetValue;
        this.fromSeat = fromSeat;
        this.toSeat = toSeat;
        this.amount = amount;
    }

    private void applyTextStyle(Paint paint) {
        paint.setColor(Color.rgb(0xff, 0xd7, 0x00));
        paint.setTextSize(AppConfig.chipTextSize);
        paint.setFakeBoldText(true);
    }

    @Override
    public void draw2(Canvas canvas) {
        // End points are computed at the first draw, so they use the seat conversion in effect
        // then, not at construction.
        if (!started) {
            started = true;
            RoomPlayer player = MessageManager.getInstance().getSlot(fromSeat);
            if (player != null) {
                synchronized (player) {
                    player.setStack(sourceValue);
                }
            }
            startX = ShapeTable.getShapeX0(MessageManager2.getInstance().shiftSeatForward(fromSeat)) + ShapeTable.getHandX();
            startY = ShapeTable.getShapeY0(MessageManager2.getInstance().shiftSeatForward(fromSeat)) + ShapeTable.getHandY();
            endX = ShapeTable.getShapeX0(MessageManager2.getInstance().shiftSeatForward(toSeat)) + ShapeTable.getHandX();
            endY = ShapeTable.getShapeY0(MessageManager2.getInstance().shiftSeatForward(toSeat)) + ShapeTable.getHandY();
        }
        if (frame == count) {
            RoomPlayer player = MessageManager.getInstance().getSlot(toSeat);
            if (player != null) {
                synchronized (player) {
                    player.setStack(targetValue);
                }
            }
            finished = true;
        } else if (frame >= 0 && frame < count) {
            // Integer interpolation: with startX 100, endX 500 and frame 10, the chip is at 100 +
            // 400 * 10 / 40 = 200.
            int imageX = startX + (endX - startX) * frame / count;
            int imageY = startY + (endY - startY) * frame / count;
            Bitmap chip = LanveriaApp.getInstance().getBitmapPool().getScaledBitmap(R.drawable.texas_chip1k, 0, 0);
            if (chip != null)
                canvas.drawBitmap(chip, imageX, imageY, null);
            Paint paint = GraphicsCache.getPaint();
            // The paint is restyled every frame, overriding its color, size and bold setting
            // before the label is drawn.
            applyTextStyle(paint);
            canvas.drawText("$" + amount, imageX + AppConfig.chipTextOffsetX, imageY + AppConfig.chipTextOffsetY, paint);
            frame++;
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
