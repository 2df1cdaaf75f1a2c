/*
 * ListView adapter for the grade description screen. It owns no data: every call reads the
 * activity's public items list, which the activity fills before creating this adapter. Each row
 * caches its icon and text views in a GradeDescViewHolder stored as the view's tag, so a recycled
 * row only has its text, bold flag and icon reset.
 */
package com.lanveria.entity.gradedesc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanveria.fbid.R;

public class GradeDescAdapter extends BaseAdapter {
  private GradeDescActivity activity;

  public GradeDescAdapter(GradeDescActivity activity) {
    this.activity = activity;
  }

  public GradeDescItem getItemAt(int position) {
    // A null entry yields a fresh, default GradeDescItem instead of null, so getView can read its
    // fields.
    return activity.items.get(position) != null ? (GradeDescItem) activity.items.get(position) : new GradeDescItem();
  }

  public int getCount() {
    return activity.items == null ? 0 : activity.items.size();
  }

  public Object getItem(int position) {
    // Returns null when items is null or empty. Otherwise the position is passed straight to
    // get(), with no range check here.
    return activity.items == null || activity.items.size() <= 0 ? null : (GradeDescItem) activity.items.get(position);
  }

  public long getItemId(int position) {
    return position;
  }

  public View getView(int position, View convertView, ViewGroup parent) {
    GradeDescViewHolder holder;

    if (convertView == null) {
      holder = new GradeDescViewHolder(this);
      // Inflated with a null parent, so the row is not attached here; the ListView attaches the
      // returned view itself.
      convertView = LayoutInflater.from(activity).inflate(R.layout.help_gradedesc_item, null);

      // 问题
      holder.icon = (ImageView) convertView.findViewById(R.id.headerquestion);
      holder.text = (TextView) convertView.findViewById(R.id.history_context);

      convertView.setTag(holder);
    } else {
      // A recycled row already carries its holder as the tag, so the findViewById lookups are
      // skipped.
      holder = (GradeDescViewHolder) convertView.getTag();
    }
    holder.text.setText(getItemAt(position).questionText);
    holder.text.getPaint().setFakeBoldText(getItemAt(position).bold);


    holder.icon.setImageResource(getItemAt(position).imageResId);
    return convertView;
  }
}
