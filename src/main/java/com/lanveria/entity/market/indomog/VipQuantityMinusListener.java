/*
 * Lowers the quantity shown in the adapter's current view holder, stopping at 1: 3 becomes 2, 1
 * stays 1, and a value already below 1 is left unchanged.
 */
package com.lanveria.entity.market.indomog;

import android.view.View;

class VipQuantityMinusListener implements View.OnClickListener
{
	final MarketVipAdapterInd adapter;
	
	VipQuantityMinusListener(MarketVipAdapterInd adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		String count = adapter.viewHolder.quantityText.getText() + "";
		int index = adapter.parseCount(count);
		
		if (index > 1)
		{
			--index;
		}
		
		adapter.viewHolder.quantityText.setText(index+"");
	}
	
}
