/*
 * Robolectric tests for ManyGameHuoDongActivity on EventsShopTestBase, whose backend holds the
 * player's money under mid. They claim the first event's gift, spin the lucky wheel on the second
 * tab, press Back while a draw has no answer, and claim a promo reward on the third tab. The wheel
 * turns on its own thread, so the wheel tests call draw on a small canvas in a loop until the
 * expected toast appears. They then set running to false.
 */
package com.lanveria.entity.huodong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanveria.common.ClickFilter;
import com.lanveria.entity.EventsShopTestBase;
import com.lanveria.fbid.R;
import com.lanveria.message.SelfInfo;
import com.lanveria.php.HostSetting;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class HuodongTest extends EventsShopTestBase {

    private ManyGameHuoDongActivity open() {
        ManyGameHuoDongActivity a = Robolectric.buildActivity(ManyGameHuoDongActivity.class).setup().get();
        idle();
        return a;
    }

    private static String text(View v) {
        return String.valueOf(((TextView) v).getText());
    }

    @Test
    public void opensWithTheEventsShowsTheirImagesAndClaimsTheGift() {
        ManyGameHuoDongActivity a = open();
        assertEquals("Welcome bonus", text(a.findViewById(R.id.huodong_title)));
        assertNotNull(((ImageView) a.findViewById(R.id.huodong_image)).getDrawable());
        assertNotNull(((ImageView) a.findViewById(R.id.huodong2)).getDrawable());
        Button get = (Button) a.findViewById(R.id.immediate_get);
        assertTrue(get.isEnabled());
        // The claim must raise both the local money and the backend's money by the 2000 shown in
        // the message.
        long before = SelfInfo.getInstance().getMmoney();

        click(get);
        assertEquals("You received 2000 chips.", text(panelView(a, 1, R.id.textTest)));
        assertEquals(before + 2000, SelfInfo.getInstance().getMmoney());
        assertEquals(before + 2000, backend.getMoney(mid));
        assertEquals(View.GONE, get.getVisibility());
    }

    /**
     * Reads the text of the latest toast's custom view, or returns null when no toast has been
     * shown since the last reset.
     */
    private static String toast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        return t == null ? null : text(t.getView().findViewById(R.id.text));
    }

    @Test
    public void wheelTabSpinsOnceAndStopsOnTheServersSliceWithItsToast() throws Exception {
        ManyGameHuoDongActivity a = open();
        click(a.findViewById(R.id.huodong2));
        assertEquals("Lucky wheel", text(a.findViewById(R.id.huodong_title)));
        long before = backend.getMoney(mid);

        click(a.findViewById(R.id.immediate_get));
        // immediate_get opens the wheel popup, panel 110, whose draw button is enabled while
        // SelfInfo allows a spin.
        View draw = panelView(a, 110, R.id.choujiang_anniu);
        assertTrue(SelfInfo.getInstance().spinAllowed);
        assertTrue(draw.isEnabled());
        click(draw);
        // The slice won is a key of extraParams whose value is the prize text. Its first word is
        // the chip count, so a prize of "500 chips" must add 500 to the backend.
        String slice = SelfInfo.getInstance().wonGift;
        String prize = (String) a.extraParams.get(slice);
        assertEquals(before + Integer.parseInt(prize.split(" ")[0]), backend.getMoney(mid));
        assertFalse(draw.isEnabled());
        // the popup's wheel thread turns it; each frame drawn checks for the slice and stops there
        ZhuanPanView wheel = (ZhuanPanView) panelView(a, 110, R.id.choujiang_zhuan);
        Canvas canvas = new Canvas(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        // At most 4000 frames with 4 ms sleeps bound the wait to about 16 seconds plus drawing
        // time.
        for (int i = 0; i < 4000 && !prize.equals(toast()); i++) {
            wheel.draw(canvas);
            Thread.sleep(4);
        }
        assertEquals(prize, toast());
        // Stops the wheel thread so it does not outlive the test.
        wheel.running = false;
    }

    @Test
    public void wheelOfNineSlicesStopsOnEachDrawsSlice() throws Exception {
        ManyGameHuoDongActivity a = open();
        click(a.findViewById(R.id.huodong2));
        click(a.findViewById(R.id.immediate_get));
        // With the entry keyed "10" removed, the loop below checks that each draw still stops on
        // its own slice.
        a.extraParams.remove("10");
        ZhuanPanView wheel = (ZhuanPanView) panelView(a, 110, R.id.choujiang_zhuan);
        Canvas canvas = new Canvas(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        // two draws, as the button and the reply drive the wheel when isShowSubmit is 1; a wheel
        // spun again from speed 1 would never land on "8" after "3"
        for (String slice : new String[] {"3", "8"}) {
            // Each draw clears toasts, restarts the spin and sets the slice before drawing. The
            // first toast seen therefore belongs to this draw and must be that slice's prize.
            ShadowToast.reset();
            wheel.stopSpin();
            wheel.startSpin();
            SelfInfo.getInstance().wonGift = slice;
            for (int i = 0; i < 4000 && toast() == null; i++) {
                wheel.draw(canvas);
                Thread.sleep(4);
            }
            assertEquals(a.extraParams.get(slice), toast());
        }
        wheel.running = false;
    }

    @Test
    public void backWhileADrawIsUnansweredClosesTheWheelAndTheFailureStillShows() {
        ManyGameHuoDongActivity a = open();
        click(a.findViewById(R.id.huodong2));
        click(a.findViewById(R.id.immediate_get));
        View draw = panelView(a, 110, R.id.choujiang_anniu);
        View popup = a.getPanel(110).getPopupWindow().getContentView();
        // no server answers; the failed draw reports on the main looper after Back
        System.setProperty(HostSetting.PROPERTY, "1");
        ClickFilter.lastClickTime = 0;
        draw.performClick();
        popup.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        assertEquals(a.getString(R.string.noreward), toast());
    }

    @Test
    public void promoListClaimsItsRewardOnceAndReportsTheArrival() {
        ManyGameHuoDongActivity a = open();
        // report returns false for this app before the claim and true after it, which shows the
        // arrival was recorded.
        assertFalse(CrossAppReporter.report("11", "YOUR_APP_ID", "21"));
        click(a.findViewById(R.id.huodong3));
        ListView list = (ListView) a.findViewById(R.id.listview);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Lanveria Domino", text(row.findViewById(R.id.name)));
        Button begin = (Button) row.findViewById(R.id.begin_game);
        assertEquals(a.getString(R.string.getable), text(begin));
        long before = backend.getMoney(mid);

        // Claiming adds 3000 to the backend. The button then reads got_prize and is disabled, so
        // the reward cannot be claimed twice.
        click(begin);
        assertEquals(before + 3000, backend.getMoney(mid));
        assertEquals(a.getString(R.string.got_prize), text(begin));
        assertFalse(begin.isEnabled());
        assertTrue(CrossAppReporter.report("11", "YOUR_APP_ID", "21"));
    }
}
