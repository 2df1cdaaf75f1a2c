/*
 * Button handler for the login failure popup that ErrorPopupTask builds.
 */
package com.dorraro.manager;

import com.lanveria.common.PopupActionListener;

class ErrorPopupListener implements PopupActionListener
{
	final ErrorPopupTask owner;
	private final int action;

	ErrorPopupListener(ErrorPopupTask task, int type)
	{
		owner = task;
		action = type;
	}

	@Override
	public void onAction(int i, int j)
	{
		// Only button 0 acts: type 1 logs out and any other type goes back, so the reason 9 from
		// onLoginError goes back.
		if (j == 0)
		{
			if (action == 1)
			{
				owner.manager.activity.logout();
			}
			else
			{
				owner.manager.activity.back();
			}
		}
	}
}
