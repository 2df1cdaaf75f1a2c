/*
 * Dialog button handler that finishes the login activity. It is used by the not-supported dialog.
 * Unlike back(), it does not kill the process.
 */
package com.lanveria.login.androidmarket;

import android.content.DialogInterface;

class QuitOnClickListener implements DialogInterface.OnClickListener {
    final LoginAndroidMarketActivity activity;

    QuitOnClickListener(LoginAndroidMarketActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
