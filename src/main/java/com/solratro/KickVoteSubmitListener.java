/*
 * Reads requesterSeat, targetUid and requesterUid directly from its owner, so those fields must be
 * set before the button can be clicked. The owner's activity must be a RoomActivity for the cast
 * to succeed. A click that ClickFilter reports as repeated returns before anything is sent. The
 * log line records the same three values that were sent.
 */
package com.solratro;

import android.view.View;

import com.lanveria.RoomActivity;
import com.lanveria.common.ClickFilter;
import com.lanveria.common.Logger;
import com.lanveria.message.SelfInfo;

/**
 * Sends a friend request built from the owner's requesterSeat, targetUid and requesterUid, posts an
 * AddFriendCallback, then closes.
 */
class KickVoteSubmitListener implements View.OnClickListener {
	final FriendRequestPopupWindow owner;

	KickVoteSubmitListener(FriendRequestPopupWindow toComfirmAddFriendListener) {
		owner = toComfirmAddFriendListener;
	}

	@Override
	public void onClick(View v) {
		//防止连点
		if(ClickFilter.isMultipleClick()){
			return;
		}
		
			((RoomActivity) owner.getActivity()).getSocket().sendAddFriendSuccess(
					SelfInfo.getInstance().getTid(), owner.requesterSeat, owner.targetUid,
					owner.requesterUid);
			new AddFriendCallback(this,245, null).post();
			
			Logger.logDebug("SOCKET", "sid:" + owner.requesterSeat + " fuid:" + owner.targetUid +" tuid:"+owner.requesterUid);
			owner.close();
	}
}
