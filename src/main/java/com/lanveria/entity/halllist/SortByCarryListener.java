/*
 * Click handler that ignores repeated clicks flagged by ClickFilter. When sortOrder is already 3
 * it flips sortDesc; otherwise it sets sortOrder to 3 and calls hideOrderIcons. It then shows
 * orderIcon3 with the matching arrow and calls filterAndShow.
 */
package com.lanveria.entity.halllist;

import android.view.View;

import com.lanveria.common.ClickFilter;
import com.lanveria.fbid.R;
import com.flurry.android.g;

class SortByCarryListener implements View.OnClickListener {

	final HallListActivity activity;

	SortByCarryListener(HallListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (!ClickFilter.isMultipleClick()) {
			g.bd("button-排序最小/最大携带");
			if (activity.sortOrder == 3) {
				activity.sortDesc = !activity.sortDesc;
			} else {
				activity.sortOrder = 3;
				activity.hideOrderIcons();
			}

			if (activity.sortDesc) {
				activity.orderIcon3.setBackgroundResource(R.drawable.order_desc);
			} else {
				activity.orderIcon3.setBackgroundResource(R.drawable.order_asc);
			}
			activity.orderIcon3.setVisibility(View.VISIBLE);
			activity.filterAndShow();
		}
	}

}
