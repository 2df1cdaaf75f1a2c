/*
 * Handles the join click of MatchBuyChipPopup. When the player can pay the entry fee plus the
 * service fee, it sends a sit request for the owner's seat. Otherwise it reveals the popup's tips
 * text and leaves the popup open.
 */
package com.solratro;

import android.view.View;

import com.lanveria.RoomActivity;
import com.lanveria.common.ClickFilter;
import com.lanveria.message.SelfInfo;
import com.dorraro.message.MessageManager2;
import com.dorraro.message.RoomMessageState;

class MatchBuyChipJoinListener implements View.OnClickListener{
	final MatchBuyChipPopup owner;

	MatchBuyChipJoinListener(MatchBuyChipPopup toMatchBuyChipListener) {
		owner = toMatchBuyChipListener;
	}

	@Override
	public void onClick(View v) {
		if(ClickFilter.isMultipleClick()){
			return;
		}
		RoomMessageState state = RoomMessageState.getInstance();
		long totalFee = state.getEntryFee()+state.getServiceFee();
		// The balance must be strictly greater than the total. With an entry fee of 500 and a
		// service fee of 50, a balance of 550 shows the tips and 551 sends the request.
		if(SelfInfo.getInstance().getMmoney() >  totalFee){
			((RoomActivity) owner.getActivity()).getSocket().sendSitRequest(owner.seatIndex, totalFee);
			// After sending, records the requested seat and sets two sit attempts left in
			// MessageManager2; the popup closes only on this path.
			MessageManager2.getInstance().setRequestedSeat(owner.seatIndex);
			MessageManager2.getInstance().setSitAttemptsLeft(2);
			owner.close();
		}else{
			owner.tipsText.setVisibility(View.VISIBLE);
		}
	}

}
