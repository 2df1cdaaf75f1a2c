/*
 * Lists the goods the user owns, taken from the activity's model. Each row shows a name, an action
 * button and a detail line. Whether the product is in use, read per row through MarketListValues,
 * decides the button's label, look and enabled state and the detail text. The button carries the
 * productId as its tag, plus a MyGoodsClickListener built on this adapter, which can reach the
 * activity and the goodsSource callback. parseIntOrZero converts a string to an int, falling back
 * to 0.
 */
package com.lanveria.entity.userinfo;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanveria.common.LanveriaApp;
import com.lanveria.common.Constants;
import com.lanveria.common.Logger;
import com.lanveria.common.PressFeedbackListener;
import com.lanveria.common.SdBitmapCache;
import com.lanveria.entity.market.MarketListValues;
import com.lanveria.fbid.R;

import java.util.List;
import java.util.Map;

public class MarketMyGoodsAdapterPaypal extends BaseAdapter {
    /**
     * Holds only the state of the last bound row; getView rewrites it on every call.
     */
    private boolean isUsing;
    private List list;
    private MyGoodsHolder holder;
    UserInfoActivity activity;
    UseGoodsCallback goodsSource;

    public MarketMyGoodsAdapterPaypal(UserInfoActivity activity, UseGoodsCallback goodsSource) {
        this.activity = activity;
        this.goodsSource = goodsSource;
        this.list = activity.model.getProductList();
    }

    /**
     * Example: "12" gives 12, while "abc" or null gives 0, logs the error and shows the fail
     * banner toast.
     */
    public int parseIntOrZero(String s) {
        int i = 0;
        try {
            i = Integer.parseInt(s);
        } catch (NumberFormatException e) {
            Logger.logError(this, e);
            LanveriaApp.getInstance().showBannerToast(activity.getString(R.string.fail));
        }
        return i;
    }

    @Override
    public int getCount() {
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
            convertView = LayoutInflater.from(this.activity).inflate(R.layout.market_my_goods_item, null);
            this.holder = new MyGoodsHolder(this);
            this.holder.nameText = (TextView) convertView.findViewById(R.id.up_context);
            this.holder.actionButton = (Button) convertView.findViewById(R.id.buy_goods);
            this.holder.priceText = (TextView) convertView.findViewById(R.id.down_context);
            this.holder.iconImage = (ImageView) convertView.findViewById(R.id.prop_102);
            convertView.setTag(this.holder);
        } else {
            this.holder = (MyGoodsHolder) convertView.getTag();
        }
        this.holder.nameText.setText(MarketListValues.getString(list, position, "productName"));
        String productId = MarketListValues.getString(list, position, "productId");
        this.isUsing = MarketListValues.getBoolean(list, position, "productisuse");
        // In use: in-use label, no background, opaque blue text (0xFF0000FF), disabled, with no
        // press feedback. Otherwise: unuse label, buy-button background, white text (-1), enabled,
        // with PressFeedbackListener.
        this.holder.actionButton.setText(this.isUsing ? this.activity.getString(R.string.market_useing) : this.activity.getString(R.string.market_unuse));
        this.holder.actionButton.setBackgroundResource(this.isUsing ? 0 : R.drawable.market_buy_btn);
        // Detail line: the remaining count from productSycs when in use, otherwise the count label
        // with productBj.
        this.holder.priceText.setText((this.isUsing) ? new StringBuilder(String.valueOf(this.activity.getString(R.string.tool_using_last))).append(String.valueOf(MarketListValues.getString(list, position, "productSycs"))).toString() : new StringBuilder(String.valueOf(this.activity.getString(R.string.market_buy_details_num))).append(String.valueOf(MarketListValues.getString(list, position, "productBj"))).toString());
        // The tag is rewritten on each bind, so a recycled button always carries the current row's
        // productId.
        this.holder.actionButton.setTag(MarketListValues.getString(list, position, "productId"));
        this.holder.actionButton.setTextColor(this.isUsing ? -16776961 : -1);
        this.holder.actionButton.setEnabled(!this.isUsing);
        this.holder.actionButton.setOnTouchListener(this.isUsing ? null : new PressFeedbackListener());
        // Product 37 always ends up as a disabled, blue unuse button with no background, whatever
        // its in-use flag.
        if (productId.equals("37")) {
            this.holder.actionButton.setText(this.activity.getString(R.string.market_unuse));
            this.holder.actionButton.setBackgroundResource(0);
            this.holder.actionButton.setTextColor(-16776961);
            this.holder.actionButton.setEnabled(false);
        }
        // A new listener is set on every bind; disabled buttons deliver no clicks, so only enabled
        // rows reach it.
        this.holder.actionButton.setOnClickListener(new MyGoodsClickListener(this));
        Logger.logInfo(this, new StringBuilder(String.valueOf((String) ((Map) list.get(position)).get("productIcon"))).append(".png_1").toString());
        // Cleared first so a recycled row does not keep the previous icon.
        this.holder.iconImage.setImageDrawable(null);
        this.holder.iconImage.setBackgroundResource(0);
        // The resource lookup uses productIcon plus .png_1, while the cache fallback below is
        // keyed by productId plus CHANNEL_NAME; a null bitmap leaves the icon empty.
        if (this.activity.marketImages.get(new StringBuilder(String.valueOf(MarketListValues.getString(list, position, "productIcon"))).append(".png_1").toString()) != null) {
            this.holder.iconImage.setBackgroundResource(((Integer) this.activity.marketImages.get(new StringBuilder(String.valueOf(MarketListValues.getString(list, position, "productIcon"))).append(".png_1").toString()))
                    .intValue());
        } else {
            Bitmap bitmap = SdBitmapCache.loadBitmap(this.activity, new StringBuilder(String.valueOf(productId)).append(Constants.CHANNEL_NAME).toString());
            if (bitmap != null) {
                this.holder.iconImage.setImageBitmap(bitmap);
            }
        }
        return convertView;
    }

}
