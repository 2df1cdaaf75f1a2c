/*
 * Background task that sends the start-count request and routes the reply. The request carries the
 * current screen size, a mid of 0, a type of 30 and the site id. When network logging is on, the
 * raw reply is logged. A status-0 response is then handed to the manager before onPostExecute
 * notifies the callback.
 */
package com.lanveria.entity.counter;

import com.lanveria.ConnectCallback;
import com.lanveria.common.BaseTask;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.Logger;
import com.lanveria.common.utils.ScreenMetrics;
import com.lanveria.constants.ApiConstants;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResponse;

import java.util.TreeMap;

class StartCountTask extends BaseTask{
    PhpResponse response = new PhpResponse();
    final CounterManager manager;
    private final ConnectCallback callback;

    StartCountTask(CounterManager counterManager,ConnectCallback callback2)
    {
        super();
        manager = counterManager;
        callback = callback2;
    }

    @Override
    public void doInBackground()
    {
        // This task uses screenWidth and screenHeight, not the initial sizes used by the install
        // task; the format is still "width*height".
        String s = (new StringBuilder(String.valueOf(ScreenMetrics.screenWidth))).append("*").append(ScreenMetrics.screenHeight).toString();
        TreeMap treemap = new TreeMap();
        treemap.put("mid", Integer.valueOf(0));
        treemap.put("resolution", s);
        treemap.put("type", Integer.valueOf(30));
        treemap.put("platform", ApiConstants.siteId);
        PhpRequest phprequest = new PhpRequest();
        phprequest.setMode(0);
        phprequest.send(response, "Stats.countStartInfo", treemap, ApiConstants.STATS_COUNT_START_TIMEOUT);
        
        // Response text reaches the debug log only when the app has network logging enabled.
        if(LanveriaApp.getInstance().isNetworkLogEnabled()){
            Logger.logDebug(StartCountTask.this, "Stats.countStartInfo = "+response.responseText);
        }
        
        // onPostExecute dispatches the response whatever the error code.
        if(response.status == 0){
        	 manager.handleStartResponse(response);
        }
    }

    @Override
    public void onPostExecute()
    {
        response.notifyCallback(callback);
    }

    @Override
    public void onCancelled()
    {
    }
}
