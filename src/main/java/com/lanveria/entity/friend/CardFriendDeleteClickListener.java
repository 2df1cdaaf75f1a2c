/*
 * Handles the delete button on a card friend row by opening a confirmation popup through the
 * adapter's activity. The friend's name is placed into the friend_delnotify format for the popup
 * text. Position and messageId pass on to the confirm listener.
 */
package com.lanveria.entity.friend;

import android.view.View;

import com.lanveria.common.LanveriaApp;
import com.lanveria.fbid.R;
import com.solratro.ExitPopupWindow;

class CardFriendDeleteClickListener
		implements View.OnClickListener
{

	CardFriendDeleteClickListener(CardFriendAdapter adapter,
			String name, int position, int messageId)
	{
		this.adapter = adapter;
		this.name = name;
		this.position = position;
		this.messageId = messageId;
	}

	@Override
	public void onClick(View v)
	{
		adapter.activity.showPanel(1002,
				new ExitPopupWindow(adapter.activity, String.format(
						LanveriaApp.getInstance().getString(R.string.friend_delnotify),
						name), new CardFriendDeleteConfirmListener(this, position,
						messageId)));
	}
	
	final CardFriendAdapter adapter;
	private final String name;
	private final int position;
	private final int messageId;

}
