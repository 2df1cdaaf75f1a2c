/*
 * Handles the OK tap of the buy-in popup. When fillViews has marked the player as unable to afford
 * the minimum, it only shows a notice and closes. Otherwise it sends a sit request with the chosen
 * seat and buy-in through the room socket and records the attempt in MessageManager2.
 */
package com.solratro;

import android.view.View;

import com.lanveria.RoomActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.ClickFilter;
import com.lanveria.fbid.R;
import com.dorraro.message.MessageManager2;

class BuyChipOkListener implements View.OnClickListener
{
  final BuyChipPopupWindow buyChipWindow;
  
  BuyChipOkListener(BuyChipPopupWindow buyChipWindow)
  {
    this.buyChipWindow = buyChipWindow;
  }
  
  public void onClick(View view)
  {
    if (!ClickFilter.isMultipleClick())
    {
      if (!this.buyChipWindow.canBuy)
      {
        LanveriaApp.getInstance().showToast(LanveriaApp.getInstance().getString(R.string.market_cannot_notice));
        this.buyChipWindow.close();
        return;
      }
      // With no socket, the tap does nothing and the popup stays open.
      if (((RoomActivity)this.buyChipWindow.getActivity()).getSocket() != null)
      {
        ((RoomActivity)this.buyChipWindow.getActivity()).getSocket().sendSitRequest(this.buyChipWindow.seatIndex, this.buyChipWindow.buyChip);
        // After buyIn, the seat is recorded with setRequestedSeat and the sit attempts left set to 2
        // before closing.
        MessageManager2.getInstance().setRequestedSeat(this.buyChipWindow.seatIndex);
        MessageManager2.getInstance().setSitAttemptsLeft(2);
        this.buyChipWindow.close();
      }
    }
  }
}
