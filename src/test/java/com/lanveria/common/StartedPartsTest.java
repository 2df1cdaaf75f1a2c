/*
 * Tests medal sync, crash reporting and the promotion notice against a local Backend server. The
 * server's port goes to the app through the HostSetting system property before each test and is
 * cleared after. call sends a PhpRequest with a 5000 ms timeout and returns the response's "ret"
 * object. await polls a condition while idling the main looper and fails if the condition never
 * holds. The medal test logs in through the backend first and stores the returned mid and mtkey in
 * LoginSession before any medal calls.
 */
package com.lanveria.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.lanveria.common.sample.SampleActivity;
import com.lanveria.db.GameDataStore;
import com.lanveria.fbid.R;
import com.lanveria.message.LoginSession;
import com.lanveria.message.SelfInfo;
import com.lanveria.php.HostSetting;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResponse;

import java.lang.reflect.Field;
import java.util.List;
import java.util.TreeMap;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import stubs.backend.Backend;

/** Medals, crash reports and the promotion notice, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartedPartsTest {
    Backend backend;

    @Before
    public void start() throws Exception {
        backend = new Backend(0, 0);
        System.setProperty(HostSetting.PROPERTY, String.valueOf(backend.getPort()));
        Application app = RuntimeEnvironment.getApplication();
        // The phone-state permission and a device id are set so that reads of the telephony device
        // id get a value.
        shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE");
        shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId("358240051111110");
    }

    @After
    public void stop() {
        backend.stop();
        System.clearProperty(HostSetting.PROPERTY);
    }

    static void await(BooleanSupplier c) throws InterruptedException {
        for (int i = 0; i < 2000 && !c.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // After up to 2000 polls of 10 ms the condition is asserted, so a timeout fails the test
        // here.
        assertTrue(c.getAsBoolean());
    }

    static JSONObject call(String method, TreeMap params) {
        PhpResponse r = new PhpResponse();
        new PhpRequest().send(r, method, params, 5000);
        // optJSONObject gives null when "ret" is absent, so a chained call on the result would
        // then throw.
        return r.json.optJSONObject("ret");
    }

    @Test
    public void medalCatalogueIsStoredAndQualifiedMedalsEarned() throws Exception {
        TreeMap p = new TreeMap();
        p.put("sitemid", "core1");
        JSONObject user = call("Members.oneKeyLogin", p).getJSONObject("aUser");
        LoginSession.getInstance().setMid(user.getInt("mid"));
        LoginSession.getInstance().setMtkey(user.getString("mtkey"));
        SelfInfo.getInstance().setMoney(500000); // unlocks 35 and 37; the highest is earned
        SelfInfo.getInstance().setBestCardType(5); // first medal of chain 4
        Activity screen = Robolectric.setupActivity(SampleActivity.class);

        MedalManager.downloadMedalXml(screen);
        // The medals reach the backend asynchronously, so the test waits until it holds two before
        // checking their order.
        await(() -> call("Members.getMedal", new TreeMap()).optJSONArray("medal").length() == 2);
        assertEquals("[4,37]", call("Members.getMedal", new TreeMap()).getJSONArray("medal").toString());
        assertNotNull(new GameDataStore().getMedal(4));

        boolean[] told = {false};
        MedalManager.fetchMedals(screen, new MedalSyncCallback(MedalManager.getInstance()) {
            @Override
            public void onConnected() {
                told[0] = true;
            }
        });
        await(() -> told[0]);
        // The local list must hold 4 and 37 from the backend, then 35.
        assertEquals(List.of(4, 37, 35), MedalManager.getInstance().getMedalList());
    }

    @Test
    public void uncaughtExceptionIsReported() throws Exception {
        // The current default handler is invoked directly. The report is then read from the
        // backend's private errorLogs list by reflection, and must contain pf=6 and the exception
        // text in its callstack field.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),
                new IllegalStateException("boom"));
        Field logs = Backend.class.getDeclaredField("errorLogs");
        logs.setAccessible(true);
        String log = ((List<String>) logs.get(backend)).get(0);
        assertTrue(log, log.contains(",pf=6,") && log.contains("callstack=java.lang.IllegalStateException: boom"));
    }

    @Test
    public void anUncaughtExceptionIsHandedOnToThePreviousDefaultHandler() {
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Throwable[] seen = {null};
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> seen[0] = e); // the platform's, which ends the process
        try {
            Throwable boom = new IllegalStateException("boom");
            // CrashHandler is built after the recording handler is installed, and the same
            // Throwable instance must reach that handler.
            new CrashHandler().handler.uncaughtException(Thread.currentThread(), boom);
            assertSame(boom, seen[0]);
        } finally {
            // The earlier default handler is restored so that later tests run with it.
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void promotionNoticeOpensItsPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED)); // to the manifest's PokerReceiver
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        await(() -> shadowOf(nm).getNotification(10) != null);
        Notification n = shadowOf(nm).getNotification(10);
        // The saved intent behind the notification's PendingIntent is the one the notice activity
        // is built from below.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals("com.lanveria.texaspoker.updateaction", open.getAction());

        UpdateActivity notice = Robolectric.buildActivity(UpdateActivity.class, open).setup().get();
        assertEquals("Play Lanveria Domino and get 3000 chips",
                ((TextView) notice.findViewById(R.id.show)).getText().toString());
        notice.findViewById(R.id.but_ok).performClick();
        Intent page = shadowOf(notice).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // The page's data string must contain the api.php path, and the notice must finish after
        // the click.
        assertTrue(page.getDataString(), page.getDataString().contains("/api/api.php?api="));
        assertTrue(notice.isFinishing());
    }

    @Test
    public void promotionPageOpensInAnotherBrowserWithoutTheStockOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName browser = new ComponentName("org.other.browser", "org.other.browser.Main");
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        pm.addIntentFilterForActivity(browser, web);
        shadowOf(app).checkActivities(true); // starting an activity nobody has throws, as on a device
        Bundle msg = new Bundle();
        msg.putString("actid", "11");
        msg.putString("appid", "9");
        msg.putString("toappid", "21");
        msg.putString("actdec", "Play Lanveria Domino and get 3000 chips");

        // The promotion fields travel as a Bundle under the "msg" extra.
        UpdateActivity notice = Robolectric.buildActivity(UpdateActivity.class, new Intent().putExtra("msg", msg)).setup().get();
        notice.findViewById(R.id.but_ok).performClick();
        Intent page = shadowOf(notice).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // A null component means the intent is implicit, so it resolves to the other browser
        // registered for http views.
        assertNull(page.getComponent());
    }
}
