/*
 * Gathers every seat's round bet toward one target point. The first draw passes a
 * ChipStackCallback to forEachSlot, which moves each player's bet into valuesBySeat and zeroes it
 * on the player. Each frame then turns each positive bet into up to five chip images with
 * fillChips. The chips slide from the seat's shape-3 point to a target read from LayoutConfig,
 * each chip starting 100 ms after the one below it and each trip lasting 500 ms. It finishes when
 * the last chip of a seat with the largest chip count seen so far arrives, at the latest after
 * 1500 ms, or at once through onEnd.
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

import java.util.HashMap;
import java.util.Iterator;

/**
 * 回收筹码
 */

public class ChipStackAnimation extends BaseAnimation {
    private long startTime;
    private boolean soundPending = true;
    private boolean started = false;
    int counted = 0;
    boolean running = true;
    private int[] bitmapIds = new int[5];
    /**
     * Keyed by boxed seat index and holding boxed round bets; filled by ChipStackCallback, which
     * needs package access to it.
     */
    HashMap valuesBySeat = new HashMap();
    /** 数组中的有效元素的个数 **/
    private int bitmapCount;
    private long now = 0;
    /**
     * The target point is read once, when the animation is built.
     */
    private int targetX = LayoutConfig.getPositionX(0);
    private int targetY = LayoutConfig.getPositionY(0);
    private long duration = 500;
    private long stagger = 100;
    /**
     * Largest chip count among seats seen so far; only a seat whose count equals it can stop the
     * animation.
     */
    private int maxCount = 0;

    private void registerCallback() {
        MessageManager.getInstance().forEachSlot(new ChipStackCallback(this));
    }

    private void play() {
        if (soundPending) {
            LanveriaApp.getInstance().playSound("ydcm");
            soundPending = false;
        }
    }

    @Override
    public void draw2(Canvas canvas) {
        if (!started) {
            startTime = System.currentTimeMillis();
            registerCallback();
            started = true;
        }
        now = System.currentTimeMillis();
        BitmapPool pool = LanveriaApp.getInstance().getBitmapPool();
        long betSum = 0;
        Iterator iterator = valuesBySeat.keySet().iterator();
        while (iterator.hasNext()) {
            int id = ((Integer) iterator.next()).intValue();
            counted++;
            betSum += ((Long) valuesBySeat.get(id)).longValue();
            long curValue = ((Long) valuesBySeat.get(id)).longValue();
            if (curValue > 0) {
                bitmapCount = ChipImages.getInstance().fillChips(curValue, true, bitmapIds, 5);

                if (maxCount == 0){
                	maxCount = bitmapCount;
                }
                else if (maxCount < bitmapCount) {
                	maxCount = bitmapCount;
                }

                for (int i = 0; i < bitmapCount; ++i) {
                    // Chip i starts i * 100 ms late: with three chips, the top one leaves at 200
                    // ms and lands at 700 ms.
                    long useTime = now - startTime - i * stagger;
                    Bitmap fan = pool.getScaledBitmap(bitmapIds[i], AppConfig.chipWidth, AppConfig.chipHeight);
                    if (useTime > 0) {
                        if (useTime < duration) {
                            float startX = ShapeTable.getShapeX3(MessageManager2.getInstance().shiftSeatForward(id));
                            // Each chip index starts 5 px higher than the one before, both at the
                            // seat and along its path.
                            float startY = ShapeTable.getShapeY3(MessageManager2.getInstance().shiftSeatForward(id)) - i * 5;
                            if (fan != null) {
                                canvas.drawBitmap(fan, (float) (startX + (targetX - startX) * useTime / duration), (float) (startY + (targetY - startY)
                                    * useTime / duration), null);
                                play();
                            }
                        } else {
                            if (i == bitmapCount - 1 &&  maxCount == bitmapCount) {
                                {
                                    running = false;
                                }
                            }
                        }
                    }
                }
            } else {
                if (betSum == 0 && counted == valuesBySeat.size()) {
                    running = false;
                }
            }
        }
        // Ends after 1500 ms whatever state the chips are in.
        if (now - startTime >= 1500) {
            finished = true;
        }
        if (!running) {
            finished = true;
            // Emptying the map means a later draw2 call has nothing left to draw.
            valuesBySeat.clear();
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onEnd() {
        // Collects and zeroes the players' bets again when ended this way, then finishes without
        // drawing.
        registerCallback();
        finished = true;
    }
}
