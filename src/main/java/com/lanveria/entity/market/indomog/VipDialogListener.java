/*
 * Handles a two-choice VIP popup: mode 0 opens the recharge page, mode 1 asks the activity to hide
 * the order message if it is empty, and other modes are ignored.
 */
package com.lanveria.entity.market.indomog;

import com.lanveria.common.PopupActionListener;

class VipDialogListener implements PopupActionListener
{
	final MarketVipAdapterInd adapter;
	VipDialogListener(MarketVipAdapterInd adapter)
	{
		this.adapter = adapter;
	}
	
	@Override
	public void onAction(int target, int mode) {
		switch (mode) {
		case 0:
			adapter.activity.showRechargePage();
			break;
		case 1:
			adapter.activity.hideOrderMessageIfEmpty();
			break;
		default:
			break;
		}
	}
}
