/*
 * Downloads the banner bitmap into the manager's currentItem and saves it to the bitmap cache
 * under its URL. It then calls onConnected.
 */
package com.lanveria.entity.huodong;

import com.lanveria.ConnectCallback;
import com.lanveria.common.BaseTask;
import com.lanveria.common.SdBitmapCache;
import com.lanveria.php.PhpRequest;

class LoadBannerImageTask extends BaseTask {
	private final String url;
	private final ConnectCallback callback;
	final HuodongManager manager;

	LoadBannerImageTask(HuodongManager manager, String url, ConnectCallback callback) {
		this.manager = manager;
		this.url = url;
		this.callback = callback;
	}

	@Override
	public void doInBackground() {
		// Writes into whichever currentItem is set when the task runs. onConnected fires whatever
		// the download returned.
		manager.currentItem.image = PhpRequest.downloadBitmap(url);
		SdBitmapCache.saveBitmap(manager.activity, url, manager.currentItem.image);
	}

	@Override
	public void onPostExecute() {
		this.callback.onConnected();
	}

	@Override
	public void onCancelled() {
	}
}
