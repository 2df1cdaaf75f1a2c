/*
 * Lets a tap on the checkbox's text label toggle the started-room filter by calling
 * MatchActivity.onCheckboxToggle.
 */
package com.lanveria.entity.match;

import android.view.View;

class CheckboxLabelClickListener implements View.OnClickListener {
  final MatchActivity activity;

  CheckboxLabelClickListener(final MatchActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.onCheckboxToggle();
  }
}
