/*
 * Row click handler that BuyDetailsCallback attaches to the buy-details list; it stores that
 * callback and runs no code on a click.
 */
package com.lanveria.entity.market.indomog;

import android.view.View;
import android.widget.AdapterView;

class BuyDetailsItemClickListener implements AdapterView.OnItemClickListener {
	final BuyDetailsCallback outer  ;
	BuyDetailsItemClickListener(BuyDetailsCallback outer ){this.outer  =outer;}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

}
