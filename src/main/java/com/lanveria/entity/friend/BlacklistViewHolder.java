/*
 * Holds the name, money and button views of one blacklist row, together with the adapter that owns
 * the row.
 */
package com.lanveria.entity.friend;

import android.widget.Button;
import android.widget.TextView;

public final class BlacklistViewHolder
{

	public BlacklistViewHolder(FriendBlackNameAdapter adapter)
	{
		this.adapter = adapter;
	}
	
	TextView nameView;
	TextView moneyView;
	Button secondButton
			, actionButton;
	final FriendBlackNameAdapter adapter;
}
