package com.solratro;

import android.view.View;

import com.lanveria.common.ClickFilter;

/**
 * The "kaitong" (activate) button of the diamond VIP popup. Nothing in the app sells that VIP
 * from here, so the button only closes the popup.
 */
class DiamondActivateListener implements View.OnClickListener {

	final DiamondUnlockPopup popup;

	DiamondActivateListener(DiamondUnlockPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		if (!ClickFilter.isMultipleClick()) {
			popup.close();
		}
	}
}
