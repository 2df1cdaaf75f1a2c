/*
 * Holds the two text views of one good friend row and the FriendGoodAdapter that owns the row.
 */
package com.lanveria.entity.friend;

import android.widget.TextView;

public final class GoodFriendViewHolder
{

	public GoodFriendViewHolder(FriendGoodAdapter adapter)
	{
		this.adapter = adapter;
	}
	
	TextView nameView;
	TextView textView;
	final FriendGoodAdapter adapter;
}
