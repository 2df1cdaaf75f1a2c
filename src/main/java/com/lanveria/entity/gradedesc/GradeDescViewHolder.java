/*
 * Holds the icon and text views of one list row; GradeDescAdapter stores it as the row's tag so
 * that recycled rows can reuse the views.
 */
package com.lanveria.entity.gradedesc;

import android.widget.ImageView;
import android.widget.TextView;

/*
 *GradeDescViewHolder类
 *等级说明ListView的ViewHolder，mark住ListVeiw的两个重要控件
 */

public final class GradeDescViewHolder {
  public ImageView icon;
  public TextView text;

  final GradeDescAdapter adapter;

  public GradeDescViewHolder(GradeDescAdapter adapter) {
    this.adapter = adapter;
  }
}
