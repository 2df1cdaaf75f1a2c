/*
 * Moves a player's bet as up to five chip images from the seat's neck point to its shape-3 point,
 * the same point ChipStackAnimation starts from. Positions and chip ids are fixed in the
 * constructor, with the chip ids worked out from resultValue. The first draw sets the player's
 * stack to value and starts the clock. Chip i leaves 150 ms after chip i-1, travels for 400 ms and
 * then stays drawn at the end. When the last chip lands, the round bet becomes resultValue and the
 * animation finishes; 1500 ms is an upper limit. onEnd applies stack, money and round bet at once.
 */
package com.dorraro.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.lanveria.common.BitmapPool;
import com.lanveria.common.LanveriaApp;
import com.dorraro.config.AppConfig;
import com.dorraro.config.ChipImages;
import com.dorraro.config.ShapeTable;
import com.dorraro.message.MessageManager;
import com.dorraro.message.MessageManager2;
import com.dorraro.message.RoomPlayer;

/**
 * 筹码移动
 */

public class MultiBitmapAnimation extends BaseAnimation {
    private long now, startTime;
    private int[] bitmapIds = new int[5];
    private int bitmapCount;
    private boolean started = false;
    private int startX, startY, endX, endY;
    boolean done = false;
    /**
     * value is the stack set at the start, resultValue the final round bet and chip amount, and
     * extraValue the money that only onEnd sets.
     */
    private long value, resultValue, extraValue;
    private long stagger;
    private int id;

    public MultiBitmapAnimation(int id, long value, long resultValue, long extraValue) {
        this.value = value;
        this.resultValue = resultValue;
        this.extraValue = extraValue;
        this.id = id;
        startX = ShapeTable.getShapeX0(MessageManager2.getInstance().shiftSeatForward(id)) + ShapeTable.getNeckX();
        startY = ShapeTable.getShapeY0(MessageManager2.getInstance().shiftSeatForward(id)) + ShapeTable.getNeckY();
        endX = ShapeTable.getShapeX3(MessageManager2.getInstance().shiftSeatForward(id));
        endY = ShapeTable.getShapeY3(MessageManager2.getInstance().shiftSeatForward(id));
        // Up to five chip ids for resultValue; a count of 0 means only the 1500 ms limit ends the
        // animation.
        bitmapCount = ChipImages.getInstance().fillChips(resultValue, true, bitmapIds, 5);
        stagger = 150;
    }

    @Override
    public void draw2(Canvas canvas) {
        if (!started) {
            startTime = System.currentTimeMillis();
            RoomPlayer player = MessageManager.getInstance().getSlot(id);
            if (player != null) {
                synchronized (player) {
                    player.setStack(value);
                }
            }
            started = true;
            now = System.currentTimeMillis();
        }
        now = System.currentTimeMillis();
        BitmapPool pool = LanveriaApp.getInstance().getBitmapPool();
        if (bitmapCount > 0 && pool != null) {
            long tx = endX - startX;
            long ty = endY - startY;
            int i = 0;
            for (i = 0; i < bitmapCount; i++) {
                // With three chips, chip 2 leaves at 300 ms and lands at 700 ms, which ends the
                // animation.
                long useTime = now - startTime - i * stagger;
                Bitmap bmp = pool.getScaledBitmap(bitmapIds[i], AppConfig.chipWidth, AppConfig.chipHeight);
                if (useTime >= 0 && useTime < 400) {
                    long u = startX + tx * (useTime) / 400;
                    // Each chip sits 5 px above the previous one, both in flight and at rest.
                    long v = startY + ty * (useTime) / 400 - i * 5;
                    if (bmp != null)
                        canvas.drawBitmap(bmp, u, v, null);
                } else if (useTime >= 400) {
                    // The player's round bet becomes resultValue only once the last chip has
                    // landed.
                    if (i == bitmapCount - 1) {
                        RoomPlayer player = MessageManager.getInstance().getSlot(id);
                        if (player != null) {
                            synchronized (player) {
                                player.setRoundBet(resultValue);
                            }
                        }
                        done = true;
                    }
                    canvas.drawBitmap(bmp, endX, endY - i * 5, null);

                }
            }

            if (done) {
                finished = true;
            }
        }
        // Ends after 1500 ms even if the last chip has not landed or nothing was drawn.
        if (now - startTime >= 1500) {
            finished = true;
        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onEnd() {
        finished = true;
        RoomPlayer player = MessageManager.getInstance().getSlot(id);
        if (player != null) {
            synchronized (player) {
                player.setStack(value);
                player.setMoney(extraValue);
                player.setRoundBet(resultValue);
            }
        }
    }
}
