/*
 * Exercises the room's popups under Robolectric. enter opens a room through TableDrawTest, sets
 * its private socket field to a Recorder, and seats uid 502 at seat 6 and uid 503 at seat 8. Each
 * test opens a popup in one of three ways: a table tap routed through RoomTouchRouter, a packet
 * handed to a handler, or showPanel directly. It then works the popup's views and checks whether
 * the panel is showing and which lines Recorder appended to sent. Panels are found by number with
 * getPanel, and ClickFilter.lastClickTime is reset before each click so the filter lets it
 * through.
 */
package com.solratro;

import static com.dorraro.surface.TableDrawTest.incoming;
import static com.dorraro.surface.TableDrawTest.tableInfo;
import static com.dorraro.surface.TableDrawTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dorraro.config.AppConfig;
import com.dorraro.config.RoomLayout;
import com.dorraro.config.ShapeTable;
import com.dorraro.config.TableLayout;
import com.dorraro.manager.RoomPacketHandler;
import com.dorraro.manager.RoomTouchRouter;
import com.dorraro.manager.UserEventHandler;
import com.dorraro.message.MessageManager2;
import com.dorraro.message.RoomPlayer;
import com.dorraro.socket.GameSocketClient;
import com.dorraro.surface.TableDrawTest;
import com.lanveria.RoomActivity;
import com.lanveria.common.BasePopup;
import com.lanveria.common.ClickFilter;
import com.lanveria.entity.FakePhp;
import com.lanveria.fbid.R;
import com.lanveria.message.SelfInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The room's popups, opened by taps on the table (or a packet) and acting through their buttons. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the sandbox of the other table tests: config scaled for 800x480
public class RoomPopupTest {
    RoomActivity room;
    /**
     * One entry per recorded socket call, in call order; tests compare its toString.
     */
    final List<String> sent = new ArrayList<>();

    /** Stands for the room's game socket and records what the popups send. */
    class Recorder extends GameSocketClient {
        Recorder() {
            super(room);
        }

        @Override
        public void sendSitRequest(int seat, long chips) {
            sent.add("sit " + seat + " " + chips);
        }

        @Override
        public void sendStand() {
            sent.add("stand");
        }

        @Override
        public void sendChipIn(int step, long chips, String token) {
            // Records step and chips only; the token is left out.
            sent.add("chipin " + step + " " + chips);
        }

        @Override
        public void sendChat(String text, String name) {
            sent.add("chat " + text);
        }

        @Override
        public void sendFromToChips(int tid, int seat, int code, int cost, int kind, String s, int n) {
            // Records seat, code, cost and kind; tid and the two trailing arguments are left out.
            sent.add("fromto " + seat + " " + code + " " + cost + " " + kind);
        }

        @Override
        public void sendAddFriendSuccess(int tid, int seat, int ownUid, int friendUid) {
            sent.add("friend " + seat + " " + ownUid + " " + friendUid);
        }
    }

    @Before
    public void enter() throws Exception {
        room = TableDrawTest.openRoom();
        // Set by reflection, so every popup that sends through the room's socket reaches the
        // Recorder.
        java.lang.reflect.Field socket = RoomActivity.class.getDeclaredField("socket");
        socket.setAccessible(true);
        socket.set(room, new Recorder());
        tableInfo(room, new int[0], 2, p -> {
            user(p, 6, 502, "Bob", 0);
            user(p, 8, 503, "Cy", 0);
        });
    }

    void tap(int x, int y) {
        ClickFilter.lastClickTime = 0;
        // The ACTION_UP event goes straight to the router, bypassing the view's touch dispatch;
        // idling the looper then runs whatever the tap posted.
        RoomTouchRouter.handleClick(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0), room);
        shadowOf(Looper.getMainLooper()).idle();
    }

    void click(BasePopup popup, int id) {
        ClickFilter.lastClickTime = 0;
        // performClick returns false when the view has no click listener, so the assertion also
        // checks that the button is wired.
        assertTrue(popup.getPopupWindow().getContentView().findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void touch(View v, int action, float x, float y) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    void sitAt(int seat) {
        // Packet 0x4004 carries the seat byte, a name and a 64-bit chip count. The 3000 becomes
        // the own stack that the face test later charges.
        new RoomPacketHandler(room).receiveSitSuccess(incoming(0x4004, p -> {
            p.writeByte((byte) seat);
            p.writeString("Ann");
            p.writeInt64(3000);
        }));
        // Seats are marked settled right after the sit packet, as the later taps expect.
        MessageManager2.getInstance().setSeatsSettled(true);
    }

    @Test
    public void anOpenSeatOpensTheBuyInAndItsOkSitsWithTheChosenChips() {
        SelfInfo.getInstance().setMoney(50000);
        MessageManager2.getInstance().setMinBuyIn(1000);
        MessageManager2.getInstance().setMaxBuyIn(20000);
        // Twenty pixels into seat 1's shape hits that seat, which is free because only seats 6 and
        // 8 are taken.
        tap(ShapeTable.getShapeX0(1) + 20, ShapeTable.getShapeY0(1) + 20);
        BuyChipPopupWindow buy = (BuyChipPopupWindow) room.getPanel(102);
        assertTrue(buy.getPopupWindow().isShowing());
        View v = buy.getPopupWindow().getContentView();
        // rich enough for 20 minimum buy-ins: starts at ten of them, bar in the middle
        assertEquals("$10,000", ((TextView) v.findViewById(R.id.buychip)).getText().toString());
        assertEquals(50, ((SeekBar) v.findViewById(R.id.buychipseekbar)).getProgress());
        ((SeekBar) v.findViewById(R.id.buychipseekbar)).setProgress(100);
        assertEquals("$20,000", ((TextView) v.findViewById(R.id.buychip)).getText().toString());
        ((SeekBar) v.findViewById(R.id.buychipseekbar)).setProgress(25);
        assertEquals("$5,750", ((TextView) v.findViewById(R.id.buychip)).getText().toString());
        click(buy, R.id.buychipOK);
        // OK sends seat 1 with the chosen 5750 chips, remembers seat 1 as the requested seat, and
        // closes the popup.
        assertEquals("[sit 1 5750]", sent.toString());
        assertEquals(1, MessageManager2.getInstance().getRequestedSeat());
        assertFalse(buy.getPopupWindow().isShowing());
    }

    @Test
    public void theRaiseButtonOpensTheChipInSliderWhoseAmountTheButtonSends() {
        sitAt(2);
        MessageManager2.getInstance().setTurnSeat(2);
        // It is the own seat's turn, with a raise range of 200 to 5000; the tap on the third
        // action-button column opens chip-in panel 101.
        MessageManager2.getInstance().setBetMode(2);
        MessageManager2.getInstance().setSmallBlind(10);
        MessageManager2.getInstance().setMinRaise(200);
        MessageManager2.getInstance().setMaxRaise(5000);
        tap(TableLayout.getPotX(2) + 10, TableLayout.getDealerY() + 10);
        ChipInPopupWindow chipIn = (ChipInPopupWindow) room.getPanel(101);
        assertTrue(chipIn.getPopupWindow().isShowing());
        View v = chipIn.getPopupWindow().getContentView();
        // A press and release above the slider top clamp to the 5000 maximum.
        touch(v, MotionEvent.ACTION_DOWN, 70, AppConfig.sliderTop - 20);
        touch(v, MotionEvent.ACTION_UP, 70, AppConfig.sliderTop - 20);
        assertEquals("$5000", ((TextView) v.findViewById(R.id.tv)).getText().toString());
        // the third action button lies under the popup
        touch(v, MotionEvent.ACTION_DOWN, 20, TableLayout.getDealerY() + 10 - AppConfig.chipInOffsetY);
        // The button sends step 4 with the slider's 5000 and drops the bet mode to 1.
        assertEquals("[chipin 4 5000]", sent.toString());
        assertEquals(1, MessageManager2.getInstance().getBetMode());
        assertFalse(chipIn.getPopupWindow().isShowing());
    }

    @Test
    public void theChipInSliderBandsMeetAndReachTheMaximumAtTheTop() {
        sitAt(2);
        MessageManager2.getInstance().setSmallBlind(10);
        ChipInPopupWindow chipIn = new ChipInPopupWindow(room, 200, 5000);
        room.showPanel(101, chipIn, 0, AppConfig.chipInOffsetX, AppConfig.chipInOffsetY);
        int bottom = AppConfig.sliderBottom, mid = AppConfig.sliderMid, top = AppConfig.sliderTop;
        // Positions beyond either end clamp to 200 and 5000. With a blind of 10, 100 pixels up
        // from the bottom gives 700 (5 per pixel) and mid gives 820. The upper band then runs from
        // 820 to 5000, and 2910 lies exactly halfway between them.
        int[][] at = {{bottom + 5, 200}, {bottom, 200}, {bottom - 100, 700}, {mid, 820}, {mid - 62, 2910}, {top, 5000}, {top - 5, 5000}};
        for (int[] yv : at) {
            chipIn.moveHandle(70, yv[0]);
            assertEquals("y " + yv[0], yv[1], chipIn.currentValue);
        }
        // a blind too big for the lower band: one linear band over the whole slider
        MessageManager2.getInstance().setSmallBlind(100);
        chipIn.moveHandle(70, mid);
        // With a blind of 100, mid gives 2600, halfway between 200 and 5000.
        assertEquals(2600, chipIn.currentValue);
    }

    @Test
    public void theChatAndFacePopupsSendAPresetAndAnExpression() {
        sitAt(2);
        MessageManager2.getInstance().setSmallBlind(10);
        // The menu spot in the footer opens the chat popup as panel 114, with 12 presets.
        tap(RoomLayout.menuX + 20, RoomLayout.footerY + 20);
        ChatPopupWindow chat = (ChatPopupWindow) room.getPanel(114);
        ListView presets = (ListView) chat.getPopupWindow().getContentView().findViewById(R.id.useage);
        assertEquals(12, presets.getCount());
        // Item index 2 sends the common_language_3 string and closes the popup.
        presets.performItemClick(null, 2, 2);
        assertEquals("[chat " + room.getString(R.string.common_language_3) + "]", sent.toString());
        assertFalse(chat.getPopupWindow().isShowing());

        // The tap near the left panel opens the expression popup, also as panel 114, with 27
        // faces.
        tap(RoomLayout.getLeftOffsetX() + 10, RoomLayout.getPanelY() + 10);
        ExpressionPopupWindow faces = (ExpressionPopupWindow) room.getPanel(114);
        GridView grid = (GridView) faces.getPopupWindow().getContentView().findViewById(R.id.myGrid);
        assertEquals(27, grid.getCount());
        grid.performItemClick(null, 4, 4);
        // the fifth face of the normal set costs one blind, taken from the own stack
        assertEquals("fromto 2 4 10 3", sent.get(1));
        // The own stack of 3000 minus the 10 blind leaves 2990.
        assertEquals(2990, RoomPlayer.getSelf().getStack());
        assertFalse(faces.getPopupWindow().isShowing());
    }

    @Test
    public void aSeatedPlayersTapShowsTheirInfoWithTabsAndSendsChips() {
        sitAt(2);
        RoomPlayer.getSelf().setStack(3000);
        SelfInfo.getInstance().setTableId(77);
        // The last chip-send time is reset to 0 before the gift.
        SelfInfo.getInstance().setLastChipSendTime(0);
        tap(ShapeTable.getShapeX0(9) + 20, ShapeTable.getShapeY0(9) + 20); // Bob, seat 6, drawn at 9
        UserInfoPopup info = (UserInfoPopup) room.getPanel(112);
        View v = info.getPopupWindow().getContentView();
        assertTrue(((TextView) v.findViewById(R.id.name)).getText().toString().endsWith("Bob"));
        ClickFilter.lastClickTime = 0;
        // The statistics tab shows its layout and hides the user info view; the info tab brings
        // that view back.
        v.findViewById(R.id.tongjimessage).performClick();
        assertEquals(View.VISIBLE, v.findViewById(R.id.tongjilayout).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.userinfoview).getVisibility());
        ClickFilter.lastClickTime = 0;
        v.findViewById(R.id.userinfomessage).performClick();
        assertEquals(View.VISIBLE, v.findViewById(R.id.userinfoview).getVisibility());
        // the gift slider starts in the middle: 10 x 50 chips
        assertEquals("500", ((TextView) v.findViewById(R.id.givemoney)).getText().toString());
        click(info, R.id.chipgive);
        // The gift goes to seat 6 with code -1, 500 chips and kind 1, and the popup closes.
        assertEquals("[fromto 6 -1 500 1]", sent.toString());
        assertFalse(info.getPopupWindow().isShowing());
    }

    @Test
    public void theOtherRoomPopupsOpen() {
        sitAt(2);
        // A tap at the zero x on the card row opens the card-type popup, panel 115, which is
        // removed again before the loop.
        tap(RoomLayout.getZeroX() + 10, RoomLayout.getCardY() + 10);
        assertTrue(room.getPanel(115) instanceof CardTypePopupWindow);
        room.removePanel(115);
        BasePopup[] popups = {
            new KickVotePopup(room, "kick?", 10, 6, 8, null),
            new KickResultPopup(room, "Bob kicks Cy", android.text.Html.fromHtml("1:0"), 8),
            new MatchResultPopup(room), new RoomAlertPopupWindow(room, "note", null),
            new LessMoneyPopupWindow(room, "poor", null), new RoomMoneyLessBuyGoodsPopUpWindow(room, "buy", null),
            new AlertDialogPopupWindow(room, "note", "sub", null), new AlertPhotoPopupWindow(room, null),
            new DiamondUnlockPopup(room), new ExitConfirmPopup(room, "use?", null), new OrderListPopupWindow(room),
            new PhotoWarnPopupWindow(room, null), new GameResultPopup(room), new MatchBuyChipPopup(room, 1)};
        // Each popup gets its own panel number from 200 up, so none replaces another, and its
        // class name labels a failing assertion.
        for (int i = 0; i < popups.length; i++) {
            room.showPanel(200 + i, popups[i]);
            assertTrue(popups[i].getClass().getSimpleName(), popups[i].getPopupWindow().isShowing());
        }
    }

    @Test
    public void theMenuStandAsksFirstAndTheConfirmStands() {
        sitAt(2);
        // A tap near the top-left corner opens the room menu, panel 128.
        tap(10, 40);
        RoomManagerPopupWindow menu = (RoomManagerPopupWindow) room.getPanel(128);
        assertTrue(menu.getPopupWindow().isShowing());
        // Stand only closes the menu and opens the confirm popup, panel 113; nothing is sent until
        // that popup's OK.
        click(menu, R.id.stand);
        assertFalse(menu.getPopupWindow().isShowing());
        ExitPopupWindow confirm = (ExitPopupWindow) room.getPanel(113);
        assertEquals(room.getString(R.string.stand_confirm),
                ((TextView) confirm.getPopupWindow().getContentView().findViewById(R.id.textTest)).getText().toString());
        assertTrue(sent.isEmpty());
        click(confirm, R.id.BtnOK);
        assertEquals("[stand]", sent.toString());
    }

    @Test
    public void acceptingAFriendRequestAddsTheRequester() throws Exception {
        // FakePhp answers addFriend with result 1; the finally block stops it even when an
        // assertion fails.
        FakePhp php = FakePhp.start().reply("Members.addFriend", "{'ret':{'result':'1'}}");
        try {
            // AsyncTasks run inline, so the PHP call made after OK starts on the calling thread.
            ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
            sitAt(2);
            SelfInfo.getInstance().setTableId(77);
            // Bob (seat 6, uid 502) asks the own seat (2, uid 1001)
            new UserEventHandler(room).onUserAddFriend(incoming(0x401E, p -> {
                // Fields in packet order: from seat, to seat, from uid, to uid, then an empty
                // string.
                p.writeByte((byte) 6);
                p.writeByte((byte) 2);
                p.writeInt(502);
                p.writeInt(1001);
                p.writeString("");
            }));
            shadowOf(Looper.getMainLooper()).idle();
            // The request shows as panel 10, and its text is the requester's name followed by
            // friend_wantadd.
            FriendRequestPopupWindow ask = (FriendRequestPopupWindow) room.getPanel(10);
            assertEquals("Bob" + room.getString(R.string.friend_wantadd),
                    ((TextView) ask.getPopupWindow().getContentView().findViewById(R.id.textTest)).getText().toString());
            click(ask, R.id.BtnOK);
            // The call completes in the background. The loop polls up to 300 times, advancing the
            // Robolectric clock and real time and idling the looper, until FakePhp has seen
            // addFriend.
            for (int i = 0; i < 300 && php.count("Members.addFriend") == 0; i++) {
                SystemClock.sleep(10);
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // The socket reports seat 6 with own uid 1001 and friend 502, and the PHP call carries
            // ftoid 502.
            assertEquals("[friend 6 1001 502]", sent.toString());
            assertEquals(502, php.params("Members.addFriend").getInt("ftoid"));
            // One more idle lets the reply be handled: 502 becomes a friend, and panel 10 is gone.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(MessageManager2.getInstance().containsFriend(502));
            assertNull(room.getPanel(10));
        } finally {
            php.stop();
        }
    }
}
