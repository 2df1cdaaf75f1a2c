/*
 * Pending callback posted by SelfInfo.setBigImageUrl; when handled it launches a PhotoDecodeTask
 * for its URL, passing itself as owner so the result reaches SelfInfo.
 */
package com.lanveria.message;

import com.lanveria.common.PendingCallback;
import com.lanveria.common.SyncTaskLauncher;

/**
 * 照片加载回调
 * 当大图片 URL 设置后，在 handle 中启动下载和解码
 */
class PhotoLoadTask extends PendingCallback {

    final SelfInfo owner;
    private final String imageUrl;

    PhotoLoadTask(SelfInfo owner, int callId, Object data, String imageUrl) {
        super(callId, data);
        this.owner = owner;
        this.imageUrl = imageUrl;
    }

    @Override
    public void handle(int callId, Object data) {
        PhotoDecodeTask decodeTask = new PhotoDecodeTask(this, imageUrl);
        SyncTaskLauncher.startSyncTask(null, "", false, decodeTask);
    }
}
