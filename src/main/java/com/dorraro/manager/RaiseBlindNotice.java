/*
 * Deferred callback that shows a toast announcing the new blinds, read from RoomMessageState when
 * it is handled rather than from its data.
 */
package com.dorraro.manager;

import com.lanveria.common.LanveriaApp;
import com.lanveria.common.PendingCallback;
import com.lanveria.fbid.R;
import com.dorraro.message.RoomMessageState;

class RaiseBlindNotice extends PendingCallback{

	final RoomMessageHandler handler;
	
	RaiseBlindNotice(RoomMessageHandler handler, int pending, Object data) {
		super(pending, data);
		this.handler = handler;
	}

	@Override
	public void handle(int pending, Object data) {
		// The big blind is shown as twice the small blind, so a small blind of 50 gives the suffix
		// 50/100.
		String temp = new StringBuilder(String.valueOf(handler.activity.getString(R.string.raise_blind)))
				.append(RoomMessageState.getInstance().getSmallBlind())
				.append("/").append(RoomMessageState.getInstance().getSmallBlind() * 2).toString();
		LanveriaApp.getInstance().showToast(temp);
	}

}
