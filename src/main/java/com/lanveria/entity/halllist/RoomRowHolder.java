/*
 * Holds the child views of one rooms_row, so RoomListAdapter looks them up once per inflated row.
 * iconView and layoutParams are filled only when a row's text4 reaches the resizing branch.
 */
package com.lanveria.entity.halllist;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class RoomRowHolder {
	ImageView iconView;

	TextView limitView;
	TextView tagView;
	TextView playersView;
	RelativeLayout levelLayout1;
	RelativeLayout levelLayout2;
	RelativeLayout levelLayout3;
	RelativeLayout levelLayout4;
	RelativeLayout levelLayout5;
	ViewGroup.LayoutParams layoutParams;
	
	TextView titleView;

	final RoomListAdapter owner;
	
	
	public RoomRowHolder(RoomListAdapter roomListAdapter) {
		this.owner = roomListAdapter;
	}
	
}
