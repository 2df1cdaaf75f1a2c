/*
 * Selects sort column 1, the numbers header, and ignores repeated taps flagged by ClickFilter. A
 * second tap on the same header flips the direction, while switching from another column hides all
 * arrows and keeps the direction. The numbers arrow is then shown and refreshRoomList reapplies
 * the sort.
 */
package com.lanveria.entity.match;

import android.view.View;

import com.lanveria.common.ClickFilter;
import com.lanveria.fbid.R;

class SortNumbersClickListener implements android.view.View.OnClickListener {
  final MatchActivity activity;

  SortNumbersClickListener(final MatchActivity activity) {
    this.activity = activity;
  }

  public void onClick(View v) {
    if (ClickFilter.isMultipleClick()){
		return;
	}
    // For example, from the initial column 0, ascending, a tap sets column 1 with order_asc, and
    // tapping again shows order_desc.
    if (activity.sortColumn == 1) {
      activity.sortDescending = !activity.sortDescending;
    } else {
      activity.sortColumn = 1;
      activity.resetOrderIcons();
    }

    if (activity.sortDescending) {
      activity.orderIconNumbers.setBackgroundResource(R.drawable.order_desc);
    } else {
      activity.orderIconNumbers.setBackgroundResource(R.drawable.order_asc);
    }
    activity.orderIconNumbers.setVisibility(View.VISIBLE);
    activity.refreshRoomList();
  }
}
