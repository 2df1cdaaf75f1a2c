/*
 * Background job that downloads the big profile image and, once done, hands it to SelfInfo as the
 * 142x142 small photo, also using that as the main photo when none exists.
 */
package com.lanveria.message;

import android.graphics.Bitmap;

import com.lanveria.common.BaseTask;
import com.lanveria.php.PhpRequest;

/**
 * 照片解码任务
 * 下载图片并转换为 Bitmap
 */
class PhotoDecodeTask extends BaseTask {

    final PhotoLoadTask owner;
    Bitmap bitmap = null;
    private final String imageUrl;

    PhotoDecodeTask(PhotoLoadTask task, String imageUrl) {
        this.owner = task;
        this.imageUrl = imageUrl;
    }

    @Override
    public void doInBackground() {
        // Keeps the result in bitmap so onPostExecute can apply it.
        bitmap = PhpRequest.downloadBitmap(imageUrl);
    }

    @Override
    public void onPostExecute() {
        if (bitmap != null) {
            owner.owner.setSmallPhoto(bitmap);
        }
        // Runs even when the download failed, so an earlier small photo can still fill an empty
        // main photo.
        if (owner.owner.photo == null && owner.owner.smallPhoto != null) {
            owner.owner.setPhoto(owner.owner.smallPhoto);
        }
    }

    @Override
    public void onCancelled() {
    }
}
