/*
 * Item click handler built around a MyGoodsCallback, kept in the field named adapter; a click runs
 * no code.
 */
package com.lanveria.entity.market.indomog;

import android.view.View;
import android.widget.AdapterView;

class EmptyItemClickListener implements AdapterView.OnItemClickListener {
	final MyGoodsCallback adapter;
	EmptyItemClickListener(MyGoodsCallback adapter){this.adapter=adapter;}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

}
