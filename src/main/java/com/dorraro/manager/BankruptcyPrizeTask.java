/*
 * Claims a bankruptcy payout through the "Bankrupt.save" call and reacts to the reply on the UI
 * side. doInBackground sends the request, adds the returned amount to SelfInfo and keeps the
 * decoded message. onPostExecute then either shows that message in an alert or, when there is
 * none, steers the player toward buying chips. BankruptcyPrizeAction starts the task and supplies
 * the activity through action.owner.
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
import com.solratro.RoomAlertPopupWindow;
import com.dorraro.config.AppConfig;
import com.dorraro.message.MessageManager2;

import java.net.URLDecoder;
import java.util.TreeMap;

import org.json.JSONArray;

class BankruptcyPrizeTask extends BaseTask
{

	  /**
	   * A nonzero value lets the no-message path offer a recharge; zero makes that path do
	   * nothing.
	   */
	  private final int needRecharge;

    PhpResponse request;
    String method="Bankrupt.save";
    int money;
    String message;
    final BankruptcyPrizeAction action;


BankruptcyPrizeTask(BankruptcyPrizeAction relatedAction,int needRecharge)
    {
	this.action = relatedAction;
	this.request= new PhpResponse();
	this.needRecharge=needRecharge;

        this.money=0;
        this.message="";
    }

    public void doInBackground()
    {

	TreeMap actiontaskParams = new TreeMap();
        PhpRequest phpReq = new PhpRequest();
        phpReq.setMode(0);
        phpReq.send(this.request, this.method, actiontaskParams, ApiConstants.BANKRUPT_SAVE_TIMEOUT);
        if (this.request.status == 0) {
	    JSONArray ret = JsonHelper.getJSONArray(this.request.responseText, "ret");
            // The reply must hold at least five entries because the message is at index 4; a
            // missing or shorter array is an error.
            if ((ret == null) || (ret.length() < 5)) {
                this.request.setError("ret error");
            }

            else {
		this.money=JsonHelper.getInt(ret, 0, 0);
                if (this.money == 0) {
                    this.request.setError("tomoney is 0");
                }

                else {
		    // The payout is added to the stored balance: a payout of 2000 on a balance of 500
		    // leaves 2500.
		    SelfInfo.getInstance().setMoney(this.money + SelfInfo.getInstance().getMmoney());
                    // URLDecoder.decode without a charset uses the platform default charset.
                    this.message = URLDecoder.decode(JsonHelper.getString(ret, 4, ""));
                    if (this.message.equals("")) this.request.setError("message error");
                }
            }
        }
    }

    public void onPostExecute()
    {
        // With network logging on, a failed request swaps in the failure text so the alert branch
        // shows it; with logging off, the failure path leaves the message empty.
        if ((LanveriaApp.getInstance().isNetworkLogEnabled()) && (this.request.status != 0)) {
	    this.message = this.action.owner.activity.getString(R.string.get_bankruptcy_prize_fail);
        }
        // An empty message or an exiting activity skips the alert; the inner test checks exiting
        // again so no prompt opens while the activity is leaving.
        if ((this.message.equals(""))||this.action.owner.activity.exiting) {
            if ((this.needRecharge != 0) && (SelfInfo.getInstance().getState() != 1)&&!this.action.owner.activity.exiting) {
	        // The balance is compared with getMinBuyIn() as returned. Below it the low-money
	        // dialog shows; otherwise the buy-chip panel is posted.
	        if (SelfInfo.getInstance().getMmoney() < MessageManager2.getInstance().getMinBuyIn()) {
		    this.action.owner.activity.showMoneyLessDialog();
		}
                else {
		    // Example: needRecharge 1, balance 1500 and minimum buy-in 1000 post this callback
		    // (what 124); a balance of 300 would open the low-money dialog instead.
		    new BankruptcyDialogAction(this, 124, null, this.needRecharge).post();
                }
            }
        }

        else {
	    if (this.action.owner.activity.getSocket() != null)
	    {
                this.action.owner.activity.getSocket().sendCommand4117();
	    }
	   
	    this.action.owner.activity.showPanel(133, new RoomAlertPopupWindow(this.action.owner.activity, this.message, AppConfig.alertTextSize, null));
	}
    }

    public void onCancelled()
    {
    }
}
