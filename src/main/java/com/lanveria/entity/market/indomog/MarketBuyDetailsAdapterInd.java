/*
 * Lists purchase records taken from the activity's MarketPropsManager. getView recycles rows
 * through a BuyDetailsViewHolder. It builds each label from a localized prefix plus the row's
 * value, and picks a built-in drawable or a stored bitmap for the icon.
 */
package com.lanveria.entity.market.indomog;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanveria.common.Constants;
import com.lanveria.common.SdBitmapCache;
import com.lanveria.entity.market.MarketListValues;
import com.lanveria.fbid.R;

import java.util.List;

/**
 * Purchase details: one row per record of Payment.getUserPayment (name, count, time, price).
 */
public class MarketBuyDetailsAdapterInd extends BaseAdapter {
	final MarketActivityInd activity;
	final List list;

	public MarketBuyDetailsAdapterInd(MarketActivityInd activity) {
		this.activity = activity;
		// The adapter keeps the list object returned here. It sees later changes only if the
		// loader fills this same list instead of replacing it.
		this.list = activity.dataLoader.getProducts();
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		BuyDetailsViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.market_buy_details_item, null);
			holder = new BuyDetailsViewHolder(this);
			holder.nameText = (TextView) convertView.findViewById(R.id.card_bewrite);
			holder.amountText = (TextView) convertView.findViewById(R.id.buy_num);
			holder.descriptionText = (TextView) convertView.findViewById(R.id.buy_time);
			holder.priceText = (TextView) convertView.findViewById(R.id.money);
			holder.iconImage = (ImageView) convertView.findViewById(R.id.vip_102);
			holder.badgeImage = (ImageView) convertView.findViewById(R.id.buy_details_102_top);
			convertView.setTag(holder);
		} else {
			holder = (BuyDetailsViewHolder) convertView.getTag();
		}
		// A missing name gives null, which the TextView shows as empty text.
		holder.nameText.setText(MarketListValues.getString(list, position, "productName"));
		// Here a missing productNumj would be concatenated as the text "null" after the prefix.
		holder.amountText.setText(activity.getString(R.string.market_buy_details_num) + MarketListValues.getString(list, position, "productNumj"));
		holder.descriptionText.setText(activity.getString(R.string.market_buy_details_time) + MarketListValues.getString(list, position, "productTj"));
		holder.priceText.setText(activity.getString(R.string.market_buy_details_money) + MarketListValues.getString(list, position, "productBj")
				+ activity.getString(R.string.market_lanveria_money));
		String icon = MarketListValues.getString(list, position, "productIcon");
		// Built-in icons are keyed by productIcon plus ".png_1" in the activity's iconMap;
		// productIcon "53", for example, shows market_face_71.
		Object res = activity.iconMap.get(icon + ".png_1");
		if (res != null) {
			holder.iconImage.setImageResource((Integer) res);
		} else {
			// Otherwise the stored bitmap is named by productIcon plus Constants.CHANNEL_NAME. A
			// null result clears the image of a reused row.
			Bitmap bitmap = SdBitmapCache.loadBitmap(activity, icon + Constants.CHANNEL_NAME);
			holder.iconImage.setImageBitmap(bitmap);
		}
		// The badge is hidden on every row, reused ones included.
		holder.badgeImage.setVisibility(View.GONE);
		return convertView;
	}
}
