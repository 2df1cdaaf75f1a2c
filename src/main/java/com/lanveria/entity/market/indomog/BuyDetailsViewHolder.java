/*
 * Groups the text and image views of one buy-details list row, together with the
 * MarketBuyDetailsAdapterInd it was built with.
 */
package com.lanveria.entity.market.indomog;

import android.widget.ImageView;
import android.widget.TextView;

final class BuyDetailsViewHolder {// 购买详情列表项

	TextView amountText;
	TextView priceText;
	TextView nameText;
	TextView descriptionText;
	ImageView iconImage;
	ImageView badgeImage;
	final MarketBuyDetailsAdapterInd adapter;
	BuyDetailsViewHolder(MarketBuyDetailsAdapterInd adapter){this.adapter=adapter;}
}
