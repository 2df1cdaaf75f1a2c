/*
 * Reacts to the result of a profile edit on the user-info screen. On success, the current user's
 * photo is flagged for refresh when its URL equals either default avatar URL. Every other outcome
 * shows the fail_modify_message banner instead. All six callbacks end by calling refreshUserInfo
 * and clearing infoChanged.
 */
package com.lanveria.entity.userinfo;

import com.lanveria.ConnectCallback;
import com.lanveria.common.LanveriaApp;
import com.lanveria.fbid.R;

class UserInfoModifyCallback implements ConnectCallback {
	final UserInfoActivity activity;

	UserInfoModifyCallback(UserInfoActivity activity) {
		this.activity = activity;
	}

	/**
	 * String.valueOf turns a null photo URL into the text "null", so these equals calls need no
	 * null guard on the photo.
	 */
	@Override
	public void onConnected() {
		// a default avatar means the photo has to be reloaded
		if (activity.sexWomanAvatarUrl.equals(String
				.valueOf(activity.currentUser.getPhotoUrl()))
				|| activity.sexManAvatarUrl.equals(String
						.valueOf(activity.currentUser.getPhotoUrl()))) {
			activity.currentUser.setNeedRefreshPhoto(true);
		}
		activity.refreshUserInfo();
		activity.infoChanged = false;
	}

	@Override
	public void onFail() {
		LanveriaApp.getInstance().showBannerToast(
				activity.getString(R.string.fail_modify_message));
		activity.refreshUserInfo();
		activity.infoChanged = false;
	}

	@Override
	public void onErrorMessage(int code, String message) {
		LanveriaApp.getInstance().showBannerToast(
				activity.getString(R.string.fail_modify_message));
		activity.refreshUserInfo();
		activity.infoChanged = false;
	}

	@Override
	public void onConnectFailed(String clientMessage) {
		LanveriaApp.getInstance().showBannerToast(
				activity.getString(R.string.fail_modify_message));
		activity.refreshUserInfo();
		activity.infoChanged = false;
	}

  @Override
  public void onLoginFailed(String clientMessage) {
		LanveriaApp.getInstance().showBannerToast(
				activity.getString(R.string.fail_modify_message));
		activity.refreshUserInfo();
		activity.infoChanged = false;

	}

  /**
   * SetUserFieldTask.onCancelled calls onLogout(""), so a cancelled edit is reported like a failed
   * one.
   */
  @Override
  public void onLogout(String clientMessage) {
		LanveriaApp.getInstance().showBannerToast(
				activity.getString(R.string.fail_modify_message));
		activity.refreshUserInfo();
		activity.infoChanged = false;
	}
}
