/*
 * Settings screen with a brightness bar and sdms, zd and automatic switches. onCreate builds the
 * views, binds one listener object per control, then loadSettings pushes the stored flags and the
 * current system brightness into the controls. Because listeners are bound first, the initial
 * setProgress already updates the window brightness through BrightnessListener. The listeners
 * write back through the shared prefs and windowParams fields, and the system brightness is
 * written only through setScreenBrightness. Back, whether from the key or the system callback,
 * starts the hall screen and finishes this one.
 */
package com.lanveria.entity.set;

import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lanveria.common.BitmapTools;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.ClickFilter;
import com.lanveria.common.Logger;
import com.lanveria.common.SlipButton;
import com.lanveria.common.utils.SettingsStore;
import com.lanveria.entity.hall.HallActivity;
import com.lanveria.fbid.R;
import com.lanveria.SdkVersionUtil;

import dalvik.system.VMRuntime;

public class SetActivity extends LanveriaActivity {
    private SlipButton automaticSwitch;
    SeekBar brightnessBar;
    /**
     * Gap between seek-bar progress (0..155) and the system brightness value (50..205).
     */
    private final int brightnessOffset = 50;
    /**
     * These defaults are replaced from prefs in loadSettings.
     */
    private boolean sdmsEnabled = true;
    SettingsStore prefs;
    SlipButton sdmsSwitch;
    public boolean automaticEnabled = true;
    public boolean zdEnabled = true;
    /**
     * Seek-bar maximum; with the 50 offset, the top system value is 205.
     */
    private final float maxBrightness = 155.0f;

    SlipButton zdSwitch;
    /**
     * Window attributes read in onCreate; BrightnessListener changes screenBrightness on them and
     * reapplies them with setAttributes.
     */
    WindowManager.LayoutParams windowParams;

    private void back() {
        startActivity(new Intent(this, HallActivity.class));
        finish();
    }

    /**
     * Each listener receives this activity and reads its package-private fields directly, so
     * initViews must run first or those fields are still null.
     */
    private void bindListeners() {
        this.brightnessBar.setOnSeekBarChangeListener(new BrightnessListener(this));
        this.zdSwitch.setOnResultListener(new ZdmsSwitchListener(this));
        this.sdmsSwitch.setOnResultListener(new SdmsSwitchListener(this));
        this.automaticSwitch.setOnResultListener(new AutomaticSwitchListener(this));
    }

    private void initViews() {
        this.brightnessBar = (SeekBar) findViewById(R.id.seekbar_yx);
        // 155 steps plus the 50 offset cover system values 50..205.
        this.brightnessBar.setMax(155);
        this.sdmsSwitch = (SlipButton) findViewById(R.id.sdmsButton);
        this.zdSwitch = (SlipButton) findViewById(R.id.zd_checkbox);
        this.automaticSwitch = (SlipButton) findViewById(R.id.automaticsatdownButton);
        BitmapTools.setBoldText((TextView) findViewById(R.id.setting_title));
    }

    public void configureHeap() {
        VMRuntime.getRuntime().setTargetHeapUtilization(0.75f);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Keycode 4 is KEYCODE_BACK. When isSdkAboveFour() is true, or for any other key, normal
        // dispatch applies; otherwise back is handled here.
        if (SdkVersionUtil.isSdkAboveFour() || event.getKeyCode() != 4) {
            return super.dispatchKeyEvent(event);
        }
        // Action 0 is ACTION_DOWN, so back runs once on the press, while the release is still
        // consumed by returning true.
        if (event.getAction() == 0) {
            onBackPressed();
        }
        return true;
    }

    protected void loadSettings() {
        this.sdmsEnabled = this.prefs.getBoolean2("sdms", false);
        this.zdEnabled = this.prefs.getBoolean2("zdms", false);
        this.automaticEnabled = this.prefs.getBoolean2("automatic", true);
        // Example: a system value of 130 gives progress 80. A missing setting reads as 0, which
        // gives -50 and clamps to 0; values above 205 clamp to 155.
        this.brightnessBar.setProgress(getScreenBrightness() - 50);
        this.sdmsSwitch.setChecked(this.sdmsEnabled);
        this.zdSwitch.setChecked(this.zdEnabled);
        this.automaticSwitch.setChecked(this.automaticEnabled);
    }

    public void setManualBrightnessMode() {
        Settings.System.putInt(getContentResolver(), "screen_brightness_mode", 0);
    }

    public void setAutoBrightnessMode() {
        Settings.System.putInt(getContentResolver(), "screen_brightness_mode", 1);
    }

    public void setScreenBrightness(ContentResolver resolver, int brightness) {
        // Ends in manual mode (0) whatever the previous mode was, so the value written below is
        // the one in effect; notifyChange alerts observers of the brightness URI.
        setAutoBrightnessMode();
        Uri brightnessUri = Settings.System.getUriFor("screen_brightness");
        Settings.System.putInt(resolver, "screen_brightness", brightness);
        resolver.notifyChange(brightnessUri, null);
        setManualBrightnessMode();
    }

    public int getScreenBrightness() {
        ContentResolver resolver = getContentResolver();
        int brightness = 0;
        try {
            // Returns 0 when the setting does not exist, after printing the stack trace.
            return Settings.System.getInt(resolver, "screen_brightness");
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return brightness;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onBackPressed() {
        // Presses that ClickFilter reports as repeated are logged and dropped.
        if (ClickFilter.isMultipleClick()) {
            Logger.logInfo(this, "multi click back");
            return;
        }
        back();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configureHeap();
        Logger.logVerbose(this, "onCreate");
        LanveriaApp.getInstance().logTopTask(this);
        LanveriaApp.getInstance().logObject(this, "onCreate");
        LanveriaApp.getInstance().trackObject(this);
        setContentView(R.layout.gamesettingactivity);
        // Stream 3 is AudioManager.STREAM_MUSIC, so the volume keys adjust music volume on this
        // screen.
        setVolumeControlStream(3);
        this.windowParams = getWindow().getAttributes();
        this.prefs = SettingsStore.getInstance();
        // The order matters: views first, then listeners, then values; loadSettings needs the
        // views and prefs set above.
        initViews();
        bindListeners();
        loadSettings();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.logVerbose(this, "onDestroy");
        LanveriaApp.getInstance().logObject(this, "onDestroy");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.logVerbose(this, "onNewIntent");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.logVerbose(this, "onPause");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Logger.logVerbose(this, "onRestart");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.logVerbose(this, "onResume");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Logger.logVerbose(this, "onSaveInstanceState");
    }

    @Override
    protected void onStart() {
        super.onStart();
        Logger.logVerbose(this, "onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger.logVerbose(this, "onStop");
    }
}
