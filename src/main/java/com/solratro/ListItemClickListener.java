/*
 * Acts on a tapped chat-list row according to the static ChatPopupWindow.chatMode. Two guards run
 * first: a flagged room in sng mode 1, then MessageManager2 not being ready. In mode 1 each guard
 * shows its error toast and closes; in other modes it returns silently with the popup still open.
 * Mode 1 and the fallback mode send the tapped string as chat and close. Mode 2 only copies a
 * history row's text into the input, without sending or closing.
 */
package com.solratro;

import android.view.View;
import android.widget.AdapterView;

import com.lanveria.RoomActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.fbid.R;
import com.lanveria.message.SelfInfo;
import com.flurry.android.g;
import com.dorraro.message.MessageManager2;
import com.dorraro.message.RoomMessageState;

import java.util.Map;

class ListItemClickListener implements AdapterView.OnItemClickListener {

    final ChatPopupWindow popup;

    ListItemClickListener(ChatPopupWindow popup) {
        this.popup = popup;
    }

    @SuppressWarnings("unused")
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (SelfInfo.getInstance().getSngMode() == 1 && RoomMessageState.getInstance().isFlagged()) {
            // Only preset mode reports the block, so a tap in history mode just does nothing.
            if (ChatPopupWindow.chatMode == 1) {
                String info = ((RoomActivity) popup.getActivity()).getResources().getString(R.string.send_expression_error_5);
                LanveriaApp.getInstance().showToast(info);
                popup.close();
            }
            return;
        }
        if (!MessageManager2.getInstance().isReady()) {
            if (ChatPopupWindow.chatMode == 1) {
                String info = ((RoomActivity) popup.getActivity()).getResources().getString(R.string.send_expression_error_3);
                LanveriaApp.getInstance().showToast(info);
                popup.close();
            }
            return;
        }
        if (ChatPopupWindow.chatMode == 1) {
            // In this mode the rows are cast straight to String. An empty or null row closes
            // without sending.
            String info = (String) popup.messageList.getItemAtPosition(position);
            if (info != null && !info.equals("")) {
                // A null nickname skips onInputChanged and the send, but the popup still closes.
                if ((SelfInfo.getInstance().getMnick() != null)) {
                    popup.onInputChanged(info);
                    ((RoomActivity) popup.getActivity()).getSocket().sendChat(
                            info, "");
                }
                popup.close();
            } else {
                popup.close();
            }
        } else if (ChatPopupWindow.chatMode == 2) {
            // the row's "content" value
            String result = (String) ((Map) popup.messageList.getItemAtPosition(position)).get("content");
            // The placeholder row clears the input instead of copying its text.
            if (result.equals(((RoomActivity) popup.getActivity()).getResources().getString(R.string.no_chat_story)))
                popup.inputEdit.setText("");
            else
                popup.inputEdit.setText(result);
        } else {
            // Covers any chatMode other than 1 and 2. It behaves like mode 1, plus the g.bd call
            // before closing.
            String info = (String) popup.messageList.getItemAtPosition(position);
            if (info != null && !info.equals("")) {
                if ((SelfInfo.getInstance().getMnick() != null)) {
                    popup.onInputChanged(info);
                    ((RoomActivity) popup.getActivity()).getSocket().sendChat(
                            info, "");
                }
                g.bd("Game-发送聊天信息");
                popup.close();
            } else {
                popup.close();
            }
        }
    }
}
