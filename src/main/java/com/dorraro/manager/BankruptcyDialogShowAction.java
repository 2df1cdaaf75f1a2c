/*
 * Opens the buy-chip panel for a RoomPacketHandler, filled with the current buy-in limits, the
 * player's balance and the handler's pending seat.
 */
package com.dorraro.manager;

import com.lanveria.common.PendingCallback;
import com.lanveria.message.SelfInfo;
import com.solratro.BuyChipPopupWindow;
import com.dorraro.message.MessageManager2;

class BankruptcyDialogShowAction extends PendingCallback
{
   
	final RoomPacketHandler owner;

     BankruptcyDialogShowAction(RoomPacketHandler parent,int what, Object parameter)
    {
        super(what, parameter);
                this.owner=parent;

       
    }

    public void handle(int type, Object parameter)
    {
		// pendingSeat is read when the callback runs, so a seat set after posting is the one used.
		this.owner.activity.showPanel(102, new BuyChipPopupWindow(this.owner.activity, MessageManager2.getInstance().getMinBuyIn(), MessageManager2.getInstance().getMaxBuyIn(), SelfInfo.getInstance().getMmoney(),  this.owner.pendingSeat));
	}
}
