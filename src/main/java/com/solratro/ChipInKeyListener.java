package com.solratro;

import android.view.KeyEvent;
import android.view.View;

import com.lanveria.RoomActivity;
import com.lanveria.common.ClickFilter;

class ChipInKeyListener implements View.OnKeyListener {

    final ChipInPopupWindow owner;

    ChipInKeyListener(ChipInPopupWindow chipInPopupWindow) {
        owner = chipInPopupWindow;
    }

    @SuppressWarnings("unused")
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Any key event, down or up, closes panel 101 unless it is filtered as a repeat. Returning
        // false leaves the key unconsumed.
        if (!ClickFilter.isMultipleClick()) {
            ((RoomActivity) owner.getActivity()).closePanel(101);
        }
        return false;
    }
}
