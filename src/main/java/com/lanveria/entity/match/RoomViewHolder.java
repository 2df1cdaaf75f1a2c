/*
 * Holds one list row's views, found once when RoomListAdapter inflates the row and kept as its
 * tag, plus scratch values that getView recomputes on every bind.
 */
package com.lanveria.entity.match;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class RoomViewHolder {
	TextView idText;
	TextView blindsText;
	TextView anteText;
	TextView seatsText;
	TextView statusText;
	ViewGroup.LayoutParams layoutParams;
	ImageView progressIcon;
	RelativeLayout rowOne;
	RelativeLayout rowTwo;
	RelativeLayout rowThree;
	int smallBlind;
	
	int ante;
	int blindUnits;
	String smallLabel;
	String midLabel;
	String bigLabel;
	final RoomListAdapter adapter;
	
	public RoomViewHolder(RoomListAdapter RoomListAdapter){
		super();
		adapter = RoomListAdapter;
	}
}
