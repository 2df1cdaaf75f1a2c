/*
 * Downloads one bitmap by its key on a background thread. On success it hands the bitmap to the
 * SelfInfo passed in through setPhoto and writes it to SdBitmapCache under the same key.
 * onPostExecute calls doneCallback.onConnected whether or not the download produced a bitmap, so
 * callers must check the photo themselves.
 */
package com.lanveria.entity.hall;

import android.graphics.Bitmap;

import com.lanveria.ConnectCallback;
import com.lanveria.common.BaseTask;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.SdBitmapCache;
import com.lanveria.message.SelfInfo;
import com.lanveria.php.PhpRequest;

class ImageLoadTask extends BaseTask {
    final HallDataLoader owner;
    private final ConnectCallback doneCallback;
    private final String imageKey;
    private final SelfInfo imageCallback;
    Bitmap bitmap = null;

    ImageLoadTask(final HallDataLoader owner, final String key, final SelfInfo imageCallback, final ConnectCallback doneCallback) {
        this.owner = owner;
        this.imageKey = key;
        this.imageCallback = imageCallback;
        this.doneCallback = doneCallback;
    }

    @Override
    public void doInBackground() {
        this.bitmap = PhpRequest.downloadBitmap(this.imageKey);

        // A failed download leaves the photo unchanged and writes nothing to the cache.
        if (this.bitmap != null) {
            this.imageCallback.setPhoto(this.bitmap);
            SdBitmapCache.saveBitmap(LanveriaApp.getInstance(), this.imageKey, this.bitmap);
        }
    }

    @Override
    public void onPostExecute() {
        this.doneCallback.onConnected();
    }

    @Override
    public void onCancelled() {
    }
}
