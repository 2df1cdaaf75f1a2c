/*
 * Fetches the number of online players with Tables.getOnlineInfo, stores a positive count in
 * SelfInfo, and reports the response to the callback when the app is in the foreground. The client
 * lives only inside doInBackground, so cancelling has nothing to abort and does nothing.
 */
package com.lanveria.entity.hall;

import com.lanveria.ConnectCallback;
import com.lanveria.common.BaseTask;
import com.lanveria.common.LanveriaApp;
import com.lanveria.constants.ApiConstants;
import com.lanveria.message.SelfInfo;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResponse;

import java.util.TreeMap;

class OnlineInfoTask extends BaseTask {

	PhpResponse request = new PhpResponse();
	private final ConnectCallback callback;
	final HallDataLoader loader;
	
	OnlineInfoTask(HallDataLoader loader, ConnectCallback cb) {
		super();
		this.loader = loader;
		this.callback = cb;
	}

	@Override
	public void doInBackground() {
		int count = 0;
		TreeMap<String, Object> params = new TreeMap<String, Object>();
		PhpRequest client = new PhpRequest();
		client.setMode(0);
		client.send(
				request,
				"Tables.getOnlineInfo",
				params, ApiConstants.TABLES_GET_ONLINE_INFO_TIMEOUT);

		if (request.status == 0) {
			// A non-zero status skips parsing and leaves count at 0.
			count = loader.parseOnlineCount(request);
		}
		// A count of 0, whether from failure or a real zero, leaves the stored online count
		// unchanged.
		if (count > 0) {
			SelfInfo.getInstance().setOnlineCount(count);
		}
	}

  @Override
	public void onPostExecute() {
		if (LanveriaApp.getInstance().isForeground == false) {
			return;
		}
		request.notifyCallback(callback);
	}
		
	@Override
	public void onCancelled() {
		
	}

}
