package com.solratro;

import android.view.View;

import com.lanveria.RoomActivity;
import com.lanveria.common.ClickFilter;
import com.lanveria.common.Logger;
import com.lanveria.message.SelfInfo;

/**
 * Sends a friend request built from the owner's friendId, sourceId and sourceType, posts an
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
					SelfInfo.getInstance().getTid(), owner.friendId, owner.sourceId,
					owner.sourceType);
			new AddFriendCallback(this,245, null).post();
			
			Logger.logDebug("SOCKET", "sid:" + owner.friendId + " fuid:" + owner.sourceId +" tuid:"+owner.sourceType);
			// The popup closes right after sending. Any reply is left to the posted callback.
			owner.close();
	}
}
