/*
 * Closes the info popup and opens the report-photo confirm dialog as panel 151, with its buttons
 * wired to ProsecutePhotoCallback. Taps that ClickFilter reports as repeated are ignored.
 */
package com.solratro;

import android.view.View;

import com.lanveria.common.ClickFilter;

class ProsecutePhotoClickListener implements View.OnClickListener {

	final UserInfoPopup popupWindow;

	ProsecutePhotoClickListener(UserInfoPopup popupWindow) {
		this.popupWindow = popupWindow;
	}

	@Override
	public void onClick(View v) {
		if(!ClickFilter.isMultipleClick()){
			popupWindow.close();
			this.popupWindow.activity3.showPanel(151,
					new AlertPhotoPopupWindow(
							popupWindow.activity3,
							new ProsecutePhotoCallback(this)));
		}
	}

}
