/*
 * Performs the one-key guest login by sending Members.oneKeyLogin with the device-based sitemid,
 * the nickname and, when given, a verification code, after first recording the sitemid in
 * SelfInfo. A successful reply is checked for errorCode in ret. For 2001 and 2002 the task stores
 * the image and code on the VerifyLoginListener and sets status 1. For 2000 it sets status 1 with
 * the server's dec text as the error message. Any other value falls through to
 * PhpResponseHandler.handleAUserInfo. onPostExecute hands the result to the listener, and
 * onCancelled aborts the request and calls onLogout.
 */
package com.lanveria.login.androidmarket;

import com.lanveria.common.BaseTask;
import com.lanveria.constants.ApiConstants;
import com.lanveria.message.SelfInfo;
import com.lanveria.php.JsonHelper;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResponse;
import com.lanveria.php.PhpResponseHandler;

import java.util.TreeMap;

import org.json.JSONObject;

class OneKeyLoginTask extends BaseTask{
	final MarketLoginManager manager;
	PhpRequest request=new PhpRequest();
	PhpResponse result=new PhpResponse();
	private final VerifyLoginListener listener;
	private final String sitemid;
	private final String nickname;
	private final String verifyCode;
    OneKeyLoginTask(MarketLoginManager manager, String sitemid, String nickname,String verifyCode,
                           VerifyLoginListener listener) {
        this.manager = manager;
        this.sitemid = sitemid;
        this.nickname=nickname;
        this.verifyCode = verifyCode;
        this.listener=listener;
    }

	@Override
	public void doInBackground() {
        TreeMap<String, Object> mapSingle =new TreeMap<String, Object>();
        SelfInfo.getInstance().setSitemid(sitemid);      
        mapSingle.put("sitemid", sitemid);
        com.flurry.android.g.bj(sitemid);
        com.flurry.android.g.b((byte)-1);
        mapSingle.put("mbig", "");
        mapSingle.put("mnick", nickname);
        mapSingle.put("protocol",1);
        // A null or empty code is left out entirely, so a login without a code sends no verifyCode
        // key.
        if(verifyCode != null && !"".equals(verifyCode)){
        	mapSingle.put("verifyCode", verifyCode);
        }
        request.setMode(0);
		request.send(result, "Members.oneKeyLogin", mapSingle,
				ApiConstants.MEMBERS_ONE_KEY_LOGIN_TIMEOUT, true, true);
		if (result.status == 0) {
            JSONObject ret = JsonHelper.getObject(result.json, "ret");
            // A reply without ret, or with no errorCode (the default is 0), goes straight to
            // handleAUserInfo.
            if(ret != null){
            	int errorCode = JsonHelper.getInt(ret, "errorCode", 0);
            	// the server wants a verification code, or rejected the one sent
            	if(errorCode == 2001 || errorCode == 2002 ){
            		// The listener's fields are written here, before onPostExecute delivers the
            		// result, so onErrorMessage can read them.
            		result.status = 1;
            		listener.verifyImage = JsonHelper.getString(ret, "verifyImage", "");
            		listener.errorCode = errorCode;
            		return;
            	}else if(errorCode == 2000){
            		// Here verifyImage keeps its previous value; only errorCode and the message
            		// text are set.
            		result.status = 1;
            		result.errorMessage = JsonHelper.getString(ret, "dec", "");
            		listener.errorCode = errorCode;
            		return;
            	}
            }
            if(!PhpResponseHandler.handleAUserInfo(result)) {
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
