/*
 * Handles the send-chip button of the user info popup. The popup just closes when the shown player
 * is ourselves, when sngMode is 1, or when MessageManager2 is not ready. Otherwise, if
 * SelfInfo.canSendChips allows it, owner.chipAmount is sent to the shown player's seat through the
 * room activity's socket and the send time is recorded. If it is not allowed, a sendmoneyalert
 * toast is shown. The popup is closed on every path that passes the click filter.
 */
package com.solratro;

import android.view.View;

import com.lanveria.RoomActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.ClickFilter;
import com.lanveria.fbid.R;
import com.lanveria.message.SelfInfo;
import com.dorraro.message.MessageManager;
import com.dorraro.message.MessageManager2;

class SendChipListener implements View.OnClickListener {
	final UserInfoPopup owner;

	SendChipListener(UserInfoPopup userinfopopup) {
		this.owner = userinfopopup;
	}

	@Override
	public void onClick(View v) {
		if(ClickFilter.isMultipleClick())
		{
			return ;
		}
		if(owner.isSelf || SelfInfo.getInstance().getSngMode()==1 || !MessageManager2.getInstance().isReady())
		{
			owner.close();
			return;
		}
		if(SelfInfo.getInstance().canSendChips(0L, 0L) && MessageManager2.getInstance().isReady())
		{
			int seatid = MessageManager2.getInstance().getOwnSeat();
			MessageManager.getInstance().getSlot(seatid);
			int tid = SelfInfo.getInstance().getTid();
			int to = owner.player.getSeatIndex();
			// With no socket nothing is sent and no send time is recorded, but the popup still
			// closes below.
			if(((RoomActivity)owner.getActivity()).getSocket() != null){
				((RoomActivity)owner.getActivity()).getSocket().sendFromToChips(tid, to, -1, owner.chipAmount, 1, "", 0);
				SelfInfo.getInstance().setLastChipSendTime(System.currentTimeMillis());
			}
		}else{
            String toastString = ((RoomActivity)owner.getActivity()).getResources().getString(R.string.sendmoneyalert);
            LanveriaApp.getInstance().showToast(toastString);
		}
		com.flurry.android.g.bd("Game-\u70b9\u51fb\u8d60\u9001\u91d1\u5e01");
		owner.close();
	}
}
