/*
 * Handles a tap on an expression in the grid. The static selectedTab picks the id table that the
 * tapped item id indexes: 0 uses qExpressionIds, 1 uses mExpressionIds and needs a nonzero
 * getMvip, and 2 uses bExpressionIds and needs getMpamount above 0. A refused tab shows a toast
 * and closes the popup. Otherwise the index is mapped by EmojiConfig to an icon and an emoji code,
 * which are sent through the ExpressionGIFView manager before the popup closes.
 */
package com.solratro;

import android.view.View;
import android.widget.AdapterView;

import com.lanveria.RoomActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.fbid.R;
import com.lanveria.message.SelfInfo;
import com.dorraro.animation.ExpressionGIFView;
import com.dorraro.config.EmojiConfig;

class ExpressionItemClickListener implements AdapterView.OnItemClickListener {
    final ExpressionPopupWindow popup;
    
    ExpressionItemClickListener(ExpressionPopupWindow popup){
        this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Tab 3 and any other value skip every branch, keeping index 0, which is still mapped and
        // sent.
        int index = 0;
        if (ExpressionPopupWindow.selectedTab == 0) {
            // The adapter item id, not the position, indexes the table.
            index = popup.qExpressionIds[(int) id];
        } else if (ExpressionPopupWindow.selectedTab == 1) {
            if (SelfInfo.getInstance().getMvip() == 0) {
                // Assumes the hosting activity is a RoomActivity, as the casts here and below do.
                String text = ((RoomActivity)popup.getActivity()).getResources().getString(R.string.only_vip_expression);
                LanveriaApp.getInstance().showToast(text);
                popup.close();
                return;
            }
            index = popup.mExpressionIds[(int) id];
        } else if (ExpressionPopupWindow.selectedTab == 2) {
            if (SelfInfo.getInstance().getMpamount() <= 0) {
                String text = ((RoomActivity)popup.getActivity()).getResources().getString(R.string.only_pet_expression);
                LanveriaApp.getInstance().showToast(text);
                popup.close();
                return;
            }
            index = popup.bExpressionIds[(int) id];
        }
        // Maps button index to icon, then icon to emoji code; both go to sendExpression.
        int playerIcon = EmojiConfig.mapButtonToIcon(index);
        int play = EmojiConfig.getEmojiCode(playerIcon);
        ExpressionGIFView.getManager(
                (RoomActivity)popup.getActivity())
                .sendExpression(playerIcon, play);
    
        popup.close();
    }
    
}
