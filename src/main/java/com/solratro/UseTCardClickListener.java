/*
 * Handles the kick-card button on the info popup. On the player's own popup, it calls
 * checkMoneyAndLoad and closes. Otherwise it sends a vote-kick for the viewed seat and uid only
 * when MessageManager2 reports ready, and closes the popup either way.
 */
package com.solratro;

import android.view.View;

import com.lanveria.RoomActivity;
import com.lanveria.common.ClickFilter;
import com.lanveria.common.Logger;
import com.lanveria.message.SelfInfo;
import com.dorraro.message.MessageManager2;

class UseTCardClickListener implements View.OnClickListener {

	final UserInfoPopup popupWindow;

	UseTCardClickListener(UserInfoPopup popupWindow) {
		this.popupWindow = popupWindow;
	}

	@Override
	public void onClick(View v) {
		if(!ClickFilter.isMultipleClick()){
			if(popupWindow.isSelf){
				popupWindow.checkMoneyAndLoad();
				popupWindow.close();
				return;
			}
			Logger.logDebug("DEBUG","使用T人卡");
			if (MessageManager2.getInstance().isReady()) 
				((RoomActivity) popupWindow.getActivity()).getSocket().sendVoteKick(SelfInfo.getInstance().getTid(),
						popupWindow.player.getSeatIndex(), popupWindow.player.getUid());
			popupWindow.close();
		}
	}

}
