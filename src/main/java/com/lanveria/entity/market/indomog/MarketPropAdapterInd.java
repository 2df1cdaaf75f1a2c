/*
 * List adapter for prop products, each row a map read through MarketListValues. getView binds the
 * text and picks the icon from three sources in turn: the activity's iconMap entry for productIcon
 * + ".png_1", then the SD bitmap cache keyed by productId + CHANNEL_NAME, then an async load
 * through PropImageCallback. Whether a row is expanded lives in the row map's "arrow" and "isshow"
 * keys, which the click listeners rewrite before notifying. Buy, quantity and expand actions are
 * handled by listener classes that keep this adapter and read its fields.
 */
package com.lanveria.entity.market.indomog;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanveria.common.LanveriaApp;
import com.lanveria.common.Constants;
import com.lanveria.common.Logger;
import com.lanveria.common.PressFeedbackListener;
import com.lanveria.common.SdBitmapCache;
import com.lanveria.entity.market.MarketListValues;
import com.lanveria.fbid.R;
import com.lanveria.message.SelfInfo;

import java.util.List;

public class MarketPropAdapterInd extends BaseAdapter {
  /**
   * Rows are taken once from dataLoader.getProducts() in the constructor and never reloaded here.
   */
  List                 list;
  /**
   * selectedPrice is set from productBj by PropBuyClickListener. selectedProductId is set only
   * when PropBuyConfirmListener's dialog is confirmed.
   */
  int                  selectedPrice       = 0;
  int                  selectedProductId   = 0;
  /**
   * Set to the holder of whichever row getView bound last. The quantity and image listeners read
   * views through this field.
   */
  PropViewHolder       viewHolder;
  MarketActivityInd activity;
  private View.OnTouchListener touchListener = new PressFeedbackListener();

  public MarketPropAdapterInd(MarketActivityInd activity) {
    this.activity = activity;
    list = activity.dataLoader.getProducts();
  }

  /**
   * Unlike the helper's parseCount, a bad value is logged and a failure toast is shown before 0 is
   * returned.
   */
  public int parseCount(String str) {
    try {
      return Integer.parseInt(str);
    }
    catch (NumberFormatException e) {
      Logger.logError(this, e);
      LanveriaApp.getInstance()
          .showBannerToast(activity.getString(R.string.fail));
    }
    return 0;
  }

  @Override
  public int getCount() {
    return list.size() > 0 ? list.size() : 0;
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
  public View getView(final int position, View convertView, ViewGroup parent) {
    // A new row is inflated and its view lookups are cached in a holder stored as the tag. A
    // recycled row reuses that tag and skips findViewById.
    if (convertView == null) {
      convertView = LayoutInflater.from(activity).inflate(R.layout.market_prop_item, null);
      viewHolder = new PropViewHolder(this);
      viewHolder.buyButton = (Button) convertView.findViewById(R.id.arrow_up);
      viewHolder.moreButton = (Button) convertView.findViewById(R.id.vip_sub);
      viewHolder.useButton = (Button) convertView.findViewById(R.id.vip_add);
      viewHolder.sendButton = (Button) convertView.findViewById(R.id.buy_goods);
      viewHolder.nameText = (TextView) convertView.findViewById(R.id.up_context);
      viewHolder.priceText = (TextView) convertView.findViewById(R.id.down_context);
      viewHolder.countText = (TextView) convertView.findViewById(R.id.goods_detail);
      viewHolder.iconImage = (ImageView) convertView.findViewById(R.id.vip_101);
      viewHolder.previewImage = (ImageView) convertView.findViewById(R.id.vip_102);
      viewHolder.quantityText = (TextView) convertView.findViewById(R.id.buy_num);
      viewHolder.rowLayout = (RelativeLayout) convertView.findViewById(R.id.vip_goods_detail);
      viewHolder.detailLayout = (RelativeLayout) convertView.findViewById(R.id.relative_one);
      convertView.setTag(viewHolder);
    }
    else {
      viewHolder = (PropViewHolder) convertView.getTag();
    }
    // The position is stored on the send button so PropBuyClickListener can find the row from the
    // clicked view alone.
    viewHolder.sendButton.setTag(position);
    viewHolder.nameText.setText(MarketListValues.getString(list, position, "productName"));
    viewHolder.priceText.setText(MarketListValues.getString(list, position, "productBj")
        + activity.getString(R.string.market_lanveria_money));
    viewHolder.countText.setText(MarketListValues.getString(list, position, "productTip"));
    MarketListValues.getString(list, position, "productbuy");
    final String productId = MarketListValues.getString(list, position, "productId");
    String iconName = MarketListValues.getString(list, position, "productIcon");
    // A bundled drawable wins over any bitmap. The same key is looked up again below to get the
    // resource id.
    if (activity.iconMap.get(MarketListValues.getString(list, position, "productIcon")
        + ".png_1") != null) {
      // The image drawables are cleared so a bitmap left by a recycled row does not cover the
      // background resource.
      viewHolder.iconImage.setImageDrawable(null);
      viewHolder.previewImage.setImageDrawable(null);
      viewHolder.iconImage.setBackgroundResource((Integer) activity.iconMap.get(MarketListValues.getString(
          list, position, "productIcon")
          + ".png_1"));
      viewHolder.previewImage.setBackgroundResource((Integer) activity.iconMap.get(MarketListValues.getString(
          list, position, "productIcon")
          + ".png_1"));
    }
    else {
      // The cache key joins productId and CHANNEL_NAME with no separator.
      Bitmap image = SdBitmapCache.loadBitmap(activity, productId + Constants.CHANNEL_NAME);
      if (image != null) {
        viewHolder.iconImage.setImageBitmap(image);
        viewHolder.previewImage.setImageBitmap(image);
      }
      else {
        // The async load is keyed by the icon name, and PropImageCallback later fetches the bitmap
        // under that same name.
        activity.dataLoader.loadProductImage(new PropImageCallback(this, iconName), iconName,
            productId);
      }
    }
    // The minus and plus buttons and the detail layout are hidden for every row on each bind.
    viewHolder.useButton.setVisibility(View.GONE);
    viewHolder.moreButton.setVisibility(View.GONE);
    viewHolder.detailLayout.setVisibility(View.GONE);
    // Only the row whose map has isshow true shows its detail row. The arrow listeners keep at
    // most one such row.
    viewHolder.rowLayout
        .setVisibility(MarketListValues.getBoolean(list, position, "isshow") ? View.VISIBLE
            : View.GONE);
    viewHolder.buyButton
        .setBackgroundResource(MarketListValues.getBoolean(list, position, "arrow") ? R.drawable.market_arrow_down
            : R.drawable.market_arrow_up);
    viewHolder.previewImage.setOnClickListener(new PropItemClickListener(this, position));
    viewHolder.sendButton.setOnTouchListener(touchListener);
    viewHolder.sendButton.setOnClickListener(new PropBuyClickListener(this));
    // The send button's visibility comes from the row's ChunJie_btn flag. The two checks below can
    // override it.
    viewHolder.sendButton.setVisibility(MarketListValues.getBoolean(list, position,
        "ChunJie_btn") ? View.VISIBLE : View.GONE);
    // For product 75, when getNewYearFace is above 0 and the flag is still true,
    // toggleBooleanAndNotify is called on ChunJie_btn. This branch is reached only while the flag
    // is true.
    if (SelfInfo.getInstance().getNewYearFace() > 0 && productId.equals("75")
        && MarketListValues.getBoolean(list, position, "ChunJie_btn")) {
      MarketListValues.toggleBooleanAndNotify(list, this, position, "ChunJie_btn");
    }
    // Runs after the flag check, so products 37 and 12 never show the send button, whatever their
    // flag says.
    if ("37".equals(productId) || "12".equals(productId)) {
      viewHolder.sendButton.setVisibility(View.GONE);
    }
    // Listeners are created on every bind, so they always carry the row's current position, even
    // in recycled views.
    viewHolder.buyButton.setOnClickListener(new PropArrowClickListener(this, position));
    viewHolder.moreButton.setOnClickListener(new PropCountMinusListener(this));
    viewHolder.useButton.setOnClickListener(new PropCountPlusListener(this));
    return convertView;
  }

}
