package com.dorraro.manager;

import android.graphics.Bitmap;

import com.lanveria.common.BaseTask;
import com.lanveria.php.PhpRequest;
import com.dorraro.message.MessageManager;
import com.dorraro.message.RoomPlayer;

/**
 * Downloads an avatar in the background and then sets it on the player and caches it by the given
 * URL; unlike ImageLoadTask, it never stores the URL on the player.
 */
class LoadImageTask extends BaseTask
{

    private final RoomPlayer callback;
    private final String url;
    final LoadImageAction action;
    Bitmap bitmap;

        LoadImageTask(LoadImageAction relatedAction,String iconURL,RoomPlayer u)
    {
	this.action= relatedAction;
	this.bitmap = null;
	this.callback=u;
	this.url=iconURL;
    }

    public void doInBackground()
    {
	this.bitmap =  PhpRequest.downloadBitmap(this.url.replaceAll("////", "/"));
    }

    public void onPostExecute()
    {
	// A null bitmap from a failed download leaves both the player and the cache untouched.
	if (this.bitmap != null) {
            this.callback.setAvatar(this.bitmap);
            MessageManager.getInstance().cacheBitmap(this.url, this.bitmap);
        }
    }

    public void onCancelled()
    {
    }
}
