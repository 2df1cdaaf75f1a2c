/*
 * Confirms the use-prop dialog: action type 0 switches the activity to page 2, and any other type
 * is ignored.
 */
package com.lanveria.entity.market.indomog;

import com.lanveria.common.PopupActionListener;

class MyGoodsUseConfirmListener implements PopupActionListener {

  final MyGoodsUseCallback parent;

  MyGoodsUseConfirmListener(MyGoodsUseCallback parent_) {
    parent = parent_;
  }

  @Override
  public void onAction(int actionId, int type) {
    if (type == 0) {
      parent.adapter.activity.switchPage(2);
    }
  }
}
