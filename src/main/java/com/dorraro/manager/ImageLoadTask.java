package com.dorraro.manager;

import android.graphics.Bitmap;

import com.lanveria.common.BaseTask;
import com.lanveria.php.PhpRequest;
import com.dorraro.message.MessageManager;
import com.dorraro.message.RoomPlayer;

/**
 * Downloads a player's avatar in the background, then sets it on the player and caches it under
 * its URL.
 */
class ImageLoadTask extends BaseTask
{

    private final RoomPlayer callback;
    private final String url;
    final ImageLoadAction action;
    Bitmap bitmap;


    
    ImageLoadTask(ImageLoadAction relatedAction, RoomPlayer u, String iconURL)
    {
       this.action = relatedAction;

	this.bitmap = null;

	callback=u;
	url= iconURL;
    }

    public void doInBackground()
    {
        // The URL is stored on the player before the download, so it stays set even when no bitmap
        // comes back.
        callback.setIcon(url);
	// The regex replaces each run of four slashes with one: "a////b.png" becomes "a/b.png".
	bitmap = PhpRequest.downloadBitmap(url.replaceAll("////", "/"));

    }

    public void onPostExecute()
    {
        if (this.bitmap != null) 
	{
            this.callback.setAvatar(this.bitmap);
            // The cache key is the URL as given, not the version with slashes collapsed.
            MessageManager.getInstance().cacheBitmap(this.url, this.bitmap);
        }
    }

    public void onCancelled()
    {
    }
}
