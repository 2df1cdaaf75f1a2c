/*
 * Raises the quantity shown in the last-bound holder by one, up to a cap of 20.
 */
package com.lanveria.entity.market.indomog;

import android.view.View;

class PropCountPlusListener implements View.OnClickListener {

  final MarketPropAdapterInd adapter;

  PropCountPlusListener(MarketPropAdapterInd adapter_) {
    adapter = adapter_;
  }

  public void onClick(View v) {
    String count = "" + adapter.viewHolder.quantityText.getText();
    int iCount = adapter.parseCount(count);
    // For example, "19" becomes "20" and "20" stays "20". Text that does not parse becomes 0 and
    // then shows "1".
    if (iCount < 20) {
      iCount++;
    }
    adapter.viewHolder.quantityText.setText(iCount + "");
  }

}
