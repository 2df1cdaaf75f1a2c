/*
 * Toggles the clicked prop row. Its "arrow" is flipped and "isshow" set to match, while every
 * other row is collapsed, so at most one row stays expanded. For example, an expanded row (arrow
 * true) collapses, and a collapsed one expands.
 */
package com.lanveria.entity.market.indomog;

import android.view.View;

import java.util.Map;

class PropItemClickListener implements View.OnClickListener {
  final MarketPropAdapterInd adapter;
  private final int          position;

  PropItemClickListener(MarketPropAdapterInd adapter_, int position_) {
    adapter = adapter_;
    position = position_;
  }

  public void onClick(View v) {
    for (int i = 0; i < adapter.list.size(); i++) {
      if (i == position) {
        // The row map must already hold a Boolean under "arrow", because unboxing a missing value
        // throws.
        boolean arrowState = (Boolean) ((Map) adapter.list.get(i)).get("arrow");
        ((Map) adapter.list.get(i)).put("arrow", !arrowState);
        ((Map) adapter.list.get(i)).put("isshow", !arrowState);
      }
      else {
        ((Map) adapter.list.get(i)).put("arrow", false);
        ((Map) adapter.list.get(i)).put("isshow", false);
      }
      adapter.notifyDataSetChanged();
    }
    // Scrolls so the clicked row sits at the top with offset 0, whether it was opened or closed.
    adapter.activity.propList.setSelectionFromTop(position, 0);
  }

}
