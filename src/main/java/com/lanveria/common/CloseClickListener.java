/*
 * Click handler that closes the update activity it was built for.
 */
package com.lanveria.common;

import android.view.View;

class CloseClickListener
  implements View.OnClickListener
{
  final UpdateActivity activity;

  CloseClickListener(UpdateActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.finish();
  }
}
