/*
 * Checks InstallCounter's reports to the PHP API with a GradeDescActivity as host. It runs first
 * against the local backend, then against FakePhp replies that refuse and later accept the
 * install.
 */
package com.lanveria.entity.counter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lanveria.entity.PlayerTestBase;
import com.lanveria.entity.gradedesc.GradeDescActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class InstallCounterTest extends PlayerTestBase {

    /**
     * Idling after startCounting delivers the request results, so the preferences are updated
     * before the caller checks them.
     */
    private static Activity launch() {
        Activity a = Robolectric.buildActivity(GradeDescActivity.class).setup().get();
        new InstallCounter(a).startCounting();
        idle();
        return a;
    }

    @Test
    public void installIsCountedAtTheFirstLaunch() throws Exception {
        standIn();
        Activity a = launch();
        assertTrue(CounterPreferences.getInstance().isInstalled(a));
        assertTrue(CounterPreferences.getInstance().isCounterSuccess(a));
    }

    @Test
    public void installCountedOnceStartCountedEveryLaunchRefusalRetried() throws Exception {
        fake();
        php.reply("Stats.countInstallInfo", "{'ret':{'result':'0'}}");
        Activity a = launch();
        assertFalse(CounterPreferences.getInstance().isInstalled(a));
        php.reply("Stats.countInstallInfo", "{'ret':{'result':'1'}}");
        launch();
        launch();
        // Three launches make two install calls, the refused first and the accepted second, with
        // no third after the accepted one; start is also counted twice.
        assertEquals(2, php.count("Stats.countInstallInfo"));
        assertEquals(2, php.count("Stats.countStartInfo"));
        assertEquals(30, php.params("Stats.countStartInfo").getInt("type"));
    }
}
