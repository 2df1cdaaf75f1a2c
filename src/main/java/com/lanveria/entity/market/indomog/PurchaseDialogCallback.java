/*
 * Acts on the purchase-success alert; only message 0 triggers any work.
 */
package com.lanveria.entity.market.indomog;

import com.lanveria.common.PopupActionListener;

class PurchaseDialogCallback implements PopupActionListener {
	final PurchaseCallback outer;
	PurchaseDialogCallback(PurchaseCallback outer){this.outer=outer;}
	@Override
	public void onAction(int id, int msg) {
		switch (msg) {
		// After a cash purchase (currentTab 1) the market data reloads, and after a chip purchase
		// (0) the wait dialog shows; in both cases page 4, the recharge page, opens next.
		case 0:
			// 刷新所购类型的数据后回到充值页面
			if (outer.activity.currentTab == 1) {
				outer.activity.dataLoader.loadMarketData(outer.activity);
			} else if (outer.activity.currentTab == 0) {
				outer.activity.pageAdapter.showWaitDialog();
			}
			  
			outer.activity.switchPage(4);
			break;
		default:
			break;
		}
	}
}
