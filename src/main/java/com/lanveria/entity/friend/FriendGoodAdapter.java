/*
 * List adapter for the good-friend tab. It numbers each row from 1 and shows the disPlayName
 * string of the item map at that position.
 */
package com.lanveria.entity.friend;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanveria.fbid.R;

import java.util.List;
import java.util.Map;

public class FriendGoodAdapter extends BaseAdapter {
	private List items;
	private LayoutInflater inflater;
	
	public FriendGoodAdapter(Activity activity,List items)
	{	
		inflater = LayoutInflater.from(activity);
		this.items = items;
	}
	 
	@Override
	public int getCount() {
		// A null list counts as empty, so the count is 0.
		return (items == null) ? 0 :items.size();
	}

	@Override
	public Object getItem(int position) {
		// Positions at or past the end return null instead of throwing.
		return items != null && position < items.size() ? (Map) items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		GoodFriendViewHolder holder = null;
		if(convertView == null){
			
			holder =  new GoodFriendViewHolder(this);
			convertView = inflater.inflate(R.layout.friend_good_item,null);	
			
			holder.nameView = (TextView)convertView.findViewById(R.id.goodfriend_t1);
			holder.textView = (TextView)convertView.findViewById(R.id.goodfriend_t2);
             convertView.setTag(holder);
		}else{
			
			holder = (GoodFriendViewHolder)convertView.getTag();
		}
		
		// Row numbers are 1-based, so position 0 shows "1" and position 4 shows "5".
		holder.nameView.setText(""+(position+1));		
		// The disPlayName value must be a String or null; any other type throws
		// ClassCastException.
		holder.textView.setText((String)((Map)items.get(position)).get("disPlayName"));
		
		return convertView;
	}

}
