/*
 * Callback for a RoomMessageHandler that starts an ImageLoadTask to fetch one player's avatar from
 * a URL.
 */
package com.dorraro.manager;

import com.lanveria.common.PendingCallback;
import com.lanveria.common.SyncTaskLauncher;
import com.dorraro.message.RoomPlayer;

class ImageLoadAction extends PendingCallback
{


    private final RoomPlayer callback;
    private final String url;
    final RoomMessageHandler owner;

    
    ImageLoadAction(RoomMessageHandler parent, int what, Object parameter, RoomPlayer u, String iconURL)
    {
        super(what, parameter);

	this.owner = parent;
	callback=u;
	url= iconURL;
    }

    public void handle(int type, Object parameter)
    {
	// The player and URL captured at construction go to the task unchanged, and no activity is
	// given to the launcher.
	SyncTaskLauncher.startSyncTask(null, "", false, new ImageLoadTask(this,callback,url));
    }
}
