/*
 * Switches to the good friend tab, unless ClickFilter reports a repeated click. It registers the
 * activity with the app and shows a progress dialog. It then resets the tabs, shows the good
 * friend layout, marks its button as selected and dismisses the dialog.
 */
package com.lanveria.entity.friend;

import android.view.View;

import com.lanveria.common.LanveriaApp;
import com.lanveria.common.ClickFilter;
import com.lanveria.fbid.R;

class FriendRefreshClickListener
		implements View.OnClickListener
{
	FriendRefreshClickListener(FriendActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		if (!ClickFilter.isMultipleClick())
		{
			// The activity is handed to the app before the dialog opens.
			LanveriaApp.getInstance().setFriendActivity(activity);
			LanveriaApp.getInstance().showProgressDialog(activity, activity.getString(R.string.friend_get));
			activity.resetTabs( );
			activity.goodFriendLayout.setVisibility(View.VISIBLE);
			activity.goodFriendButton.setBackgroundResource(R.drawable.hall_list_click);
			// This tab sends no request, so its load ends once the tab is shown.
			LanveriaApp.getInstance().dismissProgressDialog();
		}
	}

	final FriendActivity activity;
}
