/*
 * Switches the chat popup to preset-phrase mode (chatMode 1) when its tab is tapped, ignoring
 * repeats. It shows the same views as the history tab, swaps the tab backgrounds the other way and
 * attaches presetAdapter. In this mode, ListItemClickListener sends a tapped row as chat.
 */
package com.solratro;

import android.view.View;

import com.lanveria.common.ClickFilter;
import com.lanveria.fbid.R;
import com.flurry.android.g;

class EmojiTabClickListener implements View.OnClickListener {

    final ChatPopupWindow popup;

    EmojiTabClickListener(ChatPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        if (!ClickFilter.isMultipleClick()) {
            g.bd("Game-常用语");
            ChatPopupWindow.chatMode = 1;
            popup.messageList.setVisibility(View.VISIBLE);
            popup.inputEdit.setVisibility(View.VISIBLE);
            popup.completeButton.setVisibility(View.VISIBLE);
            popup.historyTabButton.setBackgroundResource(R.drawable.button);
            popup.chatTabButton.setBackgroundResource(R.drawable.button_over);
            popup.messageList.setAdapter(popup.presetAdapter);
        }
    }
}
