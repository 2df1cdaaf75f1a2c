/*
 * On dismissal, unless the activity is finishing, clears the owner's click bindings and has the
 * activity remove panel popupId.
 */
package com.lanveria.common;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final  BasePopup owner;
    PopupDismissListener(BasePopup base){
        owner = base;
    }

    @Override
    public void onDismiss() {
        if (owner.activity.isFinishing()) return ;
        owner.clickTargets.clear();
        owner.activity.removePanel(owner.popupId);
    }
}
