/*
 * Applies a finished system-notice load to the activity. Every path re-enables the system tab
 * button, which TabClickListener disabled before loading. Each path then shows either a
 * MessageAdapter over the loaded list or a one-row ArrayAdapter with the empty hint. Success also
 * zeroes the notice count, so the next loadSystemMessages can use the stored copy. Every failure
 * sets messages to null, so tapping the tab again reloads.
 */
package com.lanveria.entity.message;

import android.widget.ArrayAdapter;

import com.lanveria.common.LanveriaApp;
import com.lanveria.common.Logger;
import com.lanveria.fbid.R;
import com.lanveria.ConnectCallback;
import com.lanveria.message.SelfInfo;

class SystemMessageCallback implements ConnectCallback {
	final MessageCenterActivity activity;

	SystemMessageCallback(MessageCenterActivity parent) {
		activity = parent;
	}

	@Override
	public void onConnected() {
		activity.systemTabButton.setEnabled(true);
		SelfInfo.getInstance().setNoticeCount(0);
		// The activity keeps the loader's own list, which MessageAdapter then reads through
		// activity.messages.
		activity.messages = activity.messageLoader.getMessageList();
		// A null or empty list falls through to the one-row empty hint.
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
		activity.systemTabButton.setEnabled(true);
		activity.messages = null;
		LanveriaApp.getInstance().showBannerToast(activity.getString(R.string.fail));
		activity.messageList.setAdapter(new ArrayAdapter(activity,
				R.layout.no_tool_row, activity.emptyHint));
	}

	@Override
	public void onErrorMessage(int errorCode, String errorMsg) {
		activity.systemTabButton.setEnabled(true);
		activity.messages = null;
		LanveriaApp.getInstance().showBannerToast(activity.getString(R.string.fail));
		activity.messageList.setAdapter(new ArrayAdapter(activity,
				R.layout.no_tool_row, activity.emptyHint));
	}

	@Override
	public void onConnectFailed(String msg) {
		activity.systemTabButton.setEnabled(true);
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
		activity.systemTabButton.setEnabled(true);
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
		// No toast is shown here. A cancelled SystemMessageTask also ends up in this method, with
		// an empty reason.
		activity.systemTabButton.setEnabled(true);
		activity.messages = null;
		activity.messageList.setAdapter(new ArrayAdapter(activity,
				R.layout.no_tool_row, activity.emptyHint));
	}
}
