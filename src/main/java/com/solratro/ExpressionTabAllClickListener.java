/*
 * Switches the expression popup to tab 0 when its q tab button is tapped. ClickFilter drops rapid
 * repeat taps, and tapping the tab that is already selected does nothing. Otherwise selectedTab is
 * set, the tabs are reset, this button is highlighted in white text with its over drawable, and a
 * fresh adapter reloads the grid.
 */
package com.solratro;

import android.graphics.Color;
import android.view.View;

import com.lanveria.common.ClickFilter;
import com.lanveria.fbid.R;

class ExpressionTabAllClickListener implements View.OnClickListener {
    final ExpressionPopupWindow popup;
    ExpressionTabAllClickListener(ExpressionPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        if (ClickFilter.isMultipleClick()) {
            return;
        }
            if (ExpressionPopupWindow.selectedTab != 0) {
                // selectedTab is static, so the choice is shared with ExpressionItemClickListener
                // and outlives this popup instance.
                ExpressionPopupWindow.selectedTab = 0;
                popup.resetTabs();
                popup.qTabButton.setTextColor(Color.rgb(255, 255, 255));
                popup.qTabButton
                        .setBackgroundResource(R.drawable.q_button_over);
                popup.expressionGrid
                        .setAdapter(new ExpressionPopupWindow$ImageAdapter(popup, popup.getActivity()));
            }
    }
}
