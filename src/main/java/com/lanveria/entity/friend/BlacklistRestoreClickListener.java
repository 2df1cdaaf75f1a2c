/*
 * Sends a restore friend request for the row at position. The row's uid is passed, and the reply
 * goes to a new BlacklistRestoreCallback.
 */
package com.lanveria.entity.friend;

import android.view.View;

import java.util.Map;

class BlacklistRestoreClickListener implements View.OnClickListener
{
	BlacklistRestoreClickListener(FriendBlackNameAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v)
	{
		// The row map must hold an Integer under uid.
		adapter.loader
				.restoreFriend((Integer) (((Map<String, Object>) adapter.items.get(position)).get(
						"uid")), new BlacklistRestoreCallback(this, position));
	}
	
	final FriendBlackNameAdapter adapter;
	private final int position;

}
