/*
 * Lowers the quantity shown in the last-bound holder by one, never below 1.
 */
package com.lanveria.entity.market.indomog;

import android.view.View;

class PropCountMinusListener implements View.OnClickListener {

  final MarketPropAdapterInd adapter;

  PropCountMinusListener(MarketPropAdapterInd adapter_) {
    adapter = adapter_;
  }

  public void onClick(View v) {
    String count = "" + adapter.viewHolder.quantityText.getText();
    int iCount = adapter.parseCount(count);
    // For example, "3" becomes "2" and "1" stays "1". Text that does not parse becomes 0 after a
    // toast and is shown as "0".
    if (iCount > 1) {
      iCount--;
    }
    adapter.viewHolder.quantityText.setText(iCount + "");
  }

}
