/*
 * Pending callback that closes panel 130, where ShowDialogTask puts the vote popup, sets the
 * counts to one disagree, one agree and no give-up, then shows the spanned text as a toast.
 */
package com.dorraro.manager;

import android.text.Spanned;

import com.lanveria.common.LanveriaApp;
import com.lanveria.common.PendingCallback;

class ShowSpannedMessageTask extends PendingCallback
{
	final VoteKickManager host;
	private final Spanned spanned;

	ShowSpannedMessageTask(VoteKickManager manager, int i, Object obj, Spanned spanned1)
	{
		super(i, obj);
		host = manager;
		spanned = spanned1;
	}

	@Override
	public void handle(int i, Object obj)
	{
		host.activity.closePanel(130);
		host.disagreeCount = 1;
		host.agreeCount = 1;
		host.giveUpCount = 0;
		LanveriaApp.getInstance().showToast(spanned);
	}

}
