/*
 * Downloads the reward image into a brand-new currentItem, replacing the bean the manager held,
 * and caches it under its URL. It reports onConnected when a bitmap arrived and onFail when the
 * bitmap is null.
 */
package com.lanveria.entity.huodong;

import com.lanveria.ConnectCallback;
import com.lanveria.common.BaseTask;
import com.lanveria.common.SdBitmapCache;
import com.lanveria.php.PhpRequest;

class LoadRewardImageTask extends BaseTask {
	private final String imageUrl;
	private final ConnectCallback callback;
	final HuodongManager manager;

	LoadRewardImageTask(HuodongManager manager, String imageUrl, ConnectCallback callback) {
		this.manager = manager;
		this.imageUrl = imageUrl;
		this.callback = callback;
	}

	@Override
	public void doInBackground() {
		// After this, every getter reads the new bean, so values set by earlier parsing are no
		// longer reachable through currentItem.
		manager.currentItem = new HuodongBean();
		manager.currentItem.image3 = PhpRequest.downloadBitmap(imageUrl);
		SdBitmapCache.saveBitmap(manager.activity, imageUrl, manager.currentItem.image3);
	}

	@Override
	public void onPostExecute() {
		if (manager.currentItem.image3 != null) {
			this.callback.onConnected();
		} else {
			this.callback.onFail();
		}
	}

	@Override
	public void onCancelled() {
	}
}
