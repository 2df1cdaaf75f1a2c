/*
 * Forwards taps on the checkbox button to MatchActivity.onCheckboxToggle, the same handler the
 * label uses.
 */
package com.lanveria.entity.match;

import android.view.View;

class CheckboxToggleClickListener implements View.OnClickListener {
  final MatchActivity activity;

  CheckboxToggleClickListener(final MatchActivity activity) {
    this.activity = activity;
  }

  public void onClick(final View v) {
    activity.onCheckboxToggle();
  }
}
