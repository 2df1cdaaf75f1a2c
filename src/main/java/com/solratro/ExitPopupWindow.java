/*
 * Shows a two-button dialog with a caller-supplied message. createPopup inflates the layout, sizes
 * the popup from the layout params of the messagebg view, and registers OK and Cancel through
 * bindClick with ids 0 and 1. prepareContent does nothing, so all setup happens in createPopup.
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
import com.lanveria.common.PopupActionListener;
import com.lanveria.fbid.R;

/**
 * 0 类 型:弹窗 1 简 述:退出
 */
public class ExitPopupWindow extends BasePopup {
	private String message;
	private Button okButton;
	private Button cancelButton;
	private TextView messageText;

	public ExitPopupWindow(LanveriaActivity activity, String message,
			PopupActionListener listener) {
		super(activity, listener);
		this.message = message;
	}

	@Override
	public void prepareContent() {
	}

	@Override
	public PopupWindow createPopup() {
		LayoutInflater mLayoutInflater = (LayoutInflater) getActivity()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View alertView = mLayoutInflater.inflate(R.layout.popupexit, null, false);
		// Focusable in touch mode so the view can receive key events while the popup is shown.
		alertView.setFocusableInTouchMode(true);
		// The popup takes its width and height from the values declared on messagebg in the
		// layout, not from the measured size of the whole view.
		int height = alertView.findViewById(R.id.messagebg).getLayoutParams().height;
		int width = alertView.findViewById(R.id.messagebg).getLayoutParams().width;
		PopupWindow alertPopupWindow = new PopupWindow(alertView, width, height,
				false);
		alertPopupWindow.update();
		okButton = (Button) alertView.findViewById(R.id.BtnOK);
		cancelButton = (Button) alertView.findViewById(R.id.BtnCancel);
		bindClick(okButton, true, 0);
		bindClick(cancelButton, true, 1);
		messageText = (TextView) alertView.findViewById(R.id.textTest);
		messageText.setText(message);
		return alertPopupWindow;
	}
}
