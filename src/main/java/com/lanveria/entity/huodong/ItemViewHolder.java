/*
 * Holds the title, subtitle, image and button views of one prize row, tied to the adapter that
 * owns it.
 */
package com.lanveria.entity.huodong;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public final class ItemViewHolder {
	TextView titleView;
	TextView subtitleView;
	ImageView imageView;
	Button actionButton;
	final PrizeAdapter adapter;

	public ItemViewHolder(PrizeAdapter adapter) {
		this.adapter = adapter;
	}
}
