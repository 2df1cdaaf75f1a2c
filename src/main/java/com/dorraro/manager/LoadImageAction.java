/*
 * Callback from a RoomPacketHandler that starts a LoadImageTask for one player's avatar. It works
 * like ImageLoadAction, but its constructor takes the URL before the player.
 */
package com.dorraro.manager;

import com.lanveria.common.PendingCallback;
import com.lanveria.common.SyncTaskLauncher;
import com.dorraro.message.RoomPlayer;

class LoadImageAction extends PendingCallback
{

    private final RoomPlayer callback;
    private final String url;
    final RoomPacketHandler owner;

    LoadImageAction(RoomPacketHandler parent, int what, Object parameter,String iconURL,RoomPlayer u)
    {
        super(what, parameter);
		this.owner=parent;
		this.url=iconURL;
		this.callback=u;
    }

    public void handle(int what, Object parameter)
    {
	SyncTaskLauncher.startSyncTask(null,"", false, new LoadImageTask(this,url,callback) );
    }
}
