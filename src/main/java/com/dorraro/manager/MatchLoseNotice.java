/*
 * Deferred callback that joins three lose-message string resources with the data value after the
 * first, and shows the result in a room alert popup through showPanel with 133.
 */
package com.dorraro.manager;

import com.lanveria.common.PendingCallback;
import com.lanveria.fbid.R;
import com.solratro.RoomAlertPopupWindow;

class MatchLoseNotice extends PendingCallback{

	final RoomMessageHandler handler;
	
	MatchLoseNotice(RoomMessageHandler handler, int pending, Object data) {
		super(pending, data);
		this.handler = handler;
	}

	@Override
	public void handle(int pending, Object data) {
		// data must be an Integer; RoomMessageHandler posts the player's rank here.
		StringBuilder temp = new StringBuilder(handler.activity.getString(
				R.string.match_result_lose_1)).append(
				(Integer) data).append(
				handler.activity.getString(R.string.match_result_lose_2))
				.append(handler.activity.getString(R.string.match_result_lose_3));
		handler.activity.showPanel(
				133, 
				new RoomAlertPopupWindow(handler.activity, 
						temp.toString(), null));
	}

}
