/*
 * Switches the chat popup to history mode when its tab is tapped, ignoring taps that ClickFilter
 * flags as repeats. It shows the list, input and complete button, swaps the two tab backgrounds,
 * and refills historyItems from MessageManager2's messages before attaching historyAdapter. The
 * static chatMode it sets is what ListItemClickListener later reads to decide what a row tap does.
 * Each row is a map with "username" and "content" keys, but an empty history gives a single
 * placeholder row holding only "content".
 */
package com.solratro;

import android.view.View;

import com.lanveria.RoomActivity;
import com.lanveria.common.ClickFilter;
import com.lanveria.fbid.R;
import com.flurry.android.g;
import com.dorraro.message.ChatMessage;
import com.dorraro.message.MessageManager2;

import java.util.HashMap;
import java.util.LinkedList;

class ChatHistoryTabClickListener implements View.OnClickListener {

    final ChatPopupWindow popup;

    ChatHistoryTabClickListener(ChatPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        if (!ClickFilter.isMultipleClick()) {
            g.bd("Game-聊天记录");
            // Mode 2 makes a later row tap copy that row's "content" into the input instead of
            // sending it.
            ChatPopupWindow.chatMode = 2;
            popup.messageList.setVisibility(View.VISIBLE);
            popup.inputEdit.setVisibility(View.VISIBLE);
            popup.completeButton.setVisibility(View.VISIBLE);
            popup.chatTabButton.setBackgroundResource(R.drawable.button);
            popup.historyTabButton.setBackgroundResource(R.drawable.button_over);
            LinkedList<ChatMessage> history = new LinkedList<ChatMessage>();
            MessageManager2.addallMessage(history);
            // Cleared before refilling so repeated taps on the tab do not stack duplicate rows;
            // for example, messages A, B, C become rows C, B, A each time.
            popup.historyItems.clear();
            if (history.size() == 0) {
                HashMap<String, String> data = new HashMap<String, String>();
                // ListItemClickListener compares a tapped row with this same string resource and
                // clears the input instead of copying it.
                data.put("content", ((RoomActivity) popup.getActivity()).getResources().getString(R.string.no_chat_story));
                popup.historyItems.add(data);
            } else {
                // newest message first
                for (int i = history.size() - 1; i >= 0; i--) {
                    HashMap<String, String> data = new HashMap<String, String>();
                    data.put("username", history.get(i).name);
                    data.put("content", history.get(i).text);
                    popup.historyItems.add(data);
                }
            }
            popup.messageList.setAdapter(popup.historyAdapter);
        }
    }
}
