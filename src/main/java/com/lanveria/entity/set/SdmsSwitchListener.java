/*
 * Handles the sdms switch: it stores the switch state and, when the switch is on, turns zd mode
 * off and drops the brightness bar to its minimum.
 */
package com.lanveria.entity.set;

import com.lanveria.common.OnBooleanResult;

class SdmsSwitchListener implements OnBooleanResult {
    final SetActivity activity;

    SdmsSwitchListener(SetActivity setActivity) {
        this.activity = setActivity;
    }

    @Override
    public void onResult(boolean z) {
        this.activity.sdmsSwitch.setChecked(z);
        this.activity.prefs.setBoolean("sdms", z);
        if (this.activity.sdmsSwitch.isChecked()) {
            this.activity.zdSwitch.setChecked(false);
            this.activity.prefs.setBoolean("zdms", false);
            // When the value changes, setProgress reaches BrightnessListener.onProgressChanged,
            // which dims the window to 50/205; the system setting is not written, since no drag
            // ends.
            this.activity.brightnessBar.setProgress(0);
        }
    }
}
