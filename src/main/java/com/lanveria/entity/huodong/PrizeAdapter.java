package com.lanveria.entity.huodong;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanveria.common.SdBitmapCache;
import com.lanveria.fbid.R;

/**
 * Rows come from activity.gameList as HuodongItemInfo. getItem returns null and getItemId returns 0,
 * so list selection callbacks cannot use them.
 */
class PrizeAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    final ManyGameHuoDongActivity activity;

    public PrizeAdapter(ManyGameHuoDongActivity activity, Context context) {
        super();
        this.activity = activity;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // gameList must be set before this adapter is attached; LoadPrizeTask fills it before
        // creating the adapter.
        return activity.gameList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder;
        // When convertView is not null, we can reuse it directly, there is no
        // need
        // to re-inflate it. We only inflate a new View when the convertView
        // supplied
        // by ListView is null.
        if (convertView == null) {
            holder = new ItemViewHolder(this);
            convertView = inflater.inflate(R.layout.activetuiguang, null);
            // Creates a ViewHolder and stores references to the child
            // views we want to bind data to.
            holder.titleView = (TextView) convertView.findViewById(R.id.name);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.describe);
            holder.imageView = (ImageView) convertView.findViewById(R.id.icon);
            holder.actionButton = (Button) convertView.findViewById(R.id.begin_game);

            // Bind the data efficiently with the holder.
            convertView.setTag(holder);
        } else {
            // Get the ViewHolder back to get fast access to the TextViews.
            holder = (ItemViewHolder) convertView.getTag();
        }

        holder.titleView.setText(((HuodongItemInfo) activity.gameList.get(position)).appName);
        holder.subtitleView.setText(((HuodongItemInfo) activity.gameList.get(position)).actDesc);
        ImageView imageView = holder.imageView;
        // An icon cached on the SD card is used directly. Otherwise the manager downloads it into
        // activity.map, and PrizeImageCallback reads it from there by the same icon key.
        if (((HuodongItemInfo) activity.gameList.get(position)).icon != null) {
            Bitmap bitmap = SdBitmapCache.loadBitmap(activity, ((HuodongItemInfo) activity.gameList
                    .get(position)).icon);

            if (bitmap != null) {
                holder.imageView.setImageBitmap(bitmap);
            } else {
                activity.huodongManager.loadTagImage(new PrizeImageCallback(this, imageView,
                        position),
                        ((HuodongItemInfo) activity.gameList.get(position)).icon, activity.map);
            }

        }

        String runUrl = ((HuodongItemInfo) activity.gameList.get(position)).runUrl;
        int flag = ((HuodongItemInfo) activity.gameList.get(position)).flag;
        Button actionButton = holder.actionButton;
        // Reset on every bind because rows are recycled and the else branch below switches to the
        // unclickable image.
        actionButton.setBackgroundResource(R.drawable.okbutton_normal);
        // flag 0 means run the game, 1 means the prize can be claimed, and any other value means
        // it was already taken.
        if (flag == 0) {
            actionButton.setText(activity.getString(R.string.run_game));

        } else if (flag == 1) {
            actionButton.setText(activity.getString(R.string.getable));

        } else {
            actionButton.setText(activity.getString(R.string.got_prize));
            actionButton.setBackgroundResource(R.drawable.joinunclickable);
        }

        // A new listener on every bind, so a recycled button acts on its current position and
        // flag.
        actionButton.setOnClickListener(new ItemClickListener(this, position, flag, runUrl,
                actionButton));
        return convertView;
    }
}
