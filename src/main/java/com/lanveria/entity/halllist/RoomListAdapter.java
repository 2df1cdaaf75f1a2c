/*
 * Binds each map in the activity's roomItems list to a rooms_row view. A RoomRowHolder kept as the
 * view's tag is reused across binds. The row shows text1/text2 as its title and abbreviates the
 * numbers in text3 and text5/text6 with a k suffix past fixed thresholds. The "a/b" string in
 * text4 chooses which of five level layouts is visible and, in one case, how wide an icon is. The
 * list is read from the activity on every call, with no copy held here.
 */
package com.lanveria.entity.halllist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanveria.common.utils.ScaleUtils;
import com.lanveria.fbid.R;

class RoomListAdapter extends BaseAdapter {

	@Override
	public int getCount() {
		// The row count follows the activity's list directly, so a change to that list is
		// reflected on the next call.
		return activity.roomItems.size();
	}

	@Override
	public Object getItem(int i) {
		return null;
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewgroup) {

		RoomRowHolder holder;
		// A null view means no row is being recycled, so one is inflated, its children are looked
		// up once, and the holder is stored on the tag so later binds skip findViewById.
		if (view == null) {
			holder = new RoomRowHolder(this);
			view = this.inflater.inflate(R.layout.rooms_row, null);
			view.setBackgroundResource(R.drawable.dtht_1);
			holder.titleView = (TextView) view.findViewById(R.id.hall_t1);
			holder.playersView = (TextView) view.findViewById(R.id.hall_t2);
			holder.limitView = (TextView) view.findViewById(R.id.hall_t3);
			holder.tagView = (TextView) view.findViewById(R.id.bilie);
			holder.levelLayout1 = (RelativeLayout) view.findViewById(R.id.relative1);
			holder.levelLayout2 = (RelativeLayout) view.findViewById(R.id.relative2);
			holder.levelLayout3 = (RelativeLayout) view.findViewById(R.id.relative3);
			holder.levelLayout4 = (RelativeLayout) view.findViewById(R.id.relative4);
			holder.levelLayout5 = (RelativeLayout) view.findViewById(R.id.relative5);

			view.setTag(holder);
		} else {
			holder = (RoomRowHolder) view.getTag();
		}
		
		/*text1 / text2*/
		holder.titleView.setText(String.valueOf(this.activity.roomItems.get(i).get("text1"))
				+ " / "+ this.activity.roomItems.get(i).get("text2"));
		
		/*text3 格式为 "a/b"，数值大于等于 10000 时以 k 显示*/
		if (Long.parseLong(String.valueOf(this.activity.roomItems.get(i).get("text3")).split("/")[0])>=10000) {
			// Both parts are divided by 1000 with integer truncation, so "12500/30000" shows
			// "12k/30k". text3 must hold two numbers split by '/', or parseLong or the read of
			// index 1 throws.
			holder.playersView.setText(
					Long.parseLong(String.valueOf(this.activity.roomItems.get(i).get("text3")).split("/")[0])/1000+"k/"
			               +Long.parseLong(String.valueOf(this.activity.roomItems.get(i).get("text3")).split("/")[1])/1000+"k");
		} else if(Long.parseLong(String.valueOf(this.activity.roomItems.get(i).get("text3")).split("/")[0])<10000){
			// When the first part is under 10000, the second part decides the format: "5000/8000"
			// is shown as stored, while "5000/20000" becomes "5000/20k".
			if(Long.parseLong(String.valueOf(this.activity.roomItems.get(i).get("text3")).split("/")[1])<10000){
				holder.playersView.setText(String.valueOf(this.activity.roomItems.get(i).get("text3")));
			}else{
				holder.playersView.setText(
						Long.parseLong(String.valueOf(this.activity.roomItems.get(i).get("text3")).split("/")[0])+"/"
			               +Long.parseLong(String.valueOf(this.activity.roomItems.get(i).get("text3")).split("/")[1])/1000+"k");
				
			}
		}else{
			holder.playersView.setText(String.valueOf(this.activity.roomItems.get(i).get("text3")));
		}
		
		
		/*text5 / text6，数值大于等于 100000 时以 k 显示*/
		if(Long.parseLong(String.valueOf(this.activity.roomItems.get(i).get("text5")))>=100000){
			// Once text5 reaches 100000, both numbers are shown in truncated thousands, so 250000
			// and 80000 give "250k / 80k".
			holder.limitView.setText(String.valueOf(
					Long.parseLong(String.valueOf(this.activity.roomItems.get(i).get("text5")))/1000)+"k"+ " / "
					+String.valueOf(Long.parseLong(String.valueOf(this.activity.roomItems.get(i).get("text6")))/1000)
					+"k");
		}else if(Long.parseLong(String.valueOf(this.activity.roomItems.get(i).get("text5")))<100000){
			// With text5 under 100000, only text6 may be abbreviated, so 50000 and 200000 give
			// "50000 / 200k".
			if (Long.parseLong(String.valueOf(this.activity.roomItems.get(i).get("text6")))<100000) {
				holder.limitView.setText(
						String.valueOf(this.activity.roomItems.get(i).get("text5"))
						+" / "+String.valueOf(this.activity.roomItems.get(i).get("text6")));
			} else {
				holder.limitView.setText(String.valueOf(Long.parseLong(String.valueOf(this.activity.roomItems.get(i).get("text5"))))
						+ " / "
						+String.valueOf(Long.parseLong(String.valueOf(this.activity.roomItems.get(i).get("text6")))/1000)
						+"k");
				
			}
			
		}else{
			holder.limitView.setText(
					String.valueOf(this.activity.roomItems.get(i).get("text5"))
					+" / "+String.valueOf(this.activity.roomItems.get(i).get("text6")));
		}
		
		
		/*text4 格式为 "a/b"，按 a 和 b 选择显示的布局*/
		if (String.valueOf(this.activity.roomItems.get(i).get("text4")).split("/")[0].equals("0")) {
			// Every branch sets all five layouts because a recycled row still carries its last
			// visibility; a first part of "0" hides them all.
			holder.levelLayout1.setVisibility(View.GONE);
			holder.levelLayout2.setVisibility(View.GONE);
			holder.levelLayout3.setVisibility(View.GONE);
			holder.levelLayout4.setVisibility(View.GONE);
			holder.levelLayout5.setVisibility(View.GONE);
		} else if(String.valueOf(this.activity.roomItems.get(i).get("text4")).split("/")[0].equals("1"))
		{
			// With a first part of "1", a second part of "5" shows layout 4, "6" shows layout 5,
			// and anything else shows layout 1; the parts are compared as strings.
			if(String.valueOf(this.activity.roomItems.get(i).get("text4")).split("/")[1].equals("5"))
			{
				holder.levelLayout1.setVisibility(View.GONE);
				holder.levelLayout2.setVisibility(View.GONE);
				holder.levelLayout3.setVisibility(View.GONE);
				holder.levelLayout4.setVisibility(View.VISIBLE);
				holder.levelLayout5.setVisibility(View.GONE);
				
			}else if(String.valueOf(this.activity.roomItems.get(i).get("text4")).split("/")[1].equals("6"))
			{
				holder.levelLayout1.setVisibility(View.GONE);
				holder.levelLayout2.setVisibility(View.GONE);
				holder.levelLayout3.setVisibility(View.GONE);
				holder.levelLayout4.setVisibility(View.GONE);
				holder.levelLayout5.setVisibility(View.VISIBLE);
				
			}else{
				
				holder.levelLayout1.setVisibility(View.VISIBLE);
				holder.levelLayout2.setVisibility(View.GONE);
				holder.levelLayout3.setVisibility(View.GONE);
				holder.levelLayout4.setVisibility(View.GONE);
				holder.levelLayout5.setVisibility(View.GONE);
			}
		}else{
			// Any other first part starts from layout 2 and resizes its hall_t7 icon, which is
			// looked up again on each bind.
			holder.levelLayout1.setVisibility(View.GONE);
			holder.levelLayout2.setVisibility(View.VISIBLE);
			holder.levelLayout3.setVisibility(View.GONE);
			holder.levelLayout4.setVisibility(View.GONE);
			holder.levelLayout5.setVisibility(View.GONE);
			holder.iconView = (ImageView) holder.levelLayout2.findViewById(R.id.hall_t7);
			holder.layoutParams = holder.iconView.getLayoutParams();
			
			
			// Equal parts, such as "4/4", swap layout 2 for layout 3 and leave the icon width
			// untouched.
			if(String.valueOf(this.activity.roomItems.get(i).get("text4")).split("/")[0].equals(
					String.valueOf(this.activity.roomItems.get(i).get("text4")).split("/")[1])){
				
				holder.levelLayout1.setVisibility(View.GONE);
				holder.levelLayout2.setVisibility(View.GONE);
				holder.levelLayout3.setVisibility(View.VISIBLE);
				holder.levelLayout4.setVisibility(View.GONE);
				holder.levelLayout5.setVisibility(View.GONE);
				
			}else if(String.valueOf(this.activity.roomItems.get(i).get("text4")).split("/")[1].equals("5"))
					{
					
				// The width is a*36.4, truncated, minus 36, before scaling: "3/5" gives 109 - 36 =
				// 73.
				holder.layoutParams.width = com.lanveria.common.utils.ScaleUtils.scaleWidthPx(
						(int)(Integer.parseInt(String.valueOf(this.activity.roomItems.get(i).get("text4")).split("/")[0])*
								36.4)-36);
			}else if(String.valueOf(this.activity.roomItems.get(i).get("text4")).split("/")[1].equals("6"))
			{
				// For example, "3/6" gives 3*29 - 29 = 58 before scaling.
				holder.layoutParams.width = ScaleUtils.scaleWidthPx(
						Integer.parseInt(String.valueOf(this.activity.roomItems.get(i).get("text4")).split("/")[0])*29-29);
				
			}else if(String.valueOf(this.activity.roomItems.get(i).get("text4")).split("/")[1].equals("9"))
			{
				// For example, "3/9" gives (int)54.6 - 18 = 36 before scaling. A second part other
				// than 5, 6 or 9 keeps whatever width the recycled icon already had.
				holder.layoutParams.width = com.lanveria.common.utils.ScaleUtils.scaleWidthPx(
						(int)(Integer.parseInt(String.valueOf(this.activity.roomItems.get(i).get("text4")).split("/")[0])*
								18.2)-18);
			}
			
			// Setting the params back makes the icon apply the new width.
			holder.iconView.setLayoutParams(holder.layoutParams);
		}
		// The raw text4 string is shown whichever layout was chosen.
		holder.tagView.setText(String.valueOf(this.activity.roomItems.get(i).get("text4")));
		return view;
	}

	private LayoutInflater inflater;

	final HallListActivity activity;

	/**
	 * The context only supplies the inflater; row data always comes from the activity.
	 */
	public RoomListAdapter(HallListActivity activity,
			Context context) {
		super();
		this.activity = activity;
		this.inflater = LayoutInflater.from(context);
	}
}
