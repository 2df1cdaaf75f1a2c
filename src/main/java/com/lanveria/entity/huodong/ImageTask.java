/*
 * Downloads the bitmap at the owner's imgUrl in the background, stores it on the owner and saves
 * it to SdBitmapCache under the same URL. It then reports onConnected on the UI thread.
 */
package com.lanveria.entity.huodong;

import com.lanveria.ConnectCallback;
import com.lanveria.common.BaseTask;
import com.lanveria.common.SdBitmapCache;
import com.lanveria.php.PhpRequest;

class ImageTask extends BaseTask {
    final HuodongInfo owner;
    private final ConnectCallback callback;
    
    ImageTask(HuodongInfo owner, ConnectCallback callback) {
        super();
        this.owner = owner;
        this.callback = callback;
    }
    
    @Override
    public void doInBackground() {        
        owner.bitmap = PhpRequest.downloadBitmap(owner.imgUrl);
        SdBitmapCache.saveBitmap(owner.activity, owner.imgUrl, owner.bitmap);
    }
    
    @Override
    public void onPostExecute() {
        // onConnected is sent without any check of what the download returned.
        callback.onConnected();
    }
    
    @Override
    public void onCancelled() {
    }
}
