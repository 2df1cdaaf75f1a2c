/*
 * Shows a two-button dialog with a message inside a popup sized from its background view.
 * createPopup builds the window, binds the two buttons and then sets the message text.
 * createWindow must run first, because bindButtons and bindMessage use the views it assigns. The
 * button labels are set in code from string resources, and each creation picks a random animation
 * style.
 */
package com.lanveria.tutorial.popupwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanveria.common.BasePopup;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.PopupActionListener;
import com.lanveria.fbid.R;
import com.lanveria.tutorial.TutorialActivity;
import com.solratro.PopupAnimationPicker;

public class ExitPopup extends BasePopup
{

	private Button		okButton;
	private Button		cancelButton;

	private TextView	messageText;

	/**
	 * Stays null with the two-argument constructor, and bindMessage passes it to setText as is.
	 */
	private String		message;

	public ExitPopup(TutorialActivity root, PopupActionListener listener)
	{
		super(root, listener);
	}

	public ExitPopup(TutorialActivity root, String msg, PopupActionListener listener)
	{
		super(root, listener);
		message = msg;
	}

	/**
	 * 重载BasePopup的同名方法
	 */
	@Override
	public PopupWindow createPopup()
	{
		PopupWindow pw = createWindow();
		bindButtons();
		bindMessage();
		return pw;
	}

	@Override
	public void prepareContent()
	{}

	public PopupWindow createWindow()
	{
		LayoutInflater inflater = (LayoutInflater)((TutorialActivity) getActivity()).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.popupexit, null, false);
		// The popup width and height come from this view's layout params.
		View nnn = view.findViewById(R.id.messagebg);
		int nnnh = nnn.getLayoutParams().height;
		int nnnw = nnn.getLayoutParams().width;
		
		PopupWindow pw = new PopupWindow(view, nnnw, nnnh, false);
		// A new random style is picked each time the window is built.
		pw.setAnimationStyle(new PopupAnimationPicker().randomAnimationStyle());

		okButton = (Button) view.findViewById(R.id.BtnOK);
		cancelButton = (Button) view.findViewById(R.id.BtnCancel);
		okButton.setText(LanveriaApp.getInstance().getString(R.string.statrt_game));
		cancelButton.setText(LanveriaApp.getInstance().getString(R.string.back_to_hall));
		messageText = (TextView) view.findViewById(R.id.textTest);

		return pw;
	}

	public void bindMessage()
	{
		messageText.setText(message);
	}

	public void bindButtons()
	{
		// OK is bound with code 0 and cancel with code 1, so the two buttons are told apart by
		// that value.
		bindClick(okButton, true, 0);
		bindClick(cancelButton, true, 1);
	}
}
