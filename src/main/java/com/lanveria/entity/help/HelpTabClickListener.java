/*
 * Maps a HelpActivity button to its gallery page and opens it. Clicks that ClickFilter reports as
 * repeated are ignored.
 */
package com.lanveria.entity.help;

import android.view.View;

import com.lanveria.common.ClickFilter;

class HelpTabClickListener implements View.OnClickListener {
	final HelpActivity activity;
	HelpTabClickListener(HelpActivity activity){
		this.activity = activity;
	}
	public void onClick(View v) {
		if(ClickFilter.isMultipleClick()){
			return;
		}
		if(v.equals(activity.playMethodButton)){
			activity.index = 0;
		}else if(v.equals(activity.deskDirectoryButton)){
			// Desk directory opens at page 1, the first of pages 1 to 3; pages 2 and 3 are reached
			// by swiping.
			activity.index = 1;
		}else if(v.equals(activity.cardCompareButton)){
			activity.index = 4;
		}else if(v.equals(activity.functionIntroButton)){
			activity.index = 5;
		}else if(v.equals(activity.userInfoButton)){
			activity.index = 6;
		}else if(v.equals(activity.apetButton)){
			activity.index = 7;
		}
		activity.openGallery();
	}
}
