/*
 * Handles a room row tap by storing the row id as the table id in SelfInfo, setting the level-up
 * count to 2 and the sending flag to false, and then opening RoomActivity through openRoomFinder.
 */
package com.lanveria.entity.match;

import android.view.View;
import android.widget.AdapterView;

import com.lanveria.message.SelfInfo;

class RoomItemClickListener implements android.widget.AdapterView.OnItemClickListener {
  final MatchActivity activity;

  RoomItemClickListener(final MatchActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(final AdapterView parent, final View view, final int position,
                          final long id) {
    SelfInfo.getInstance().setLevelUpCount(2);
    SelfInfo.getInstance().setSendingFlag(false);
    // The long row id is narrowed to int, so only ids within int range arrive unchanged.
    SelfInfo.getInstance().setTableId((int)id);
    activity.openRoomFinder();
  }
}
