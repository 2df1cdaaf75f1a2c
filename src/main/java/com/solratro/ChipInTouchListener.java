/*
 * Handles touches on the chip-in popup. It shifts popup coordinates by fixed offsets into table
 * coordinates for RoomTouchRouter. On ACTION_DOWN, a tap in the action area sends a chip-in of the
 * owner's currentValue with type 4, resets the preset action and bet mode, and closes. Taps the
 * router handles close the popup. Touches inside the panel start a drag that keeps moving the
 * handle, and up or cancel ends it.
 */
package com.solratro;

import android.view.MotionEvent;
import android.view.View;

import com.lanveria.RoomActivity;
import com.lanveria.common.Logger;
import com.lanveria.message.SelfInfo;
import com.dorraro.config.AppConfig;
import com.dorraro.manager.RoomTouchRouter;
import com.dorraro.message.MessageManager2;

class ChipInTouchListener implements View.OnTouchListener {

    final ChipInPopupWindow owner;

    ChipInTouchListener(ChipInPopupWindow chipInPopupWindow) {
        owner = chipInPopupWindow;
    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        float x = e.getX();
        float y = e.getY();
        // RoomTouchRouter is given these table coordinates, not the popup-relative ones.
        int absx = (int) x + AppConfig.chipInOffsetX;
        int absy = (int) y + AppConfig.chipInOffsetY;
        Logger.logInfo(this, "coord", x, y, absx, absy);
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Checked before the slider area, so an action-area tap never moves the handle.
                if (RoomTouchRouter.isInActionArea(absx, absy)) {
                    // With no socket nothing is sent, but the popup still closes.
                    if (((RoomActivity) owner.getActivity()).getSocket() != null) {
                        ((RoomActivity) owner.getActivity()).getSocket().sendChipIn(4, owner.currentValue,
                                SelfInfo.getInstance().getMtkey());
                        MessageManager2.getInstance().setPresetAction(0);
                        MessageManager2.getInstance().setBetMode(1);
                    }
                    owner.close();
                } else if (RoomTouchRouter.handleActionAreaTap(absx, absy, (RoomActivity) owner.getActivity())) {
                    owner.close();
                } else if (x >= 0 && x < AppConfig.chipPanelWidth && y >= 0 && y < AppConfig.sliderBottom) {
                    owner.dragging = true;
                    owner.moveHandle(e.getX(), e.getY());

                } else if (x >= 0 && x < AppConfig.chipPanelWidth && y >= 0) {
                    owner.dragging = true;

                } else {
                    // A touch left of, above or right of the panel closes the popup.
                    owner.close();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (owner.dragging)
                    owner.moveHandle(e.getX(), e.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                owner.dragging = false;
                break;
        }
        // Every event is consumed, so this view keeps getting the rest of the gesture.
        return true;
    }
}
