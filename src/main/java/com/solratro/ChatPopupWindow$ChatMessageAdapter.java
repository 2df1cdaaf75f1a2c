/*
 * A list adapter that serves one of two data sets from its owning ChatPopupWindow, chosen by the
 * type given to the constructor. TYPE_PRESET reads the owner's presetMessages array and
 * TYPE_HISTORY reads its historyItems list of maps. The count, the items and the row text are read
 * from the owner on every call, so the owner must set those fields before the list asks for rows.
 */
package com.solratro;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.Map;

public class ChatPopupWindow$ChatMessageAdapter extends BaseAdapter {
	public static final int TYPE_PRESET = 1;
	public static final int TYPE_HISTORY = 2;

	final ChatPopupWindow owner;
	Context context;
	int type;

	public ChatPopupWindow$ChatMessageAdapter(ChatPopupWindow pwindow, Context context, int type) {
		owner = pwindow;
		this.context = context;
		this.type = type;
	}

	@Override
	public int getCount() {
		int count = 0;
		// Any type other than 1 or 2 leaves the count at zero, so the list stays empty.
		switch (type) {
			case TYPE_PRESET:
				count = owner.presetMessages.length;
				break;
			case TYPE_HISTORY:
				count = owner.historyItems.size();
				break;
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		Object obj = null;
		switch (type) {
			case TYPE_PRESET:
				obj = owner.presetMessages[position];
				break;
			case TYPE_HISTORY:
				obj = owner.historyItems.get(position);
				break;
		}
		return obj;
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new MarqueeText is built for every row and convertView is not reused. MarqueeText
		// always reports itself as focused, which lets the MARQUEE ellipsize scroll without the
		// row having real focus.
		MarqueeText marqueeText = new MarqueeText(context);
		marqueeText.setTextColor(Color.BLACK);
		marqueeText.setTextSize(16.0f);
		marqueeText.setPadding(0, 5, 0, 5);
		marqueeText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		// A repeat limit of -1 makes the marquee scroll without end.
		marqueeText.setMarqueeRepeatLimit(-1);
		marqueeText.setSingleLine();
		String text = "";
		switch (type) {
			case TYPE_PRESET:
				text = owner.presetMessages[position];
				break;
			case TYPE_HISTORY:
				// A history row with no username shows only its content, as the placeholder row
				// does. Otherwise username and content are joined with no separator, so "u1" and
				// "hi" give "u1hi".
				text = ((Map) owner.historyItems.get(position)).get("username") == null ? (String) ((Map) owner.historyItems.get(position)).get("content")
						: ((String) ((Map) owner.historyItems.get(position)).get("username")) + ((String) ((Map) owner.historyItems.get(position)).get("content"));

				break;
		}
		marqueeText.setText(text);
		return marqueeText;
	}
}
