/*
 * Handles the zd switch: it records the state on the activity and in prefs, and when the switch is
 * on, it clears the sdms switch so the two modes are never both on.
 */
package com.lanveria.entity.set;

import com.lanveria.common.OnBooleanResult;

class ZdmsSwitchListener implements OnBooleanResult {
    final SetActivity activity;

    ZdmsSwitchListener(SetActivity setActivity) {
        this.activity = setActivity;
    }

    @Override
    public void onResult(boolean z) {
        this.activity.zdEnabled = z;
        this.activity.prefs.setBoolean("zdms", this.activity.zdEnabled);
        if (this.activity.zdSwitch.isChecked()) {
            this.activity.sdmsSwitch.setChecked(false);
            this.activity.prefs.setBoolean("sdms", false);
        }
    }
}
