/*
 * Listener for the purchase-failed popup that PropBuyCallback.onConnectFailed shows; onAction
 * ignores every value.
 */
package com.lanveria.entity.market.indomog;

import com.lanveria.common.PopupActionListener;

class PropNoticeListenerC implements PopupActionListener
{
	final PropBuyCallback callback;
	PropNoticeListenerC(PropBuyCallback callback)
	{
		this.callback = callback;
	}
	@Override
	public void onAction(int cmd, int value) {
	}
}
