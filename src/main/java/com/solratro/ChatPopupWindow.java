/*
 * A popup chat panel with a message list, a text input and two tab buttons, built through
 * BasePopup's createPopup. buildWindow inflates the layout and fills presetMessages along with an
 * empty historyItems. bindListeners then attaches the listener objects, and initWindow sets state
 * from the player's mvip and mpamount before calling updateListView. That method picks the list
 * adapter from the static chatMode, and mode 2 first rebuilds historyItems from MessageManager2.
 * Both ChatMessageAdapter instances read presetMessages and historyItems straight from this
 * object.
 */
package com.solratro;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;

import com.lanveria.RoomActivity;
import com.lanveria.common.BasePopup;
import com.lanveria.common.LanveriaApp;
import com.lanveria.fbid.R;
import com.lanveria.message.SelfInfo;
import com.dorraro.config.EmojiConfig;
import com.dorraro.message.ChatMessage;
import com.dorraro.message.MessageManager2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ChatPopupWindow extends BasePopup {
	/**
	 * Preset phrases shown by presetAdapter. They are taken from EmojiConfig.languageNames in
	 * buildWindow.
	 */
	String[] presetMessages;
	private View view;
	int width;
	int height;
	EditText inputEdit;

	Button completeButton;
	Button historyTabButton;
	Button chatTabButton;
	ListView messageList;
	ChatPopupWindow$ChatMessageAdapter presetAdapter;

	private int[] presetIds = new int[] { R.id.list_commons };
	private SimpleAdapter simpleAdapter = null;
	/**
	 * Set in initWindow: 0 when mvip and mpamount are both zero, 3 when both are positive, 1 for
	 * mvip only and 2 for mpamount only.
	 */
	private int state = 0;
	public ChatPopupWindow$ChatMessageAdapter historyAdapter;

	private static int stateFlag = 0;

	boolean pending;

	private String[] presetKeys = new String[] { "content" };
	private String[] historyKeys = new String[] { "username", "content" };
	private int[] historyIds = new int[] { R.id.list_username, R.id.list_content };

	private List presetMaps;
	/**
	 * Static, so the selected tab carries over to later popup instances. 1 shows presets, 2 shows
	 * history, and any other value falls to the preset default.
	 */
	static int chatMode = 0;
	/**
	 * Rows for historyAdapter. Each is a map with "content" and, for real messages, "username".
	 */
	List historyItems;
	/**
	 * Static text written back into the input box each time buildWindow runs.
	 */
	static String draftText;
	private int memberFlag = 0;

	public ChatPopupWindow(RoomActivity activity) {
		super(activity, null);
		// The adapters are created before any window exists. They only read presetMessages and
		// historyItems when the list asks for rows, and buildWindow has set those fields by then.
		initAdapters();
	}

	final void onInputChanged(String text) {

	}

	/**
	 * Called from initWindow after buildWindow, so the views and historyItems already exist.
	 */
	private void updateListView() {

		messageList.setVisibility(View.VISIBLE);
		inputEdit.setVisibility(View.VISIBLE);
		completeButton.setVisibility(View.VISIBLE);

		// Both tabs are reset to the plain background first, so only the active tab ends up with
		// button_over.
		this.historyTabButton.setBackgroundResource(R.drawable.button);
		this.chatTabButton.setBackgroundResource(R.drawable.button);
		switch (chatMode) {
			case 1:
				messageList.setVisibility(View.VISIBLE);
				inputEdit.setVisibility(View.VISIBLE);
				completeButton.setVisibility(View.VISIBLE);

				this.chatTabButton.setBackgroundResource(R.drawable.button_over);
				messageList.setAdapter(this.presetAdapter);
				break;
			case 2:
				messageList.setVisibility(View.VISIBLE);
				inputEdit.setVisibility(View.VISIBLE);
				completeButton.setVisibility(View.VISIBLE);

				this.historyTabButton.setBackgroundResource(R.drawable.button_over);
				LinkedList list = new LinkedList();
				// addallMessage fills this local list with the ChatMessage entries that become the
				// history rows.
				MessageManager2.addallMessage(list);

				// Clearing first stops rows from an earlier visit to this tab from being shown
				// twice.
				historyItems.clear();
				if (list.size() == 0) {
					// With no messages, a single placeholder row is added. It has no "username",
					// so the adapter shows its content alone.
					Map one = new HashMap();
					String temp = ((RoomActivity) getActivity()).getResources().getString(R.string.no_chat_story);
					one.put("content", temp);
					historyItems.add(one);
				} else {
					// Walks backwards, so rows come out in reverse of the order addallMessage
					// gives. For example, A,B,C is shown as C,B,A.
					for (int i = list.size() - 1; i >= 0; i--) {
						Map one = new HashMap();
						one.put("username", ((ChatMessage) list.get(i)).name);
						one.put("content", ((ChatMessage) list.get(i)).text);
						historyItems.add(one);

					}
				}

				messageList.setAdapter(this.historyAdapter);
				break;
			// Mode 0 and any unknown mode show the same preset list as mode 1, with the chat tab
			// marked as active.
			default:
				messageList.setVisibility(View.VISIBLE);
				this.historyTabButton.setBackgroundResource(R.drawable.button);
				this.chatTabButton.setBackgroundResource(R.drawable.button_over);
				messageList.setAdapter(this.presetAdapter);
				break;
		}
	}

	private void initAdapters() {
		presetAdapter = new ChatPopupWindow$ChatMessageAdapter(this, LanveriaApp.getInstance(), 1);
		historyAdapter = new ChatPopupWindow$ChatMessageAdapter(this, LanveriaApp.getInstance(), 2);
	}

	@Override
	public void prepareContent() {
	}

	@Override
	public PopupWindow createPopup() {
		PopupWindow popupWindow = buildWindow();
		bindListeners(popupWindow);
		// initWindow only returns false for a null window, and only in that case is null returned
		// here.
		return !initWindow(popupWindow) ? null : popupWindow;
	}

	public PopupWindow buildWindow() {
		LayoutInflater inflater = (LayoutInflater) ((RoomActivity) getActivity()).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = inflater.inflate(R.layout.chat_layout, null);
		view.setFocusableInTouchMode(true);

		ImageView imageView = (ImageView) view.findViewById(R.id.chatimage_id);
		// The popup takes its size from the layout params of the chatimage_id view.
		width = imageView.getLayoutParams().width;
		height = imageView.getLayoutParams().height;
		PopupWindow popupWindow = new PopupWindow(view, width, height, false);

		inputEdit = (EditText) view.findViewById(R.id.content);
		inputEdit.setText(draftText);

		// The same array backs presetAdapter, so its length is the preset row count.
		presetMessages = EmojiConfig.languageNames;

		presetMaps = new ArrayList();
		historyItems = new ArrayList();
		// Builds one map per preset under the key "content".
		for (int i = 0; i < presetMessages.length; i++) {
			Map one = new HashMap();
			one.put("content", presetMessages[i]);
			presetMaps.add(one);
		}
		messageList = (ListView) view.findViewById(R.id.useage);

		completeButton = (Button) view.findViewById(R.id.complete);
		chatTabButton = (Button) view.findViewById(R.id.imageButton2);
		historyTabButton = (Button) view.findViewById(R.id.imageButton1);

		// memberFlag is 1 once the newYearFace count is above zero.
		if (SelfInfo.getInstance().getNewYearFace() > 0) {
			memberFlag = 1;
		} else {
			memberFlag = 0;
		}
		return popupWindow;
	}

	public void bindListeners(PopupWindow popupWindow) {
		if (popupWindow != null) {
			// Listeners are only attached when a window exists. Each one is given this object so
			// it can reach the fields above.
			inputEdit.setOnKeyListener(new ChatKeyListener(this));
			inputEdit.setOnTouchListener(new OuterTouchFlagListener(this));
			view.setOnKeyListener(new KeyDismissListener(this));
			view.setOnTouchListener(new OutsideTouchDismissListener(this, popupWindow));
			chatTabButton.setOnClickListener(new EmojiTabClickListener(this));
			historyTabButton.setOnClickListener(new ChatHistoryTabClickListener(this));
			messageList.setOnItemClickListener(new ListItemClickListener(this));
			completeButton.setOnClickListener(new SendClickListener(this));
			inputEdit.setOnClickListener(new ChatRestoreClickListener(this));
		}

	}

	public boolean initWindow(PopupWindow popupWindow) {
		boolean result = false;
		if (popupWindow != null) {
			messageList.setBackgroundColor(Color.WHITE);
			messageList.setClickable(true);
			// The branches are checked in order. For example, mvip 1 with mpamount 0 gives state
			// 1, and mvip 0 with mpamount 4 gives state 2.
			if ((SelfInfo.getInstance().getMvip() == 0) && (SelfInfo.getInstance().getMpamount() == 0)) {
				state = 0;
			} else if ((SelfInfo.getInstance().getMvip() > 0) && (SelfInfo.getInstance().getMpamount() > 0)) {
				state = 3;
			} else if (SelfInfo.getInstance().getMvip() > 0) {
				state = 1;
			} else if (SelfInfo.getInstance().getMpamount() > 0) {
				state = 2;
			}
			// Runs after state is set and after buildWindow has filled the views that
			// updateListView changes.
			updateListView();
			result = true;
		}
		return result;
	}

	/**
	 * 显示聊天窗口
	 */
	@Override
	public void showAt(int xOffset, int yOffset, int gravity, boolean focusable) {
		// After the base class shows the window, MessageManager2 is marked visible and a
		// ChatDismissListener is put on the inherited popupWindow.
		super.showAt(xOffset, yOffset, gravity, focusable);
		MessageManager2.getInstance().setVisible(true);
		popupWindow.setOnDismissListener(new ChatDismissListener(this));
	}

}
