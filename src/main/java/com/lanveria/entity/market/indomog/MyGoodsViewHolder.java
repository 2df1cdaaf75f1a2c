/*
 * Caches the views of one my-goods row, the action button, icon, name and description, together
 * with the adapter that owns them.
 */
package com.lanveria.entity.market.indomog;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class MyGoodsViewHolder {

  Button     actionButton;
  ImageView  iconView;
  TextView   nameView;
  TextView   descView;
  final MarketMyGoodsAdapterInd adapter;
  MyGoodsViewHolder(MarketMyGoodsAdapterInd adapter_) {
    adapter = adapter_;
  }

}
