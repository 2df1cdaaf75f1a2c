/*
 * A deferred callback that launches an AppleGoodsTask through SyncTaskLauncher once its delay
 * fires. It passes itself as the owner, so the task can reach the StoreController.
 */
package com.lanveria;

import com.lanveria.common.PendingCallback;
import com.lanveria.common.SyncTaskLauncher;

class GoodsDelayTask extends PendingCallback {
	final StoreController store;
	private final ConnectCallback callback;

	GoodsDelayTask(StoreController store, int tag, Object params,
			ConnectCallback connectCallback) {
		super(tag, params);
		this.store = store;
		this.callback = connectCallback;
	}

	@Override
	public void handle(int tag, Object params) {
		// The tag and params given to handle are ignored; only the stored store and callback are
		// used.
		SyncTaskLauncher.startSyncTask(store.activity, "", false,
				new AppleGoodsTask(this, callback));
	}
}
