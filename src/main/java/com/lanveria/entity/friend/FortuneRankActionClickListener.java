/*
 * Handles the action button on a fortune rank row. It stores the row's uid as the table id in
 * SelfInfo, then calls the adapter's startRoomList.
 */
package com.lanveria.entity.friend;

import android.view.View;

import com.lanveria.message.SelfInfo;

class FortuneRankActionClickListener implements View.OnClickListener
{
	FortuneRankActionClickListener(FriendFortunsTaxisAdapter adapter, int uid)
	{
		this.adapter = adapter;
		this.uid = uid;
	}

	@Override
	public void onClick(View v)
	{		
		// The table id is stored before startRoomList runs.
		SelfInfo.getInstance().setTableId(uid);
		adapter.startRoomList();
	}
	
	final FriendFortunsTaxisAdapter adapter;
	private final int uid;

}
