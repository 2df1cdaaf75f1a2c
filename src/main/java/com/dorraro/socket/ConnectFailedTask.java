/*
 * Posted by GameSocketClient.onConnectFailed with message id 106; handle records an event string,
 * then opens panel 133 holding a RoomAlertPopupWindow with the socket_connect_failed string.
 */
package com.dorraro.socket;

import com.lanveria.common.LanveriaApp;
import com.lanveria.common.PendingCallback;
import com.lanveria.fbid.R;
import com.solratro.RoomAlertPopupWindow;

/**
 * 连接失败，弹框提示用户，用户确认后离开房间
 */
class ConnectFailedTask extends PendingCallback {

	final GameSocketClient client;

	ConnectFailedTask(GameSocketClient client, int messageId, Object extra) {
		super(messageId, extra);
		this.client = client;
	}

	@Override
	public void handle(int messageId, Object extra) {
		com.flurry.android.g.bd("Game-网络原因游戏连接失败");

		//弹框提示连接失败
		//用户点击确定的时候，让玩家退出
		client.activity.showPanel(133, new RoomAlertPopupWindow(client.activity,LanveriaApp.getInstance().getString(R.string.socket_connect_failed), new ConnectFailedDialogListener(this)));
	}
}
