/*
 * Presents a kick vote with three choices and a visible countdown. createPopup builds the window.
 * bindData then shows the message, starts a KickVoteTimer lasting timeoutSeconds and loads the
 * avatars of the kicking and kicked seats. Finally bindListeners binds the three buttons. The
 * timer writes the remaining seconds into countdownText and closes the popup when it ends.
 */
package com.solratro;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanveria.common.BasePopup;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.PopupActionListener;
import com.lanveria.fbid.R;
import com.dorraro.message.MessageManager;
import com.dorraro.message.RoomPlayer;

public class KickVotePopup extends BasePopup {

	public static final int KICK_VOTE_MODE = 2;
	private Button okButton;
	private Button disagreeButton;
	private Button giveUpButton;
	private TextView messageText;
	private CharSequence message;
	private int timeoutSeconds;
	TextView countdownText;
	/**
	 * Assigned only in bindData, which is why close checks it for null before cancelling.
	 */
	private KickVoteTimer countdownTimer;
	
	/**
	 * Seat indices looked up in MessageManager.getSlot to find the two players whose avatars are
	 * shown.
	 */
	private int kickerSeat;
	private int kickedSeat;
	private ImageView kickerHead;
	private ImageView kickedHead;
	
	public KickVotePopup(LanveriaActivity activity,CharSequence message, int timeoutSeconds, 
			int kickerSeat, int kickedSeat, PopupActionListener listener) {
		super(activity, listener);
		this.message = message;
		this.timeoutSeconds = timeoutSeconds;
		this.kickerSeat = kickerSeat;
		this.kickedSeat = kickedSeat;
	}

	@Override
	public PopupWindow createPopup() {
		PopupWindow popup = createWindow();
		bindData();
		bindListeners();
		return popup;
	}

	public PopupWindow createWindow() {
		LayoutInflater layoutInflater = (LayoutInflater) getActivity()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View popupView = layoutInflater.inflate(R.layout.kick_vote,
				null);
		popupView.setFocusableInTouchMode(true);
		View v = popupView.findViewById(R.id.messagebg);
		int w = v.getLayoutParams().width;
		int h = v.getLayoutParams().height;
		final PopupWindow popupWindow = new PopupWindow(popupView, w, h);
		okButton = (Button) popupView.findViewById(R.id.kick_ok);
		disagreeButton = (Button) popupView.findViewById(R.id.kick_disagree);
		giveUpButton = (Button) popupView.findViewById(R.id.kick_giveup);
		messageText = (TextView) popupView.findViewById(R.id.textTest);
		countdownText = (TextView) popupView.findViewById(R.id.countdown);
		kickerHead = (ImageView) popupView.findViewById(R.id.source_head);
		kickedHead = (ImageView) popupView.findViewById(R.id.kicked_head);
		return popupWindow;
	}

	public void bindData() {
		messageText.setText(message);
		// Converts seconds to milliseconds in int arithmetic; for example, 15 gives a 15000 ms
		// timer with one tick per second.
		countdownTimer = new KickVoteTimer(this, timeoutSeconds * 1000, 1000);
		countdownTimer.start();
		RoomPlayer player = MessageManager.getInstance().getSlot(kickerSeat);
		if (player != null) {
			Bitmap avatar = null;
			synchronized (player) {
				avatar = Bitmap.createBitmap(player.getAvatar());
			}
			kickerHead.setImageBitmap(avatar);
			// The kicked player's avatar is looked up only inside the kicker branch, so an empty
			// kicker seat leaves both heads as the layout defines them.
			player = MessageManager.getInstance().getSlot(kickedSeat);
			if (player != null) {
				synchronized (player) {
					avatar = Bitmap.createBitmap(player.getAvatar());
				}
				kickedHead.setImageBitmap(avatar);
			}
		}
	}

	public void bindListeners() {
		// Indices 0, 1 and 2 mark ok, disagree and give up, and all three buttons are bound with
		// true.
		bindClick(okButton, true, 0);
		bindClick(disagreeButton, true, 1);
		bindClick(giveUpButton, true, 2);
	}

	/** Every way this popup closes comes here: the countdown stops with it. */
	@Override
	public void close() {
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}
		super.close();
	}

	@Override
	public void prepareContent() {
	}
}
