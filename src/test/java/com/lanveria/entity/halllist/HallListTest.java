/*
 * Robolectric tests run HallListActivity against a FakePhp server that is started before each test
 * and stopped after it, with canned JSON replies for the zone and table-info calls. Each test
 * opens the activity and uses await to wait until rows appear. It then checks the parameters
 * FakePhp recorded, the order of roomItems, the check marks, the toasts and the intents started.
 * setUp marks a later start, so the JSON path is used unless a test switches to first run.
 */
package com.lanveria.entity.halllist;

import static com.lanveria.login.FakePhp.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.lanveria.RoomActivity;
import com.lanveria.common.ClickFilter;
import com.lanveria.common.LanveriaApp;
import com.lanveria.entity.counter.CounterPreferences;
import com.lanveria.entity.hall.HallActivity;
import com.lanveria.fbid.R;
import com.lanveria.login.FakePhp;
import com.lanveria.message.LoginSession;
import com.lanveria.message.SelfInfo;
import com.lanveria.protobuf.Common;
import com.lanveria.protobuf.GetGameZoneTables.getGameZoneTablesResponse;
import com.lanveria.protobuf.GetTablesInfo.getTablesInfoResponse;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class HallListTest {
    // 101 full, 102 empty, 103 half, 104 a full quick room (ttype 6)
    static final String ZONE = "{\"sys\":[\"1700000000\"],\"ret\":{\"list\":[[101,9,0,50],[102,0,0,100],[103,4,1,200],[104,5,0,25]]}}";
    /**
     * Each row gives tid, a name with spaces encoded as %20, seats, buy-in minimum, a maximum
     * twenty times that, and ttype. The first-run test builds the same four tables as protobuf.
     */
    static final String INFO = "{\"ret\":{\"result\":1,\"aTables\":["
            + "[101,0,0,0,0,\"Table%20A\",9,1000,20000,0,0,0,0,0,0],[102,0,0,0,0,\"B\",9,2000,40000,0,0,0,0,0,0],"
            + "[103,0,0,0,0,\"C\",6,4000,80000,0,0,0,0,0,0],[104,0,0,0,0,\"D\",5,500,10000,6,0,0,0,0,0]]}}";
    FakePhp php;
    HallListActivity list;

    @Before
    public void setUp() throws Exception {
        php = new FakePhp().start();
        php.replies.put("Tables.getGameZoneTables", ZONE);
        php.replies.put("Tables.getTablesInfo", INFO);
        // a later start: the install is counted, the list comes as JSON
        LanveriaApp.getInstance().firstRun = false;
        SelfInfo.getInstance().parseSelfInfo(new JSONObject("{\"mnick\":\"Ann\",\"mmoney\":25000,\"mother\":\"{}\"}"));
    }

    @After
    public void tearDown() {
        php.stop();
    }

    /**
     * Joins the text1 value of every roomItems entry with spaces, so tables 103, 102 and 101 read
     * "103 102 101"; an empty list gives "".
     */
    private String rows() {
        StringBuilder sb = new StringBuilder();
        for (java.util.Map m : list.roomItems) {
            sb.append(m.get("text1")).append(' ');
        }
        return sb.toString().trim();
    }

    /**
     * ClickFilter's last click time is cleared before each tap, so taps made in quick succession
     * all reach their views.
     */
    private void tap(int id) {
        ClickFilter.lastClickTime = 0;
        list.findViewById(id).performClick();
    }

    private void open() {
        list = Robolectric.setupActivity(HallListActivity.class);
    }

    @Test
    public void listLoadsTierThenShowsItFromCache() throws Exception {
        open();
        // The rows fill in from a reply, so the test polls with await rather than reading them at
        // once.
        assertTrue(await(() -> rows().length() > 0));
        assertEquals(1, SelfInfo.getInstance().getTtype());
        // With the player's ttype at 1, the zone request sends ttype 1, and the table-info request
        // asks for the ids in the zone reply's order.
        assertEquals(1, php.param("Tables.getGameZoneTables").getInt("ttype"));
        assertEquals("101,102,103,104", php.param("Tables.getTablesInfo").getString("tableIds"));
        // common rooms, sorted by buy-in, highest first
        assertEquals("103 102 101", rows());
        ListView lv = list.findViewById(R.id.room_list);
        // Position 2 is table 101, the last of "103 102 101". Its label joins the tid and the
        // decoded name, and its count reads players now over seats, 9/9.
        View row = lv.getAdapter().getView(2, null, lv);
        assertEquals("101 / Table A", ((TextView) row.findViewById(R.id.hall_t1)).getText().toString());
        assertEquals("9/9", ((TextView) row.findViewById(R.id.bilie)).getText().toString());

        php.calls.clear();
        open();
        // The rows are present straight after setup, before any reply, so they come from what the
        // first open stored. The zone list is requested again, but the table info is not.
        assertEquals("103 102 101", rows());
        FakePhp.settle();
        assertTrue(php.called("Tables.getGameZoneTables"));
        assertTrue(!php.called("Tables.getTablesInfo"));
        // The gaojiplatform tab requests ttype 3 and moves SelfInfo to it.
        tap(R.id.gaojiplatform);
        assertTrue(await(() -> php.param("Tables.getGameZoneTables").optInt("ttype") == 3));
        assertEquals(3, SelfInfo.getInstance().getTtype());
    }

    @Test
    public void filtersAndModesKeepTheLastShowableList() {
        open();
        assertTrue(await(() -> rows().length() > 0));
        // list_checkbox drops the full table 101 at 9/9. Quick mode then has nothing to show,
        // because 104 is also full at 5/5, so the common list and its mark stay and
        // alert_null_room is toasted.
        tap(R.id.list_checkbox);
        assertEquals("103 102", rows());
        assertEquals(View.VISIBLE, list.findViewById(R.id.list_checkbox_check).getVisibility());
        tap(R.id.list_radio_quick);
        assertEquals("103 102", rows());
        assertEquals(View.VISIBLE, list.findViewById(R.id.list_radio_common_check).getVisibility());
        assertTrue(FakePhp.toasts().contains(list.getString(R.string.alert_null_room)));
        // The _str labels toggle the same options as the boxes: the full filter goes off and quick
        // mode shows 104.
        tap(R.id.list_checkbox_str);
        tap(R.id.list_radio_quick_str);
        assertEquals("104", rows());
        assertEquals(View.VISIBLE, list.findViewById(R.id.list_radio_quick_check).getVisibility());
        tap(R.id.list_radio_common);
        // Back in common mode, list_checkbox_kong hides the empty table 102, while 101 returns.
        tap(R.id.list_checkbox_kong);
        assertEquals("103 101", rows());
        // newplatform moves to ttype 0. Once its reply settles, quick mode finds no table and
        // shows the alert for that tab.
        tap(R.id.newplatform);
        assertTrue(await(() -> php.param("Tables.getGameZoneTables").optInt("ttype", -1) == 0));
        FakePhp.settle();
        tap(R.id.list_radio_quick);
        assertTrue(FakePhp.toasts().contains(list.getString(R.string.alert_null__new_room)));
    }

    @Test
    public void sortColumnsFlipOnSecondTap() {
        open();
        assertTrue(await(() -> rows().length() > 0));
        // bianhao_name sorts by tid, descending on the first tap and ascending on the second.
        // blind_title starts ascending by blind: 50, 100, 200.
        tap(R.id.bianhao_name);
        assertEquals("103 102 101", rows());
        tap(R.id.bianhao_name);
        assertEquals("101 102 103", rows());
        tap(R.id.blind_title);
        assertEquals("101 102 103", rows());
        tap(R.id.blind_title);
        assertEquals("103 102 101", rows());
        // play_title orders by players now (9, 4, 0) and carry_title by buy-in minimum (4000,
        // 2000, 1000), each highest first.
        tap(R.id.play_title);
        assertEquals("101 103 102", rows());
        tap(R.id.carry_title);
        assertEquals("103 102 101", rows());
    }

    @Test
    public void rowTapEntersThatTableAndBackReturnsToHall() {
        open();
        assertTrue(await(() -> rows().length() > 0));
        ListView lv = list.findViewById(R.id.room_list);
        // Row 1 of "103 102 101" is table 102, so SelfInfo takes tid 102 and last room level 1,
        // and the room opens with findroom 1.
        lv.performItemClick(lv.getAdapter().getView(1, null, lv), 1, 0);
        Intent i = shadowOf(list).getNextStartedActivity();
        assertEquals(RoomActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(1, i.getIntExtra("findroom", 0));
        assertEquals(102, SelfInfo.getInstance().getTid());
        assertEquals(1, SelfInfo.getInstance().getLastRoomLevel());

        open();
        ClickFilter.lastClickTime = 0;
        list.onBackPressed();
        assertEquals(HallActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void firstRunLoadsTheListInItsProtobufForm() throws Exception {
        // A login session with mid 1001 is set first. With no counter state saved, onCreate sets
        // firstRun.
        LoginSession.getInstance().parseLoginResponse(new JSONObject("{\"mid\":1001,\"mtkey\":\"mk\",\"vkey\":\"vk\"}"));
        LanveriaApp app = LanveriaApp.getInstance();
        app.onCreate();
        assertTrue(app.firstRun);
        getGameZoneTablesResponse.results.Builder zone = getGameZoneTablesResponse.results.newBuilder();
        getTablesInfoResponse.results.Builder info = getTablesInfoResponse.results.newBuilder().setResult(1);
        // Each row holds tid, players now, blind minimum, seats, buy-in minimum and ttype,
        // matching the JSON tables; the names become T101 to T104.
        int[][] t = {{101, 9, 50, 9, 1000, 0}, {102, 0, 100, 9, 2000, 0}, {103, 4, 200, 6, 4000, 0}, {104, 5, 25, 5, 500, 6}};
        for (int[] x : t) {
            zone.addList(getGameZoneTablesResponse.tableInfo.newBuilder().setTid(x[0]).setTplayernow(x[1]).setTblindmin(x[2]));
            info.addATables(getTablesInfoResponse.tableInfo.newBuilder().setTid(x[0]).setName("T" + x[0]).setTotalSeats(x[3])
                    .setTbuymin(x[4]).setTbuymax(x[4] * 20).setTtype(x[5]));
        }
        php.proto.put("Tables.getGameZoneTables", getGameZoneTablesResponse.newBuilder()
                .setSys(Common.systemInfo.newBuilder().setVersion("1700000000")).setRet(zone).build().toByteArray());
        php.proto.put("Tables.getTablesInfo", getTablesInfoResponse.newBuilder().setRet(info).build().toByteArray());
        open();
        assertTrue(await(() -> rows().length() > 0));
        assertEquals("103 102 101", rows());
        // The table-info call is recorded, while no JSON parameters are recorded for the zone
        // call.
        assertTrue(php.called("Tables.getTablesInfo") && php.param("Tables.getGameZoneTables") == null);
        tap(R.id.list_radio_quick);
        assertEquals("104", rows());
        // Saving the counter state and running onCreate again ends first run.
        CounterPreferences.getInstance().saveState(app, true, true);
        app.onCreate();
        assertFalse(app.firstRun);
    }

    @Test
    public void enteringATableAsksForItsServerAndQuickStartForAZone() throws Exception {
        php.replies.put("Tables.getServersInfoByTid", "{\"ret\":{\"result\":1,\"info\":{\"tid\":103,\"svip\":\"127.0.0.1\",\"svport\":1}}}");
        php.replies.put("Tables.getOneGameZone", "{\"ret\":{\"tid\":77,\"svip\":\"127.0.0.1\",\"svport\":1}}");
        SelfInfo.getInstance().setTableId(103);
        // With findroom 1, RoomActivity asks for the server of the table held in SelfInfo, 103.
        Robolectric.buildActivity(RoomActivity.class, new Intent().putExtra("findroom", 1)).setup();
        assertTrue(await(() -> php.called("Tables.getServersInfoByTid")));
        assertEquals(103, php.param("Tables.getServersInfoByTid").getInt("tid"));
        // Without findroom, it asks for a quick start in a zone with ttype 0 and takes tid 77 from
        // the reply.
        Robolectric.buildActivity(RoomActivity.class).setup();
        assertTrue(await(() -> SelfInfo.getInstance().getTid() == 77));
        assertEquals(0, php.param("Tables.getOneGameZone").getInt("ttype"));
    }
}
