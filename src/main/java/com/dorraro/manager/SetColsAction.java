/*
 * Callback that holds five card values and a card type and passes them unchanged to a SetColsTask,
 * which sends them through "Members.setCols".
 */
package com.dorraro.manager;

import com.lanveria.common.PendingCallback;
import com.lanveria.common.SyncTaskLauncher;

class SetColsAction extends PendingCallback
{
    private final int card1;
    private final int card2;
    private final int card3;
    private final int card4;
    private final int card5;
    private final int cardType;
    final RoomPacketHandler owner;

       SetColsAction(RoomPacketHandler parent, int what, Object parameter, int card1, int card2, int card3, int card4, int card5, int bestCardType)
    {
        super(what, parameter);
		this.owner=parent;
	  this.card1 = card1;
	  this.card2 = card2;
	  this.card3 = card3;
	  this.card4 = card4;
	  this.card5 = card5;
	  this.cardType = bestCardType;
    }

    public void handle(int type, Object parameter)
    {
	// The launcher receives null as its message here, where the other actions pass an empty
	// string.
	SyncTaskLauncher.startSyncTask(this.owner.activity, null, false, new SetColsTask(this,this.card1, this.card2, this.card3, this.card4, this.card5, this.cardType));
    }
}
