/*
 * Shows a two-button confirmation with a message supplied by the caller. createPopup runs
 * createWindow, bindData and bindListeners in that order. The last two read the button and text
 * fields that createWindow assigns, so calling them first would find those fields null. The
 * listener given to the constructor goes to BasePopup, and both buttons are bound through its
 * bindClick.
 */
package com.solratro;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanveria.common.BasePopup;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.PopupActionListener;
import com.lanveria.fbid.R;

public class ExitConfirmPopup extends BasePopup {

	private Button okButton;
	private Button cancelButton;
	private TextView messageText;
	private String message;

	public ExitConfirmPopup(LanveriaActivity activity,String message, PopupActionListener listener) {
		super(activity, listener);
		this.message = message;
	}

	@Override
	public PopupWindow createPopup() {
		PopupWindow popup = createWindow();
		bindData();
		bindListeners();
		return popup;
	}

	public PopupWindow createWindow(){
		LayoutInflater layoutInflater = (LayoutInflater) getActivity()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View popupView = layoutInflater.inflate(R.layout.popupexit,
				null, false);
		popupView.setFocusableInTouchMode(true);
		View v = popupView.findViewById(R.id.messagebg);
		// The size comes from the declared width and height of the messagebg child, not from a
		// measurement of the inflated view.
		int h = v.getLayoutParams().height;
		int w = v.getLayoutParams().width;
		final PopupWindow popupWindow = new PopupWindow(popupView, w, h,
				false);
		okButton = (Button) popupView.findViewById(R.id.BtnOK);
		// Both labels are set in code from string resources, so they replace any text the layout
		// declares.
		okButton.setText(LanveriaApp.getInstance().getString(R.string.use));
		cancelButton = (Button) popupView.findViewById(R.id.BtnCancel);
		cancelButton.setText(LanveriaApp.getInstance().getString(R.string.market_unuser));
		messageText = (TextView) popupView.findViewById(R.id.textTest);
		return popupWindow;
	}

	public void bindData() {
		messageText.setText(message);
	}

	public void bindListeners() {
		// The ok button is bound with index 0 and cancel with index 1, both with true; the index
		// is the only thing that differs between the two bindings.
		bindClick(okButton, true, 0);
		bindClick(cancelButton, true, 1);
	}

	@Override
	public void prepareContent() {
	}

}
