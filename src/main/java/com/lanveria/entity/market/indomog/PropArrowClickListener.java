/*
 * Expands only the clicked prop row. Its "arrow" and "isshow" are set true and every other row's
 * are set false, then the list scrolls so that row sits at the top. Unlike PropItemClickListener,
 * clicking a row that is already expanded keeps it expanded.
 */
package com.lanveria.entity.market.indomog;

import android.view.View;

import com.lanveria.common.ClickFilter;

import java.util.Map;

class PropArrowClickListener implements View.OnClickListener {

  final MarketPropAdapterInd adapter;
  private final int          position;

  PropArrowClickListener(MarketPropAdapterInd adapter_, int position_) {
    adapter = adapter_;
    position = position_;
  }

  public void onClick(View v) {
    // Repeated clicks, as judged by ClickFilter, are ignored, so the rows are not rewritten twice.
    if (!ClickFilter.isMultipleClick()) {
      for (int i = 0; i < adapter.list.size(); i++) {
        if (i == position) {
          ((Map) adapter.list.get(i)).put("arrow", true);
          ((Map) adapter.list.get(i)).put("isshow", true);
        }
        else {
          ((Map) adapter.list.get(i)).put("arrow", false);
          ((Map) adapter.list.get(i)).put("isshow", false);
        }
        adapter.notifyDataSetChanged();
      }
      // Offset 0 puts the chosen row flush with the top of propList.
      adapter.activity.propList.setSelectionFromTop(position, 0);
    }
  }

}
