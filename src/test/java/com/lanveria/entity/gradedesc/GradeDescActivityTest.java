/*
 * Opens GradeDescActivity with no server set up and checks its level-rules list.
 */
package com.lanveria.entity.gradedesc;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.lanveria.entity.PlayerTestBase;
import com.lanveria.fbid.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class GradeDescActivityTest extends PlayerTestBase {
    @Test
    public void listsTheLevelRules() {
        GradeDescActivity a = Robolectric.buildActivity(GradeDescActivity.class).setup().get();
        ListView list = (ListView) a.findViewById(R.id.gradedesc_list);
        // The list has five rows, and the fourth (index 3) shows the gradedesc_02_q string in its
        // history_context view.
        assertEquals(5, list.getAdapter().getCount());
        assertEquals(a.getString(R.string.gradedesc_02_q),
                ((TextView) list.getAdapter().getView(3, null, list).findViewById(R.id.history_context)).getText().toString());
    }
}
