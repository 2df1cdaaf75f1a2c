/*
 * Background task that posts the daily sign-in request and hands back the reply. doInBackground
 * sends it with a 10000 timeout and, on status 0, lets the popup parse resultCode. onPostExecute
 * then passes the same response to the callback unless the hall activity is finishing.
 */
package com.solratro;

import java.util.Map;
import java.util.TreeMap;

import com.lanveria.ConnectCallback;
import com.lanveria.common.BaseTask;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResponse;

class DailyContinuousRequest extends BaseTask {
    private final ConnectCallback callback;
    PhpResponse response = new PhpResponse();
    PhpRequest sender = new PhpRequest();

    final DailyLoginPopupWindow owner;
    DailyContinuousRequest(DailyLoginPopupWindow owner, ConnectCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }
    
    @Override
    public void doInBackground() {
        Map signUser = new TreeMap();

        sender.setMode(0);
        signUser.put("test", 0);
        sender.send(response, "Members.phoneContinuous", signUser, 10000);
        // Parsing only on status 0 leaves resultCode unchanged after a failed send.
        if (response.status == 0) {
            owner.parseResponse(response);
        }
    }

    @Override
    public void onPostExecute() {
        if (!owner.hallActivity.isFinishing()) {
            response.notifyCallback(callback);
        }
    }

    @Override
    public void onCancelled() {
        
    }
    
}
