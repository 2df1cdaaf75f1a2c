/*
 * Handles the cancel button of the update dialog. With update type 1 it shows a banner toast and
 * finishes the login activity. With any other type, cancelling only closes the dialog and login
 * goes on.
 */
package com.lanveria.login.androidmarket;

import android.content.DialogInterface;

import com.lanveria.common.LanveriaApp;
import com.lanveria.fbid.R;

class ForceUpdateClickListener implements DialogInterface.OnClickListener {
    final LoginAndroidMarketActivity activity;
    private final int updateType;

    ForceUpdateClickListener(LoginAndroidMarketActivity activity1, int updateType) {
        activity = activity1;
        this.updateType = updateType;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (updateType == 1) {
            LanveriaApp.getInstance().showBannerToast(LanveriaApp.getInstance().getString(R.string.update_notify2));
            activity.finish();
        }
    }
}
