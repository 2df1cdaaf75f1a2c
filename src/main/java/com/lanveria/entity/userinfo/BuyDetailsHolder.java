/*
 * Groups the image and text views of one purchase-history row with the adapter that owns that row.
 */
package com.lanveria.entity.userinfo;

import android.widget.ImageView;
import android.widget.TextView;

final class BuyDetailsHolder{
	ImageView thumbImage;
	ImageView iconImage;
	TextView nameText;
	TextView priceText;
	TextView statusText;
	TextView countText;
	final MarketBuyDetailsAdapterPaypal adapter;

	BuyDetailsHolder(MarketBuyDetailsAdapterPaypal adapter){
		this.adapter = adapter;
	}
}
