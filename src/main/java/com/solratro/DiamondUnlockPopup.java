/*
 * Builds the diamond-activation popup. createPopup inflates the layout and sizes a non-focusable
 * window from the declared size of its mozuanpopup view. It then bolds five text views and wires
 * the activate button to a DiamondActivateListener that receives this popup. prepareContent is
 * empty, so all setup happens in createPopup.
 */
package com.solratro;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanveria.common.BasePopup;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.BitmapTools;
import com.lanveria.fbid.R;

public class DiamondUnlockPopup extends BasePopup {

	private TextView infoText1;
	private TextView infoText2;
	private TextView infoText3;
	private TextView infoText4;
	private TextView infoText5;
	
	/**
	 * Holds the activity given to the constructor; the base class receives null in place of a
	 * listener.
	 */
	Context context;
	Button activateButton;
	
	public DiamondUnlockPopup(LanveriaActivity activity) {
		super(activity, null);
		context = activity;
	}

	@Override
	public PopupWindow createPopup() {
		LayoutInflater layoutInflater = (LayoutInflater) getActivity()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View popupView = layoutInflater.inflate(R.layout.mozuan_popupwindow,
				null, false);
		View v = popupView.findViewById(R.id.mozuanpopup);
		// The window takes the width and height declared on this inner view rather than the root,
		// so changing that view's size in the layout resizes the whole popup.
		int w = v.getLayoutParams().width;
		int h = v.getLayoutParams().height;
		// 需要设置一下此参数，点击外边可消失
		PopupWindow popupWindow = new PopupWindow(popupView, w, h,
				false);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		activateButton = (Button) popupView.findViewById(R.id.kaitong);
		infoText1 = (TextView) popupView.findViewById(R.id.textview1);
		infoText2 = (TextView) popupView.findViewById(R.id.textview2);
		infoText3 = (TextView) popupView.findViewById(R.id.textview3);
		infoText4 = (TextView) popupView.findViewById(R.id.textview4);
		infoText5 = (TextView) popupView.findViewById(R.id.textview5);
		BitmapTools.setBoldText(infoText1);
		BitmapTools.setBoldText(infoText2);
		BitmapTools.setBoldText(infoText3);
		BitmapTools.setBoldText(infoText4);
		BitmapTools.setBoldText(infoText5);
		activateButton.setOnClickListener(new DiamondActivateListener(this));
		return popupWindow;
	}

	@Override
	public void prepareContent() {
	}
}
