/*
 * Click handler for the update screen that opens the activity's url in a browser, then closes the
 * activity.
 */
package com.lanveria.common;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class OpenUrlClickListener
  implements View.OnClickListener
{
  final UpdateActivity activity;

  OpenUrlClickListener(UpdateActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    // A null or empty url skips the launch, but the activity is still finished below.
    if ((this.activity.url != null) && (!"".equals(this.activity.url)))
    {
      Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(this.activity.url));
      // Targets the stock browser component explicitly, letting the system choose a handler
      // when that component is absent.
      intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
      try
      {
        this.activity.startActivity(intent);
      }
      catch (ActivityNotFoundException e)
      {
        // Clearing the component turns the intent into an implicit one so the system resolves it.
        intent.setComponent(null);
        this.activity.startActivity(intent);
      }
    }
    // Runs on every click, whether or not a page was opened.
    this.activity.finish();
  }
}
