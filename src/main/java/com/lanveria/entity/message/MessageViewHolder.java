/*
 * Holds one message row's views, found once by MessageAdapter and kept as the row's tag so
 * recycled rows skip the lookup.
 */
package com.lanveria.entity.message;

import android.widget.ImageView;
import android.widget.TextView;

public final class MessageViewHolder {
	final MessageCenterActivity activity;
	public ImageView iconView;
	public TextView dateView;
	public TextView descView;

	public MessageViewHolder(MessageCenterActivity parent) {
		activity = parent;
		iconView = null;
		dateView = null;
		descView = null;
	}
}
