/*
 * Robolectric tests for the settings screen. Three SlipButtons store "sdms", "zdms" and
 * "automatic" in SettingsStore, and a new SetActivity reads them back. The sdms and zd switches
 * exclude each other. The brightness SeekBar changes the window brightness while it moves, and the
 * listener's stop-tracking step turns sdms off and writes the system brightness.
 */
package com.lanveria.entity.set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.SeekBar;

import com.lanveria.common.SlipButton;
import com.lanveria.common.utils.SettingsStore;
import com.lanveria.entity.PlayerTestBase;
import com.lanveria.fbid.R;
import com.lanveria.message.SelfInfo;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SetActivityTest extends PlayerTestBase {

    @Test
    public void switchesFlipAndStoreTheirSettings() {
        SetActivity a = Robolectric.buildActivity(SetActivity.class).setup().get();
        SlipButton sdms = (SlipButton) a.findViewById(R.id.sdmsButton);
        SlipButton zd = (SlipButton) a.findViewById(R.id.zd_checkbox);
        SlipButton auto = (SlipButton) a.findViewById(R.id.automaticsatdownButton);
        // Default states: sdms off, zd off, automatic seating on.
        assertFalse(sdms.isChecked());
        assertFalse(zd.isChecked());
        assertTrue(auto.isChecked());

        click(sdms);
        assertTrue(SettingsStore.getInstance().getBoolean2("sdms", false));
        // Turning sdms on moves the brightness bar to 0.
        assertEquals(0, ((SeekBar) a.findViewById(R.id.seekbar_yx)).getProgress());
        click(zd);
        assertTrue(SettingsStore.getInstance().getBoolean2("zdms", false));
        // Turning zd on switches sdms off and stores false, so the two can't both be on.
        assertFalse(sdms.isChecked());
        assertFalse(SettingsStore.getInstance().getBoolean2("sdms", true));
        click(auto);
        assertFalse(SettingsStore.getInstance().getBoolean2("automatic", true));
        // The auto-seat switch also updates SelfInfo, not only SettingsStore.
        assertFalse(SelfInfo.getInstance().isAutoSeat());

        // A fresh activity takes its switch states from SettingsStore, proving they were saved.
        SetActivity again = Robolectric.buildActivity(SetActivity.class).setup().get();
        assertTrue(((SlipButton) again.findViewById(R.id.zd_checkbox)).isChecked());
        assertFalse(((SlipButton) again.findViewById(R.id.automaticsatdownButton)).isChecked());
    }

    @Test
    public void powerSavingStoresVibrateOff() {
        SetActivity a = Robolectric.buildActivity(SetActivity.class).setup().get();
        click(a.findViewById(R.id.zd_checkbox));
        // Turning sdms on after zd stores zd as off, which the reopened screen shows.
        click(a.findViewById(R.id.sdmsButton));
        SetActivity again = Robolectric.buildActivity(SetActivity.class).setup().get();
        assertFalse(((SlipButton) again.findViewById(R.id.zd_checkbox)).isChecked());
    }

    @Test
    public void brightnessBarSetsTheWindowAndTurnsSavingOff() {
        SetActivity a = Robolectric.buildActivity(SetActivity.class).setup().get();
        click(a.findViewById(R.id.sdmsButton));
        SeekBar bar = (SeekBar) a.findViewById(R.id.seekbar_yx);
        // Changing the progress alone already sets the window's screenBrightness.
        bar.setProgress(155);
        assertEquals(1f, a.getWindow().getAttributes().screenBrightness, 0.001f);
        // The listener is called directly because setProgress does not fire onStopTrackingTouch.
        // That step turns sdms off and writes the system setting.
        new BrightnessListener(a).onStopTrackingTouch(bar);
        assertFalse(((SlipButton) a.findViewById(R.id.sdmsButton)).isChecked());
        assertFalse(SettingsStore.getInstance().getBoolean2("sdms", true));
        assertEquals(205, android.provider.Settings.System.getInt(a.getContentResolver(), "screen_brightness", 0));
    }
}
