/*
 * Shows a match room's buy-in window for one seat. It lists the prizes for the top three places,
 * the entry and service fees and the held amount, all read from RoomMessageState when createPopup
 * runs. createPopup builds the window, fills it in bindData and then binds a cancel button and a
 * join button, each with press feedback. The join listener reads seatIndex and tipsText from this
 * object, which is why those two fields are package-visible.
 */
package com.solratro;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanveria.RoomActivity;
import com.lanveria.common.BasePopup;
import com.lanveria.common.BitmapTools;
import com.lanveria.common.PressFeedbackListener;
import com.lanveria.fbid.R;
import com.dorraro.config.TableDisplayHelper;
import com.dorraro.message.RoomMessageState;

public class MatchBuyChipPopup extends BasePopup {

	private TextView firstPrizeText;
	private TextView secondPrizeText;
	private TextView thirdPrizeText;
	private TextView firstCurrencyText;
	private TextView secondCurrencyText;
	private TextView thirdCurrencyText;
	private TextView entranceFeeText;
	private TextView serviceFeeText;
	private TextView holdMoneyText;
	TextView tipsText;
	private Button cancelButton;
	private Button joinButton;

	/**
	 * The seat the join listener requests; it is set once in the constructor.
	 */
	int seatIndex;
	
	public MatchBuyChipPopup(RoomActivity activity, int seatIndex) {
		super(activity, null);
		this.seatIndex = seatIndex;
	}

	@Override
	public PopupWindow createPopup() {
		PopupWindow popup = createWindow();
		bindData();
		bindListeners();
		return popup;
	}

	@Override
	public void prepareContent() {
	}

	public PopupWindow createWindow() {
		LayoutInflater layoutInflater = (LayoutInflater) ((RoomActivity) getActivity())
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View popupView = layoutInflater.inflate(
				R.layout.matchroombuychipwindow_new, null);
		// The window takes the declared size of this image view, so the image's size in the layout
		// fixes the popup's size.
		ImageView v = (ImageView)popupView.findViewById(R.id.matchroombuychipid);
		int w = v.getLayoutParams().width;
		int h = v.getLayoutParams().height;
		firstPrizeText = (TextView)popupView.findViewById(R.id.first);
		BitmapTools.setBoldText(firstPrizeText);
		secondPrizeText = (TextView)popupView.findViewById(R.id.second);
		BitmapTools.setBoldText(secondPrizeText);
		thirdPrizeText = (TextView)popupView.findViewById(R.id.third);
		BitmapTools.setBoldText(thirdPrizeText);
		firstCurrencyText = (TextView)popupView.findViewById(R.id.firstCurrency);
		secondCurrencyText = (TextView)popupView.findViewById(R.id.secondCurrency);
		thirdCurrencyText = (TextView)popupView.findViewById(R.id.thirdCurrency);
		entranceFeeText = (TextView)popupView.findViewById(R.id.entranceFee);
		serviceFeeText = (TextView)popupView.findViewById(R.id.serviceFee);
		holdMoneyText = (TextView)popupView.findViewById(R.id.holdMoney);
		tipsText = (TextView)popupView.findViewById(R.id.tips);
		cancelButton = (Button)popupView.findViewById(R.id.cancelButton);
		joinButton = (Button)popupView.findViewById(R.id.joinButton);
		// 需要设置一下此参数，点击外边可消失
		PopupWindow popupWindow = new PopupWindow(popupView, w, h, false);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// Touch-mode focus is set on the content view after the window is created, while the
		// window itself is non-focusable.
		popupView.setFocusableInTouchMode(true);
		return popupWindow;
	}

	public void bindData() {
		RoomMessageState state = RoomMessageState.getInstance();
		// Each prize is shortened by formatKilo and followed by this resource suffix, while the
		// fees and the held amount appear as raw numbers.
		String temp1 = ((RoomActivity)getActivity()).getResources().getString(R.string.match_sitdown_2);
		firstCurrencyText.setText("" + TableDisplayHelper.formatKilo(state.getFirstPrize())+temp1);
		secondCurrencyText.setText("" + TableDisplayHelper.formatKilo(state.getSecondPrize())+temp1);
		thirdCurrencyText.setText("" + TableDisplayHelper.formatKilo(state.getThirdPrize())+temp1);
		// The entrance fee field shows getEntryFee and the service fee field shows getServiceFee.
		// The join listener charges exactly the sum of these two.
		entranceFeeText.setText("" + state.getEntryFee());
		serviceFeeText.setText("" + state.getServiceFee());
		// Shows getAmount; the join check compares SelfInfo's balance instead, not this value.
		holdMoneyText.setText("" + state.getAmount());
	}
	
	

	public void bindListeners() {
		// Each button gets a PressFeedbackListener for touches and a separate click listener.
		cancelButton.setOnTouchListener(new PressFeedbackListener());
		cancelButton.setOnClickListener(new MatchBuyChipCancelListener(this));
		joinButton.setOnTouchListener(new PressFeedbackListener());
		joinButton.setOnClickListener(new MatchBuyChipJoinListener(this));
	}
}
