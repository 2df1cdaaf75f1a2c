/*
 * Holds references to the views of one row in the prop list, along with the owning
 * MarketPropAdapterInd. The view fields start as null and nothing in this class assigns them, so
 * the adapter must set them before they are used.
 */
package com.lanveria.entity.market.indomog;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 道具列表项的视图保持类
 *
 */
final class PropViewHolder
{
	final MarketPropAdapterInd adapter;
	
	RelativeLayout rowLayout;
	RelativeLayout detailLayout;
	TextView countText;
	ImageView markImage;
	ImageView badgeImage;
	ImageView iconImage;
	ImageView previewImage;
	TextView nameText;
	TextView quantityText;
	TextView priceText;
	Button sendButton;
	Button useButton;
	Button buyButton;
	Button moreButton;
	
	PropViewHolder(MarketPropAdapterInd adapter)
	{
		this.adapter = adapter;
	}
}
