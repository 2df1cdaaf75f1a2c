/*
 * Applies a finished user-message load to the activity, in the same way SystemMessageCallback does
 * for the system tab. Every path re-enables the user tab button, which TabClickListener disabled.
 * Each path then shows either a MessageAdapter over the loaded list or a one-row ArrayAdapter with
 * the empty hint. Success zeroes the unread count, so the next loadUserMessages may use the stored
 * copy. Each failure sets messages to null, so the next tap reloads.
 */
package com.lanveria.entity.message;

import android.widget.ArrayAdapter;

import com.lanveria.common.LanveriaApp;
import com.lanveria.common.Logger;
import com.lanveria.fbid.R;
import com.lanveria.ConnectCallback;
import com.lanveria.message.SelfInfo;

class UserMessageCallback implements ConnectCallback {
	final MessageCenterActivity activity;

	UserMessageCallback(MessageCenterActivity parent) {
		activity = parent;
	}

	@Override
	public void onConnected() {
		activity.userTabButton.setEnabled(true);
		SelfInfo.getInstance().setUnreadMessageCount(0);
		// The activity shares the loader's own list object, which MessageAdapter reads through
		// activity.messages.
		activity.messages = activity.messageLoader.getMessageList();
		// A null or empty loader list falls through to the empty-hint branch.
		if ((activity.messages != null) && (activity.messages.size() > 0)) {
			activity.messageList.setAdapter(new MessageAdapter(activity,
					activity));
			activity.messageList.setItemsCanFocus(false);
		} else {
			Logger.logDebug("DEBUG", "消息为空");
			activity.messageList.setAdapter(new ArrayAdapter(activity,
					R.layout.no_tool_row, activity.emptyHint));
		}
	}

	@Override
	public void onFail() {
		activity.userTabButton.setEnabled(true);
		activity.messages = null;
		LanveriaApp.getInstance().showBannerToast(activity.getString(R.string.fail));
		activity.messageList.setAdapter(new ArrayAdapter(activity,
				R.layout.no_tool_row, activity.emptyHint));
	}

	@Override
	public void onErrorMessage(int errorCode, String errorMsg) {
		activity.userTabButton.setEnabled(true);
		activity.messages = null;
		// Unlike on the system tab, the error's own message is shown as-is when network logging is
		// on.
		if (LanveriaApp.getInstance().isNetworkLogEnabled()) {
			LanveriaApp.getInstance().showBannerToast(errorMsg);
		} else {
			LanveriaApp.getInstance().showBannerToast(activity.getString(R.string.fail));
		}
		activity.messageList.setAdapter(new ArrayAdapter(activity,
				R.layout.no_tool_row, activity.emptyHint));
	}

	@Override
	public void onConnectFailed(String msg) {
		activity.userTabButton.setEnabled(true);
		activity.messages = null;
		// With network logging on, the raw message is shown; otherwise a generic error string is
		// shown.
		if (LanveriaApp.getInstance().isNetworkLogEnabled()) {
			LanveriaApp.getInstance().showBannerToast(msg);
		} else {
			LanveriaApp.getInstance().showBannerToast(activity.getString(R.string.json_err));
		}
		activity.messageList.setAdapter(new ArrayAdapter(activity,
				R.layout.no_tool_row, activity.emptyHint));

	}

	@Override
	public void onLoginFailed(String msg) {
		activity.userTabButton.setEnabled(true);
		activity.messages = null;
		if (LanveriaApp.getInstance().isNetworkLogEnabled()) {
			LanveriaApp.getInstance().showBannerToast(msg);
		} else {
			LanveriaApp.getInstance().showBannerToast(activity.getString(R.string.net_error));
		}
		activity.messageList.setAdapter(new ArrayAdapter(activity,
				R.layout.no_tool_row, activity.emptyHint));
	}

	@Override
	public void onLogout(String reason) {
		// Also reached when UserMessageTask is cancelled, with an empty reason; no toast is shown.
		activity.userTabButton.setEnabled(true);
		activity.messages = null;
		activity.messageList.setAdapter(new ArrayAdapter(activity,
				R.layout.no_tool_row, activity.emptyHint));
	}
}
