/*
 * Switches the expression popup to tab 2 when bTabButton is tapped. ClickFilter drops rapid repeat
 * taps, and tapping the tab that is already selected does nothing. Otherwise it sets selectedTab,
 * resets the tabs, highlights this button and sets a fresh adapter so the grid reloads.
 */
package com.solratro;

import android.graphics.Color;
import android.view.View;

import com.lanveria.common.ClickFilter;
import com.lanveria.fbid.R;

class ExpressionTabPetClickListener implements View.OnClickListener {

    final ExpressionPopupWindow popup;

    ExpressionTabPetClickListener(ExpressionPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        if (ClickFilter.isMultipleClick()) {
            return;
        }
            if (ExpressionPopupWindow.selectedTab != 2) {
                ExpressionPopupWindow.selectedTab = 2;
                popup.resetTabs();
                popup.bTabButton.setTextColor(Color.rgb(255, 255, 255));
                // The highlight depends on popup.vipFlag: 1 uses the m_button_over drawable and
                // any other value uses b_button_over.
                if (popup.vipFlag == 1) {
                    popup.bTabButton
                            .setBackgroundResource(R.drawable.m_button_over);
                } else {
                    popup.bTabButton
                            .setBackgroundResource(R.drawable.b_button_over);
                }
                popup.expressionGrid
                        .setAdapter(new ExpressionPopupWindow$ImageAdapter(popup, popup.getActivity()));
        }
    }
}
