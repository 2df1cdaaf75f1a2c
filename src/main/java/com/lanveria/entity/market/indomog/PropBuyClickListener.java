/*
 * Starts a prop purchase. The clicked row is found from the position tag set in getView, and its
 * productBj price is stored in the adapter's selectedPrice. The user is then shown a recharge
 * prompt on panel 109 when getByCoins is below 1, or a buy confirmation on panel 108 carrying the
 * productId.
 */
package com.lanveria.entity.market.indomog;

import android.view.View;

import com.lanveria.common.LanveriaApp;
import com.lanveria.common.ClickFilter;
import com.lanveria.fbid.R;
import com.lanveria.message.SelfInfo;
import com.solratro.ExitPopupWindow;

import java.util.Map;

class PropBuyClickListener implements View.OnClickListener {

  final MarketPropAdapterInd adapter;

  PropBuyClickListener(MarketPropAdapterInd adapter_) {
    adapter = adapter_;
  }

  public void onClick(View v) {
    if (!ClickFilter.isMultipleClick()) {
      String count = "" + adapter.viewHolder.quantityText.getText();
      adapter.parseCount(count);
      // The tag is the row position set by getView. The productId and productBj values must parse
      // as ints, or parseInt throws.
      final int productId =
          Integer.parseInt(String.valueOf(((Map) adapter.list.get(Integer.parseInt(String.valueOf(v.getTag())))).get("productId")));
      String.valueOf(((Map) adapter.list.get(Integer.parseInt(String.valueOf(v.getTag())))).get("productName"));
      adapter.selectedPrice =
          Integer.parseInt(String.valueOf(((Map) adapter.list.get(Integer.parseInt(String.valueOf(v.getTag())))).get("productBj")));
      // The check is against 1, not the product's price. For example, a balance of 0 always leads
      // to the recharge prompt, and a balance of 1 reaches the confirmation even for a higher
      // price.
      if (SelfInfo.getInstance().getByCoins() < 1) {
        adapter.activity.showPanel(
            109,
            new ExitPopupWindow(adapter.activity, LanveriaApp.getInstance().getString(
                R.string.meney_less_torecharge), new PropRechargeDialogListener(this)));

      }
      else {
        adapter.activity.showPanel(108, new ExitPopupWindow(
            adapter.activity, LanveriaApp.getInstance().getString(R.string.market_sure_buy_goods),
            new PropBuyConfirmListener(this, productId)));

      }
    }
  }

}
