/*
 * Confirm button of the update dialog. It opens the update URL with an ACTION_VIEW intent, so
 * another installed app shows it. It then finishes the login activity.
 */
package com.lanveria.login.androidmarket;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Intercepts clicks on update links.
 */
class UpdateLinkClickListener implements DialogInterface.OnClickListener {
    final LoginAndroidMarketActivity activity;
    private final String url;

    UpdateLinkClickListener(LoginAndroidMarketActivity activity1, String url1) {
        activity = activity1;
        url = url1;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A null or empty URL makes the click do nothing, and the login activity stays open.
        if (url == null || url.equals("")) {
            return;
        }

        // Dispatch an intent for an external viewer
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        activity.startActivity(intent);
        activity.finish();
    }
}
