package com.lanveria.entity.market.indomog;

import android.view.View;
import android.widget.AdapterView;

/**
 * Item listener that keeps a reference to the GoodsListCallback that set it.
 */
class GoodsListItemClickListener implements AdapterView.OnItemClickListener {
	final GoodsListCallback outer  ;
	GoodsListItemClickListener(GoodsListCallback outer ){this.outer  =outer;}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

}
