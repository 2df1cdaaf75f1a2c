/*
 * Turns a button on the vote popup into a kick request for the current table id, then shows the
 * vote popup on panel 130 again.
 */
package com.dorraro.manager;

import com.lanveria.common.PopupActionListener;
import com.lanveria.message.SelfInfo;

class SeatOptionListener implements PopupActionListener
{
	final VotePopupTask owner;

	SeatOptionListener(VotePopupTask task)
	{
		owner = task;
	}

	@Override
	public void onAction(int i, int j)
	{
		// Button 0 sends 1, button 1 sends -1 and button 2 sends 0; any other button sends nothing
		// but still shows the popup again.
		switch (j)
		{
		default:
			break;

		case 0: // '\0'
			owner.owner.activity.getSocket().sendKickUserRequest(SelfInfo.getInstance().getTid(), 1);
			break;

		case 1: // '\001'
			owner.owner.activity.getSocket().sendKickUserRequest(SelfInfo.getInstance().getTid(), -1);
			break;

		case 2: // '\002'
			owner.owner.activity.getSocket().sendKickUserRequest(SelfInfo.getInstance().getTid(), 0);
			break;
		}
		owner.owner.activity.showPanelAt(130, owner.owner.votePopup, 48, 0, 0, false);
	}
}
