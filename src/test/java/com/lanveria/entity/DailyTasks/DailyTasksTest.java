/*
 * Opens DailyTasksActivity against the local backend prepared by EventsShopTestBase and checks
 * three things: its mission list, claiming rewards through the row buttons, and the order
 * StatusComparator gives rows by their status field.
 */
package com.lanveria.entity.DailyTasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanveria.entity.EventsShopTestBase;
import com.lanveria.fbid.R;
import com.lanveria.message.SelfInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

public class DailyTasksTest extends EventsShopTestBase {

    /**
     * Finds the first adapter item whose map holds value under key and builds a fresh row view for
     * it, so each call reflects the item's current state; null when no item matches.
     */
    private static View row(DailyTasksActivity a, String key, String value) {
        ListView list = (ListView) a.findViewById(R.id.daily_list);
        for (int i = 0; i < a.adapter.getCount(); i++) {
            if (value.equals(((Map) a.adapter.getItem(i)).get(key))) return a.adapter.getView(i, null, list);
        }
        return null;
    }

    @Test
    public void listsTheMissionsAndClaimsAFinishedOneAndTheDailyAmount() {
        // Set before the activity starts, so the type 1 row offers a 500 daily amount.
        SelfInfo.getInstance().setEveryDayAcca(500);
        DailyTasksActivity a = Robolectric.buildActivity(DailyTasksActivity.class).setup().get();
        idle();
        assertEquals(6, a.adapter.getCount());
        assertEquals("1", ((Map) a.adapter.getItem(0)).get("type"));
        assertEquals("login", ((Map) a.adapter.getItem(1)).get("mission"));
        View login = row(a, "mission", "login");
        assertEquals(a.getString(R.string.describe) + ":Daily login", ((TextView) login.findViewById(R.id.daily_des)).getText().toString());
        assertEquals("$500", ((TextView) login.findViewById(R.id.reward)).getText().toString());
        assertFalse(row(a, "mission", "tutorial").findViewById(R.id.get_ward).isEnabled());
        // A second idle lets the row images finish loading before the drawable is checked.
        idle();
        assertNotNull(((ImageView) row(a, "mission", "login").findViewById(R.id.task_image)).getDrawable());
        long money = SelfInfo.getInstance().getMmoney();

        // Claiming credits 500 both in SelfInfo and on the backend.
        click(login.findViewById(R.id.get_ward));
        assertEquals(money + 500, SelfInfo.getInstance().getMmoney());
        assertEquals(money + 500, backend.getMoney(mid));
        View done = row(a, "mission", "login");
        assertEquals(a.getString(R.string.complete), ((TextView) done.findViewById(R.id.get_ward)).getText().toString());
        assertFalse(done.findViewById(R.id.get_ward).isEnabled());

        // The type 1 row pays out the 500 daily amount, bringing the total to money + 1000, and
        // resets the amount to zero.
        click(row(a, "type", "1").findViewById(R.id.get_ward));
        assertEquals(money + 1000, backend.getMoney(mid));
        assertEquals(money + 1000, SelfInfo.getInstance().getMmoney());
        assertEquals(0, SelfInfo.getInstance().getEveryDayAcca());
    }

    @Test
    public void tasksSortClaimableFirstThenOpenThenDone() {
        // 70 rows cycle the seven statuses ten times: 20 each of 0, 1 and 2, and 10 of 3. More
        // than 32 rows makes Java's sort merge runs instead of only insertion-sorting.
        List rows = new ArrayList();
        String[] states = { "2", "0", "1", "3", "0", "1", "2" };
        for (int i = 0; i < 70; i++) {
            Map m = new HashMap();
            m.put("status", states[i % states.length]);
            rows.add(m);
        }
        StatusComparator c = new StatusComparator(null);
        Collections.sort(rows, c);
        String order = "";
        for (Object r : rows) {
            String s = (String) ((Map) r).get("status");
            // Status 3 is folded into 2, and a character is added only when the group changes. The
            // expected 102 therefore means all 1 rows, then all 0 rows, then 2 and 3 rows in any
            // mix.
            if (!order.endsWith(s.equals("3") ? "2" : s)) order += s.equals("3") ? "2" : s;
        }
        assertEquals("102", order);
        assertEquals(0, c.compare(rows.get(0), rows.get(1)));
        assertTrue(c.compare(rows.get(0), rows.get(69)) < 0 && c.compare(rows.get(69), rows.get(0)) > 0);
    }
}
