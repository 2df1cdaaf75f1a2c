/*
 * Pending callback that refreshes the result of the vote popup with the current vote status HTML.
 */
package com.dorraro.manager;

import com.lanveria.common.PendingCallback;

class RefreshPopupTask extends PendingCallback
{
	final VoteKickManager host;

	RefreshPopupTask(VoteKickManager manager, int i, Object obj)
	{
		super(i, obj);
		host = manager;
	}

	@Override
	public void handle(int i, Object obj)
	{
		// While votePopup is still null, nothing happens.
		if (host.votePopup != null)
		{
			host.votePopup.setResult(host.getVoteStatusHtml());
		}
	}
}
