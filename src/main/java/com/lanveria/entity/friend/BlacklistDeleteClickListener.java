/*
 * Sends a blacklist delete request for the row at position. The row's uid is passed, and the reply
 * goes to a new BlacklistDeleteCallback.
 */
package com.lanveria.entity.friend;

import android.view.View;

import java.util.Map;

class BlacklistDeleteClickListener implements View.OnClickListener
{
	BlacklistDeleteClickListener(FriendBlackNameAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v)
	{
		// The row map must hold an Integer under uid.
		adapter.loader
				.deleteFromBlacklist((Integer) (((Map<String, Object>) adapter.items.get(position)).get(
						"uid")), new BlacklistDeleteCallback(this, position));
	}
	
	final FriendBlackNameAdapter adapter;
	private final int position;
}
