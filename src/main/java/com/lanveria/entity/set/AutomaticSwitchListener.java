package com.lanveria.entity.set;

import com.lanveria.common.OnBooleanResult;
import com.lanveria.message.SelfInfo;

class AutomaticSwitchListener implements OnBooleanResult {
    final SetActivity activity;

    AutomaticSwitchListener(SetActivity setActivity) {
        this.activity = setActivity;
    }

    @Override
    public void onResult(boolean z) {
        // The same flag is stored in prefs and passed to SelfInfo as the auto-seat flag.
        this.activity.prefs.setBoolean("automatic", z);
        SelfInfo.getInstance().setAutoSeat(z);
    }
}
