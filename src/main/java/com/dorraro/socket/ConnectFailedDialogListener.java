/*
 * Handles the connection-failed popup: button 0 sends the room activity back, any other button
 * does nothing, and roomType is not read.
 */
package com.dorraro.socket;

import com.lanveria.common.PopupActionListener;

class ConnectFailedDialogListener implements PopupActionListener {

	public ConnectFailedDialogListener(ConnectFailedTask task) {
		super();
		this.task = task;
	}

	final ConnectFailedTask task;

	@Override
	public void onAction(int roomType, int button) {

		//如果用户点击了确认按钮，则退出房间
		if (button == 0) {

			task.client.activity.back();
		}
	}
}
