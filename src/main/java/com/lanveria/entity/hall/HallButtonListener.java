/*
 * Routes clicks on the hall screen's buttons and text views to the matching HallActivity action by
 * comparing the clicked view with each activity field in turn. A click that ClickFilter accepts
 * first disables the view, so a second tap cannot fire the same action again while it opens.
 */
package com.lanveria.entity.hall;

import android.view.View;

import com.lanveria.common.LanveriaApp;
import com.lanveria.common.ClickFilter;
import com.lanveria.fbid.R;
import com.lanveria.message.SelfInfo;
import com.flurry.android.g;

class HallButtonListener implements View.OnClickListener {

	final HallActivity activity;

	HallButtonListener(HallActivity act){
		activity = act;
	}

	@Override
	public void onClick(View view) {
		// ignore rapid repeated clicks
		if (ClickFilter.isMultipleClick() == false){
			view.setEnabled(false);
		} else{
			return;			
		}

		if(view.equals(activity.rewardsButton)) {
            g.bd("Button-大厅点击每日任务");
			activity.openDailyTasks();
		}else if(view.equals(activity.exitButton)) {
            g.bd("Button-登出");
			activity.showExitGameDialog();
		} else if (view.equals(activity.messagesText)) {
            g.bd("Button-大厅点击消息中心");
			activity.openMessageCenter();
		} else if (view.equals(activity.friendsText)) {
            g.bd("Button-大厅点击牌友");
			activity.openFriends();
		} else if (view.equals(activity.marketText)) {
			// The market only shows a notice, so the view is enabled again straight away.
			LanveriaApp.getInstance().showToast(LanveriaApp.getInstance().getString(R.string.market_cannot_notice));
			view.setEnabled(true);
		} else if (view.equals(activity.helpButton)) {
            g.bd("Button-大厅点击帮助");
			activity.openHelp();
		} else if (view.equals(activity.settingButton)) {
            g.bd("Button-大厅点击设置");
			activity.openSettings();
		} else if (view.equals(activity.quickStartButton)) {
            g.bd("Button-大厅点击快速开始");
			SelfInfo sfi = SelfInfo.getInstance();
			// Quick start sets the auto-seat flag on SelfInfo before opening the room; the lobby
			// and match entries here leave that flag untouched.
			sfi.setAutoSeat(true);
			activity.openRoom();
		} else if (view.equals(activity.gameLobbyButton)) {
            g.bd("Button-大厅点击普通场");
			activity.openHallList();
		} else if (view.equals(activity.knockoutButton)) {
            g.bd("Button-大厅点击淘汰赛");
			activity.openMatch();
		} else if(view.equals(activity.teachingButton)) {
            g.bd("Button-大厅点击新手教程");
			activity.openTutorial();
		} else if(view.equals(activity.activityText)) {
            g.bd("Button-大厅点击活动");
			activity.stopTwinkleAnimation();
			
			// The activity page opens if there is news or SelfInfo reports a promotion. With
			// neither, a tip is shown and the view is re-enabled because nothing was opened.
			if (activity.isNews == false && SelfInfo.getInstance().getHavePromo() == 0) {
				LanveriaApp.getInstance().showToast(activity.getString(R.string.nohuodong_tips));
				view.setEnabled(true);
			}else {
				activity.openHuodongActivity();
			}
		} else if (view.equals(activity.headSettingIcon)) {
            g.bd("Button-大厅点击上传头像");
			activity.showSettingPopup();
		} else if (view.equals(activity.levelHelpIcon)) {
            g.bd("Button-大厅点击等级按钮");
			activity.openGradeDesc();
		} else if (view.equals(activity.profileImage)) {
            g.bd("Button-大厅点击魔钻");
		} else if (view == activity.honorText) {
			activity.showAchievementLoading();
		} else if(view.equals(activity.headImage)) {
            g.bd("button-点击个人头像");
			activity.openUserInfo();
		}
	}
}
