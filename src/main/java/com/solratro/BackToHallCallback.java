/*
 * Confirms the room menu's back-to-hall dialog. On result 0 it calls exitRoom on the popup's
 * RoomActivity; any other result does nothing.
 */
package com.solratro;

import com.lanveria.RoomActivity;
import com.lanveria.common.PopupActionListener;

class BackToHallCallback implements PopupActionListener {

    @Override
    public void onAction(int type, int result) {
        if (result == 0) {
            ((RoomActivity) clickListener.popup.getActivity())
                    .exitRoom();
        }
    }

    final RoomManagerClickListener clickListener;

    BackToHallCallback(RoomManagerClickListener clickListener) {
        this.clickListener = clickListener;
    }

}
