/*
 * Switches the user info popup to its third tab, the card panel. Clicks are ignored in the two-tab
 * layout or when tab 3 is already current. Otherwise the profile and stats panels are hidden and
 * the card panel is shown. The three tab backgrounds are swapped, the other two labels are dimmed
 * to alpha 64, and currentTab becomes 3.
 */
package com.solratro;

import android.view.View;

import com.lanveria.common.ClickFilter;
import com.lanveria.fbid.R;

class CardTabListener implements View.OnClickListener {
	final UserInfoPopup owner;

	CardTabListener(UserInfoPopup userinfopopup) {
		this.owner = userinfopopup;
	}

	@Override
	public void onClick(View v) {
		// Returns without effect when ClickFilter.isMultipleClick() reports true.
		if(ClickFilter.isMultipleClick())
		{
			return ;
		}
		if (owner.plainLayout || owner.currentTab == 3)
			return;
     
		owner.statsView.setVisibility(View.GONE);
		owner.cardTabBg.setBackgroundResource(R.drawable.userinfomessagebg);
		owner.profileTabBg.setBackgroundResource(R.drawable.usepropertybg);
		owner.statsTabBg.setBackgroundResource(R.drawable.tongjimessagebg);
		owner.profileTab.getPaint().setAlpha(64);
		owner.statsTab.getPaint().setAlpha(64);
		owner.profileView.setVisibility(View.GONE);
		owner.cardView.setVisibility(View.VISIBLE);
		owner.cardTab.getPaint().setAlpha(255);
		owner.currentTab = 3;
	}
}
