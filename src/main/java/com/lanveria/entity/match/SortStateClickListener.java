/*
 * Selects sort column 4, the state header, and ignores taps that ClickFilter reports as repeats.
 * Tapping it again flips the direction; coming from another column switches to 4, hides every
 * arrow and keeps the direction. Finally it shows the state arrow and calls refreshRoomList.
 */
package com.lanveria.entity.match;

import android.view.View;

import com.lanveria.common.ClickFilter;
import com.lanveria.fbid.R;

class SortStateClickListener implements View.OnClickListener {
  final MatchActivity activity;

  SortStateClickListener(final MatchActivity activity) {
    this.activity = activity;
  }

  public void onClick(final View v) {
    if (ClickFilter.isMultipleClick()){
		return;
	}
    // For example, from column 2 descending, a tap sets column 4 and shows order_desc, and a
    // further tap shows order_asc.
    if (activity.sortColumn == 4) {
      activity.sortDescending = !activity.sortDescending;
    } else {
      activity.sortColumn = 4;
      activity.resetOrderIcons();
    }
    if (activity.sortDescending) {
      activity.orderIconState.setBackgroundResource(R.drawable.order_desc);
    } else {
      activity.orderIconState.setBackgroundResource(R.drawable.order_asc);
    }
    activity.orderIconState.setVisibility(View.VISIBLE);
    activity.refreshRoomList();

  }
}
