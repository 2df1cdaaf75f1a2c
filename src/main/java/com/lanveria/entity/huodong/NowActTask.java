/*
 * Fetches the current activity in two chained background requests. Act.getNowAct has no parameters
 * and is parsed into the owner. Act.getAward is then sent for the returned actID to read
 * isShowSubmit. The callback is told only through the award response, and a cancel aborts both
 * clients.
 */
package com.lanveria.entity.huodong;

import com.lanveria.ConnectCallback;
import com.lanveria.common.BaseTask;
import com.lanveria.constants.ApiConstants;
import com.lanveria.php.JsonHelper;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResponse;

import java.util.TreeMap;

import org.json.JSONObject;

class NowActTask extends BaseTask {
    final HuodongInfo owner;
    /**
     * Each request has its own response and client, so onCancelled can abort whichever one is in
     * flight.
     */
    PhpResponse nowActRequest = new PhpResponse();
    PhpResponse awardRequest = new PhpResponse();
    PhpRequest nowActClient = new PhpRequest();
    PhpRequest awardClient = new PhpRequest();
    private final ConnectCallback callback;
    

    NowActTask(HuodongInfo owner, ConnectCallback callback) {
        super();
        this.owner = owner;
        this.callback = callback;
    }
    
    @Override
    public void doInBackground() {
        TreeMap params = new TreeMap();
        nowActClient.setMode(0);
        nowActClient.send(nowActRequest, "Act.getNowAct", params, ApiConstants.ACT_GET_NOW_TIMEOUT);
        owner.parseNowAct(nowActRequest);
        JSONObject json = JsonHelper.getObject(nowActRequest.json, "ret");
        if (json != null) {
            // ConfirmAwardTask later reads this id. A missing actID becomes "", and the award
            // request is still sent with it.
            owner.actId = JsonHelper.getString(json, "actID", "");

            TreeMap params1 = new TreeMap();
            // No isGetAward is sent here, unlike the other Act.getAward calls.
            params1.put("actID", owner.actId);
            awardClient.setMode(0);
            awardClient.send(awardRequest, "Act.getAward", params1, ApiConstants.ACT_GET_AWARD_TIMEOUT);
            owner.parseShowSubmit(awardRequest);
        } else {
            nowActRequest.status = -2;
            awardRequest.status = -2;
        }

    }
    
    @Override
    public void onPostExecute() {
        // The callback sees only the award response. When getNowAct has no "ret", the award call
        // is skipped and awardRequest carries the failure status.
        awardRequest.notifyCallback(callback);
    }
    
    @Override
    public void onCancelled() {
        if (nowActClient != null) {
            nowActClient.abort();
        }
        if (awardClient != null) {
            awardClient.abort();
        }
        // Cancellation is reported as a logout with an empty message. BackOnFailCallback, for
        // example, turns that into activity.back().
        callback.onLogout("");
    }

}
