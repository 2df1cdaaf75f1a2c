/*
 * Listener for the purchase-failed popup that PropBuyCallback.onConnected shows for an unexpected
 * result; onAction ignores every value.
 */
package com.lanveria.entity.market.indomog;

import com.lanveria.common.PopupActionListener;

class PropNoticeListenerA implements PopupActionListener
{
	final PropBuyCallback callback;
	PropNoticeListenerA(PropBuyCallback callback)
	{
		this.callback = callback;
	}
	@Override
	public void onAction(int cmd, int value) {
	}
}
