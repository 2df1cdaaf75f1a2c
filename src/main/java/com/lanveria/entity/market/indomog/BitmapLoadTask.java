/*
 * Downloads one market image by key, keeps it in the host's memory cache and, when the download
 * gave a bitmap, also saves it through SdBitmapCache; the completion step tells the callback only
 * if the host is still alive and a bitmap is now cached.
 */
package com.lanveria.entity.market.indomog;

import android.graphics.Bitmap;

import com.lanveria.ConnectCallback;
import com.lanveria.common.BaseTask;
import com.lanveria.common.SdBitmapCache;
import com.lanveria.common.Constants;
import com.lanveria.php.PhpRequest;

class BitmapLoadTask extends BaseTask {
  private final String fileName;
  private final String imageKey;
  private final ConnectCallback callback;
  final MarketPropsManager host;

  BitmapLoadTask(final MarketPropsManager host, final String imageKey, final String fileName,
      final ConnectCallback callback) {
    this.host = host;
    this.imageKey = imageKey;
    this.fileName = fileName;
    this.callback = callback;
  }

  @Override
  public void doInBackground() {
    Bitmap bmp = PhpRequest.downloadBitmap(imageKey);
    // The result is cached even when null, which is why onPostExecute checks the cache for a
    // bitmap instead of trusting that the download ran.
    host.bitmapCache.put(imageKey, bmp);
    if (bmp != null) {
      // The saved name is fileName with Constants.CHANNEL_NAME appended, so the same image is
      // stored under a separate name for each channel value.
      SdBitmapCache.saveBitmap(host.activity, new StringBuilder(String.valueOf(fileName))
                                                                    .append(Constants.CHANNEL_NAME)
                                                                    .toString(), bmp);
    }
  }

  @Override
  public void onPostExecute() {
    if (host.isActivityAlive() && host.bitmapCache.get(imageKey) != null) {
      callback.onConnected();
    }
  }

  @Override
  public void onCancelled() {}
}
