/*
 * Lists the props the player owns, from a list the caller supplies. Each row's text, button label
 * and enabled state follow productisuse. A prop in use shows its remaining count from productSycs
 * and a disabled button. A prop not in use shows productBj, and its button is enabled unless the
 * id is "37". Clicks go to MyGoodsUseClickListener with the row's position.
 */
package com.lanveria.entity.market.indomog;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanveria.common.Constants;
import com.lanveria.common.SdBitmapCache;
import com.lanveria.entity.market.MarketListValues;
import com.lanveria.fbid.R;

import java.util.List;
import java.util.Map;

/**
 * My goods: one row per prop of Gifts.getUserPropList. A prop not in use can be used; one in use
 * shows its remaining count. Prop 37 is never usable here.
 */
public class MarketMyGoodsAdapterInd extends BaseAdapter {
	List list;
	MarketActivityInd activity;

	public MarketMyGoodsAdapterInd(MarketActivityInd activity, List<Map<String, Object>> list) {
		this.activity = activity;
		this.list = list;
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
		MyGoodsViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.market_my_goods_item, null);
			holder = new MyGoodsViewHolder(this);
			holder.nameView = (TextView) convertView.findViewById(R.id.up_context);
			holder.descView = (TextView) convertView.findViewById(R.id.down_context);
			holder.actionButton = (Button) convertView.findViewById(R.id.buy_goods);
			holder.iconView = (ImageView) convertView.findViewById(R.id.prop_102);
			convertView.setTag(holder);
		} else {
			holder = (MyGoodsViewHolder) convertView.getTag();
		}
		String productId = MarketListValues.getString(list, position, "productId");
		// getBoolean is true only for Boolean.TRUE, so a missing or string value counts as not in
		// use.
		boolean inUse = MarketListValues.getBoolean(list, position, "productisuse");
		holder.nameView.setText(MarketListValues.getString(list, position, "productName"));
		holder.descView.setText(inUse
				? activity.getString(R.string.tool_using_last) + MarketListValues.getString(list, position, "productSycs")
				: activity.getString(R.string.market_buy_details_num) + MarketListValues.getString(list, position, "productBj"));
		holder.actionButton.setText(activity.getString(inUse ? R.string.market_useing : R.string.market_unuse));
		// "37".equals is null-safe: a row without productId stays usable while not in use.
		holder.actionButton.setEnabled(!inUse && !"37".equals(productId));
		// A new listener is set on every bind, so a reused row acts on its current position.
		holder.actionButton.setOnClickListener(new MyGoodsUseClickListener(this, position));
		// The built-in lookup is keyed by productIcon, while the stored-bitmap fallback below is
		// named by productId.
		Object icon = activity.iconMap.get(MarketListValues.getString(list, position, "productIcon") + ".png_1");
		if (icon != null) {
			holder.iconView.setImageResource((Integer) icon);
		} else {
			// A null bitmap clears any icon left over from a reused row.
			Bitmap bitmap = SdBitmapCache.loadBitmap(activity, productId + Constants.CHANNEL_NAME);
			holder.iconView.setImageBitmap(bitmap);
		}
		return convertView;
	}
}
