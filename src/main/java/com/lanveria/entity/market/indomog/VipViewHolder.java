/*
 * Holds references to the views of one row in the VIP list, along with the owning
 * MarketVipAdapterInd. The view fields start as null and nothing in this class assigns them, so
 * the adapter must set them before listeners read them.
 */
package com.lanveria.entity.market.indomog;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * VIP重列表项的视图保持类
 *
 */
final class VipViewHolder
{	
	final MarketVipAdapterInd adapter;
	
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
	
	VipViewHolder(MarketVipAdapterInd adapter)
	{
		this.adapter = adapter;
	}
}
