/*
 * Handles the not-enough-money popup shown by PropBuyCallback when vipFlag is -1: value 0 opens
 * the activity's recharge page, and other values are ignored.
 */
package com.lanveria.entity.market.indomog;

import com.lanveria.common.PopupActionListener;

class PropRechargeDialogListener2 implements PopupActionListener
{
	final PropBuyCallback callback;
	PropRechargeDialogListener2(PropBuyCallback callback)
	{
		this.callback = callback;
	}
	@Override
	public void onAction(int cmd, int value) {
		switch (value) {

		case 0:	
			callback.adapter.activity.showRechargePage();
			break;
		default:
			break;
		}
	}
}
