/*
 * Deferred callback that GameSocketClient.onConnectFailed posts with message id 122; when handled
 * it only dismisses the app's progress dialog.
 */
package com.dorraro.socket;

import com.lanveria.common.LanveriaApp;
import com.lanveria.common.PendingCallback;

class ConnectCloseTask extends PendingCallback {

	final GameSocketClient client;

	ConnectCloseTask(GameSocketClient client, int messageId, Object extra) {
		super(messageId, extra);
		this.client = client;
	}

	@Override
	public void handle(int messageId, Object extra) {
		//关闭进度条
		LanveriaApp.getInstance().dismissProgressDialog();
	}
}
