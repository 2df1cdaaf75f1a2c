/*
 * Single click handler for every button and image on the profile screen, matched against the
 * activity's views. Sex picks and nickname toggles only change local state and mark the info as
 * changed. The OK button validates the nickname and sends it with the chosen sex, and the tab
 * buttons call switchTab. Repeat clicks are dropped first.
 */
package com.lanveria.entity.userinfo;

import android.view.View;

import com.lanveria.common.LanveriaApp;
import com.lanveria.common.ClickFilter;
import com.lanveria.common.Logger;
import com.lanveria.fbid.R;

class UserInfoClickListener implements View.OnClickListener {
	final UserInfoActivity activity;

	UserInfoClickListener(UserInfoActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (ClickFilter.isMultipleClick()) {
			return;
		}
		if (view.equals(activity.sexManImage)) {
			activity.infoChanged = true;
			activity.sexManImage.setImageResource(R.drawable.chose_yes);
			activity.sexWomanImage.setImageResource(R.drawable.chose_no);
			activity.sexId = "0";
		} else if (view.equals(activity.sexWomanImage)) {
			activity.infoChanged = true;
			activity.sexWomanImage.setImageResource(R.drawable.chose_yes);
			activity.sexManImage.setImageResource(R.drawable.chose_no);
			activity.sexId = "1";
		} else if (view.equals(activity.nickImage)) {
			activity.infoChanged = true;
			if (activity.nicknameShown) {
				activity.nicknameEdit.setVisibility(View.VISIBLE);
				activity.nicknameText.setVisibility(View.GONE);
				// Edit mode always starts from the stored nickname, so text typed earlier and
				// toggled away is discarded.
				activity.nicknameEdit.setText(activity.currentUser.getMnick());
				activity.nicknameShown = false;
			} else {
				activity.nicknameEdit.setVisibility(View.GONE);
				activity.nicknameText.setVisibility(View.VISIBLE);
				activity.nicknameText.setText(activity.currentUser.getMnick());
				activity.nicknameShown = true;
			}
		} else if (view.equals(activity.okButton)) {
			// Nothing is sent unless a sex or nickname control was used.
			if (activity.infoChanged) {
				String trim;
				if (activity.nicknameShown) {
					trim = (String) activity.nicknameText.getText();
				} else {
					trim = activity.nicknameEdit.getText().toString();
				}
				Logger.logDebug(this, "nickname:" + trim);
				// Checks use the trimmed text: blank first, then longer than 20 characters; "  Ann
				// " trims to 3 characters and passes, but the text as read is what gets sent.
				if (trim.trim().equals("")) {
					LanveriaApp.getInstance().showBannerToast(
							activity.getString(R.string.namenotnull));
				} else if (trim.trim().length() > 20) {
					LanveriaApp.getInstance().showBannerToast(
							activity.getString(R.string.namelength));
				} else {
					activity.model.modifyUserInfo(trim, activity.sexId, new UserInfoModifyCallback(activity));
				}
			}
			return;
		} else if (view.equals(activity.uploadPhotoButton)) {
			activity.pickPhoto();
			return;
		} else if (view.equals(activity.userGoodButton)) {
			// Literal 2, 3 and 1 match TAB_MY_GOODS, TAB_BUY_DETAILS and TAB_INFO in the activity.
			activity.switchTab(2);
			return;
		} else if (view.equals(activity.userDetailsButton)) {
			activity.switchTab(3);
		}  else if(view.equals(activity.messagesButton)) {
			activity.switchTab(1);
		}
	}
}
