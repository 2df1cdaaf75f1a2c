/*
 * Handles the success popup for prop types 12, 13, 15 and 10: value 0 switches to page 2 rather
 * than page 3, and other values are ignored.
 */
package com.lanveria.entity.market.indomog;

import com.lanveria.common.PopupActionListener;

class PropUseDialogListener implements PopupActionListener
{
	final PropBuyCallback callback;
	PropUseDialogListener(PropBuyCallback callback)
	{
		this.callback = callback;
	}
	@Override
	public void onAction(int cmd, int value) {
		switch (value) {

		case 0:	
			callback.adapter.activity.switchPage(2);
			break;
		default:
			break;
		}
	}
}
