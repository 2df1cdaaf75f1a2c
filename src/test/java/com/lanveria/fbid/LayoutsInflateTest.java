/*
 * Inflates every layout resource into a detached FrameLayout and fails on the first one that can't
 * be built. It skips room_manager_selector, the one R.layout entry that is not inflated.
 */
package com.lanveria.fbid;

import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LayoutsInflateTest {
    @Test
    public void everyLayoutInflates() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // Reflects over R.layout's public static int fields, so each new layout is covered
        // automatically.
        for (Field f : R.layout.class.getFields()) {
            // a state list the room's buttons take as background, not a layout to inflate
            if (f.getName().equals("room_manager_selector")) continue;
            // The field name is the failure message, so a broken layout is named.
            assertNotNull(f.getName(), inflater.inflate(f.getInt(null), parent, false));
        }
    }
}
