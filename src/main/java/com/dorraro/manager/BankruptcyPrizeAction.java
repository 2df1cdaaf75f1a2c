/*
 * Callback that, when handled, starts a BankruptcyPrizeTask on the owner's activity and passes on
 * the needRecharge value the task checks once its request has finished.
 */
package com.dorraro.manager;

import com.lanveria.common.PendingCallback;
import com.lanveria.common.SyncTaskLauncher;

class BankruptcyPrizeAction extends PendingCallback
{

    final RoomPacketHandler owner;

	  private final int needRecharge;


      BankruptcyPrizeAction(RoomPacketHandler parent, int what, Object parameter,int needRecharge)
    {
        super(what, parameter);
		this.owner=parent;
		this.needRecharge=needRecharge;
    }

    public void handle(int type, Object parameter)
    {

	SyncTaskLauncher.startSyncTask(this.owner.activity, "", false, new BankruptcyPrizeTask(this,this.needRecharge));
    }
}
