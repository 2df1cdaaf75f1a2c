/*
 * Switches the expression popup to tab 1 when mTabButton is tapped. ClickFilter drops rapid repeat
 * taps, and tapping the tab that is already selected does nothing. Otherwise it resets the tabs,
 * highlights this button and sets a fresh adapter so the grid reloads.
 */
package com.solratro;

import android.graphics.Color;
import android.view.View;

import com.lanveria.common.ClickFilter;
import com.lanveria.fbid.R;

class ExpressionTabVipClickListener implements View.OnClickListener {
    final ExpressionPopupWindow popup;
    ExpressionTabVipClickListener(ExpressionPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        if (ClickFilter.isMultipleClick()) {
            return;
        }

            // ExpressionItemClickListener later checks getMvip for this tab before sending.
            if (ExpressionPopupWindow.selectedTab != 1) {
                ExpressionPopupWindow.selectedTab = 1;
                popup.resetTabs();
                popup.mTabButton.setTextColor(Color.rgb(255, 255, 255));
                popup.mTabButton
                        .setBackgroundResource(R.drawable.m_button_over);
                popup.expressionGrid
                        .setAdapter(new ExpressionPopupWindow$ImageAdapter(popup, popup.getActivity()));
            }
    }
}
