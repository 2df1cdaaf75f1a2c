/*
 * Pending callback that updates the shown vote popup with the current vote status HTML.
 */
package com.dorraro.manager;

import com.lanveria.common.PendingCallback;

class RefreshDialogTask extends PendingCallback
{
	final VoteKickManager host;

	RefreshDialogTask(VoteKickManager manager, int i, Object obj)
	{
		super(i, obj);
		host = manager;
	}

	@Override
	public void handle(int i, Object obj)
	{
		// With no popup created yet, handling does nothing.
		if (host.votePopup != null)
		{
			host.votePopup.setResult(host.getVoteStatusHtml());
		}
	}
}
