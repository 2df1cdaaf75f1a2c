/*
 * Robolectric tests with native graphics that seat the user (Ann) at seat 2 beside Bob at seat 6
 * and Cy at seat 8. They then drive table animations frame by frame through SurfaceRenderer, using
 * TableDrawTest.run, and check the end states and drawn pixels. The running list and the pending
 * list are counted by visiting every entry. Most tests first run the sit's rotation to completion,
 * so the seat-to-position mapping is settled before their own checks. One test feeds a pots result
 * packet and checks the stored best hand instead of drawing.
 */
package com.dorraro.animation;

import static com.dorraro.surface.TableDrawTest.colour;
import static com.dorraro.surface.TableDrawTest.incoming;
import static com.dorraro.surface.TableDrawTest.run;
import static com.dorraro.surface.TableDrawTest.tableInfo;
import static com.dorraro.surface.TableDrawTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.dorraro.config.ChipImages;
import com.dorraro.config.EmojiConfig;
import com.dorraro.config.GifDecoder;
import com.dorraro.config.ShapeTable;
import com.dorraro.config.TableDisplayHelper;
import com.dorraro.manager.RoomPacketHandler;
import com.dorraro.message.MessageManager;
import com.dorraro.message.MessageManager2;
import com.dorraro.message.RoomPlayer;
import com.dorraro.surface.SurfaceRenderer;
import com.dorraro.surface.TableDrawTest;
import com.lanveria.RoomActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.utils.SettingsStore;
import com.lanveria.fbid.R;
import com.lanveria.message.SelfInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowVibrator;

/** The table's animations, run frame by frame by the surface's renderer after the own sit. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AnimationRunTest {
    /**
     * Opened fresh by sitDown before each test; its surface backs the renderer.
     */
    RoomActivity room;
    SurfaceRenderer renderer;
    /**
     * Every frame is drawn into this 800x480 bitmap, and the pixel checks read it after the run
     * ends.
     */
    Bitmap frame = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);

    /**
     * The visitor's ++n[0] > 0 is true on every call, so the visit never stops early and n[0] ends
     * as the size of the running list.
     */
    static int queued() {
        int[] n = {0};
        MessageManager.getInstance().forEachAnimation((i, a) -> ++n[0] > 0);
        return n[0];
    }

    /**
     * Builds the table with Bob and Cy, then delivers the sit success packet for seat 2. That
     * packet queues the one animation that sittingRotates... expects before any frame is drawn.
     */
    @Before
    public void sitDown() {
        room = TableDrawTest.openRoom();
        renderer = new SurfaceRenderer(room.getSurface());
        tableInfo(room, new int[0], 2, p -> {
            user(p, 6, 502, "Bob", 0);
            user(p, 8, 503, "Cy", 0);
        });
        // the sit success packet (0x4004) for seat 2
        new RoomPacketHandler(room).receiveSitSuccess(incoming(0x4004, p -> {
            p.writeByte((byte) 2);
            p.writeString("Ann");
            p.writeInt64(3000);
        }));
    }

    /**
     * Before any frame the seats are unsettled and only the rotation is queued. It is run for up
     * to 3000 ms until the queue empties.
     */
    @Test
    public void sittingRotatesTheTableUntilTheOwnSeatIsAtTheBottom() {
        assertFalse(MessageManager2.getInstance().isSeatsSettled());
        assertEquals(1, queued());
        run(renderer, frame, 3000, () -> queued() == 0);
        assertTrue(MessageManager2.getInstance().isSeatsSettled());
        // Once settled, every seat moves forward 3 places over 9 positions: own seat 2 goes to 5,
        // Bob's 6 goes to 9, and Cy's 8 goes to 11 - 9 = 2.
        assertEquals(5, MessageManager2.getInstance().shiftSeatForward(2));
        assertEquals(9, MessageManager2.getInstance().shiftSeatForward(6));
        assertEquals(2, MessageManager2.getInstance().shiftSeatForward(8));
        // the own seat, out of the hand (state 0), is drawn dimmed
        Bitmap dimmed = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        TableDisplayHelper.applyColorFilter(paint);
        new Canvas(dimmed).drawBitmap(BitmapFactory.decodeResource(room.getResources(), R.drawable.userselfseat), 0, 0, paint);
        assertEquals(dimmed.getPixel(0, 0), frame.getPixel(ShapeTable.getShapeX0(5) + 3, ShapeTable.getShapeY0(5) + 3));
        assertEquals(colour(R.drawable.userseat), frame.getPixel(ShapeTable.getShapeX0(9) + 3, ShapeTable.getShapeY0(9) + 3));
    }

    /**
     * Setting the own state to 22 before the deal makes the own cards be stored. The deal is given
     * the card values 782 (3*256+14) and 1038 (4*256+14).
     */
    @Test
    public void dealingEndsWithTheOwnCardsFacedAndBacksElsewhere() {
        run(renderer, frame, 3000, () -> queued() == 0);
        RoomPlayer.getSelf().setState(22);
        MessageManager.getInstance().enqueueAnimation(new CardDealAnimation(3 * 256 + 14, 4 * 256 + 14));
        run(renderer, frame, 5000, () -> queued() == 0);
        assertEquals(0, queued());
        RoomPlayer me = RoomPlayer.getSelf();
        assertEquals(3 * 256 + 14, me.getHoleCard1());
        assertEquals(4 * 256 + 14, me.getHoleCard2());
        // Other seats keep 0 as their hole cards, and MessageManager2 still reports -1 for its own
        // first card.
        assertEquals(0, MessageManager.getInstance().getSlot(6).getHoleCard1());
        assertEquals(0, MessageManager.getInstance().getSlot(8).getHoleCard2());
        assertEquals(-1, MessageManager2.getInstance().getHoleCard1());
    }

    /**
     * Counts the pending list the same way queued counts the running list: the visitor never
     * returns false.
     */
    static int pending() {
        int[] n = {0};
        MessageManager.getInstance().forEachPending((i, a) -> ++n[0] > 0);
        return n[0];
    }

    /**
     * Bob starts with 1000 chips and the pot with 900. Some animations go in through
     * enqueueAnimation and others through queueAnimation, and the run waits up to 9000 ms until
     * both lists are empty.
     */
    @Test
    public void theHandsOtherAnimationsRunToTheirEndStates() {
        run(renderer, frame, 3000, () -> queued() == 0);
        RoomPlayer bob = MessageManager.getInstance().getSlot(6), cy = MessageManager.getInstance().getSlot(8);
        bob.setHoleCard1(0);
        bob.setStack(1000);
        MessageManager.getInstance().addPot(900);
        MessageManager m = MessageManager.getInstance();
        m.enqueueAnimation(new CardFlyAnimation(6));                           // Bob folds
        m.queueAnimation(new MultiBitmapAnimation(8, 1600, 400, 2000));         // Cy bets 400
        m.queueAnimation(new ChipStackAnimation());                             // bets to the pot
        m.queueAnimation(new RewardCardAnimation(900, 2, 3000, 0));             // the pot to Ann
        m.enqueueAnimation(new ChipFlyAnimation(6, 2, 500, 3500, 500));        // Bob gives Ann 500
        m.enqueueAnimation(new CoinMoveAnimation(6, 2));
        m.enqueueAnimation(new FlyUpAnimation(6, 2));
        m.enqueueAnimation(new ExpTextAnimation(new int[] {2}, new String[] {"+5"}));
        m.enqueueAnimation(new ChatBubbleAnimation(6, R.drawable.chatpop, "hello", 300, 200));
        // Checked before any frame: enqueueing the fold animation sets Bob's first hole card to -1
        // at once.
        assertEquals(-1, bob.getHoleCard1());
        run(renderer, frame, 9000, () -> queued() == 0 && pending() == 0);
        assertEquals(0, queued() + pending());
        // Bob's 1000 less the 500 given leaves 500. Cy's 400 bet has gone to the pot, so his round
        // bet is 0. Ann ends at 3500 + 900 = 4400.
        assertEquals(500, bob.getStack());
        assertEquals(0, cy.getRoundBet());
        assertTrue(AnimationState.isFlag());
        assertEquals(2, AnimationState.getCounter());
        assertEquals(3500 + 900, RoomPlayer.getSelf().getStack());
    }

    /**
     * The stored best hand is a type-7 hand with 270 (256+14) first. The pots result gives seat 2
     * a type-7 win with king-high cards 525 (512+13) down. After the packet, the first stored card
     * must still be 270.
     */
    @Test
    public void aWeakerWinningHandOfTheSameTypeLeavesTheBestHandStored() {
        SelfInfo.getInstance().setBestCardType(7); // a flush, ace high
        SelfInfo.getInstance().setBestCards(new int[] {256 + 14, 256 + 10, 256 + 9, 256 + 8, 256 + 7});
        // the pots result (0x4011): Ann at seat 2 wins with a king-high flush
        new RoomPacketHandler(room).receivePotsResult(incoming(0x4011, p -> {
            p.writeByte((byte) 0);
            p.writeInt64(1000);
            p.writeByte((byte) 2);
            p.writeByte((byte) 1);
            p.writeByte((byte) 2);
            p.writeInt64(4000);
            p.writeShort((short) 0);
            p.writeShort((short) 0);
            p.writeByte((byte) 7);
            for (int card : new int[] {512 + 13, 512 + 12, 512 + 11, 512 + 9, 512 + 8}) {
                p.writeShort((short) card);
            }
        }));
        assertEquals(256 + 14, SelfInfo.getInstance().getBestCards()[0]);
    }

    /**
     * Draws the banner about every 40 ms into a cleared layer and reads the alpha of the centre
     * pixel with >>> 24. The gaps between the checked windows (1500–2600 ms and 4000–4800 ms)
     * allow for timing jitter.
     */
    @Test
    public void theWinBannerHoldsFullyShownBeforeFading() throws InterruptedException {
        run(renderer, frame, 3000, () -> queued() == 0);
        WinBannerAnimation banner = new WinBannerAnimation();
        Bitmap layer = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
        long start = System.currentTimeMillis(), t = 0;
        // fades in for about 2 s, holds at 250 for 2.4 s, then fades out and ends by 6 s
        while (!banner.finished && t < 7000) {
            layer.eraseColor(0);
            banner.draw2(new Canvas(layer));
            int alpha = layer.getPixel(400, 240) >>> 24;
            t = System.currentTimeMillis() - start;
            if (t < 1500 || t > 4800) {
                assertTrue(t + " ms: " + alpha, alpha < 250);
            } else if (t > 2600 && t < 4000) {
                assertEquals(t + " ms", 250, alpha);
            }
            Thread.sleep(40);
        }
        // The loop stops at 7000 ms, so a banner that never finishes fails here, as does one that
        // ends after 6200 ms.
        assertTrue(banner.finished && t < 6200);
    }

    /**
     * After the rotation, seat 6 is drawn at position 9. One draw into an empty layer is enough to
     * test the border's extent.
     */
    @Test
    public void theTimerBorderRunsRoundTheSeatsOwnWidthAndHeight() {
        run(renderer, frame, 3000, () -> queued() == 0);
        MessageManager2.getInstance().setTurnSeconds(10);
        TimerBorderAnimation border = new TimerBorderAnimation(6);
        Bitmap layer = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
        border.draw2(new Canvas(layer));
        int x = ShapeTable.getShapeX0(9), y = ShapeTable.getShapeY0(9);
        // right edge at the seat's width (102 - 2), bottom at its height (134 - 2)
        assertNotEquals(0, layer.getPixel(x + ShapeTable.getWaistX() - 2, y + 60));
        assertNotEquals(0, layer.getPixel(x + 50, y + ShapeTable.getWaistY() - 2));
        // At x + waistY - 2, past the seat's width, nothing is drawn, so the horizontal extent
        // follows waistX and not waistY.
        assertEquals(0, layer.getPixel(x + ShapeTable.getWaistY() - 2, y + 60));
    }

    /**
     * Turns on the zdms setting and sets a 1 s turn for the own seat 2. It then draws up to 200
     * times, 10 ms apart, until the shadow vibrator reports vibrating.
     */
    @Test
    public void endingTheOwnTimerStopsItsLoopingVibration() throws Exception {
        run(renderer, frame, 3000, () -> queued() == 0);
        SettingsStore.getInstance().setBoolean("zdms", true);
        MessageManager2.getInstance().setTurnSeconds(1);
        TimerBorderAnimation border = new TimerBorderAnimation(2);
        ShadowVibrator vibrator = shadowOf(LanveriaApp.getInstance().vibrator);
        Canvas canvas = new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 200 && !vibrator.isVibrating(); i++) {
            border.draw2(canvas);
            Thread.sleep(10);
        }
        assertTrue(vibrator.isVibrating());
        // as the table screen's onStop ends every running animation
        border.onEnd();
        assertFalse(vibrator.isVibrating());
        assertFalse(LanveriaApp.getInstance().flagR);
    }

    /**
     * Decodes the expression1 resource on the calling thread. The listener must hear frames 1 and
     * 2 succeed, then -1 with true at the end.
     */
    @Test
    public void anExpressionGifIsDecodedAndPlayedAtTheSeat() throws Exception {
        run(renderer, frame, 3000, () -> queued() == 0);
        List<String> heard = new ArrayList<>();
        GifDecoder decoder = new GifDecoder(LanveriaApp.getInstance().getResources().openRawResource(R.drawable.expression1),
                (ok, n) -> heard.add(ok + ":" + n));
        decoder.run();
        assertEquals("[true:1, true:2, true:-1]", heard.toString());
        assertEquals(2, decoder.getFrameCount());
        assertNotEquals(decoder.getFrame(0).getPixel(5, 5), decoder.getFrame(1).getPixel(5, 5));

        // the server's echo of seat 6's expression plays it at seat 6 (table position 9)
        ExpressionGIFView.getManager(room).playExpression(0, 6, 1);
        // The expression reaches the running list asynchronously, so this polls for up to 2 s
        // until one animation is queued.
        for (int i = 0; i < 200 && queued() == 0; i++) {
            Thread.sleep(10);
        }
        assertEquals(1, queued());
        // The sampled point is 50 px right of and 30 px below the position-9 corner given by
        // getShapeX5/getShapeY5.
        int x = ShapeTable.getShapeX5(9) + 30 + 20, y = ShapeTable.getShapeY5(9) + 10 + 20;
        List<Integer> shown = new ArrayList<>();
        // Draws frames until the animation leaves the list, at most 100 frames, keeping each
        // distinct colour seen at the point. Both GIF frames' colours at (5,5) must be among them.
        for (int i = 0; i < 100 && queued() > 0; i++) {
            renderer.drawFrame(new Canvas(frame), 0, 0, 0);
            if (!shown.contains(frame.getPixel(x, y))) {
                shown.add(frame.getPixel(x, y));
            }
        }
        assertEquals(0, queued());
        assertTrue(shown.contains(decoder.getFrame(0).getPixel(5, 5)));
        assertTrue(shown.contains(decoder.getFrame(1).getPixel(5, 5)));
    }

    @Test
    public void anAmountIsShownWithOneChipOfEachDenominationItHolds() {
        // 1560 fills 4 of the 5 slots with the four chips in the asserted order. A very large
        // amount is capped at 5 chips, and a negative amount gives none.
        int[] ids = new int[5];
        assertEquals(4, ChipImages.getInstance().fillChips(1560, true, ids, 5));
        assertEquals(R.drawable.texas_chip1k, ids[0]);
        assertEquals(R.drawable.texas_chip5k, ids[1]);
        assertEquals(R.drawable.texas_chip05, ids[2]);
        assertEquals(R.drawable.texas_chip01, ids[3]);
        assertEquals(5, ChipImages.getInstance().fillChips(123456789L, true, ids, 5));
        assertEquals(0, ChipImages.getInstance().fillChips(-5, true, ids, 5));
        assertEquals(0, EmojiConfig.getEmojiIcon(27));
    }
}
