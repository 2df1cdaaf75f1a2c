/*
 * Routes clicks on the help page's three buttons to the matching switchMode call, after a shared
 * filter drops repeated clicks.
 */
package com.lanveria.entity.help;

import android.view.View;

import com.lanveria.common.ClickFilter;

class FeedbackClickListener
  implements View.OnClickListener
{
  final HelpFeedbackPage page;

  FeedbackClickListener(HelpFeedbackPage page)
  {
    this.page = page;
  }

  public void onClick(View view)
  {
    if (ClickFilter.isMultipleClick())
      return;
    if (view.equals(this.page.submitButton))
    {
      com.flurry.android.g.bd("Button-发送意见反馈");
      // Further presses do nothing until SendCallback or the blank-input branch of switchMode
      // enables the button again.
      this.page.submitButton.setEnabled(false);
      this.page.switchMode(3);
      return;
    }
    if (view.equals(this.page.faqButton))
    {
      com.flurry.android.g.bd("Button-FAQ");
      this.page.switchMode(0);
      return;
    }
    if (!view.equals(this.page.historyButton))
      return;
    com.flurry.android.g.bd("Button-历史反馈");
    this.page.historyButton.setEnabled(false);
    this.page.switchMode(2);
  }
}
