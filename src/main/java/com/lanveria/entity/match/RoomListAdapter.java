/*
 * Binds each TableInfo in tables to a rooms_row_match row: its id, a three-level blind string, a
 * blind-plus-ante string, a seat count out of 9 from getPlay(), a progress bar sized by getPlay(),
 * and a status label chosen by getState() == 1. Rows are recycled through RoomViewHolder tags, so
 * every bind sets each text, color and row visibility again. Amounts of 1000 or more are shortened
 * with a k suffix by integer division.
 */
package com.lanveria.entity.match;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanveria.common.utils.ScaleUtils;
import com.lanveria.db.TableInfo;
import com.lanveria.fbid.R;

import java.util.List;

class RoomListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	public List tables;
	final MatchActivity activity;

	public RoomListAdapter(MatchActivity activity,Context context, List tables) {
		this.activity = activity;
		inflater = LayoutInflater.from(context);
		this.tables = tables;
	}
	@Override
	public int getCount() {
		return tables.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		// The table id is cast to int before widening to long and serves as the row id.
		return (int)((TableInfo)tables.get(position)).getTid();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RoomViewHolder holder ;
		// A new row inflates the layout once and caches its views in a holder stored as the tag. A
		// recycled convertView reuses that holder, so no view lookup repeats.
		if (convertView == null) {
			holder = new RoomViewHolder(this);
			convertView = inflater.inflate(R.layout.rooms_row_match, null);
			convertView.setBackgroundResource(R.drawable.dtht_1);
			holder.idText = (TextView) convertView.findViewById(R.id.hall_t1);//编号
			holder.blindsText = (TextView) convertView.findViewById(R.id.hall_t2);//盲注
			holder.anteText = (TextView) convertView.findViewById(R.id.hall_t3);//前注
			holder.seatsText = (TextView) convertView.findViewById(R.id.bilie);//桌位
			holder.statusText = (TextView) convertView.findViewById(R.id.hall_t5);//状态
			holder.rowOne = (RelativeLayout) convertView.findViewById(R.id.relative1);
			holder.rowTwo = (RelativeLayout) convertView.findViewById(R.id.relative2);
			holder.rowThree = (RelativeLayout) convertView.findViewById(R.id.relative3);
			convertView.setTag(holder);
		} else {
			holder = (RoomViewHolder) convertView.getTag();
		}
		holder.idText.setText(new StringBuilder().append(((TableInfo)tables.get(position)).getTid()).toString());
		// smallBlind comes from getPlayerMax() and ante from getPlayerMin(). The three blind
		// levels shown are smallBlind times 4.5, 2.7 and 1.8, truncated to int.
		holder.smallBlind = ((TableInfo)tables.get(position)).getPlayerMax();
		holder.ante = ((TableInfo)tables.get(position)).getPlayerMin();
		// From 1000 up, the blind is first cut to whole thousands and then scaled. For example,
		// 2000 gives blindUnits 2 and "9k / 5k / 3k", while 1500 gives 1 and "4k / 2k / 1k". The
		// ante line shows blindUnits with a k, such as "2k + 500".
		if(holder.smallBlind >= 1000){
			holder.blindUnits=holder.smallBlind/1000;
			holder.blindsText.setText(new StringBuilder().append((int)(holder.blindUnits * 4.5)).append("k / ").append((int)(holder.blindUnits * 2.7)).append("k / ").append((int)(holder.blindUnits * 1.8)).append("k").toString());		
			if(holder.ante >= 1000){
				holder.anteText.setText(new StringBuilder().append(holder.blindUnits).append("k + ").append(holder.ante/1000).append("k").toString());
			}else{
				holder.anteText.setText(new StringBuilder().append(holder.blindUnits).append("k + ").append(holder.ante).toString());
			}
			
		} else if ((int)(holder.smallBlind * 4.5) >= 1000 && (int)(holder.smallBlind * 2.7) >= 1000 && (int)(holder.smallBlind * 1.8) >= 1000){
			holder.smallLabel = new StringBuilder().append((int)(holder.smallBlind * 4.5) / 1000).append("k").toString();
			holder.midLabel = new StringBuilder().append((int)(holder.smallBlind * 2.7) / 1000).append("k").toString();
			holder.bigLabel = new StringBuilder().append((int)(holder.smallBlind * 1.8) / 1000).append("k").toString();
			holder.blindsText.setText(new StringBuilder().append(holder.smallLabel).append(" / ").append(holder.midLabel).append(" / ").append(holder.bigLabel).toString());
			if(holder.ante >= 1000){
				holder.anteText.setText(new StringBuilder().append(holder.smallBlind).append(" + ").append(holder.ante/1000).append("k").toString());	
			}else{
				holder.anteText.setText(new StringBuilder().append(holder.smallBlind).append(" + ").append(holder.ante).toString());
			}
			
		} else if ((int)(holder.smallBlind * 4.5) >= 1000 && (int)(holder.smallBlind * 2.7) >= 1000 && (int)(holder.smallBlind * 1.8) < 1000){
			holder.smallLabel = new StringBuilder().append((int)(holder.smallBlind * 4.5) / 1000).append("k").toString();
			holder.midLabel = new StringBuilder().append((int)(holder.smallBlind * 2.7) / 1000).append("k").toString();
			holder.blindsText.setText(new StringBuilder().append(holder.smallLabel).append(" / ").append(holder.midLabel).append(" / ").append((int)(holder.smallBlind * 1.8)).toString());
			if(holder.ante >= 1000){
				holder.anteText.setText(new StringBuilder().append(holder.smallBlind).append(" + ").append(holder.ante/1000).append("k").toString());	
			}else{
				holder.anteText.setText(new StringBuilder().append(holder.smallBlind).append(" + ").append(holder.ante).toString());
			}
		} else if ((int)(holder.smallBlind * 4.5) >= 1000 && (int)(holder.smallBlind * 2.7) < 1000 && (int)(holder.smallBlind * 1.8) < 1000){
			holder.smallLabel = new StringBuilder().append((int)(holder.smallBlind * 4.5) / 1000).append("k").toString();
			holder.blindsText.setText(new StringBuilder().append(holder.smallLabel).append(" / ").append((int)(holder.smallBlind * 2.7)).append(" / ").append((int)(holder.smallBlind * 1.8)).toString());
			if(holder.ante >= 1000){
				holder.anteText.setText(new StringBuilder().append(holder.smallBlind).append(" + ").append(holder.ante/1000).append("k").toString());	
			}else{
				holder.anteText.setText(new StringBuilder().append(holder.smallBlind).append(" + ").append(holder.ante).toString());
			}
		} else if ((int)(holder.smallBlind * 4.5) < 1000 && (int)(holder.smallBlind * 2.7) < 1000 && (int)(holder.smallBlind * 1.8) < 1000){
			holder.blindsText.setText(new StringBuilder().append((int)(holder.smallBlind * 4.5)).append(" / ").append((int)(holder.smallBlind * 2.7)).append(" / ").append((int)(holder.smallBlind * 1.8)).toString());
			if(holder.ante >= 1000){
				holder.anteText.setText(new StringBuilder().append(holder.smallBlind).append(" + ").append(holder.ante/1000).append("k").toString());	
			}else{
				holder.anteText.setText(new StringBuilder().append(holder.smallBlind).append(" + ").append(holder.ante).toString());
			}
		}
			
		// Every path sets all three progress rows, because a recycled view may still show another
		// table's row. Zero hides all three, one shows rowOne, and more show rowTwo, or rowThree
		// when state is 1.
		if (((TableInfo)tables.get(position)).getPlay() == 0) {
			holder.rowOne.setVisibility(View.GONE);
			holder.rowTwo.setVisibility(View.GONE);
			holder.rowThree.setVisibility(View.GONE);
		} else if (((TableInfo)tables.get(position)).getPlay() == 1) {
			holder.rowOne.setVisibility(View.VISIBLE);
			holder.rowTwo.setVisibility(View.GONE);
			holder.rowThree.setVisibility(View.GONE);
		} else {
			holder.rowOne.setVisibility(View.GONE);
			holder.rowTwo.setVisibility(View.VISIBLE);
			holder.rowThree.setVisibility(View.GONE);
			// hall_t7 is looked up inside whichever row is visible, because rowTwo and rowThree
			// each hold their own image with that id.
			holder.progressIcon = (ImageView) holder.rowTwo.findViewById(R.id.hall_t7);
			holder.layoutParams = holder.progressIcon.getLayoutParams();
			if (((TableInfo)tables.get(position)).getState() == 1) {
				holder.rowOne.setVisibility(View.GONE);
				holder.rowTwo.setVisibility(View.GONE);
				holder.rowThree.setVisibility(View.VISIBLE);
				holder.progressIcon = (ImageView) holder.rowThree.findViewById(R.id.hall_t7);
				holder.layoutParams = holder.progressIcon.getLayoutParams();
				if(((TableInfo)tables.get(position)).getPlay() != 9){
					// Width grows 18.2 per player less 18 before screen scaling, so 3 players give
					// (int)54.6 - 18 = 36. A count of 9 is set to 145 directly.
					holder.layoutParams.width = ScaleUtils.scaleWidthPx((int)(((TableInfo)tables.get(position)).getPlay() * 18.2) - 18);
					holder.progressIcon.setLayoutParams(holder.layoutParams);
				}else{
					holder.layoutParams.width = ScaleUtils.scaleWidthPx(145);
					holder.progressIcon.setLayoutParams(holder.layoutParams);
				}
			} else {
				holder.layoutParams.width = ScaleUtils.scaleWidthPx((int)(((TableInfo)tables.get(position)).getPlay() * 18.2) - 18);
				holder.progressIcon.setLayoutParams(holder.layoutParams);
			}
		}
		
		
		// Shows, for example, "3/9".
		holder.seatsText.setText(new StringBuilder().append(((TableInfo)tables.get(position)).getPlay()).append("/").append(9).toString());
		// State 1 gets the status2 label and all five texts in white with alpha 0x7D. Other tables
		// get status1 and opaque white. Both branches set every color, so a recycled row never
		// keeps the previous table's look.
		if (((TableInfo)tables.get(position)).getState() == 1) {
			holder.statusText.setText(activity.getString(R.string.status2));
			holder.idText.setTextColor(Color.parseColor("#7DFFFFFF"));
			holder.blindsText.setTextColor(Color.parseColor("#7DFFFFFF"));
			holder.anteText.setTextColor(Color.parseColor("#7DFFFFFF"));;
			holder.seatsText.setTextColor(Color.parseColor("#7DFFFFFF"));;
			holder.statusText.setTextColor(Color.parseColor("#7DFFFFFF"));;
		} else {
			holder.statusText.setText(activity.getString(R.string.status1));
			holder.idText.setTextColor(Color.parseColor("#FFFFFF"));;
			holder.blindsText.setTextColor(Color.parseColor("#FFFFFF"));
			holder.anteText.setTextColor(Color.parseColor("#FFFFFF"));;
			holder.seatsText.setTextColor(Color.parseColor("#FFFFFF"));;
			holder.statusText.setTextColor(Color.parseColor("#FFFFFF"));;
		}
		return convertView;
	}

}
