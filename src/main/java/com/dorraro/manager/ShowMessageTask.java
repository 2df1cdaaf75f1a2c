/*
 * Pending callback that shows the text given at construction as a toast when it is handled.
 */
package com.dorraro.manager;

import com.lanveria.common.LanveriaApp;
import com.lanveria.common.PendingCallback;

class ShowMessageTask extends PendingCallback
{
	final VoteKickManager host;
	private final String text;

	ShowMessageTask(VoteKickManager manager, int i, Object obj, String s)
	{
		super(i, obj);
		host = manager;
		text = s;
	}

	@Override
	public void handle(int i, Object obj)
	{
		LanveriaApp.getInstance().showToast(text);
	}
}
