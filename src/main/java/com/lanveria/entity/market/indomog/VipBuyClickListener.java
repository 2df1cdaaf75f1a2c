/*
 * Handles a tap on a VIP item's buy button and ignores repeated taps through ClickFilter. The row
 * index comes from the button's tag and is used to look up productId, productName and productBj in
 * that row's map. The price is stored on the adapter for VipBuyCallback to deduct later. A confirm
 * popup with panel id 108 then opens with a listener that holds the product id.
 */
package com.lanveria.entity.market.indomog;

import android.view.View;

import com.lanveria.common.LanveriaApp;
import com.lanveria.common.ClickFilter;
import com.lanveria.fbid.R;
import com.solratro.ExitPopupWindow;

import java.util.Map;

class VipBuyClickListener implements View.OnClickListener
{
	final MarketVipAdapterInd adapter;
	
	VipBuyClickListener(MarketVipAdapterInd adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		if(!ClickFilter.isMultipleClick()) 
		{
			String count = "" + adapter.viewHolder.quantityText.getText();

			int index = adapter.parseCount(count);
			// The tag must hold an integer index, or parseInt throws NumberFormatException.
			int id = Integer.parseInt(String.valueOf(v.getTag()));
			int vipproductId = Integer.parseInt(String.valueOf(((Map) adapter.list
					.get(id)).get("productId")));
			String Proname = String.valueOf(((Map) adapter.list.get(id)).get("productName"));
			int price = Integer.parseInt(String.valueOf(((Map) adapter.list.get(id)).get("productBj")));
			adapter.selectedPrice = price;
			adapter.activity.showPanel(108,
					new ExitPopupWindow(adapter.activity, LanveriaApp.getInstance()
							.getString(R.string.market_sure_buy_goods_vip),
							new VipBuyConfirmListener(this, vipproductId)));
		}
	}
}
