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
    public void doWork()
    {

        TreeMap treemap = new TreeMap();
        treemap.put("sid", ApiConstants.buildNumber);
        treemap.put("type", Integer.valueOf(5));
        request.setRetryCount(0);
        request.send(response, "Members.getList", treemap, 15000);
        
        // The blacklist is parsed only when errorCode is 0.
        if(response.errorCode == 0){
        	 friendManager.parseBlacklist(response);
        }
    }

    @Override
    public void onComplete()
    {
        Logger.logWithTag("Friend", "\u9ed1\u540d\u5355\u62c9\u53d6\u6210\u529f");
        // The response is dispatched only while the manager is not active. Otherwise the listener
        // hears nothing.
        if (!friendManager.isActive())
            response.dispatch(listener);
    }

    @Override
    public void onCancel()
    {
        // Cancel aborts the request and always reports onLogout with an empty message.
        if (request != null)
            request.abort();
        listener.onLogout("");
    }
}
