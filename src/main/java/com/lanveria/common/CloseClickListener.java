package com.lanveria.common;

import android.view.View;

/**
 * Closes the update activity without opening anything.
 */
class CloseClickListener
  implements View.OnClickListener
{
  final UpdateActivity activity;

  CloseClickListener(UpdateActivity paramUpdateActivity)
  {
    this.activity = paramUpdateActivity;
  }

  @Override
  public void onClick(View paramView)
  {
    this.activity.finish();
  }
}
