/*
 * Creates a member account on the server from a sitemid, nickname and token, and reports to a
 * PlainLoginListener. MarketLoginManager.createAccount starts it through SyncTaskLauncher.
 * doInBackground records the sitemid in SelfInfo and sends a Members.Create request. It marks the
 * result failed (status -2) when the reply does not pass PhpResponseHandler.handleRetResult.
 * onPostExecute hands the result to the listener, and onCancelled aborts the request and calls the
 * listener's onLogout.
 */
package com.lanveria.login.androidmarket;

import com.lanveria.common.BaseTask;
import com.lanveria.constants.ApiConstants;
import com.lanveria.message.SelfInfo;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResponse;
import com.lanveria.php.PhpResponseHandler;

import java.util.TreeMap;

class CreateAccountTask extends BaseTask{
	final MarketLoginManager manager;
	/**
	 * Kept as fields so that onPostExecute and onCancelled reach the same request and response
	 * that doInBackground used.
	 */
	PhpRequest request = new PhpRequest();
	PhpResponse result = new PhpResponse();
	private final PlainLoginListener listener;
	private final String sitemid;
	private final String token;
	private final String nickname;
    CreateAccountTask(MarketLoginManager manager, String sitemid,
    		String nickname, String token, PlainLoginListener listener) {
        this.manager = manager;
        this.sitemid = sitemid;
        this.nickname=nickname;
        this.token=token;
        this.listener=listener;
    }

	@Override
	public void doInBackground() {
        TreeMap<String, Object> mapSingle =new TreeMap<String, Object>();
        SelfInfo.getInstance().setSitemid(  sitemid );      
        mapSingle.put("sitemid", sitemid);
        mapSingle.put("mbig", "");
        com.flurry.android.g.bj(sitemid);
        mapSingle.put("mnick", nickname);
        mapSingle.put("token", token);
        mapSingle.put("protocol",1);
        request.setMode(0);
        request.send(result, "Members.Create", mapSingle,
                ApiConstants.MEMBERS_CREATE_TIMEOUT, true, true);
        if (result.status == 0) {
            if(!PhpResponseHandler.handleRetResult(result)) {
                result.status = -2;
                return;
            }
        }
	}

	@Override
	public void onPostExecute() {
		result.notifyCallback(listener);
	}

	@Override
	public void onCancelled() {
        if (request != null) {
            request.abort();
        }
        listener.onLogout("");
	}

}
