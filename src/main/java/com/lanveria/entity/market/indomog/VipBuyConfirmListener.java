/*
 * Handles the VIP confirm popup: value 0 asks the activity's data loader to request items for the
 * stored product id with a null callback, and other values do nothing.
 */
package com.lanveria.entity.market.indomog;

import com.lanveria.common.PopupActionListener;

class VipBuyConfirmListener implements PopupActionListener
{
	final VipBuyClickListener parent;
	private final int goodsId;
	
	VipBuyConfirmListener(VipBuyClickListener parent, int goodsId)
	{
		this.parent = parent;
		this.goodsId = goodsId;
	}

	@Override
	public void onAction(int cmd, int value) {
		switch (value) {
		case 0:
			parent.adapter.activity.dataLoader.requestItemsByType(goodsId, null);
			break;
		default:
			break;
		}
	}
}
