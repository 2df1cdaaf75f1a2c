/*
 * Handles the choice made in the photo-warning popup from pickPhoto: choice 0 opens
 * SaveImageActivity and closes this screen.
 */
package com.lanveria.entity.userinfo;

import com.lanveria.common.PopupActionListener;

class SaveImageCallback implements PopupActionListener {
	final UserInfoActivity activity;

	SaveImageCallback(UserInfoActivity activity) {
		this.activity = activity;
	}

	@Override public void onAction(int panel, int arg) {
		if (0 == arg) {
			activity.goToSaveImage();
		}
	}
}
