/*
 * Maps the seek bar to screen brightness in two stages: while dragging, only this activity's
 * window follows the bar; when the drag ends, the value is written to the system setting and the
 * sdms mode is switched off and saved as off.
 */
package com.lanveria.entity.set;

import android.widget.SeekBar;

class BrightnessListener implements SeekBar.OnSeekBarChangeListener {
    final SetActivity activity;

    BrightnessListener(SetActivity setActivity) {
        this.activity = setActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int brightness, boolean fromUser) {
        int progress = seekBar.getProgress();
        // Progress 0..155 is shifted by 50 and scaled against 205.
        this.activity.windowParams.screenBrightness = ((float) (progress + 50)) / 205.0f;
        this.activity.getWindow().setAttributes(this.activity.windowParams);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The same +50 offset keeps the stored system value within 50..205.
        this.activity.setScreenBrightness(this.activity.getContentResolver(), seekBar.getProgress() + 50);
        this.activity.sdmsSwitch.setChecked(false);
        this.activity.prefs.setBoolean("sdms", false);
    }
}
