/*
 * Listener for the purchase-failed popup that PropBuyCallback.onFail shows; onAction ignores every
 * value.
 */
package com.lanveria.entity.market.indomog;

import com.lanveria.common.PopupActionListener;

class PropNoticeListenerB implements PopupActionListener
{
	final PropBuyCallback callback;
	PropNoticeListenerB(PropBuyCallback callback)
	{
		this.callback = callback;
	}
	@Override
	public void onAction(int cmd, int value) {
	}
}
