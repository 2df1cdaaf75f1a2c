/*
 * On a click the filter does not treat as a repeat, reads the row's productId, converts it to an
 * int and asks the data loader to use that prop, with MyGoodsUseCallback handling the result.
 */
package com.lanveria.entity.market.indomog;

import android.view.View;

import com.lanveria.common.ClickFilter;

import java.util.Map;

class MyGoodsUseClickListener implements View.OnClickListener {

  final MarketMyGoodsAdapterInd adapter;
  private final int          position;

  MyGoodsUseClickListener(MarketMyGoodsAdapterInd adapter_, int position_) {
    adapter = adapter_;
    position = position_;
  }

  @Override
  public void onClick(View v) {
    if (!ClickFilter.isMultipleClick()) {
      int productId =
          Integer.parseInt(String.valueOf(((Map) adapter.list.get(position)).get("productId")));
      adapter.activity.dataLoader.requestUseProp(new MyGoodsUseCallback(adapter), productId);
    }
  }
}
