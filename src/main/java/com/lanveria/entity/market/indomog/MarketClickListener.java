/*
 * Routes clicks on the recharge market screen. Tab buttons map to pages 0 to 4, and the
 * order-history button opens a popup. The chip and cash balance views and radio images choose
 * which recharge form and OK label are shown. The OK button checks the card form, records the
 * visible form in currentTab and passes the trimmed values to requestCardRecharge.
 */
package com.lanveria.entity.market.indomog;

import android.view.View;

import com.lanveria.common.ClickFilter;
import com.lanveria.common.Logger;
import com.lanveria.fbid.R;
import com.solratro.OrderListPopupWindow;

class MarketClickListener implements View.OnClickListener {

	final MarketActivityInd activity;
	MarketClickListener(MarketActivityInd activity){this.activity=activity;}

	// 点击事件
	@Override
	public void onClick(View view) {
		// When ClickFilter reports a repeated click, the method returns before any view is
		// compared.
		if (ClickFilter.isMultipleClick()) {
			return;
		}

		Logger.logInfo(""+this, "-----isVisible--------------->"
				+ view.getId());
		if(view.equals(activity.vipButton)){// V卡页面
			activity.switchPage(0x0);
		} else if (view.equals(activity.propButton)) {//道具页面
			activity.switchPage(0x1);
		} else if (view.equals(activity.myGoodsButton)) {//背包页面
			activity.switchPage(0x2);
		} else if (view.equals(activity.buyDetailsButton)) {//消费页面
			activity.switchPage(0x3);
		} else if (view.equals(activity.rechargeButton)) {//充值页面
			activity.switchPage(0x4);
		} else if (view.equals(activity.orderMessageButton)) {//充值记录
			// Opens the order list as panel 110 instead of switching the page.
			activity.showPanel(110,new OrderListPopupWindow(activity));
		} else if (activity.chipBalance.equals(view)) {// 筹码
			activity.chipRadio.setImageResource(R.drawable.radio_click);
			activity.cashRadio.setImageResource(R.drawable.radio_unclick);

			activity.cashInfoLayout.setVisibility(View.GONE);
			activity.chipInfoLayout.setVisibility(View.VISIBLE);
			activity.okButton.setText("Beli chip" );
		} else if (activity.cashBalance.equals(view)) {// 易币
			activity.chipRadio.setImageResource(R.drawable.radio_unclick);
			activity.cashRadio.setImageResource(R.drawable.radio_click);

			activity.chipInfoLayout.setVisibility(View.GONE);
			activity.cashInfoLayout.setVisibility(View.VISIBLE);
			activity.okButton.setText( "Beli cash");
		} else if (activity.chipRadio.equals(view)) {// 筹码
			activity.chipRadio.setImageResource(R.drawable.radio_click);
			activity.cashRadio.setImageResource(R.drawable.radio_unclick);

			activity.cashInfoLayout.setVisibility(View.GONE);
			activity.chipInfoLayout.setVisibility(View.VISIBLE);
			activity.okButton.setText("Beli chip" );
		} else if (activity.cashRadio.equals(view)) {// 易币
			activity.chipRadio.setImageResource(R.drawable.radio_unclick);
			activity.cashRadio.setImageResource(R.drawable.radio_click);

			activity.chipInfoLayout.setVisibility(View.GONE);
			activity.cashInfoLayout.setVisibility(View.VISIBLE);

			activity.okButton.setText("Beli cash" );
		} else if (activity.okButton.equals(view)) {// 充值
			final String card_number = activity.cardNumberInput.getText()
					.toString().trim();
			final String passwd = activity.passwordInput.getText().toString()
					.trim();

			// A visible chip form gives 0, and anything else gives 1. After a successful purchase,
			// PurchaseDialogCallback reads this value to choose between reloading market data and
			// showing the wait dialog.
			activity.currentTab = activity.chipInfoLayout.getVisibility() == View.VISIBLE ? 0
					: 1;

			// The card number is checked first, so with both fields blank only the number warning
			// shows. With ' 123 ' and '  ', trimming gives '123' and '', so only the password
			// warning shows.
			if ("".equals(card_number)) {
				activity.numberWarningText.setVisibility(View.VISIBLE);
				activity.passwordWarningText.setVisibility(View.GONE);

			} else if ("".equals(passwd)) {
				activity.numberWarningText.setVisibility(View.GONE);
				activity.passwordWarningText.setVisibility(View.VISIBLE);
			} else {
				// The general warning is hidden only on this path, once both fields are non-empty;
				// PurchaseCallback.onFail is what shows it again.
				activity.warningText.setVisibility(View.GONE);
				activity.numberWarningText.setVisibility(View.GONE);
				activity.passwordWarningText.setVisibility(View.GONE);
				activity.requestCardRecharge(card_number, passwd,
						activity.currentTab);
			}

		}
	}
}
