/*
 * A confirmation popup that names a room player and shows the friend_wantadd text, with OK and
 * cancel buttons. The constructor reads the requester's name from MessageManager's seat slots.
 * createPopup then builds the window, writes the message from that name, and attaches
 * KickVoteSubmitListener to OK and CloseOnClickListener to cancel.
 */
package com.solratro;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanveria.RoomActivity;
import com.lanveria.common.BasePopup;
import com.lanveria.common.LanveriaApp;
import com.lanveria.fbid.R;
import com.dorraro.message.MessageManager;
import com.dorraro.message.RoomPlayer;

public class FriendRequestPopupWindow extends BasePopup {
	private Button okButton;
	private Button cancelButton;
	int requesterUid;
	private String friendName;
	int requesterSeat;
	int targetUid;
	private TextView messageText;
	public boolean isAdded=false;

	/**
	 * requesterSeat is kept, and its slot supplies the shown name. targetSeat's slot only has to
	 * exist. The name stays empty unless both slots are found.
	 */
	public FriendRequestPopupWindow(RoomActivity activity, int requesterSeat, int targetSeat, int requesterUid, int targetUid) {
		super(activity, null);
		this.requesterSeat = requesterSeat;
		this.requesterUid = requesterUid;
		this.targetUid = targetUid;
		RoomPlayer slot1 = MessageManager.getInstance().getSlot(requesterSeat);
		RoomPlayer slot2 = MessageManager.getInstance().getSlot(targetSeat);
		this.friendName = "";
		if (slot1 != null && slot2 != null) {
			// The slot is locked while its name is read and copied, which keeps the read in step
			// with any other code that synchronizes on the same slot.
			synchronized (slot1) {
				this.friendName = new String(slot1.getName());
			}
		}
	}

	@Override
	public void prepareContent() {
	}

	@Override
	public PopupWindow createPopup() {
		PopupWindow window = buildWindow();
		setMessageText();
		bindButtons();
		// Unlike the other popups in this package, no initWindow step runs here, and the built
		// window is always returned.
		return window;
	}

	public PopupWindow buildWindow() {
		LayoutInflater inflater = (LayoutInflater) ((RoomActivity) getActivity()).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The popup size comes from the layout params of the messagebg view.
		View rootView = inflater.inflate(R.layout.popupexit, null, false);
		rootView.setFocusableInTouchMode(true);

		View layout = rootView.findViewById(R.id.messagebg);
		int height = layout.getLayoutParams().height;
		int width = layout.getLayoutParams().width;
		PopupWindow window = new PopupWindow(rootView, width, height, false);
		window.update();
		this.okButton = (Button) rootView.findViewById(R.id.BtnOK);
		this.cancelButton = (Button) rootView.findViewById(R.id.BtnCancel);
		messageText = (TextView) rootView.findViewById(R.id.textTest);
		return window;
	}

	public void setMessageText() {
		// The name comes first with no separator, so "u1" is followed directly by friend_wantadd.
		// When no slot was found, only friend_wantadd shows.
		messageText.setText(friendName +LanveriaApp.getInstance().getString(R.string.friend_wantadd));
	}

	public void bindButtons() {
		this.okButton.setOnClickListener(new KickVoteSubmitListener(this));

		this.cancelButton.setOnClickListener(new CloseOnClickListener(this));

	}
}
