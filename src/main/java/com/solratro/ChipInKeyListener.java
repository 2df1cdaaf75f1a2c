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
        // The back key's release closes panel 101 unless it is filtered as a repeat. Returning
        // false leaves the key unconsumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                && !ClickFilter.isMultipleClick()) {
            ((RoomActivity) owner.getActivity()).closePanel(101);
        }
        return false;
    }
}
