/*
 * Handles the VIP failure popup from VipBuyCallback.showDialog: mode 0 switches the market
 * activity to page 3, and other modes are ignored.
 */
package com.lanveria.entity.market.indomog;

import com.lanveria.common.PopupActionListener;

class VipBuyFailListener implements PopupActionListener
{
	final VipBuyCallback parent;
	VipBuyFailListener(VipBuyCallback parent)
	{
		this.parent = parent;
	}

	@Override
	public void onAction(int target, int mode) {
		switch (mode) {
		case 0:
			parent.adapter.activity.switchPage(3);
			break;
		default:
			break;
		}
	}
}
