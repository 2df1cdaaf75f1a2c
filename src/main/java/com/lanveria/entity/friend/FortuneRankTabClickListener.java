/*
 * Opens the fortune rank tab. Each tap is logged to Flurry, but the rank load starts only when
 * ClickFilter does not report a repeated click.
 */
package com.lanveria.entity.friend;

import android.view.View;

import com.lanveria.common.ClickFilter;
import com.flurry.android.FlurryAgent;

class FortuneRankTabClickListener implements View.OnClickListener
{
	FortuneRankTabClickListener(FriendActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		FlurryAgent.logEvent("Button-点击财富排行榜");   
		if(!ClickFilter.isMultipleClick())
		{
			activity.loader
					.loadFortuneRank(new FortuneRankLoadCallback(activity), 0);
		}			
	}
	
	final  FriendActivity activity;

}
