package com.lanveria.common;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class OpenUrlClickListener
  implements View.OnClickListener
{
  final UpdateActivity activity;

  OpenUrlClickListener(UpdateActivity paramUpdateActivity)
  {
    this.activity = paramUpdateActivity;
  }

  @Override
  public void onClick(View paramView)
  {
    // A null or empty url skips the browser launch. The activity finishes either way.
    if ((this.activity.url != null) && (!"".equals(this.activity.url)))
    {
      Intent localIntent = new Intent("android.intent.action.VIEW", Uri.parse(this.activity.url));
      // Targets the stock browser component explicitly instead of letting the system choose a
      // handler.
      localIntent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
      this.activity.startActivity(localIntent);
    }
    this.activity.finish();
  }
}
