/*
 * Background task that sends the install-count request with the initial screen size and routes the
 * reply. doInBackground fills the shared response and passes it to the manager for parsing.
 * onPostExecute then notifies the listener from that same response object.
 */
package com.lanveria.entity.counter;

import com.lanveria.ConnectCallback;
import com.lanveria.common.BaseTask;
import com.lanveria.common.utils.ScreenMetrics;
import com.lanveria.constants.ApiConstants;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResponse;

import java.util.TreeMap;

class InstallCountTask extends BaseTask {
    /**
     * Written by doInBackground and read by onPostExecute, so both steps see one result.
     */
    PhpResponse response = new PhpResponse();
    final CounterManager manager;
    private final ConnectCallback listener;

    InstallCountTask(CounterManager counterManager,ConnectCallback calback) {
        super();
        this.manager = counterManager;
        this.listener = calback;
    }

    @Override
    public void doInBackground() {
        // Width and height are joined by an asterisk; for example, 480 and 800 give "480*800".
        String resolution = (new StringBuilder(String.valueOf(ScreenMetrics.initialWidth))).append("*").append(ScreenMetrics.initialHeight).toString();
        TreeMap treemap = new TreeMap();
        treemap.put("resolution", resolution);
        PhpRequest phprequest = new PhpRequest();
        phprequest.setMode(0);
        phprequest.send(response, "Stats.countInstallInfo", treemap, ApiConstants.STATS_COUNT_INSTALL_TIMEOUT);
        // Only a response with status 0 is parsed. onPostExecute dispatches the response to the
        // listener either way.
        if(response.status==0){
        	manager.handleInstallResponse(response);
        }
    }

    @Override
    public void onPostExecute() {
    	response.notifyCallback(listener);
    }

    @Override
    public void onCancelled() {
    }
    
    
}
