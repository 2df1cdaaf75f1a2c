/*
 * Opens the blacklist tab. Each tap is logged to Flurry, but a blacklist load is started only when
 * ClickFilter does not report a repeated click.
 */
package com.lanveria.entity.friend;

import android.view.View;

import com.lanveria.common.ClickFilter;
import com.flurry.android.FlurryAgent;

class BlacklistTabClickListener implements View.OnClickListener
{
	BlacklistTabClickListener(FriendActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		FlurryAgent.logEvent("Button-点击黑名单");
		if(!ClickFilter.isMultipleClick())
		{
				activity.loader
					.loadBlacklist(new BlacklistLoadCallback(activity), 0);
		}			
	}
	
	final  FriendActivity activity;

}
