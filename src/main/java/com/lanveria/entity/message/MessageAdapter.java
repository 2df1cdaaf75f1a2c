/*
 * Shows the activity's messages list in a ListView, one row per "date#description" string. Each
 * inflated row keeps a MessageViewHolder in its tag so that recycled rows can be reused. The list
 * is read from the activity on every call, so the adapter keeps no copy of its own.
 */
package com.lanveria.entity.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanveria.common.Logger;
import com.lanveria.fbid.R;

class MessageAdapter extends BaseAdapter {
    private LayoutInflater inflater = null;
    final MessageCenterActivity activity;

    public MessageAdapter(MessageCenterActivity parent, Context c) {
        activity = parent;
        inflater = LayoutInflater.from(c);
    }

    @Override
    public int getCount() {
        // Reads activity.messages at call time. The callbacks attach this adapter only when that
        // list is non-null and non-empty.
        return activity.messages.size();
    }

    @Override
    public Object getItem(int pos) {
        return null;
    }

    @Override
    public long getItemId(int pos) {
        return 0;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        MessageViewHolder holder;
        String date;
        String desc;
        // A null convertView means a fresh row, so it is inflated and its views are looked up
        // once. A recycled row takes its holder from the tag instead.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.message_row, null);

            holder = new MessageViewHolder(activity);
            holder.iconView = (ImageView) convertView
                    .findViewById(R.id.message_icon);
            holder.dateView = (TextView) convertView
                    .findViewById(R.id.message_date);
            holder.descView = (TextView) convertView
                    .findViewById(R.id.message_dec);
            convertView.setTag(holder);
        } else {
            holder = (MessageViewHolder) convertView.getTag();
        }

        String item = (String) activity.messages.get(pos);
        // Only the first two pieces are shown: "Jan 3#Won 20" gives date "Jan 3" and text "Won
        // 20". A string with no '#' falls back to fixed placeholder text.
        String[] daydesc = item.split("#");
        if (daydesc.length >= 2) {
            date = daydesc[0];
            desc = daydesc[1];
        } else {
            date = "8月15号";
            desc = " EveryDayAcca !";
        }
        holder.dateView.setText(date);
        holder.descView.setText(desc);
        Logger.logDebug("DEBUG", "holder==" + holder.descView.getText());
        return convertView;
    }
}
