/*
 * Click handler that ignores repeated clicks flagged by ClickFilter. When sortOrder is already 1
 * it flips sortDesc; otherwise it sets sortOrder to 1 and calls hideOrderIcons. It then shows
 * orderIcon1 with the matching arrow and refreshes the list.
 */
package com.lanveria.entity.halllist;

import android.view.View;

import com.lanveria.common.ClickFilter;
import com.lanveria.fbid.R;
import com.flurry.android.g;

class SortByIdListener implements View.OnClickListener {

	final HallListActivity activity;

	SortByIdListener(HallListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (!ClickFilter.isMultipleClick()) {
			g.bd("button-排序ID");
			if (activity.sortOrder == 1) {
				activity.sortDesc = !activity.sortDesc;
			} else {
				// Switching columns keeps the earlier sortDesc: going from key 2 with sortDesc
				// false to key 1 shows order_asc, and a second tap then flips it to order_desc.
				activity.sortOrder = 1;
				activity.hideOrderIcons();
			}

			if (activity.sortDesc) {
				activity.orderIcon1.setBackgroundResource(R.drawable.order_desc);
			} else {
				activity.orderIcon1.setBackgroundResource(R.drawable.order_asc);
			}
			activity.orderIcon1.setVisibility(View.VISIBLE);
			activity.filterAndShow();
		}
	}

}
