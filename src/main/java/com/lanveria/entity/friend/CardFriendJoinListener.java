/*
 * Click handler for a card-friend row's join button. It records the row's table id as the player's
 * current table, then opens the room screen through the adapter, which finishes the friend screen.
 */
package com.lanveria.entity.friend;

import android.view.View;

import com.lanveria.message.SelfInfo;

class CardFriendJoinListener implements View.OnClickListener
{

    final CardFriendAdapter adapter;
    private final int roomId;

    CardFriendJoinListener(CardFriendAdapter cardfriendadapter, int i)
    {
        adapter = cardfriendadapter;
        roomId = i;
    }

    @Override
    public void onClick(View view)
    {
    	com.flurry.android.g.bd("Button-\u70b9\u51fb\u724c\u53cb\u8ddf\u8e2a");
        SelfInfo.getInstance().setTableId(roomId);
		adapter.startRoomList();
    }
}
