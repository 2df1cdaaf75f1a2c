/*
 * Runs the tutorial end to end under Robolectric. setUp logs in and loads init data against the
 * Backend server, opens TutorialActivity, swaps the view's private holder for the counting one,
 * and starts rendering through surfaceCreated. Tests move through the numbered script by tapping
 * the view's next, previous and action buttons. After each tap, settle waits on the frame count,
 * the manager's animation count and the view's interactive flag. Assertions read the step index by
 * reflection, and read players, board cards, pot, toasts and panels through TutorialManager and
 * the activity. tearDown ends the render loop before stopping the server.
 */
package com.lanveria.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorraro.config.AppConfig;
import com.dorraro.config.TableLayout;
import com.lanveria.RoomActivity;
import com.lanveria.common.ClickFilter;
import com.lanveria.common.utils.ScreenMetrics;
import com.lanveria.fbid.R;
import com.lanveria.message.LoginSession;
import com.lanveria.message.SelfInfo;
import com.lanveria.php.HostSetting;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResponse;
import com.lanveria.php.PhpResponseHandler;
import com.lanveria.tutorial.config.ChipLayoutConfig;
import com.lanveria.tutorial.entity.TutorialManager;
import com.lanveria.tutorial.entity.TutorialPaintState;
import com.lanveria.tutorial.entity.TutorialPlayer;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.Backend;

/**
 * Runs the tutorial on its own render thread against the backend stand-in. Robolectric's surface
 * gives no canvas, so the view is handed a holder that draws into a bitmap and counts frames.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class TutorialTest {
    Backend backend;
    TutorialActivity act;
    TutorialView view;
    /**
     * Incremented by the render thread on each posted frame; settle compares it with a snapshot to
     * know that new frames were drawn.
     */
    final AtomicInteger frames = new AtomicInteger();
    final ShadowSurfaceView.FakeSurfaceHolder holder = new ShadowSurfaceView.FakeSurfaceHolder() {
        final Bitmap bm = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);

        @Override
        public Canvas lockCanvas() {
            // Every frame draws over the same bitmap, and its pixels are never checked.
            return new Canvas(bm);
        }

        @Override
        public void unlockCanvasAndPost(Canvas c) {
            frames.incrementAndGet();
        }
    };

    @Before
    public void setUp() throws Exception {
        // The screen size matches the 800x480 qualifiers, so the layout constants used for tap
        // positions line up with what the view draws.
        ScreenMetrics.setScreenSize(800, 480);
        // AsyncTasks run inline on the calling thread, so login-time background work finishes
        // before the next line.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        LoginSession.getInstance().clear();
        SelfInfo.getInstance().resetInstance();
        backend = new Backend(0, 0);
        // PHP calls are routed to the Backend port through this property.
        System.setProperty(HostSetting.PROPERTY, String.valueOf(backend.getPort()));
        TreeMap<String, Object> p = new TreeMap<>();
        p.put("sitemid", "tester");
        PhpResponse login = new PhpResponse();
        new PhpRequest().send(login, "Members.oneKeyLogin", p, 5000);
        // LoginSession parses the aUser object from the login reply; loadInit then fills SelfInfo,
        // including the money that the reward check starts from.
        LoginSession.getInstance().parseLoginResponse(login.json.getJSONObject("ret").getJSONObject("aUser"));
        PhpResponseHandler.loadInit(new PhpRequest(), true);

        act = Robolectric.setupActivity(TutorialActivity.class);
        // The tutorial view is the first child of the first child of the content frame.
        view = (TutorialView) ((ViewGroup) ((ViewGroup) act.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        // The holder is injected before surfaceCreated, so the render thread draws through the
        // counting holder from its first frame.
        Field f = TutorialView.class.getDeclaredField("holder");
        f.setAccessible(true);
        f.set(view, holder);
        view.surfaceCreated(holder);
    }

    @After
    public void tearDown() {
        // Destroying the surface ends the render loop, so its thread does not run into the next
        // test.
        view.surfaceDestroyed(holder);
        backend.stop();
        System.clearProperty(HostSetting.PROPERTY);
    }

    /**
     * Reads the view's private step index by reflection.
     */
    int index() throws Exception {
        Field f = TutorialView.class.getDeclaredField("index");
        f.setAccessible(true);
        return f.getInt(view);
    }

    /**
     * Polls up to 1000 times, 10 ms apart (about 10 s), idling the main looper before each check
     * so posted work runs; returns false on timeout.
     */
    static boolean await(BooleanSupplier c) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (c.getAsBoolean()) return true;
            Thread.sleep(10);
        }
        return false;
    }

    /** Waits a few frames, then until only the action step's blinking frame (if any) still runs. */
    void settle() throws Exception {
        int f0 = frames.get();
        int i = index();
        // These steps wait for an action button. Settling there means one running animation and
        // interactive false; everywhere else it means no animation and interactive true. Either
        // way at least three new frames must have been posted.
        boolean action = i == 12 || i == 22 || i == 30 || i == 37 || i == 40;
        assertTrue(await(() -> frames.get() > f0 + 2
                && TutorialManager.getInstance().getAnimationCount() == (action ? 1 : 0) && view.interactive != action));
    }

    void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    void tap(float x, float y) throws Exception {
        // The click filter's last time is reset so that taps in quick succession are all accepted.
        ClickFilter.lastClickTime = 0;
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
        settle();
    }

    void next() throws Exception {
        // Taps the centre of the next button; pre taps the same row at offsetX.
        tap(ChipLayoutConfig.nextButtonX + ChipLayoutConfig.navButtonWidth / 2, ChipLayoutConfig.offsetY + ChipLayoutConfig.navButtonHeight / 2);
    }

    void pre() throws Exception {
        tap(ChipLayoutConfig.offsetX + ChipLayoutConfig.navButtonWidth / 2, ChipLayoutConfig.offsetY + ChipLayoutConfig.navButtonHeight / 2);
    }

    /** Taps action button 1 (middle) or 2 (right). */
    void action(int b) throws Exception {
        // Action button b sits in pot column b on the dealer row; the tap lands at its centre.
        tap(TableLayout.getPotX(b) + AppConfig.actionButtonWidth / 2, TableLayout.getDealerY() + AppConfig.actionButtonHeight / 2);
    }

    TutorialPlayer player(int i) {
        return TutorialManager.getInstance().getPlayers().get(i);
    }

    String board() {
        StringBuilder sb = new StringBuilder();
        // Card ids of the pending items, separated by spaces; empty when there are none.
        for (Object o : TutorialManager.getInstance().getPendingItems()) sb.append(((TutorialPaintState) o).getCardId()).append(' ');
        return sb.toString().trim();
    }

    long pot() {
        return TutorialManager.getInstance().getPot();
    }

    /** The title of the latest hand-type tip toast. */
    String tip() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.title)).getText().toString();
    }

    /** Walks to the given step with next, pressing the action buttons where the script asks. */
    void walkTo(int target) throws Exception {
        // Each pass must advance exactly one step, so a press that leaves the index unchanged
        // fails the assertion at once.
        while (index() < target) {
            int i = index();
            // Steps 12, 22 and 30 wait for the middle button, 37 for a raise of 200, and 40 for
            // the right button; every other step uses next.
            if (i == 12 || i == 22 || i == 30) action(1);
            else if (i == 37) raise(200);
            else if (i == 40) action(2);
            else next();
            assertEquals(i + 1, index());
        }
    }

    /** Opens the raise popup at step 37, sets the slider (200 at the top, 20 at the bottom) and taps its raise area. */
    void raise(int amount) throws Exception {
        // The right button opens the raise popup, panel 106.
        action(2);
        View pv = act.getPanel(106).getPopupWindow().getContentView();
        touch(pv, MotionEvent.ACTION_MOVE, 10, amount == 200 ? AppConfig.sliderTop - 5 : AppConfig.sliderBottom + 5);
        // The filter is reset again because the action tap has just set it.
        ClickFilter.lastClickTime = 0;
        // The press lands halfway to the raise area's right edge, five pixels below its top.
        touch(pv, MotionEvent.ACTION_DOWN, AppConfig.raiseButtonRight / 2, AppConfig.raiseButtonTop + 5);
        settle();
    }

    @Test
    public void walksTheWholeScriptAndCollectsTheReward() throws Exception {
        long before = SelfInfo.getInstance().getMmoney();
        // The script holds 48 rules, and the first is the rule01 string.
        assertEquals(48, TutorialManager.getInstance().getRules().size());
        assertEquals(act.getString(R.string.rule01), TutorialManager.getInstance().getRules().get(0));
        settle();
        assertEquals(0, index());
        // pre at step 0 leaves the index at 0.
        pre();
        assertEquals(0, index());
        walkTo(2);
        // Card ids dealt by step 2; player 0 shows -1 here.
        assertEquals(771, player(3).getFirstCard());
        assertEquals(262, player(3).getSecondCard());
        assertEquals(-1, player(0).getFirstCard());
        walkTo(3);
        assertEquals("263 520 1033 778 270", board());
        walkTo(5);
        // Panel 115 is showing at step 5.
        assertTrue(act.getPanel(115).getPopupWindow().isShowing());
        walkTo(8);
        assertEquals("", board());
        // At step 8 the board is empty and the left button reads the back-to-hall label.
        assertEquals(act.getString(R.string.back_to_hall), view.leftLabel);
        walkTo(9);
        assertEquals(780, player(3).getFirstCard());
        assertEquals(270, player(3).getSecondCard());
        walkTo(12);
        next();
        assertEquals("the call step waits for the middle button", 12, index());
        walkTo(16);
        // Pot after step 16.
        assertEquals(40, pot());
        walkTo(17);
        assertEquals("268 522 776", board());
        assertEquals(act.getString(R.string.user_dz), tip());
        walkTo(25);
        assertEquals("268 522 776 782", board());
        assertEquals(act.getString(R.string.user_ld), tip());
        walkTo(32);
        assertEquals(100, pot());
        // At step 32 the pot is 100 and player 3 holds 970.
        assertEquals(970, player(3).getBalance());
        walkTo(33);
        assertEquals("268 522 776 782 1036", board());
        assertEquals(act.getString(R.string.user_hl), tip());
        walkTo(37);
        raise(20);
        assertEquals("the raise is refused below $200", 37, index());
        assertEquals(act.getString(R.string.tutorial_more), ShadowToast.getTextOfLatestToast());
        walkTo(38);
        assertFalse(act.getPanel(106) != null && act.getPanel(106).getPopupWindow().isShowing());
        // Player 3's 970 minus the 200 raise leaves 770.
        assertEquals(770, player(3).getBalance());
        assertEquals(370, player(0).getBalance());
        walkTo(43);
        // Pot after step 43.
        assertEquals(2040, pot());
        walkTo(45);
        assertEquals(264, player(0).getFirstCard());
        // At step 45 player 3 holds 2040, the same amount as the pot at step 43.
        assertEquals(2040, player(3).getBalance());
        walkTo(47);
        assertEquals(act.getString(R.string.submit), view.rightLabel);

        ClickFilter.lastClickTime = 0;
        // This press skips tap's settle; instead await waits for the exit popup, panel 117, and
        // for the view to become interactive.
        touch(view, MotionEvent.ACTION_DOWN, ChipLayoutConfig.nextButtonX + 5, ChipLayoutConfig.offsetY + 5);
        touch(view, MotionEvent.ACTION_UP, ChipLayoutConfig.nextButtonX + 5, ChipLayoutConfig.offsetY + 5);
        assertTrue(await(() -> act.getPanel(117) != null && view.interactive));
        View exit = act.getPanel(117).getPopupWindow().getContentView();
        // The popup names the 2000 reward, and SelfInfo's money has grown by exactly that amount.
        assertEquals(act.getString(R.string.tutorial_done1) + 2000 + act.getString(R.string.tutorial_done2),
                ((TextView) exit.findViewById(R.id.textTest)).getText().toString());
        assertEquals(before + 2000, SelfInfo.getInstance().getMmoney());
        ClickFilter.lastClickTime = 0;
        exit.findViewById(R.id.BtnOK).performClick();
        // OK starts RoomActivity and finishes the tutorial activity.
        assertEquals(RoomActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        assertTrue(act.isFinishing());
    }

    /** Stepping back re-runs the earlier step's setup: the turn is taken back and dealt once again. */
    @Test
    public void steppingBackReplaysTheStepSetup() throws Exception {
        settle();
        walkTo(26);
        assertEquals("268 522 776 782", board());
        // From step 26, two pre calls go back to 24, and the fourth board card disappears with the
        // replayed setup.
        pre();
        pre();
        assertEquals(24, index());
        assertEquals("268 522 776", board());
        // Two next calls return to 26 and deal the fourth card again, so the board matches the one
        // seen first.
        next();
        next();
        assertEquals(26, index());
        assertEquals("268 522 776 782", board());
        walkTo(31);
        // From 31, pre lands on the call step 30, and the next pre leaves it normally for 29.
        pre();
        assertEquals("the call step is armed again", 30, index());
        pre();
        assertEquals(29, index());
    }

    /** A surface destroyed and created again (the app left and resumed) leaves one render loop, not two. */
    @Test
    public void aRecreatedSurfaceRunsOneRenderLoop() throws Exception {
        settle();
        view.surfaceDestroyed(holder);
        view.surfaceCreated(holder);
        settle();
        // Counts live threads that have TutorialView.run on their stack; a count of two would mean
        // the first loop outlived surfaceDestroyed.
        assertEquals(1, Thread.getAllStackTraces().values().stream().filter(s -> Arrays.stream(s).anyMatch(
                f -> f.getClassName().equals(TutorialView.class.getName()) && f.getMethodName().equals("run"))).count());
    }
}
