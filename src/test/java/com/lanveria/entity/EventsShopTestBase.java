package com.lanveria.entity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.lanveria.common.BasePopup;
import com.lanveria.common.ClickFilter;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.utils.ScreenMetrics;
import com.lanveria.message.LoginSession;
import com.lanveria.message.SelfInfo;
import com.lanveria.php.HostSetting;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResponse;

import java.util.TreeMap;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stubs.backend.Backend;

/**
 * Runs the events, tasks, tournament and shop screens against the backend stand-in on 127.0.0.1:
 * a guest is signed in and loaded as the app does, tasks run at once and report when the main
 * looper is idled.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public abstract class EventsShopTestBase {
    protected Backend backend;
    protected int mid;

    @Before
    public void signIn() throws Exception {
        backend = new Backend(0, 0);
        System.setProperty(HostSetting.PROPERTY, String.valueOf(backend.getPort()));
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ScreenMetrics.setScreenSize(800, 480);
        LoginSession.getInstance().clear();
        SelfInfo.getInstance().resetInstance();
        TreeMap p = new TreeMap();
        p.put("sitemid", "evshop1");
        PhpResponse r = call("Members.oneKeyLogin", p);
        LoginSession.getInstance().parseLoginResponse(r.json.getJSONObject("ret").getJSONObject("aUser"));
        mid = LoginSession.getInstance().getMid();
        SelfInfo.getInstance().parseSelfInfo(call("System.loadInit", new TreeMap()).json.getJSONObject("ret").getJSONObject("aUser"));
    }

    @After
    public void stop() {
        backend.stop();
        System.clearProperty(HostSetting.PROPERTY);
    }

    protected static PhpResponse call(String method, TreeMap params) {
        PhpResponse r = new PhpResponse();
        new PhpRequest().send(r, method, params, 10000);
        return r;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps v as the first tap in a while, so ClickFilter lets it through. */
    protected static void click(View v) {
        ClickFilter.lastClickTime = 0;
        v.performClick();
        idle();
    }

    /** The view id of the popup shown under panel id. */
    protected static View panelView(LanveriaActivity a, int panel, int id) {
        BasePopup p = a.getPanel(panel);
        return p == null ? null : p.getPopupWindow().getContentView().findViewById(id);
    }
}
