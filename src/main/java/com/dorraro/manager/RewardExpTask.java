/*
 * Calls "Members.rewardExp", adds any positive experience offset to the stored experience, and
 * passes the round result and play time to MessageManager2. Afterwards it may show a toast with
 * the outcome and, on success, sends socket command 4117.
 */
package com.dorraro.manager;

import com.lanveria.common.BaseTask;
import com.lanveria.common.LanveriaApp;
import com.lanveria.constants.ApiConstants;
import com.lanveria.fbid.R;
import com.lanveria.message.SelfInfo;
import com.lanveria.php.JsonHelper;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResponse;
import com.dorraro.message.MessageManager2;

import java.util.TreeMap;

import org.json.JSONObject;

class RewardExpTask extends BaseTask
{
    PhpResponse request;
    String method="Members.rewardExp";


    final RewardExpAction action;

  
    RewardExpTask(RewardExpAction relatedAction)
    {
	this.action = relatedAction;
	this.request= new PhpResponse();
    }

    public void doInBackground()
    {
	TreeMap actionParams = new TreeMap();
        PhpRequest phpReq = new PhpRequest();
        phpReq.setMode(0);
        phpReq.send(this.request, this.method, actionParams, ApiConstants.MEMBERS_REWARD_EXP_TIMEOUT);
        if (this.request.status == 0) {
	    JSONObject ret = JsonHelper.getObject(this.request.responseText, "ret");
	    if (ret == null) { this.request.setError("ret is null"); }
            else {
	    	// Missing fields default to 0, so recordRound still runs, with zeros, when the reply
	    	// lacks them.
	    	int result = JsonHelper.getInt(ret, "result", 0);
                int offsetExp = JsonHelper.getInt(ret, "offsetExp", 0);
                int playtime = JsonHelper.getInt(ret, "playtime", 0);
		
                // Experience is stored as a string: with "150" stored and an offset of 20, 150
                // plus 20 is written back as "170". A zero or negative offset leaves it unchanged.
                if (offsetExp > 0) SelfInfo.getInstance().setExperience(String.valueOf(offsetExp+this.action.owner.parseIntOrZero(SelfInfo.getInstance().getExperience())));
               
		MessageManager2.getInstance().recordRound(result,playtime);
            }
        }
    }

    public void onPostExecute()
    {
        // The toasts appear only when network logging is on; the command below is sent either way.
        if (LanveriaApp.getInstance().isNetworkLogEnabled()) {
            String message;
            if (this.request.status != 0)
			  message = LanveriaApp.getInstance().getString(R.string.online_experience_fail);
            else
			  message = LanveriaApp.getInstance().getString(R.string.online_experience_success);
            LanveriaApp.getInstance().showToast(message);
        }
        if ((this.request.status == 0)&&(this.action.owner.activity.getSocket()!=null)) this.action.owner.activity.getSocket().sendCommand4117();
    }

    public void onCancelled()
    {
    }
}
