/*
 * Sets the agent log level to WARN and reads back, through ShadowLog, every message under one tag.
 * An error and a warn must appear in that order, a debug line must be filtered out, and an error
 * logged between disable and enable must not appear at all.
 */
package com.flurry.android;

import static org.junit.Assert.assertEquals;

import android.util.Log;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The agent log writes at and above its level while enabled, and nothing once disabled. */
@RunWith(RobolectricTestRunner.class)
public class AgentLogTest {
    @Test
    public void levelFilterAndDisableSwitch() {
        AgentLog.setLevel(Log.WARN);
        AgentLog.error("FlurryAgent", "boom");
        AgentLog.debug("FlurryAgent", "noise");
        AgentLog.disable();
        AgentLog.error("FlurryAgent", "muted");
        AgentLog.enable();
        AgentLog.warn("FlurryAgent", "careful");
        StringBuilder seen = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FlurryAgent")) {
            seen.append(item.msg).append(' ');
        }
        assertEquals("boom careful ", seen.toString());
    }
}
