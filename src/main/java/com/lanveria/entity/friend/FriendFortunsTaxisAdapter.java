/*
 * List adapter for the fortune ranking tab, where each item is a map with id, name, tid and
 * usermoney. Rows show the player, their table state and money, and the first three positions also
 * get a crown image. A positive tid enables a join button whose listener carries that table id.
 * startRoomList opens the room screen and finishes the current activity.
 */
package com.lanveria.entity.friend;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanveria.RoomActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.db.GameDataStore;
import com.lanveria.db.TableInfo2;
import com.lanveria.fbid.R;

import java.util.List;
import java.util.Map;

public class FriendFortunsTaxisAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	private List items;
    private Activity activity;
    private FriendListManager loader;
    /**
     * Created once in the constructor and queried per row to turn a table id into a table name.
     */
    GameDataStore database;
	public FriendFortunsTaxisAdapter(Activity activity,List items,FriendListManager loader){	
		inflater = LayoutInflater.from(activity);	
		this.items = items;
		this.activity = activity;
		this.loader = loader;
		database = new GameDataStore();
	}

	public void startRoomList(){
		Intent intent = new Intent(activity, RoomActivity.class);	
		intent.putExtra("findroom", 1);
		activity.startActivity(intent);
		activity.finish();
	}
    
	@Override
	public int getCount() {		
		return items.size();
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
	public View getView(final int position, View convertView, ViewGroup parent) {	
		FortuneRankViewHolder holder = null;
		if(convertView == null){
			holder =  new FortuneRankViewHolder(this);
			convertView = inflater.inflate(R.layout.friend_fortunetaxis_item,null);					
			holder.nameView = (TextView)convertView.findViewById(R.id.caifupaihang_t1);
			holder.moneyView = (TextView)convertView.findViewById(R.id.caifupaihang_t2);
			holder.imageView = (ImageView)convertView.findViewById(R.id.caifupaihang_img);
			holder.rankView = (TextView)convertView.findViewById(R.id.caifupaihang_t4);
			holder.summaryView = (TextView)convertView.findViewById(R.id.caifupaihang_t5);
			holder.actionButton= (Button)convertView.findViewById(R.id.caifupaihang_btn_com);
			convertView.setTag(holder);
		}else{
			holder = (FortuneRankViewHolder)convertView.getTag();
		}
		

		
		holder.nameView.setText(String.valueOf(((Map)items.get(position)).get("id")));
		holder.moneyView.setText(String.valueOf(((Map)items.get(position)).get("name")));
		
		// tid must be a non-null Integer; unboxing a missing value throws NullPointerException.
		int tid = (Integer)((Map)items.get(position)).get("tid");
		
		// A positive tid shows the table name. If the store has no entry, it shows the roomstate3
		// text followed by the id, so tid 7 shows that text plus "7".
		if(tid > 0){
			TableInfo2 tinfo =  database.getTableInfo(tid);
			if(tinfo !=null){
				holder.rankView.setText(tinfo.getName());
			}else{
				holder.rankView.setText(LanveriaApp.getInstance().getString(R.string.friend_roomstate3)+tid);
			}
			holder.actionButton.setBackgroundResource(R.drawable.okbutton);
			// Setting the listener also makes the button clickable again after a recycled row was
			// marked unclickable.
			holder.actionButton.setOnClickListener(new FortuneRankActionClickListener(this,tid));
		} else {
           
			// 0 and negative tids show different fixed strings, and the join button is drawn
			// disabled.
			if(tid == 0){
				holder.rankView.setText(R.string.friend_roomstate1);
			}else{
				holder.rankView.setText(R.string.friend_roomstate2);
			}
			
			holder.actionButton.setClickable(false);
			holder.actionButton.setBackgroundResource(R.drawable.joinunclickable);
		}
		
		// Money is shown with a "$" prefix, so 2500 becomes "$2500".
		holder.summaryView.setText("$"+((Map)items.get(position)).get("usermoney"));
		
		// Crowns follow list position: index 0 gets gold, 1 silver and 2 copper, so the order of
		// items decides who is crowned.
		if(position == 0){
			holder.imageView.setBackgroundResource(R.drawable.gold_crown);
			holder.imageView.setVisibility(View.VISIBLE);
		}else if(position == 1){
			holder.imageView.setBackgroundResource(R.drawable.silver_crown);
			holder.imageView.setVisibility(View.VISIBLE);
		}else if(position == 2){
			holder.imageView.setBackgroundResource(R.drawable.copper_crown);
			holder.imageView.setVisibility(View.VISIBLE);
		}else{
			// Other rows clear the crown with a transparent background instead of hiding the view,
			// so a recycled top-three row loses its crown but keeps its space.
			holder.imageView.setBackgroundColor(Color.TRANSPARENT);
			holder.imageView.setVisibility(View.VISIBLE);
		}
	

		
		return convertView;
	}

}
