/*
 * Turns a touch on the match result popup into leaving the room. It calls sendStand before
 * sendLogout only when MessageManager2 reports ready, and otherwise calls only sendLogout. It then
 * shows a progress dialog and closes the popup. When the socket is null nothing is sent and
 * nothing closes, yet the touch is still consumed by returning true.
 */
package com.solratro;

import android.view.MotionEvent;
import android.view.View;

import com.lanveria.RoomActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.fbid.R;
import com.dorraro.message.MessageManager2;

class MatchResultTouchListener implements View.OnTouchListener {
	final MatchResultPopup owner;

	MatchResultTouchListener(MatchResultPopup toMatchResultMain) {
		owner = toMatchResultMain;
	}

	/**
	 * 点击后退出房间并关闭窗口
	 * */
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if(((RoomActivity)owner.getActivity()).getSocket()!=null){
			if (MessageManager2.getInstance().isReady()) {
				((RoomActivity)owner.getActivity()).getSocket().sendStand();
				((RoomActivity)owner.getActivity()).getSocket().sendLogout();
			} else {
				((RoomActivity)owner.getActivity()).getSocket().sendLogout();
			}
			LanveriaApp.getInstance().showProgressDialog(owner.getActivity(), LanveriaApp.getInstance().getString(R.string.php_exit));
			owner.close();
		}
		return true;
	}
}
