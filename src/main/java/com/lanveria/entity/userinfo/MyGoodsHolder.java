/*
 * Groups the name, price, icon and action-button views of one goods row with the adapter that owns
 * it.
 */
package com.lanveria.entity.userinfo;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class MyGoodsHolder {
	TextView nameText;
	TextView priceText;
	Button actionButton;
	ImageView iconImage;
	final MarketMyGoodsAdapterPaypal adapter;

	MyGoodsHolder(MarketMyGoodsAdapterPaypal adapter) {
		this.adapter = adapter;
	}
}
