/*
 * Shows the outcome of a kick vote: the kick description, a styled result text and the avatar of
 * the player in the given seat. Its views and window are built in the constructor through
 * initViews. That lets setResult change the text before or after createPopup, which only returns
 * the prebuilt window, fills it and binds the toggle. When the seat holds a player, bindData also
 * starts a KickResultTimer that closes the popup after 65 seconds. The toggle button hides or
 * shows the result area through KickResultToggleListener.
 */
package com.solratro;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanveria.common.BasePopup;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.fbid.R;
import com.dorraro.message.MessageManager;
import com.dorraro.message.RoomPlayer;

public class KickResultPopup extends BasePopup{

	private int targetSeat;
	private Spanned result;
	private String kickInfo;
	private TextView kickInfoText;
	private TextView resultText;
	
	private ImageView headImage;
	
	private PopupWindow popupWindow2;
	
	public KickResultPopup(LanveriaActivity activity, String kickInfo, Spanned result, int targetSeat){
		super(activity, null);
		this.kickInfo = kickInfo;
		this.result = result;
		this.targetSeat = targetSeat;
		initViews();
	}
	
	private void initViews(){
		LayoutInflater layoutInflater = (LayoutInflater) getActivity()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View popupView = layoutInflater.inflate(R.layout.votedisplaypopupwindow,
				null);
		popupView.setFocusableInTouchMode(true);
		messageBg = popupView.findViewById(R.id.messagebg);
		int w = messageBg.getLayoutParams().width;
		int h = messageBg.getLayoutParams().height;
		// The window is 60 pixels taller than the declared height of messagebg; for example, a
		// declared 200 gives a window 260 tall.
		popupWindow2 = new PopupWindow(popupView, w, h + 60);
		kickInfoText = (TextView) popupView.findViewById(R.id.kick_info);
		resultText = (TextView) popupView.findViewById(R.id.kick_reuslt_info);
		headImage = (ImageView) popupView.findViewById(R.id.source_head);
		toggleButton = (Button) popupView.findViewById(R.id.handle);
		contentView = popupView.findViewById(R.id.content);
	}
	
	public void setResult(Spanned result){
		this.result = result;
		resultText.setText(result);
		// update() applies the window's current state to the popup if it is showing, so a visible
		// popup reflects the new result.
		popupWindow2.update();
	}
	
	@Override
	public PopupWindow createPopup() {
		PopupWindow popup = getPopupWindow2();
		bindData();
		bindListeners();
		return popup;
	}

	@Override
	public void prepareContent() {
	}

	public PopupWindow getPopupWindow2(){
		return popupWindow2;
	}
	
	/**
	 * These three fields are package-visible so that KickResultToggleListener can switch
	 * contentView and messageBg and relabel toggleButton.
	 */
	View contentView;
	View messageBg;
	Button toggleButton;
	
	public void bindData() {
		toggleButton.setText(LanveriaApp.getInstance().getString(R.string.hide_result));
		kickInfoText.setText(kickInfo);
		resultText.setText(result);
		RoomPlayer player = MessageManager.getInstance().getSlot(targetSeat);
		if(player != null){
			Bitmap avatar = null;
			// The avatar bitmap is created while holding the player's monitor, so a thread that
			// also synchronizes on the player cannot change it during the read.
			synchronized (player) {
				avatar = Bitmap.createBitmap(player.getAvatar());
			}
			headImage.setImageBitmap(avatar);
			// The auto-close timer starts only when the seat has a player; with an empty seat the
			// popup stays open until something else closes it. Each call to bindData starts a new
			// timer.
			new KickResultTimer(this, 65000, 1000).start();
		}
	}

	public void bindListeners() {
		toggleButton.setOnClickListener(new KickResultToggleListener(this));
	}
	
	
	
}
