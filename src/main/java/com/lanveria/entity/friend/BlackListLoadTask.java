/*
 * Background task that fetches the blacklist from the members list call and hands it to the friend
 * list manager. doInBackground sends the site id and type 5 with a timeout argument of 15000.
 * onPostExecute logs and may notify the listener. onCancelled aborts the request and reports a
 * logout.
 */
package com.lanveria.entity.friend;

import com.lanveria.ConnectCallback;
import com.lanveria.common.BaseTask;
import com.lanveria.common.Logger;
import com.lanveria.constants.ApiConstants;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResponse;

import java.util.TreeMap;

class BlackListLoadTask extends BaseTask
{

    PhpResponse response;
    /**
     * Kept as a field so onCancelled can abort the same request that doInBackground sent.
     */
    PhpRequest request;
    final FriendListManager friendManager;
    private final ConnectCallback listener;

    BlackListLoadTask(FriendListManager friendListManager, ConnectCallback connectcallback)
    {
        super();
        response = new PhpResponse();
        request = new PhpRequest();
        friendManager = friendListManager;
        listener = connectcallback;
    }

    @Override
    public void doInBackground()
    {

        TreeMap treemap = new TreeMap();
        treemap.put("sid", ApiConstants.siteId);
        treemap.put("type", Integer.valueOf(5));
        request.setMode(0);
        request.send(response, "Members.getList", treemap, 15000);
        
        // The blacklist is parsed only when status is 0.
        if(response.status == 0){
        	 friendManager.parseBlacklist(response);
        }
    }

    @Override
    public void onPostExecute()
    {
        Logger.logDebug("Friend", "\u9ed1\u540d\u5355\u62c9\u53d6\u6210\u529f");
        // The response is dispatched only while the friend screen is active. Otherwise the listener
        // hears nothing.
        if (friendManager.isActive())
            response.notifyCallback(listener);
    }

    @Override
    public void onCancelled()
    {
        if (request != null)
            request.abort();
        // On cancellation the listener receives onLogout with an empty string.
        listener.onLogout("");
    }
}
