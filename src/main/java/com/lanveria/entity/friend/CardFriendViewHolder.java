/*
 * Holds the avatar, text and button views of one card friend row, together with the
 * CardFriendAdapter that owns the row.
 */
package com.lanveria.entity.friend;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public final class CardFriendViewHolder
{

	public CardFriendViewHolder(CardFriendAdapter cardFriendAdapter)
	{
		adapter = cardFriendAdapter;
	}
	
	ImageView avatarView;
	TextView nameView;
	TextView moneyView;
	TextView rankView
			, summaryView;
	Button secondButton
			, actionButton;
	final CardFriendAdapter adapter;
}
