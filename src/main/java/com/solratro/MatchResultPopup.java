/*
 * Shows a match's final standings: the avatar, name and prize for ranks 1 to 3, taken from the
 * rank-keyed map that RoomMessageState.getAttributes returns. bindData first runs appendWinText
 * over the same map to find the local player's rank. It then fills the three rank rows and finally
 * clears the map. Any touch on the popup goes to MatchResultTouchListener, which leaves the room
 * and closes this popup.
 */
package com.solratro;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanveria.RoomActivity;
import com.lanveria.common.BasePopup;
import com.lanveria.fbid.R;
import com.dorraro.message.MessageManager2;
import com.dorraro.message.RoomMessageState;
import com.dorraro.message.RoomPlayer;

import java.util.HashMap;

public class MatchResultPopup extends BasePopup{

	private ImageView rank1Head;
	private ImageView rank2Head;
	private ImageView rank3Head;
	private TextView rank1NameText;
	private TextView rank1ChipsText;
	private TextView rank2NameText;
	private TextView rank2ChipsText;
	private TextView rank3NameText;
	private TextView rank3ChipsText;
	
	public MatchResultPopup(RoomActivity activity) {
		super(activity, null);
	}

	/**
	 * Scans ranks from 1 upward until a rank is missing, looking for the player whose seat index
	 * equals getOwnSeat. map.get(i) boxes to Integer, so keys of any other type never match.
	 */
	private void appendWinText(RoomMessageState state,HashMap map) {
		// i starts at 1 because the keys are ranks counted from 1. The loop stops at map.size() or
		// at the first missing rank; for example, keys 1, 2 and 4 give a size of 3 and stop when
		// rank 3 is missing.
		int i = 1;
		for (; i <= map.size(); i++) {
			RoomPlayer player = (RoomPlayer) map.get(i);
			if (null == player) {
				break;
			}
			if (player.getSeatIndex() == MessageManager2.getInstance().getOwnSeat()) {
				StringBuffer sb = new StringBuffer();
				String temp1 = null;
				long chips = 0;
				// Ranks 1 to 3 pick the matching prize, and any rank from 4 onward gets 0 chips
				// and the rank number 0. The text prefix is the same resource in every case.
				switch (i) {
				case 1:
					temp1 = ((RoomActivity)getActivity()).getResources().getString(R.string.match_result_win_1);
					chips = state.getFirstPrize();
					i = 1;
					break;
				case 2:
					temp1 = ((RoomActivity)getActivity()).getResources().getString(R.string.match_result_win_1);
					chips = state.getSecondPrize();
					i = 2;
					break;
				case 3:
					temp1 = ((RoomActivity)getActivity()).getResources().getString(R.string.match_result_win_1);
					chips = state.getThirdPrize();
					i = 3;
					break;
				default:
					temp1 = ((RoomActivity)getActivity()).getResources().getString(R.string.match_result_win_1);
					chips = 0;
					i = 0;
					break;
				}
				
				// Puts the rank between two resource strings and the chip count between two more;
				// for example, rank 2 with a second prize of 3000 appends 2 and then 3000.
				sb.append(temp1)
				.append(i)
				.append(((RoomActivity)getActivity()).getResources().getString(R.string.match_result_win_2));
				sb.append(((RoomActivity)getActivity()).getResources().getString(R.string.match_result_win_3))
				.append(chips)
				.append(((RoomActivity) getActivity()).getResources().getString(R.string.match_result_win_4));
				// Stops scanning once the local player is found, so only the first matching rank
				// is used.
				break;
			}
		}
	}

	@Override
	public PopupWindow createPopup() {
		PopupWindow popup = createWindow();
		bindData();
		bindListeners();
		return popup;
	}

    public void prepareContent()
    {
    }


	public PopupWindow createWindow() {
		LayoutInflater layoutInflater = (LayoutInflater) ((RoomActivity)getActivity())
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View popupView = layoutInflater.inflate(
				R.layout.match_result_window, null);
		// The touch listener covers the whole content view, so a touch anywhere on the popup
		// leaves the room.
		popupView.setOnTouchListener(new MatchResultTouchListener(this));
		rank1Head = (ImageView)popupView.findViewById(R.id.head_1);
		rank2Head = (ImageView)popupView.findViewById(R.id.head_2);
		rank3Head = (ImageView)popupView.findViewById(R.id.head_3);
		rank1NameText = (TextView)popupView.findViewById(R.id.textview_1_1);
		rank1ChipsText = (TextView)popupView.findViewById(R.id.textview_1_2);
		rank2NameText = (TextView)popupView.findViewById(R.id.textview_2_1);
		rank2ChipsText = (TextView)popupView.findViewById(R.id.textview_2_2);
		rank3NameText = (TextView)popupView.findViewById(R.id.textview_3_1);
		rank3ChipsText = (TextView)popupView.findViewById(R.id.textview_3_2);
		ImageView v = (ImageView)popupView.findViewById(R.id.matchresultid);
		int w = v.getLayoutParams().width;
		int h = v.getLayoutParams().height;
		PopupWindow popupWindow =  new PopupWindow(popupView,w, h, false);
		return popupWindow;
	}


	public void bindData() {
		RoomMessageState state = RoomMessageState.getInstance();
		HashMap map = state.getAttributes();
		appendWinText(state,map);
		String temp1 = ((RoomActivity)getActivity()).getResources().getString(R.string.chips);
		// Ranks are looked up as Integer keys 1, 2 and 3; a missing rank leaves that row as the
		// layout defines it.
		RoomPlayer rank = (RoomPlayer) map.get(1);
		if(rank != null){
			Bitmap avatar = rank.getAvatar();
			rank1Head.setImageBitmap(avatar);
			rank1NameText.setText(rank.getName());
			// The chips text shows the configured prize for the place, not the player's own chip
			// count.
			rank1ChipsText.setText(temp1+state.getFirstPrize());
		}
		rank = (RoomPlayer) map.get(2);
		if(rank != null){
			Bitmap avatar = rank.getAvatar();
			rank2Head.setImageBitmap(avatar);
			rank2NameText.setText(rank.getName());
			rank2ChipsText.setText(temp1+state.getSecondPrize());
		}
		rank = (RoomPlayer) map.get(3);
		if(rank != null){
			Bitmap avatar = rank.getAvatar();
			rank3Head.setImageBitmap(avatar);
			rank3NameText.setText(rank.getName());
			rank3ChipsText.setText(temp1+state.getThirdPrize());
		}
		// Must stay after the three lookups, which read from this same map.
		map.clear();
	}

	public void bindListeners() {
		
	}

}
