/*
 * Handles the support-message popup built by PropBuyCallback.showDialog: value 0 switches the
 * market activity to page 3, and other values are ignored.
 */
package com.lanveria.entity.market.indomog;

import com.lanveria.common.PopupActionListener;

class PropSendDialogListener implements PopupActionListener
{
	
	final PropBuyCallback callback;
	PropSendDialogListener(PropBuyCallback callback)
	{
		this.callback = callback;
	}
	@Override
	public void onAction(int cmd, int value) {
		switch (value) {

		case 0:	
			callback.adapter.activity.switchPage(3);
			break;
		default:
			break;
		}
	}
}
