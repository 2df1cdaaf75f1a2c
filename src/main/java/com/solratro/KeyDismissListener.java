package com.solratro;

import android.view.KeyEvent;
import android.view.View;

import com.lanveria.common.ClickFilter;

class KeyDismissListener implements View.OnKeyListener {

    final ChatPopupWindow popup;

    KeyDismissListener(ChatPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                && !ClickFilter.isMultipleClick()) {
            // Keeps the typed text in the static draft before closing; returning false leaves the
            // key unconsumed.
            ChatPopupWindow.draftText = popup.inputEdit.getText().toString();
            popup.close();
        }
        return false;
    }
}
