/*
 * Marks the tapped VIP tab's row as expanded by setting arrow and isshow to true and clearing both
 * in every other row. It then refreshes the adapter and scrolls that row to the top with offset 0.
 */
package com.lanveria.entity.market.indomog;

import android.view.View;

import java.util.Map;

class VipTabClickListener implements View.OnClickListener
{
	final MarketVipAdapterInd adapter;
	private final int position;
	
	VipTabClickListener(MarketVipAdapterInd adapter,int position)
	{
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v)
	{
		for (int i = 0; i < adapter.list.size(); i++) {
			if (i == position) {
				((Map) adapter.list.get(i)).put("arrow", true);
				((Map) adapter.list.get(i)).put("isshow",true);
			} else {
				((Map) adapter.list.get(i)).put("arrow", false);
				((Map) adapter.list.get(i)).put("isshow", false);
			}
			adapter.notifyDataSetChanged();
		}
		adapter.activity.vipList.setSelectionFromTop(position, 0);
	}
}
