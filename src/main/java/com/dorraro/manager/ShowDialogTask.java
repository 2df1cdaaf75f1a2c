/*
 * Pending callback that builds a kick result popup from its message, the vote status and its type,
 * and shows it on panel 130.
 */
package com.dorraro.manager;

import com.lanveria.common.PendingCallback;
import com.solratro.KickResultPopup;

class ShowDialogTask extends PendingCallback
{
	final VoteKickManager host;
	private final int dialogType;

	private final String message;

	ShowDialogTask(VoteKickManager manager, int i, Object obj, String s, int j)
	{
		super(i, obj);
		host = manager;
		message = s;
		dialogType = j;
	}

	@Override
	public void handle(int i, Object obj)
	{
		// Stored in votePopup so that the refresh tasks and SeatOptionListener reach this same
		// popup.
		host.votePopup = new KickResultPopup(host.activity, message, host.getVoteStatusHtml(), dialogType);
		host.activity.showPanelAt(130, host.votePopup, 48, 0, 0, false);
	}
}
