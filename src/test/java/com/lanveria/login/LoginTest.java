/*
 * End-to-end tests of the login screen against FakePhp on localhost. setUp scripts default replies
 * for prelogin, install counting, one-key login, loadInit and getUserField, then grants the
 * phone-state permission and sets a device id. Each test starts LoginAndroidMarketActivity,
 * triggers an update, guest, captcha, Facebook or refused path, and polls with await. Polling is
 * needed because requests run on real threads while the main looper is idled. The last test points
 * lanveria.port at a Backend instead, then builds the HallActivity the login started.
 */
package com.lanveria.login;

import static com.lanveria.login.FakePhp.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.lanveria.entity.hall.HallActivity;
import com.lanveria.fbid.R;
import com.lanveria.login.androidmarket.LoginAndroidMarketActivity;
import com.lanveria.message.SelfInfo;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import stubs.backend.Backend;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class LoginTest {
    /**
     * Login reply: mid 1001 is what getUserField later receives as uid.
     */
    static final String USER = "{\"ret\":{\"aUser\":{\"sitemid\":\"358240051\",\"havePromo\":0,\"mid\":1001,\"mtkey\":\"mk\",\"vkey\":\"vk\"}}}";
    /**
     * loadInit reply that fills SelfInfo's nick (Guest: 358240051) and money (25000).
     */
    static final String INIT = "{\"ret\":{\"aUser\":{\"isFirstLogin\":0,\"mvars\":{\"mbycoins\":5},\"sid\":\"67\","
            + "\"mnick\":\"Guest: 358240051\",\"mmoney\":25000,\"mvip\":0,\"mother\":\"{}\"}}}";
    FakePhp php;
    LoginAndroidMarketActivity login;

    @Before
    public void setUp() throws Exception {
        // start() resets the app's singletons and sets the lanveria.port the app connects to.
        php = new FakePhp().start();
        // With update type -1 the first test sees no dialog. Type 1 in the forced-update test
        // shows one.
        php.replies.put("Members.prelogin", "{\"update\":{\"type\":-1},\"ret\":{\"result\":1}}");
        php.replies.put("Stats.countInstallInfo", "{\"ret\":{\"result\":1}}");
        php.replies.put("Members.oneKeyLogin", USER);
        php.replies.put("System.loadInit", INIT);
        php.replies.put("Misc.getUserField", "{\"ret\":{\"babyFace\":\"3\"}}");
        Application app = RuntimeEnvironment.getApplication();
        // The app reads the device id, which needs READ_PHONE_STATE granted first.
        shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE");
        shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId("358240051111110");
    }

    @After
    public void tearDown() {
        // Stopping the server also clears lanveria.port, so the next test starts clean.
        php.stop();
    }

    private void start() {
        // settle() runs the main looper briefly, so the startup requests can go out.
        login = Robolectric.setupActivity(LoginAndroidMarketActivity.class);
        FakePhp.settle();
    }

    private boolean inHall() {
        // peek rather than get, because inHall is polled repeatedly and must not consume the
        // intent.
        Intent i = shadowOf(login).peekNextStartedActivity();
        return i != null && HallActivity.class.getName().equals(i.getComponent().getClassName());
    }

    private String str(int id) {
        return login.getString(id);
    }

    @Test
    public void startCountsInstallAndStartAndShowsNoUpdate() {
        start();
        // countStartInfo is awaited because it goes out on a background thread. The other calls
        // are made by then.
        assertTrue(await(() -> php.called("Stats.countStartInfo")));
        assertTrue(php.called("Stats.countInstallInfo"));
        assertTrue(php.called("Members.prelogin"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_guest).getVisibility());
    }

    @Test
    public void launchFromAnotherAppReportsTheArrival() {
        // These extras make the promo "was it claimed" request, type 3, carry actid, appid and
        // toappid.
        login = Robolectric.buildActivity(LoginAndroidMarketActivity.class, new Intent()
                .putExtra("actid", "11").putExtra("appid", "app7").putExtra("toappid", "21")).setup().get();
        // the promo API's "was it claimed" request (type 3) carries the arrival
        assertTrue(await(() -> {
            // Locks php because record() appends under the same lock from server threads. Non-JSON
            // entries, which are request paths, become empty objects and never match.
            synchronized (php) {
                return php.calls.stream().map(c -> c instanceof JSONObject ? (JSONObject) c : new JSONObject()).anyMatch(c -> c.optString("type").equals("3")
                        && (c.optString("actid") + " " + c.optString("appid") + " " + c.optString("toappid")).equals("11 app7 21"));
            }
        }));
    }

    @Test
    public void forcedUpdateShowsDialogAndItsCancelCloses() {
        // Update type 1 with a description produces a dialog whose message is that description.
        php.replies.put("Members.prelogin", "{\"update\":{\"type\":1,\"desc\":\"New version\",\"url\":\"\"},\"ret\":{\"result\":1}}");
        start();
        assertTrue(await(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("New version", shadowOf(d).getMessage().toString());
        // Cancelling the forced update finishes the activity and toasts update_notify2.
        d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        FakePhp.settle();
        assertTrue(login.isFinishing());
        assertTrue(FakePhp.toasts().contains(str(R.string.update_notify2)));
    }

    @Test
    public void guestLoginEntersHall() throws Exception {
        start();
        login.findViewById(R.id.login_guest).performClick();
        assertTrue(await(this::inHall));
        // The guest request sends the nick but no verifyCode when no captcha is involved.
        assertEquals("Guest: 358240051", php.param("Members.oneKeyLogin").getString("mnick"));
        assertFalse(php.param("Members.oneKeyLogin").has("verifyCode"));
        assertEquals(1001, php.param("Misc.getUserField").getInt("uid"));
        assertEquals("Guest: 358240051", SelfInfo.getInstance().getMnick());
        assertEquals(25000, SelfInfo.getInstance().getMmoney());
        // mpamount 3 comes from babyFace "3" in the getUserField reply.
        assertEquals(3, SelfInfo.getInstance().getMpamount());
    }

    @Test
    public void captchaRefusesEmptyCodeShowsWrongCodeAndAcceptsRightOne() throws Exception {
        // errorCode 2001 asks for a captcha. Its image URL points back to this server, whose
        // fallback branch serves a PNG for /captcha.png.
        php.replies.put("Members.oneKeyLogin", "{\"ret\":{\"errorCode\":2001,\"verifyImage\":\"" + php.url("/captcha.png") + "\"}}");
        start();
        login.findViewById(R.id.login_guest).performClick();
        assertTrue(await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null));
        PopupWindow pw = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pw.isShowing());
        assertTrue(await(() -> php.called("/captcha.png")));
        View v = pw.getContentView();
        TextView hint = v.findViewById(R.id.verify_error_hint);
        EditText code = v.findViewById(R.id.verify_code);
        // Marks how many calls exist, so only later requests are checked.
        int sent = php.calls.size();

        // An empty code only shows the input_verify hint and sends no request.
        v.findViewById(R.id.verify_commit).performClick();
        assertEquals(str(R.string.input_verify), hint.getText().toString());
        assertEquals(View.VISIBLE, hint.getVisibility());
        FakePhp.settle();
        // A JSONObject's string form includes its method, so any new oneKeyLogin call would show
        // up here.
        assertFalse(php.calls.subList(sent, php.calls.size()).toString().contains("oneKeyLogin"));

        // errorCode 2002 means a wrong code: the hint changes, the field clears and the commit
        // button works again.
        php.replies.put("Members.oneKeyLogin", "{\"ret\":{\"errorCode\":2002,\"verifyImage\":\"" + php.url("/captcha.png") + "\"}}");
        code.setText("wrong");
        v.findViewById(R.id.verify_commit).performClick();
        assertTrue(await(() -> str(R.string.login_verify_error_hint).equals(hint.getText().toString())));
        assertEquals("wrong", php.param("Members.oneKeyLogin").getString("verifyCode"));
        assertEquals("", code.getText().toString());
        assertTrue(v.findViewById(R.id.verify_commit).isEnabled());

        // With the normal reply the right code logs in and the popup closes.
        php.replies.put("Members.oneKeyLogin", USER);
        code.setText("right");
        v.findViewById(R.id.verify_commit).performClick();
        assertTrue(await(this::inHall));
        assertEquals("right", php.param("Members.oneKeyLogin").getString("verifyCode"));
        assertFalse(pw.isShowing());
    }

    @Test
    public void refusedLoginAndFailedInitShowTheirMessageAndBringButtonsBack() {
        // errorCode 2000 shows the reply's dec text as a toast and brings the guest button back.
        php.replies.put("Members.oneKeyLogin", "{\"ret\":{\"errorCode\":2000,\"dec\":\"Account locked\"}}");
        start();
        View guest = login.findViewById(R.id.login_guest);
        guest.performClick();
        assertTrue(await(() -> FakePhp.toasts().contains("Account locked")));
        assertEquals(View.VISIBLE, guest.getVisibility());

        php.replies.put("Members.oneKeyLogin", USER);
        // A loadInit reply without aUser fails the login after a successful oneKeyLogin. The
        // login_fail toast shows, both buttons return and the hall is not started.
        php.replies.put("System.loadInit", "{\"ret\":{}}");
        guest.performClick();
        assertTrue(await(() -> FakePhp.toasts().contains(str(R.string.login_fail))));
        FakePhp.settle();
        assertEquals(View.VISIBLE, guest.getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_fb).getVisibility());
        assertFalse(inHall());
    }

    @Test
    public void facebookLoginCreatesAccountAndEntersHall() throws Exception {
        // Facebook login goes through Members.Create, whose mid 2002 becomes getUserField's uid.
        php.replies.put("Members.Create", "{\"ret\":{\"sitemid\":\"fb1\",\"havePromo\":0,\"mid\":2002,\"mtkey\":\"mk\",\"vkey\":\"vk\"}}");
        start();
        login.findViewById(R.id.login_fb).performClick();
        assertTrue(await(this::inHall));
        assertTrue(php.param("Members.Create").getString("token").length() > 0);
        assertEquals(2002, php.param("Misc.getUserField").getInt("uid"));
    }

    @Test
    public void guestLoginAgainstTheBackendStandInShowsTheHall() throws Exception {
        // Overrides the port set in setUp, so the app talks to Backend. tearDown still stops php
        // afterwards.
        Backend backend = new Backend(0, 0);
        System.setProperty("lanveria.port", "" + backend.getPort());
        try {
            start();
            login.findViewById(R.id.login_guest).performClick();
            assertTrue(await(this::inHall));
            // Builds the hall from the intent the login started, so it receives the same extras.
            HallActivity hall = Robolectric.buildActivity(HallActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
            TextView players = hall.findViewById(R.id.players_num);
            // The player count fills in asynchronously, so it is awaited before reading the other
            // fields.
            assertTrue(await(() -> players.getText().length() > 0));
            assertEquals("Guest: 358240051", ((TextView) hall.findViewById(R.id.function_nickname)).getText().toString());
            assertEquals("$ " + SelfInfo.getInstance().getMmoney(), ((TextView) hall.findViewById(R.id.function_coinnum)).getText().toString());
            assertTrue(SelfInfo.getInstance().getMmoney() > 0);
        } finally {
            backend.stop();
        }
    }
}
