/*
 * Confirms the room menu's back-to-list dialog. On result 0 it calls exitRoom on the popup's
 * RoomActivity, which by then holds the findRoomMode set by the click listener; other results do
 * nothing.
 */
package com.solratro;

import com.lanveria.RoomActivity;
import com.lanveria.common.PopupActionListener;

class BackToListCallback implements PopupActionListener {

    @Override
    public void onAction(int type, int result) {
        if (result == 0) {

            ((RoomActivity) clickListener.popup.getActivity())
                    .exitRoom();
        }
    }

    final RoomManagerClickListener clickListener;

    BackToListCallback(RoomManagerClickListener clickListener) {
        this.clickListener = clickListener;
    }

}
