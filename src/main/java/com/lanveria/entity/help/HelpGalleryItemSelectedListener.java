/*
 * Reacts to gallery page changes by recording position on HelpGallerysActivity and filling the two
 * pages that need live data. The positions follow the order in initLayoutIds.
 */
package com.lanveria.entity.help;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.lanveria.common.utils.ScreenMetrics;
import com.lanveria.fbid.R;
import com.lanveria.message.SelfInfo;

class HelpGalleryItemSelectedListener implements AdapterView.OnItemSelectedListener{
	final HelpGallerysActivity activity;
	HelpGalleryItemSelectedListener(HelpGallerysActivity activity){
		this.activity = activity;
	}
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		activity.position = position;
		// Page 6 is help_user_info; its version name and session id are written each time it is
		// selected.
		if(position == 6){
			TextView txtVersion = (TextView)view.findViewById(R.id.user_info_version);
			TextView txtUser = (TextView)view.findViewById(R.id.user_info_id);
			txtVersion.setText(String.format( activity.getString(R.string.help_version), ScreenMetrics.getVersionName()));
			txtUser.setText(activity.getString(R.string.help_userid)+":"+SelfInfo.getInstance().getSessionMid());
		}
		if(position == 7){
			// Page 7 is help_abet_feedback. Each selection replaces feedbackView with a new
			// HelpFeedbackPage, which dispatchKeyEvent uses for the delete key.
			activity.feedbackView = new HelpFeedbackPage(activity);
			activity.feedbackView.bindView(view);
		}
	}

	public void onNothingSelected(AdapterView<?> parent) {

	}
}
