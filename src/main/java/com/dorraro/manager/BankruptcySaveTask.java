/*
 * Runs the same "Bankrupt.save" request as BankruptcyPrizeTask, but for a WaitDialogTask owner,
 * and reaches the activity through owner.handler. It adds the returned amount to SelfInfo and
 * keeps the decoded message. Afterwards it shows the message in an alert, putting a string
 * resource in its place on failure, and on success sends socket command 4117.
 */
package com.dorraro.manager;

import com.lanveria.common.BaseTask;
import com.lanveria.constants.ApiConstants;
import com.lanveria.fbid.R;
import com.lanveria.message.SelfInfo;
import com.lanveria.php.JsonHelper;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResponse;
import com.solratro.RoomAlertPopupWindow;
import com.dorraro.config.AppConfig;

import java.net.URLDecoder;
import java.util.TreeMap;

import org.json.JSONArray;

class BankruptcySaveTask extends BaseTask
{
  
    PhpResponse request;
    String method="Bankrupt.save";
    int money;
    String message;
    final WaitDialogTask owner;

 
    BankruptcySaveTask(WaitDialogTask owner)
    {
  	
  	
	this.owner=owner;
	
	
    request= new PhpResponse();


    money=0;
    message="";

    }

    public void doInBackground()
    {
	TreeMap params = new TreeMap();
        PhpRequest phpRequest = new PhpRequest();
        phpRequest.setMode(0);
        phpRequest.send(this.request, this.method, params, ApiConstants.BANKRUPT_SAVE_TIMEOUT);
        if (this.request.status == 0) {
            JSONArray ret = JsonHelper.getJSONArray(this.request.responseText, "ret");
            // Fewer than five entries is an error because the message is read from index 4.
            if ((ret == null) || (ret.length() < 5)) {
		this.request.setError("ret \u9519\u8bef");
            }

            else {

		// Index 0 is the amount credited; a missing or zero value is an error and nothing is
		// credited.
		this.money = JsonHelper.getInt(ret, 0, 0);
                
                if (this.money == 0) {
		    this.request.setError("toPhpmoney \u9519\u8bef");
                }

                else {
		    SelfInfo.getInstance().setMoney(this.money + SelfInfo.getInstance().getMmoney());
			
		    this.message = URLDecoder.decode(JsonHelper.getString(ret, 4, ""));
	
	
		    if (this.message.equals("")) {
		        this.request.setError("message \u9519\u8bef");
		    }
		}
	    }
        }
    }

    
    public void onPostExecute()
    {
        // While the activity is exiting, nothing is shown and no command is sent.
        if (this.owner.handler.activity.exiting) {
	    return;
	}
        // A failed request replaces the message with a string resource, so the failure path shows
        // that text.
        if (this.request.status != 0) {
	    this.message = this.owner.handler.activity.getString(R.string.sys_to_user_other);
	}

  
        else {
	    if (this.owner.handler.activity.getSocket() != null)
	    {
                this.owner.handler.activity.getSocket().sendCommand4117();
	    }
	
	}
        // On success with an empty message no alert appears, but the socket command has already
        // been sent.
        if (!this.message.equals("")) {
        		this.owner.handler.activity.showPanel(133, new RoomAlertPopupWindow(this.owner.handler.activity, this.message, AppConfig.alertTextSize,null));
        }
    
       
    }

    public void onCancelled()
    {
    }
}
