package com.solratro;

import android.view.View;

import com.lanveria.RoomActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.ClickFilter;
import com.lanveria.fbid.R;
import com.lanveria.message.SelfInfo;
import com.dorraro.message.MessageManager2;
import com.dorraro.message.RoomMessageState;

class SendClickListener implements View.OnClickListener {

    final ChatPopupWindow popup;

    SendClickListener(ChatPopupWindow popup) {
        this.popup = popup;
    }

    @SuppressWarnings("unused")
    @Override
    public void onClick(View v) {
        if (!ClickFilter.isMultipleClick()) {
            // These are the same guards as in ListItemClickListener. Each one shows its toast and
            // closes, and draftText is left untouched on these early returns.
            if (SelfInfo.getInstance().getSngMode() == 1 && RoomMessageState.getInstance().isFlagged()) {
                String info = ((RoomActivity) popup.getActivity()).getResources().getString(R.string.send_expression_error_5);
                LanveriaApp.getInstance().showToast(info);
                popup.close();
                return;
            }
            if (!MessageManager2.getInstance().isReady()) {
                String info = ((RoomActivity) popup.getActivity()).getResources().getString(R.string.send_expression_error_3);
                LanveriaApp.getInstance().showToast(info);
                popup.close();
                return;
            }
            String text = popup.inputEdit.getText().toString();
            // Both branches clear the static draft, so sending or submitting empty text discards
            // the saved draft. A null nickname skips only the send.
            if (text != null && !text.equals("")) {
                if ((SelfInfo.getInstance().getMnick() != null)) {
                    popup.onInputChanged(text);
                    ((RoomActivity) popup.getActivity()).getSocket().sendChat(text, "");
                }
                ChatPopupWindow.draftText = "";
                popup.close();
            } else {
                ChatPopupWindow.draftText = "";
                popup.close();
            }
        }
    }
}
