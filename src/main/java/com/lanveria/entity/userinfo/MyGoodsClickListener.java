/*
 * Asks the model to use the goods item whose id is held in the clicked view's tag, ignoring repeat
 * clicks.
 */
package com.lanveria.entity.userinfo;

import android.view.View;

import com.lanveria.common.ClickFilter;

class MyGoodsClickListener implements View.OnClickListener {
	final MarketMyGoodsAdapterPaypal adapter;

	MyGoodsClickListener(MarketMyGoodsAdapterPaypal adapter) {
		this.adapter = adapter;
	}

	@Override public void onClick(View view) {
		if(!ClickFilter.isMultipleClick()){
			// String concatenation turns any tag, even null, into text before it is parsed.
			int itemId=adapter.parseIntOrZero(""+view.getTag());
			adapter.activity.model.useVipProperty(adapter.goodsSource, itemId);
		}
		
 	}
}
