/*
 * Drives HallActivity against com.lanveria.login.FakePhp. setUp fills canned replies for the calls
 * the hall makes when it opens and parses a signed-in profile; tearDown stops the server. Each
 * test opens the hall, taps views or popups found by panel id, and waits through await for loaded
 * values. It then reads which activity was started next, or checks toast texts through
 * FakePhp.toasts.
 */
package com.lanveria.entity.hall;

import static com.lanveria.login.FakePhp.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Process;
import android.view.View;
import android.widget.TextView;
import com.lanveria.RoomActivity;
import com.lanveria.common.BasePopup;
import com.lanveria.common.ClickFilter;
import com.lanveria.common.LanveriaApp;
import com.lanveria.entity.DailyTasks.DailyTasksActivity;
import com.lanveria.entity.friend.FriendActivity;
import com.lanveria.entity.gradedesc.GradeDescActivity;
import com.lanveria.entity.halllist.HallListActivity;
import com.lanveria.entity.help.HelpActivity;
import com.lanveria.entity.huodong.ManyGameHuoDongActivity;
import com.lanveria.entity.match.MatchActivity;
import com.lanveria.entity.message.MessageCenterActivity;
import com.lanveria.entity.set.SetActivity;
import com.lanveria.entity.userinfo.UserInfoActivity;
import com.lanveria.fbid.R;
import com.lanveria.login.FakePhp;
import com.lanveria.login.androidmarket.LoginAndroidMarketActivity;
import com.lanveria.message.SelfInfo;
import com.lanveria.tutorial.TutorialActivity;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class HallTest {
    FakePhp php;
    HallActivity hall;

    @Before
    public void setUp() throws Exception {
        php = new FakePhp().start();
        // The online count 321 and the notice total, 2 notices plus 3 user messages, become the
        // players_num and the function_message_num 5 checked below.
        php.replies.put("Tables.getOnlineInfo", "{\"ret\":{\"result\":1,\"online\":321}}");
        php.replies.put("Members.getNoticeNum", "{\"ret\":{\"result\":1,\"noticeNum\":2,\"userMessageNum\":3}}");
        // Two wins and one loss give the expected 66 percent win rate: 2 of 3 games is 66.67, cut
        // to 66.
        php.replies.put("Members.getUserNewInfo", "{\"ret\":{\"result\":1,\"info\":{\"winCount\":2,\"loseCount\":1,\"userSkillExp\":40}}}");
        // This money, 30000, replaces the 25000 of the parsed profile once the hall loads it.
        php.replies.put("Misc.getUserField", "{\"ret\":{\"result\":\"1\",\"mmoney\":\"30000\",\"babyFace\":\"0\"}}");
        php.replies.put("Members.getContinuousConf", "{\"ret\":{\"todayContinue\":1}}");
        // mother holds JSON as an escaped string inside the profile JSON, and its five bestCards
        // values are expected to show as A first and K fifth. micon points at the local server so
        // the avatar fetch can be seen there.
        SelfInfo.getInstance().parseSelfInfo(new JSONObject("{\"mnick\":\"Ann\",\"mmoney\":25000,\"mvip\":2,\"micon\":\""
                + php.url("/head.png") + "\",\"mvars\":{\"mbycoins\":7},\"mother\":\"{\\\"bestCardType\\\":2,"
                + "\\\"bestCards\\\":\\\"[270,526,782,1038,269]\\\"}\"}"));
    }

    @After
    public void tearDown() {
        php.stop();
    }

    private void open() {
        // Each call builds and resumes a new HallActivity and replaces the field, so later helpers
        // act on the newest hall.
        hall = Robolectric.setupActivity(HallActivity.class);
    }

    private String text(int id) {
        return ((TextView) hall.findViewById(id)).getText().toString();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so successive calls step through
     * started activities in order; null means none was started.
     */
    private String next() {
        Intent i = shadowOf(hall).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    /**
     * Zeroing lastClickTime lets ClickFilter accept taps made back to back; unlike the base
     * classes' click, no looper idle follows.
     */
    private void tap(int id) {
        ClickFilter.lastClickTime = 0;
        hall.findViewById(id).performClick();
    }

    /** Taps the popup's view of the given id. */
    private void tapPopup(int panel, int id) {
        BasePopup p = hall.getPanel(panel);
        assertTrue(p.getPopupWindow().isShowing());
        ClickFilter.lastClickTime = 0;
        p.getPopupWindow().getContentView().findViewById(id).performClick();
    }

    @Test
    public void hallShowsThePlayerAndLoadsCountsMoneyAndAvatar() {
        open();
        // await has to report that all three loaded values appeared, since players, money and
        // message count come from different calls.
        assertTrue(await(() -> text(R.id.players_num).equals("321") && text(R.id.function_coinnum).equals("$ 30000")
                && text(R.id.function_message_num).equals("5")));
        assertEquals("Ann", text(R.id.function_nickname));
        assertEquals("$ 7", text(R.id.function_boyaacoinnum));
        assertEquals(String.format(hall.getString(R.string.function_winrate_text), 2, 1, 66), text(R.id.function_winrate));
        assertEquals(View.VISIBLE, hall.findViewById(R.id.function_message_num).getVisibility());
        assertEquals(View.VISIBLE, hall.findViewById(R.id.function_vip).getVisibility());
        assertEquals("A", text(R.id.function_cardvalue1));
        assertEquals("K", text(R.id.function_cardvalue5));
        assertTrue(await(() -> SelfInfo.getInstance().getPhoto() != null && php.called("/head.png")));
        // the medal catalogue is fetched where the hall starts
        assertTrue(await(() -> php.called("/yinni/data/medal_en.new.gz")));
    }

    @Test
    public void dailyLoginPopupCreditsTodaysChips() {
        // Sets todayContinue 0 with two continuous days; the credit expected later is 300, the
        // amount listed under 3.
        php.replies.put("Members.getContinuousConf", "{\"ret\":{\"todayContinue\":0,\"thisConf\":{\"1\":[1,100],\"2\":[2,200],"
                + "\"3\":[3,300],\"4\":[4,400],\"5\":[5,500],\"more\":[6,600]},\"continuouDays\":2,\"tips\":\"Tip\"}}");
        php.replies.put("Members.phoneContinuous", "{\"ret\":{\"result\":1}}");
        open();
        // Waiting for the 30000 money first means the 300 credit is added to it, giving 30300
        // rather than 25300.
        assertTrue(await(() -> hall.getPanel(133) != null && text(R.id.function_coinnum).equals("$ 30000")));
        tapPopup(133, R.id.dailyward_confirm);
        assertTrue(await(() -> text(R.id.function_coinnum).equals("$ 30300")));
        assertTrue(php.called("Members.phoneContinuous"));
        assertEquals(30300, SelfInfo.getInstance().getMmoney());
    }

    @Test
    public void everyHallButtonOpensItsScreen() {
        // With needRefreshNotice set and Act.getNowAct answering a version, the hall marks news
        // and shows the twinkle view.
        LanveriaApp.getInstance().needRefreshNotice = true;
        php.replies.put("Act.getNowAct", "{\"ret\":[{\"version\":\"3\"}]}");
        open();
        assertTrue(await(() -> hall.isNews));
        assertEquals(View.VISIBLE, hall.findViewById(R.id.twinkle).getVisibility());
        Object[][] buttons = {
            {R.id.function_rewards, DailyTasksActivity.class}, {R.id.text_messages, MessageCenterActivity.class},
            {R.id.text_friends, FriendActivity.class}, {R.id.text_help, HelpActivity.class},
            {R.id.text_setting, SetActivity.class}, {R.id.quick_start, RoomActivity.class},
            {R.id.game_lobby, HallListActivity.class}, {R.id.konckout_match, MatchActivity.class},
            {R.id.teaching, TutorialActivity.class}, {R.id.function_level_help, GradeDescActivity.class},
            {R.id.function_head, UserInfoActivity.class}, {R.id.text_activity, ManyGameHuoDongActivity.class}};
        // Each tap must start exactly its own screen; next consumes the intent, so a tap that
        // starts nothing fails this check.
        for (Object[] b : buttons) {
            tap((Integer) b[0]);
            assertEquals(((Class) b[1]).getName(), next());
        }
        // Market and honor only toast; the final null shows neither started an activity, and the
        // market button stays enabled.
        tap(R.id.text_market);
        assertTrue(FakePhp.toasts().contains(hall.getString(R.string.market_cannot_notice)));
        assertTrue(hall.findViewById(R.id.text_market).isEnabled());
        tap(R.id.text_honor);
        assertTrue(FakePhp.toasts().contains(hall.getString(R.string.chengjiu_loading)));
        assertEquals(null, next());
    }

    @Test
    public void eventsOpenFromALaterHall() {
        php.replies.put("Act.getNowAct", "{\"ret\":[{\"version\":\"3\"}]}");
        open();
        // The first hall clears needRefreshNotice; the second hall is opened after that and must
        // still open the events screen.
        assertTrue(await(() -> !LanveriaApp.getInstance().needRefreshNotice));
        open();
        tap(R.id.text_activity);
        assertEquals(ManyGameHuoDongActivity.class.getName(), next());
    }

    @Test
    public void activityButtonWithoutEventsOnlyToasts() {
        // With no Act.getNowAct reply set, the activity button only shows the nohuodong_tips
        // toast.
        open();
        tap(R.id.text_activity);
        assertTrue(FakePhp.toasts().contains(hall.getString(R.string.nohuodong_tips)));
        assertEquals(null, next());
    }

    @Test
    public void firstLoginTipQuickStartAndGameResultShowOnFocus() throws Exception {
        // Table 55 is where the quick start must end up; the first-login flag and 20000 entry
        // money are set before the hall opens.
        php.replies.put("Tables.getOneGameZone", "{\"ret\":{\"tid\":55,\"svip\":\"127.0.0.1\",\"svport\":14000}}");
        SelfInfo.getInstance().setIsFirstLogin(1);
        SelfInfo.getInstance().setEntryMoney(20000);
        open();
        FakePhp.settle();
        // After settle the hall gains focus; popup 126 must then exist, and popup 105 must be
        // showing for the tap below.
        hall.onWindowFocusChanged(true);
        assertNotNull(hall.getPanel(126));
        tapPopup(105, R.id.textTest3);
        assertTrue(await(() -> RoomActivity.class.getName().equals(next())));
        // The quick start asks the server with ttype 0 and stores the returned table id 55.
        assertEquals(0, php.param("Tables.getOneGameZone").getInt("ttype"));
        assertEquals(55, SelfInfo.getInstance().getTid());
    }

    @Test
    public void backQuitsAndLogoutReturnsToLogin() {
        open();
        ClickFilter.lastClickTime = 0;
        hall.onBackPressed();
        tapPopup(103, R.id.BtnCancel);
        assertTrue(!hall.isFinishing());
        ClickFilter.lastClickTime = 0;
        hall.onBackPressed();
        tapPopup(103, R.id.BtnOK);
        assertTrue(hall.isFinishing());
        // Confirming the quit finishes the hall and kills the app process.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));

        open();
        // Logout on a fresh hall starts the login screen with the logout action and clears the
        // nickname to empty.
        tap(R.id.function_out);
        tapPopup(103, R.id.BtnOK);
        Intent i = shadowOf(hall).getNextStartedActivity();
        assertEquals(LoginAndroidMarketActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("com.lanveria.login.logout", i.getAction());
        assertEquals("", SelfInfo.getInstance().getMnick());
    }
}
