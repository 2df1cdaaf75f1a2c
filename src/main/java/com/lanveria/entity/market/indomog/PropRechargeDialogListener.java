/*
 * Handles the low-balance prompt from PropBuyClickListener. Action type 0 opens the recharge page,
 * and any other type does nothing.
 */
package com.lanveria.entity.market.indomog;

import com.lanveria.common.PopupActionListener;

class PropRechargeDialogListener implements PopupActionListener {

  final PropBuyClickListener parent;

  PropRechargeDialogListener(PropBuyClickListener parent_) {
    parent = parent_;
  }

  @Override
  public void onAction(int actionId, int type) {
    switch (type) {
      case 0:
        parent.adapter.activity.showRechargePage();
        break;
    }
  }
}
