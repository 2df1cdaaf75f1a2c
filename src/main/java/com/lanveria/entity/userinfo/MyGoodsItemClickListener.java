/*
 * Row-click listener that MyGoodsCallback installs on the goods list whenever goods data arrives,
 * keeping that callback.
 */
package com.lanveria.entity.userinfo;

import android.view.View;
import android.widget.AdapterView;

class MyGoodsItemClickListener implements AdapterView.OnItemClickListener {
	final MyGoodsCallback callback;

	MyGoodsItemClickListener(MyGoodsCallback callback) {
		this.callback = callback;
	}

	@Override public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
	}
}
