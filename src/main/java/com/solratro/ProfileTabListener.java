/*
 * Switches the popup to tab 1, the profile panel, unless that tab is already current. In the
 * two-tab layout (plainLayout) only the two "_two" backgrounds change. In the three-tab layout the
 * card panel is also hidden, its background reset and its label dimmed. Both paths show the
 * profile panel, hide the stats panel, set the label alphas to 255 and 64, and record currentTab
 * as 1.
 */
package com.solratro;

import android.view.View;

import com.lanveria.common.ClickFilter;
import com.lanveria.fbid.R;

class ProfileTabListener implements View.OnClickListener {
	final UserInfoPopup owner;
	ProfileTabListener(UserInfoPopup userinfopopup) {
		this.owner = userinfopopup;
	}
	
	@Override
	public void onClick(View v) {
		if(ClickFilter.isMultipleClick())
		{
			return ;
		}
		com.flurry.android.g.bd("Game-\u70b9\u51fb\u4e2a\u4eba\u4fe1\u606f");
		if (owner.currentTab != 1) {
			// cardTabBg and cardView are touched only when plainLayout is false, because bindData
			// assigns cardTabBg only for the three-tab layout.
			if(owner.plainLayout){
				owner.statsTabBg.setBackgroundResource(R.drawable.tongjimessagebg_two);
				owner.profileTabBg.setBackgroundResource(R.drawable.userinfomessagebg_two);
			}else{
				owner.statsTabBg.setBackgroundResource(R.drawable.tongjimessagebg);
				owner.profileTabBg.setBackgroundResource(R.drawable.userinfomessagebg);
				owner.cardTabBg.setBackgroundResource(R.drawable.usepropertybg);
				owner.cardView.setVisibility(View.GONE);
				owner.cardTab.getPaint().setAlpha(64);
			}
			owner.profileView.setVisibility(View.VISIBLE);
			owner.statsView.setVisibility(View.GONE);
			owner.profileTab.getPaint().setAlpha(255);
			owner.statsTab.getPaint().setAlpha(64);
			owner.currentTab = 1;
		}
	}
}
