/*
 * Opens the buy-chip panel (panel 102) after a BankruptcyPrizeTask has finished; the task posts it
 * when a recharge is wanted and the balance is not below the minimum buy-in.
 */
package com.dorraro.manager;

import com.lanveria.common.PendingCallback;
import com.lanveria.message.SelfInfo;
import com.solratro.BuyChipPopupWindow;
import com.dorraro.message.MessageManager2;

class BankruptcyDialogAction extends PendingCallback
{
	  private final int needRecharge;
final BankruptcyPrizeTask task;

     BankruptcyDialogAction(BankruptcyPrizeTask bankruptcyPrizeTask,int what, Object parameter, int needRecharge)
    {
        super(what, parameter);
        this.task = bankruptcyPrizeTask;
        this.needRecharge = needRecharge;   
    }

    public void handle(int type, Object parameter)
    {
	// Buy-in limits and balance are read when the callback runs, not when it is built, so any
	// money the task credited is already included.
	this.task.action.owner.activity.showPanel(102, new BuyChipPopupWindow(this.task.action.owner.activity, MessageManager2.getInstance().getMinBuyIn(), MessageManager2.getInstance().getMaxBuyIn(), SelfInfo.getInstance().getMmoney(), this.needRecharge));
    }
}
