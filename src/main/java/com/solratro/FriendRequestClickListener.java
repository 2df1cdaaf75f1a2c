/*
 * Decides what happens when the add-friend button of a player's info popup is tapped. It walks a
 * chain of checks on table state held by MessageManager2, MessageManager and SelfInfo, and each
 * failing check shows a matching notice. Only when every check passes does it send the request
 * over the room socket, start FriendRequestTask for players whose platform type is 0, and record
 * the invite time. Every tap that passes ClickFilter ends with the popup closed.
 */
package com.solratro;

import android.view.View;

import com.lanveria.RoomActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.ClickFilter;
import com.lanveria.common.Logger;
import com.lanveria.common.SyncTaskLauncher;
import com.lanveria.fbid.R;
import com.lanveria.message.SelfInfo;
import com.dorraro.message.MessageManager;
import com.dorraro.message.MessageManager2;
import com.dorraro.message.RoomPlayer;

class FriendRequestClickListener implements View.OnClickListener {

	final UserInfoPopup popupWindow;

	FriendRequestClickListener(UserInfoPopup popupWindow) {
		this.popupWindow = popupWindow;
	}

	@Override
	public void onClick(View v) {
		if(!ClickFilter.isMultipleClick()){
			// When getOwnSeat() equals the viewed player's seat index, the popup closes and nothing is
			// sent.
			if (MessageManager2.getInstance().getOwnSeat()==popupWindow.player.getSeatIndex()) {
				popupWindow.close();
			} else {
				com.flurry.android.g.bd("Game-点击加好友");
				// Outside a hand in play, only a notice is shown: friend_notify1 when not
				// ready, else notify2 or notify3 depending on whether getSngMode() is exactly 1.
				if (!MessageManager2.getInstance().isInHand()) {
					if(!MessageManager2.getInstance().isReady()){
						LanveriaApp.getInstance().showToast(LanveriaApp.getInstance().getString(R.string.friend_notify1));
						popupWindow.close();
					}else if ((SelfInfo.getInstance().getSngMode() == 1)) {
						LanveriaApp.getInstance().showToast(LanveriaApp.getInstance().getString(R.string.friend_notify2));
						popupWindow.close();
					}else{
						LanveriaApp.getInstance().showToast(LanveriaApp.getInstance().getString(R.string.friend_notify3));
						popupWindow.close();
					}

				}else if(!MessageManager2.getInstance().canInvite()){
					LanveriaApp.getInstance().showToast(LanveriaApp.getInstance().getString(R.string.friend_notify4));
					popupWindow.close();
				}else{
					// The slot looked up is the one at getOwnSeat(), not the viewed player's. A null
					// slot just closes the popup.
					RoomPlayer player=MessageManager.getInstance().getSlot(MessageManager2.getInstance().getOwnSeat());
					if (player!=null) {
						int state = 0;
						int uid=0;
						// State and uid are read together under the slot's lock, so both values
						// come from the same moment of that seat.
						synchronized (player) {
							state = player.getState();
							uid = player.getUid();
						}
						// State 0 or 21 on the requester's own slot is treated like the
						// not-in-hand case, giving notify2 or notify3.
						if (state==0||21==state) {
							if ((SelfInfo.getInstance().getSngMode() == 1)) {
								LanveriaApp.getInstance().showToast(LanveriaApp.getInstance().getString(R.string.friend_notify2));
								popupWindow.close();
							}else {
								LanveriaApp.getInstance().showToast(LanveriaApp.getInstance().getString(R.string.friend_notify3));
								popupWindow.close();
							}
						}else {
							// The checks run in order: already a friend gives notify5, a false
							// canAddFriend gives notify6, the viewed player in state 21 gives
							// notify9, and then the popup's own canAddFriend flag closes the popup
							// without a notice.
							if(MessageManager2.getInstance().containsFriend(popupWindow.player.getUid())){
								LanveriaApp.getInstance().showToast(LanveriaApp.getInstance().getString(R.string.friend_notify5));
								popupWindow.close();
							}else if (!MessageManager2.getInstance().canAddFriend()) {
								LanveriaApp.getInstance().showToast(LanveriaApp.getInstance().getString(R.string.friend_notify6));
								popupWindow.close();
							}else if (popupWindow.player.getState()==21) {
								LanveriaApp.getInstance().showToast(LanveriaApp.getInstance().getString(R.string.friend_notify9));
								popupWindow.close();
							}else if(!popupWindow.canAddFriend){
								popupWindow.close();
							}else{

								// Only platform type 0 also gets the Members.friendRequest server
								// call; the socket message below goes out for every platform.
								if(popupWindow.player.getPlatformType()==0){
									SyncTaskLauncher.startSyncTask(popupWindow.activity3, null, false, new FriendRequestTask(this));
								}
								((RoomActivity) popupWindow.getActivity()).getSocket().sendAddFriend(SelfInfo.getInstance().getTid(), 
										popupWindow.player.getSeatIndex(),uid,popupWindow.player.getUid(),"");
								// The invite time is recorded only on the path that actually sends
								// a request.
								MessageManager2.getInstance().setLastInviteTime(System.currentTimeMillis());
								Logger.logDebug("Friend", "添加好友请求");
								popupWindow.close();
							}
						}

					}else {
						popupWindow.close();
					}
				}
			}
		}
	}
}
