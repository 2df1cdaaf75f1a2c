package com.lanveria.entity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lanveria.common.ClickFilter;
import com.lanveria.fbid.R;
import com.lanveria.message.LoginSession;
import com.lanveria.message.SelfInfo;
import com.lanveria.php.HostSetting;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResponse;
import com.lanveria.php.PhpResponseHandler;

import java.util.TreeMap;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.Backend;

/**
 * Runs the player screens against the backend stand-in or FakePhp. Tasks run at once on the calling
 * thread and their results arrive when the main looper is idled.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PlayerTestBase {
    protected FakePhp php;
    protected Backend backend;

    @Before
    public void runTasksAtOnce() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        LoginSession.getInstance().clear();
        SelfInfo.getInstance().resetInstance();
    }

    @After
    public void stopServers() {
        if (php != null) php.stop();
        if (backend != null) backend.stop();
        System.clearProperty(HostSetting.PROPERTY);
    }

    /** Starts FakePhp with user 1001 signed in: Ann, $5000, VIP 1, 7 wins in 10 games, best hand 9. */
    protected void fake() throws Exception {
        php = FakePhp.start();
        LoginSession.getInstance().setMid(1001);
        JSONObject mother = new JSONObject().put("sexID", "1").put("gameCount", 10).put("winCount", 7)
                .put("loseCount", 3).put("bestCardType", 9).put("city", "Oslo");
        SelfInfo.getInstance().parseSelfInfo(new JSONObject().put("sid", "79").put("mnick", "Ann")
                .put("mmoney", 5000).put("mvip", 1).put("mother", mother.toString()));
    }

    /** Starts the backend stand-in, signs guest "tester" in and loads the profile, as the login screen does. */
    protected void standIn() throws Exception {
        backend = new Backend(0, 0);
        System.setProperty(HostSetting.PROPERTY, String.valueOf(backend.getPort()));
        PhpResponse login = call("Members.oneKeyLogin", "sitemid", "tester");
        LoginSession.getInstance().parseLoginResponse(login.json.getJSONObject("ret").getJSONObject("aUser"));
        PhpResponseHandler.loadInit(new PhpRequest(), true);
    }

    /** One PHP call through the app's client, with params given as name, value pairs. */
    protected static PhpResponse call(String method, Object... params) {
        TreeMap<String, Object> p = new TreeMap<>();
        for (int i = 0; i < params.length; i += 2) p.put((String) params[i], params[i + 1]);
        PhpResponse r = new PhpResponse();
        new PhpRequest().send(r, method, p, 5000);
        return r;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps v as if a second after the last tap, so ClickFilter lets it through. */
    protected static void click(View v) {
        ClickFilter.lastClickTime = System.currentTimeMillis() - 1000;
        v.performClick();
        idle();
    }

    protected static String text(android.app.Activity a, int id) {
        return String.valueOf(((TextView) a.findViewById(id)).getText());
    }

    /** The text of the last banner toast, null when none was shown. */
    protected static String lastToast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null || t.getView() == null ? null
                : String.valueOf(((TextView) t.getView().findViewById(R.id.banner_title)).getText());
    }
}
