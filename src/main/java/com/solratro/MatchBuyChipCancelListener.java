/*
 * Closes the match buy-in popup on click, ignoring any click that ClickFilter reports as repeated.
 */
package com.solratro;

import android.view.View;

import com.lanveria.common.ClickFilter;

class MatchBuyChipCancelListener implements View.OnClickListener{
	final MatchBuyChipPopup owner;

	MatchBuyChipCancelListener(MatchBuyChipPopup toMatchBuyChipListener) {
		owner = toMatchBuyChipListener;
	}

	@Override
	public void onClick(View v) {
		if(ClickFilter.isMultipleClick()){
			return;
		}
		owner.close();
	}
}
