/*
 * Closes the friend-request popup on tap, ignoring taps that ClickFilter reports as repeated.
 */
package com.solratro;

import android.view.View;

import com.lanveria.common.ClickFilter;

class CloseOnClickListener implements View.OnClickListener {

	final FriendRequestPopupWindow popupWindow;

	CloseOnClickListener(FriendRequestPopupWindow popupWindow) {
		this.popupWindow = popupWindow;
	}

	@Override
	public void onClick(View v) {
		if(!ClickFilter.isMultipleClick()){
			popupWindow.close();
		}
	}
}
