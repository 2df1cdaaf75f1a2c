/*
 * Selects sort column 3, the service charge header, after filtering repeated taps through
 * ClickFilter. A repeat tap on this header flips the direction, and a switch from another column
 * hides all arrows while keeping the direction. It then shows this header's arrow and calls
 * refreshRoomList.
 */
package com.lanveria.entity.match;

import android.view.View;

import com.lanveria.common.ClickFilter;
import com.lanveria.fbid.R;

class SortServiceChargeClickListener implements View.OnClickListener {
  final MatchActivity activity;

  SortServiceChargeClickListener(final MatchActivity activity) {
    this.activity = activity;
  }

  public void onClick(final View v) {
    if (ClickFilter.isMultipleClick()){
		return;
	}
    // For example, from column 4 ascending, a tap sets column 3 and shows order_asc, and the next
    // tap switches to order_desc.
    if (activity.sortColumn == 3) {
      activity.sortDescending = !activity.sortDescending;
    } else {
      activity.sortColumn = 3;
      activity.resetOrderIcons();
    }

    if (activity.sortDescending) {
      activity.orderIconServiceCharge.setBackgroundResource(R.drawable.order_desc);
    } else {
      activity.orderIconServiceCharge.setBackgroundResource(R.drawable.order_asc);
    }
    activity.orderIconServiceCharge.setVisibility(View.VISIBLE);
    activity.refreshRoomList();

  }
}
