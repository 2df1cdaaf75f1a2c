/*
 * Opens the card friend tab. Each tap is logged to Flurry, but the card friend load starts only
 * when ClickFilter does not report a repeated click.
 */
package com.lanveria.entity.friend;

import android.view.View;

import com.lanveria.common.ClickFilter;
import com.flurry.android.FlurryAgent;

class CardFriendTabClickListener implements View.OnClickListener
{
	CardFriendTabClickListener(FriendActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		FlurryAgent.logEvent("Button-点击牌友");
		if(!ClickFilter.isMultipleClick())
		{
				activity.loader
					.loadCardFriends(new CardFriendLoadCallback(activity), 0);
		}			
	}
	
	final  FriendActivity activity;

}
