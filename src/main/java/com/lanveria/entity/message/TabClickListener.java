/*
 * Handles both tab buttons with one listener. A tap disables the tapped button until the load's
 * callback re-enables it. It also records which tab is selected, moves the indicator and starts
 * the matching load.
 */
package com.lanveria.entity.message;

import android.view.View;

import com.lanveria.common.ClickFilter;
import com.lanveria.common.Logger;

class TabClickListener implements View.OnClickListener {
    final MessageCenterActivity activity;

    TabClickListener(MessageCenterActivity parent) {
        activity = parent;
    }

    public void onClick(View v) {
        if (ClickFilter.isMultipleClick()) {
            return;
        }

        if (activity.userTabButton.equals(v)) {
            activity.userTabButton.setEnabled(false);
            // Tapping the already selected tab reloads only when its last load failed and left
            // messages null. Otherwise the button is re-enabled at once.
            if (activity.userTabSelected) {
                if (activity.messages != null) {
                    activity.userTabButton.setEnabled(true);
                    return;
                }
            } else {
                activity.userTabSelected = true;
            }
            // On the user tab, the indicator animates back to slot 0 only after it has moved once.
            if(activity.indicatorMoved){
            	activity.moveIndicator(0);
            }
            activity.messageLoader
                    .loadUserMessages(new UserMessageCallback(activity));
        } else if (activity.systemTabButton.equals(v)) {
            activity.systemTabButton.setEnabled(false);
            if (!activity.userTabSelected) {
                if (activity.messages != null) {
                    activity.systemTabButton.setEnabled(true);
                    return;
                }
            } else {
                activity.userTabSelected = false;
            }
            Logger.logDebug("DEBUG", "系统消息");
            // The system tab always animates the indicator to slot 1, even when it is already
            // there.
            activity.moveIndicator(1);
            activity.messageLoader
                    .loadSystemMessages(new SystemMessageCallback(activity));
        }
    }
}
