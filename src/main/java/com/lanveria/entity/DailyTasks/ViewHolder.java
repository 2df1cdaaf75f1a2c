/*
 * Holds one task row's view and its child views, plus the owning adapter, so they can be reused
 * when the row is bound.
 */
package com.lanveria.entity.DailyTasks;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public final  class ViewHolder {
	final  DailyTasksAdapter adapter;
	public ViewHolder(DailyTasksAdapter adapter) {
				this.adapter = adapter;
	 	
    }
    View rowView;
	ImageView icon;
	TextView titleText;
	TextView descText;
	TextView progressText;
	TextView rewardText;
	Button actionButton;
	
}
