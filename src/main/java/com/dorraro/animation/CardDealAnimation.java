/*
 * Animates dealing two face-down cards to each seated player, one card at a time, from the screen
 * center to each seat. The constructor fixes the seat list and the own hole card values. Each
 * draw2 call checks a timer and moves the current card along a straight line. When a card lands,
 * the own seat gets a CardFlipAnimation and any other player's hole card is set to 0. One pass
 * over all seats runs for phase 0 and again for phase 1 before finishing. If no seat qualifies,
 * onEnd hands the final hole cards to a CardDealCallback through forEachSlot.
 */
package com.dorraro.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.lanveria.common.LanveriaApp;
import com.lanveria.common.utils.ScreenMetrics;
import com.lanveria.fbid.R;
import com.dorraro.config.ShapeTable;
import com.dorraro.message.MessageManager;
import com.dorraro.message.MessageManager2;
import com.dorraro.message.RoomPlayer;

import java.util.ArrayList;

public class CardDealAnimation extends BaseAnimation {
    /**
     * Offset from the screen center to the current target seat, recomputed every frame.
     */
    private float dx, dy;
    boolean firstFrame;
    /**
     * The own two hole card values; draw2 passes them to the flip animations and CardDealCallback
     * copies them onto the own player.
     */
    int[] targets = new int[2];
    int cardCount = 0;

    /**
     * Boxed seat indices in dealing order, fixed by the constructor; index walks through it once
     * per phase.
     */
    private ArrayList seats = new ArrayList();

    private RoomPlayer currentHandle = null;
    private int index = 0;
    private long now;
    /**
     * 0 while the first card goes to each seat, 1 for the second; dealing ends by setting
     * finished, not by reaching 2.
     */
    private int phase = 0;
    private long startTime;
    private long duration;
    private float curY;
    /**
     * Set when dealing starts and when a card lands; play() clears it, so the sound plays at most
     * once each time it is set.
     */
    private boolean playPending;
    /**
     * Set only by a frame that moved the card and cleared after drawing, so a landing frame draws
     * nothing.
     */
    private boolean shouldDraw;
    private float curX;
    private int seatX = 700, seatY = 220;

    /**
     * The seat scan starts at the dealer seat and wraps from 9 to 1, which fixes the dealing
     * order. Players in state 21 or 0 get no card.
     */
    public CardDealAnimation(int holeCard1, int holeCard2) {
        order = 2;
        firstFrame = true;
        int it = MessageManager2.getInstance().getDealerSeat();
        // 依次检查9个座位，收集已入座的玩家
        for (int i = 1; i <= 9; ++i) {
            RoomPlayer player = MessageManager.getInstance().getSlot(it);
            if (player != null) {
                synchronized (player) {
                    if (player.getState() != 21 && player.getState() != 0) {
                        seats.add(new Integer(player.getSeatIndex()));
                    }
                }
            }
            if (++it > 9)
                it = 1;
        }
        cardCount = seats.size();
        targets[0] = holeCard1;
        targets[1] = holeCard2;
        startTime = System.currentTimeMillis();
        // The first card takes 200 ms; every later card gets 250 ms when the timer restarts.
        duration = 200;
    }

    private void drawCard(Canvas canvas, Bitmap bmp) {
        if (shouldDraw) {
            canvas.drawBitmap(bmp, curX, curY, null);
            shouldDraw = false;
        }
    }

    private void play() {
        if (playPending) {
            LanveriaApp.getInstance().playSound("fp");
            playPending = false;
        }
    }

    @Override
    public void draw2(Canvas canvas) {
        // With no qualifying seat there is nothing to deal, so onEnd sets the final hole cards at
        // once.
        if (seats.size() < 1) {
            onEnd();
            return;
        }
        now = System.currentTimeMillis();
        Bitmap bmp = LanveriaApp.getInstance().getBitmapPool().getScaledBitmap(R.drawable.card_back, 0, 0);

        if (firstFrame) {
            playPending = true;

            // If the slot lookup gives null, currentHandle stays null and seatIndex stays 0 below.
            if (index < cardCount) {
                currentHandle = MessageManager.getInstance().getSlot(((Integer) seats.get(index)).intValue());
            }
            firstFrame = false;
        }


        if (phase < 2) {
            int seatIndex = 0;
            boolean self = false;
            // Seat and identity are read under the player's lock, as every RoomPlayer access in
            // these animations is.
            if (currentHandle != null) {
                synchronized (currentHandle) {
                    seatIndex = currentHandle.getSeatIndex();
                    self = RoomPlayer.isMe(currentHandle);
                }
            }

            if (phase >= 0 && phase < 2) {
                // The target is the seat shape's origin plus foot spacing and body offset, for the
                // seat index as converted by shiftSeatForward.
                seatX = ShapeTable.getShapeX0(MessageManager2.getInstance().shiftSeatForward(seatIndex)) + ShapeTable.getFootSpacing();
                seatY = ShapeTable.getShapeY0(MessageManager2.getInstance().shiftSeatForward(seatIndex)) + ShapeTable.getBodyY();
                dx = seatX - ScreenMetrics.sizeMediumWidth;
                dy = seatY - ScreenMetrics.sizeMediumHeight;
                if (duration > now - startTime) {

                    // Linear path from the center: center x 400 and seat x 700 give dx 300, so 100
                    // ms into a 200 ms card draws it at x 550.
                    curX = ScreenMetrics.sizeMediumWidth + dx * (now - startTime) / duration;
                    curY = ScreenMetrics.sizeMediumHeight + dy * (now - startTime) / duration;

                    shouldDraw = true;
                } else {
                    playPending = true;
                    // The own card becomes a CardFlipAnimation with its target value, passing 3
                    // for the first card and 4 for the second; other players get hole card value 0
                    // for that card.
                    if (self) {
                        if (phase == 0) {
                            CardFlipAnimation anim;
                            anim = new CardFlipAnimation(targets[0], 3);
                            MessageManager.getInstance().enqueueAnimation(anim);
                        } else {
                            CardFlipAnimation anim;
                            anim = new CardFlipAnimation(targets[1], 4);
                            MessageManager.getInstance().enqueueAnimation(anim);
                        }
                    } else {
                        // Skipped when no player was found, since seatIndex then stays 0.
                        if (seatIndex != 0 && currentHandle != null) {
                            synchronized (currentHandle) {
                                if (phase == 0)
                                    currentHandle.setHoleCard1(0);
                                else
                                    currentHandle.setHoleCard2(0);
                            }
                        }
                    }
                }
            }

            // After each card the timer restarts. The last seat in round 0 starts round 1 at the
            // first seat, and the last seat in round 1 resets the own hole cards to -1 and finishes.
            if (duration <= now - startTime) {
                // The timer restarts from the current clock rather than the old deadline, so time
                // that overshot the previous card is dropped.
                startTime = System.currentTimeMillis();
                duration = 250;
                if (index == cardCount - 1) {
                    if (phase == 0) {
                        phase++;
                        index = 0;
                        if (currentHandle != null) {
                            // Sounds for the card that just landed, using the flag set in the
                            // landing branch.
                            play();
                        }
                        // Round 1 looks the first seat's player up again instead of reusing the
                        // round 0 handle.
                        currentHandle = MessageManager.getInstance().getSlot(((Integer) seats.get(index)).intValue());
                    } else {
                        MessageManager2.getInstance().setHoleCard1(-1);
                        MessageManager2.getInstance().setHoleCard2(-1);
                        finished = true;
                    }
                } else {
                    index++;
                    if (currentHandle != null) {
                        play();
                    }
                    if (cardCount != 0) {
                        currentHandle = MessageManager.getInstance().getSlot(((Integer) seats.get(index)).intValue());
                    }
                }
            }
        }

        if (bmp != null) {
            drawCard(canvas, bmp);
        }
    }

    @Override
    public void onStart() {
    }

    /**
     * Installs CardDealCallback so each player's final hole cards get set.
     */
    @Override
    public void onEnd() {
        finished = true;
        // Also reached from draw2 when no seat qualifies; the callback reads this instance's
        // targets.
        MessageManager.getInstance().forEachSlot(new CardDealCallback(this));
    }
}
