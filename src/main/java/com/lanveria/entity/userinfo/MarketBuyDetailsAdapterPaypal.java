/*
 * Shows the purchase-history list taken from the activity's model. Each row is a map of string
 * fields, shown as label-plus-value texts, an icon and, for a few icon values, an extra top image.
 * Rows are recycled through a view holder kept as the row's tag. Images come first from the
 * activity's marketImages map of resource ids and, failing that, from SdBitmapCache.
 */
package com.lanveria.entity.userinfo;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanveria.common.Constants;
import com.lanveria.common.SdBitmapCache;
import com.lanveria.fbid.R;

import java.util.List;
import java.util.Map;

public class MarketBuyDetailsAdapterPaypal extends BaseAdapter {
    private BuyDetailsHolder holder;
    /**
     * Reference obtained once in the constructor; every count and row read goes to this same list.
     */
    private List list;
    private UserInfoActivity activity;

    public MarketBuyDetailsAdapterPaypal(UserInfoActivity activity) {
        this.activity = activity;
        this.list = activity.model.getProductList();
    }

    @Override
    public int getCount() {
        // Same result as returning list.size().
        if (list.size() > 0) {
            return this.list.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(this.activity).inflate(R.layout.market_buy_details_item, null);
            // One holder per inflated row, stored as its tag; this field only points at whichever
            // row is being bound.
            this.holder = new BuyDetailsHolder(this);
            this.holder.nameText = (TextView) convertView.findViewById(R.id.card_bewrite);
            this.holder.countText = (TextView) convertView.findViewById(R.id.buy_num);
            this.holder.statusText = (TextView) convertView.findViewById(R.id.buy_time);
            this.holder.priceText = (TextView) convertView.findViewById(R.id.money);
            this.holder.iconImage = (ImageView) convertView.findViewById(R.id.vip_102);
            this.holder.thumbImage = (ImageView) convertView.findViewById(R.id.buy_details_102_top);
            convertView.setTag(this.holder);
        } else {
            this.holder = (BuyDetailsHolder) convertView.getTag();
        }
        this.holder.nameText.setText((String) ((Map) list.get(position)).get("productName"));
        // Each text is a localized label with the map value appended; a missing value appends the
        // text null.
        this.holder.countText.setText(new StringBuilder(String.valueOf(this.activity.getString(R.string.market_buy_details_num))).append((String) ((Map) list.get(position)).get("productNumj")).toString());
        this.holder.statusText.setText(new StringBuilder(String.valueOf(this.activity.getString(R.string.market_buy_details_time))).append((String) ((Map) list.get(position)).get("productTj")).toString());
        // Price reads as the label, then productBj, then the currency name.
        this.holder.priceText.setText(new StringBuilder(String.valueOf(this.activity.getString(R.string.market_buy_details_money))).append((String) ((Map) list.get(position)).get("productBj")).append(this.activity.getString(R.string.market_lanveria_money)).toString());
        String temp = (String) ((Map) list.get(position)).get("productIcon");
        // Both image slots are cleared first, because a recycled row still holds the previous
        // row's icon.
        this.holder.iconImage.setImageDrawable(null);
        this.holder.iconImage.setBackgroundResource(0);
        // The key is the icon value plus .png_1, so icon 4 looks up 4.png_1. Only when no resource
        // id is mapped is the cached file named icon plus CHANNEL_NAME loaded; a null bitmap
        // leaves the icon blank.
        if (this.activity.marketImages.get(new StringBuilder(String.valueOf(temp)).append(".png_1").toString()) != null) {
            this.holder.iconImage.setBackgroundResource(((Integer) this.activity.marketImages.get(new StringBuilder(String.valueOf(temp)).append(".png_1").toString()))
                    .intValue());
        } else {
            Bitmap bitmap = SdBitmapCache.loadBitmap(this.activity, new StringBuilder(String.valueOf(temp)).append(Constants.CHANNEL_NAME).toString());
            if (bitmap != null) {
                this.holder.iconImage.setImageBitmap(bitmap);
            }
        }
        // Hidden by default; shown only for icons 1, 2, 3 and 5, using the .png_1_top resource as
        // its background when one is mapped.
        this.holder.thumbImage.setVisibility(View.GONE);
        if (temp.equals("1") || temp.equals("2") || temp.equals("3") || temp.equals("5")) {
            this.holder.thumbImage.setVisibility(View.VISIBLE);
            if (this.activity.marketImages.get(new StringBuilder(String.valueOf(temp)).append(".png_1_top").toString()) != null) {
                this.holder.thumbImage.setBackgroundResource(((Integer) this.activity.marketImages.get(new StringBuilder(String.valueOf(temp)).append(".png_1_top").toString()))
                        .intValue());
            }
        }
        return convertView;
    }
}
