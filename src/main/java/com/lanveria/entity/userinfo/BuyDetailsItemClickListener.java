/*
 * Row-click listener that BuyDetailsCallback installs on the purchase-history list each time
 * history data arrives, keeping that callback.
 */
package com.lanveria.entity.userinfo;

import android.view.View;
import android.widget.AdapterView;

class BuyDetailsItemClickListener implements AdapterView.OnItemClickListener {
	final BuyDetailsCallback callback;

	BuyDetailsItemClickListener(BuyDetailsCallback callback) {
		this.callback = callback;
	}

	@Override public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
	}
}
