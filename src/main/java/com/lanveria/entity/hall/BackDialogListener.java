package com.lanveria.entity.hall;

import android.content.DialogInterface;

/**
 * Dialog click listener that calls HallActivity.back() for every button, because the which
 * argument is never checked.
 */
class BackDialogListener implements DialogInterface.OnClickListener {
  final HallActivity activity;

  BackDialogListener(HallActivity activity) {
    this.activity = activity;
  }

  public void onClick(DialogInterface dialog, int which) {
    activity.back();
  }
}
