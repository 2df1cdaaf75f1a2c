/*
 * Switches the popup to tab 2, the stats panel, unless that tab is already current. The two-tab
 * layout swaps only the two "_two" backgrounds. The three-tab layout also hides the card panel,
 * resets its background and dims its label. Both paths hide the profile panel, show the stats
 * panel, put the stats label at alpha 255 and the profile label at 64, and set currentTab to 2.
 */
package com.solratro;

import android.view.View;

import com.lanveria.common.ClickFilter;
import com.lanveria.fbid.R;

class StatsTabListener implements View.OnClickListener {
	final UserInfoPopup owner;

	StatsTabListener(UserInfoPopup userinfopopup) {
		this.owner = userinfopopup;
	}

	@Override
	public void onClick(View v) {
		if(ClickFilter.isMultipleClick())
		{
			return ;
		}
		com.flurry.android.g.bd("Game-\u70b9\u51fb\u7edf\u8ba1\u4fe1\u606f");
		if (owner.currentTab != 2) {
			if(owner.plainLayout){
				owner.statsTabBg.setBackgroundResource(R.drawable.userinfomessagebg_two);
				owner.profileTabBg.setBackgroundResource(R.drawable.tongjimessagebg_two);
			}else{
				owner.statsTabBg.setBackgroundResource(R.drawable.userinfomessagebg);
				owner.profileTabBg.setBackgroundResource(R.drawable.tongjimessagebg);
				owner.cardTabBg.setBackgroundResource(R.drawable.usepropertybg);
				owner.cardView.setVisibility(View.GONE);
				owner.cardTab.getPaint().setAlpha(64);
			}
			owner.profileTab.getPaint().setAlpha(64);
			owner.statsTab.getPaint().setAlpha(255);
			owner.profileView.setVisibility(View.GONE);
			owner.statsView.setVisibility(View.VISIBLE);
			owner.currentTab = 2;
		}
	}
}
