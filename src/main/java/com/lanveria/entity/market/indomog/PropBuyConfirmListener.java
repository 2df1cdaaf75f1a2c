/*
 * Handles the buy-confirmation dialog. Only action type 0 stores the product id in the adapter and
 * asks the data loader for items of that type, with PropBuyCallback handling the reply.
 */
package com.lanveria.entity.market.indomog;

import com.lanveria.common.PopupActionListener;

class PropBuyConfirmListener implements PopupActionListener {

  final PropBuyClickListener parent;
  private final int          productId;

  PropBuyConfirmListener(PropBuyClickListener parent_, int mProductId) {
    parent = parent_;
    productId = mProductId;
  }

  @Override
  public void onAction(int actionId, int type) {
    switch (type) {
      case 0:
        // Set before the request so PropBuyCallback, which keeps the same adapter, can read which
        // product was bought.
        parent.adapter.selectedProductId = productId;
        parent.adapter.activity.dataLoader.requestItemsByType(
            productId, new PropBuyCallback(parent.adapter));
        break;
    }
  }
}
