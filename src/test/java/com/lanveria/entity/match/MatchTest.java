/*
 * Robolectric tests for the knockout-match table list. The first test builds MatchActivity on
 * EventsShopTestBase's data and checks how one row renders. It then re-sorts the list by the
 * service-charge column, applies the list checkbox, and enters the first row. The second test
 * scripts a FakePhp so that the table-info request carries no list. The third test checks
 * TableSortComparator on plain TableInfo objects, without any activity.
 */
package com.lanveria.entity.match;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.lanveria.RoomActivity;
import com.lanveria.db.GameDataStore;
import com.lanveria.db.TableInfo;
import com.lanveria.entity.EventsShopTestBase;
import com.lanveria.entity.FakePhp;
import com.lanveria.fbid.R;
import com.lanveria.message.SelfInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MatchTest extends EventsShopTestBase {

    /**
     * Returns the item ids in adapter order, so a test can compare the sorted order by table id.
     */
    private static long[] tids(ListAdapter adapter) {
        long[] ids = new long[adapter.getCount()];
        for (int i = 0; i < ids.length; i++) ids[i] = adapter.getItemId(i);
        return ids;
    }

    @Test
    public void listsTheKnockoutTablesSortsThemAndEntersOne() {
        MatchActivity a = Robolectric.buildActivity(MatchActivity.class).setup().get();
        idle();
        ListAdapter adapter = a.roomListView.getAdapter();
        assertEquals(3, adapter.getCount());
        // The GameDataStore holds as many knockout tables as the list shows, so every stored table
        // gets a row.
        assertEquals(3, new GameDataStore().getTaotaiInfoList().size());
        View row = adapter.getView(0, null, a.roomListView);
        assertEquals("501", ((TextView) row.findViewById(R.id.hall_t1)).getText().toString());
        assertEquals("1k + 100", ((TextView) row.findViewById(R.id.hall_t3)).getText().toString());
        assertEquals("4k / 2k / 1k", ((TextView) row.findViewById(R.id.hall_t2)).getText().toString());

        // The header is clicked twice because the expected order, with table 503 first, is the one
        // after the second click on the same column. order_3 is the marker that shows for that
        // column.
        click(a.findViewById(R.id.servicecharge));
        click(a.findViewById(R.id.servicecharge));
        assertEquals(503L, tids(a.roomListView.getAdapter())[0]);
        assertEquals(View.VISIBLE, a.findViewById(R.id.order_3).getVisibility());
        // Toggling the list checkbox here keeps all three tables listed and shows its check mark.
        click(a.findViewById(R.id.list_checkbox));
        assertEquals(3, a.roomListView.getAdapter().getCount());
        assertEquals(View.VISIBLE, a.findViewById(R.id.list_checkbox_check).getVisibility());

        // The view passed in is the row rendered before sorting (501). The id passed in comes from
        // the re-sorted adapter, which is 503. The entered table follows the sorted first item, as
        // the tid assertion shows.
        a.roomListView.performItemClick(row, 0, a.roomListView.getAdapter().getItemId(0));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(RoomActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("findroom", 0));
        assertEquals(503, SelfInfo.getInstance().getTid());
    }

    @Test
    public void tablesInfoWithoutATableListLeavesTheListEmpty() throws Exception {
        FakePhp php = FakePhp.start();
        try {
            // The zone list names one table, but the table-info reply has result 0 and no list.
            php.reply("Tables.getMatchZoneTables", "{'ret':{'list':[[501,1000,0,0]]}}");
            php.reply("Tables.getTablesInfo", "{'ret':{'result':0}}");
            MatchActivity a = Robolectric.buildActivity(MatchActivity.class).setup().get();
            idle();
            // Exactly one table-info request is made, and the manager's tables stay empty
            // afterwards.
            assertEquals(1, php.count("Tables.getTablesInfo"));
            assertEquals(0, a.roomManager.tables.size());
        } finally {
            php.stop();
        }
    }

    @Test
    public void serviceChargeColumnSortsByTheServiceFee() {
        List tables = new ArrayList();
        // Each pair is {playerMax, playerMin}. The test name treats playerMin as the service fee.
        int[][] feeAndService = { { 1000, 300 }, { 5000, 100 }, { 3000, 200 } };
        for (int[] f : feeAndService) {
            TableInfo t = new TableInfo();
            t.setPlayerMax(f[0]);
            t.setPlayerMin(f[1]);
            tables.add(t);
        }
        // With column 3 and false, the rows come out by playerMin ascending: 100, 200, 300.
        Collections.sort(tables, new TableSortComparator(null, 3, false));
        assertEquals(100, ((TableInfo) tables.get(0)).getPlayerMin());
        assertEquals(300, ((TableInfo) tables.get(2)).getPlayerMin());
        // With column 2 and true, the rows come out by playerMax descending, so 5000 leads.
        Collections.sort(tables, new TableSortComparator(null, 2, true));
        assertEquals(5000, ((TableInfo) tables.get(0)).getPlayerMax());
    }
}
