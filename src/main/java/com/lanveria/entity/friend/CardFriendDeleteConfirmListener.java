/*
 * Handles the answer from the card friend delete popup. Action 0 sends a card friend delete
 * request for the row's uid, with a CardFriendDeleteCallback. Any other action sends nothing.
 */
package com.lanveria.entity.friend;

import com.lanveria.common.PopupActionListener;

import java.util.Map;

class CardFriendDeleteConfirmListener implements PopupActionListener
{
	CardFriendDeleteConfirmListener(CardFriendDeleteClickListener parentListener, int position, int messageId)
	{
		this.parentListener = parentListener;
		this.position = position;
		this.messageId = messageId;
	}

	@Override
	public void onAction(int windowId, int action)
	{
		switch (action)
		{
			case 0:
				// The uid is read at confirmation, from the row at position at that moment.
				parentListener.adapter.friendManager.deleteCardFriend(
						(Integer) ((Map<String, Object> ) parentListener.adapter.items.get(position)).get("uid"),
						new CardFriendDeleteCallback(
								this, messageId, position));
				break;
			default:
				break;
		}
	}
	
	final CardFriendDeleteClickListener parentListener;
	private final int messageId;
	private final int position;

}
