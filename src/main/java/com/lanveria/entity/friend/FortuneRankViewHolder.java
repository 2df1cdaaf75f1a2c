/*
 * Holds the image, text and action button views of one fortune rank row, together with the
 * FriendFortunsTaxisAdapter that owns the row.
 */
package com.lanveria.entity.friend;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public final class FortuneRankViewHolder
{

	public FortuneRankViewHolder(FriendFortunsTaxisAdapter cardFriendAdapter)
	{
		adapter = cardFriendAdapter;
	}
	
	ImageView imageView;
	TextView nameView;
	TextView moneyView;
	TextView rankView
			, summaryView;
	Button actionButton;
	final FriendFortunsTaxisAdapter adapter;
}
