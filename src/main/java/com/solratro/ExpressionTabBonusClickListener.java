/*
 * Switches the expression popup to tab 3 when xianTabButton is tapped. ClickFilter drops rapid
 * repeat taps, and tapping the tab that is already selected does nothing. Otherwise it resets the
 * tabs, highlights this button and sets a fresh adapter so the grid reloads.
 */
package com.solratro;

import android.graphics.Color;
import android.view.View;

import com.lanveria.common.ClickFilter;
import com.lanveria.fbid.R;

class ExpressionTabBonusClickListener implements View.OnClickListener {
    final ExpressionPopupWindow popup;
    ExpressionTabBonusClickListener(ExpressionPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {

        if (ClickFilter.isMultipleClick()) {
            return;
        }

            // ExpressionItemClickListener has no branch for tab 3, so grid taps here keep its
            // default index of 0.
            if (ExpressionPopupWindow.selectedTab != 3) {
                ExpressionPopupWindow.selectedTab = 3;
                popup.resetTabs();
                popup.xianTabButton.setTextColor(Color.rgb(255, 255, 255));
                popup.xianTabButton
                        .setBackgroundResource(R.drawable.b_button_over);
                popup.expressionGrid
                        .setAdapter(new ExpressionPopupWindow$ImageAdapter(popup, popup.getActivity()));
            }
        

    }
}
