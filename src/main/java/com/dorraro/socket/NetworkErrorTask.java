/*
 * Deferred callback that turns a socket status code into at most one toast;
 * GameSocketClient.onStatus posts it for positive codes, and handle picks the message from
 * errorType.
 */
package com.dorraro.socket;

import com.lanveria.common.LanveriaApp;
import com.lanveria.common.PendingCallback;
import com.lanveria.fbid.R;

/** Display network level error to user */
class NetworkErrorTask extends PendingCallback {

	final GameSocketClient client;
	private final int errorType;

	NetworkErrorTask(GameSocketClient client, int messageId, Object extra,
			int errorType) {
		super(messageId, extra);
		this.client = client;
		this.errorType = errorType;
	}

	@Override
	public void handle(int messageId, Object extra) {

		String networkError = "";

		switch (errorType) {
		case -2:
			networkError = LanveriaApp.getInstance().getString(
					R.string.network_lining);
			break;

				case 1:
					// Codes 1 to 4 share one message gated by RepeatedlyCall, so failures less
					// than 3 seconds apart show only the first toast.
					if(!GameSocketClient.RepeatedlyCall())
						networkError=LanveriaApp.getInstance().getString(R.string.network_fail);
					break;
				case 2:
					if(!GameSocketClient.RepeatedlyCall())
						networkError=LanveriaApp.getInstance().getString(R.string.network_fail);
					break;
				case 3:
					if(!GameSocketClient.RepeatedlyCall())
						networkError=LanveriaApp.getInstance().getString(R.string.network_fail);
					break;
				case 4:
					if(!GameSocketClient.RepeatedlyCall())
						networkError=LanveriaApp.getInstance().getString(R.string.network_fail);
					break;
				default:
					break;		}

		// The message stays empty for throttled calls and for codes outside -2 and 1 to 4, such as
		// 0 or 5.
		if (networkError.length() > 0) {

			LanveriaApp.getInstance().showToast(networkError);
		}
	}
}
