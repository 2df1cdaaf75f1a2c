/*
 * Claims the award for owner.actId. In the background it sends Act.getAward with isGetAward 1 and
 * lets HuodongInfo.parseAward fill prizeDesc and money. Then, on the UI side, it hands the
 * response to the callback.
 */
package com.lanveria.entity.huodong;

import com.lanveria.ConnectCallback;
import com.lanveria.common.BaseTask;
import com.lanveria.constants.ApiConstants;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResponse;

import java.util.TreeMap;

class ConfirmAwardTask extends BaseTask {
    final HuodongInfo owner;
    private final ConnectCallback callback;
    PhpResponse request = new PhpResponse();
    PhpRequest client = new PhpRequest();
    
    ConfirmAwardTask(HuodongInfo owner, ConnectCallback callback) {
        super();
        this.owner = owner;
        this.callback = callback;
    }
    
    @Override
    public void doInBackground() {
        TreeMap params = new TreeMap();
        params.put("actID", owner.actId);
        // The value 1 claims the award. LoadPrizeTask and SetZhuanpanButtonTask send 0 to the same
        // method to read state only.
        params.put("isGetAward", 1);
        client.setMode(0);
        client.send(request, "Act.getAward", params, ApiConstants.ACT_GET_AWARD_TIMEOUT);
        // Parsing happens before onPostExecute, so the callback can read getPrizeDesc and
        // getMoney. A reply without "ret" is marked status -2 first.
        owner.parseAward(request);
    }
    
    @Override
    public void onPostExecute() {
        request.notifyCallback(callback);
    }
    
    @Override
    public void onCancelled() {
        
    }
}
