/*
 * Watches the feedback box through the TextWatcher callbacks. beforeTextChanged keeps the sequence
 * it is given, and onTextChanged tests that sequence's length. The page's canWarnLength flag
 * decides whether a length of 90 still shows the toast.
 */
package com.lanveria.entity.help;

import android.text.Editable;
import android.text.TextWatcher;

import com.lanveria.common.Logger;
import com.lanveria.common.LanveriaApp;
import com.lanveria.fbid.R;

// Warns once when the feedback text reaches its length limit
class InputLengthWatcher
  implements TextWatcher
{
  private CharSequence lastText;
  final HelpFeedbackPage page;

  InputLengthWatcher(HelpFeedbackPage page)
  {
    this.page = page;
  }

  public void afterTextChanged(Editable editable)
  {
  }

  public void beforeTextChanged(CharSequence text, int start, int count, int after)
  {
    this.lastText = text;
  }

  public void onTextChanged(CharSequence text, int start, int before, int count)
  {
    // A recorded length of 89 re-arms the warning, so reaching 90, falling to 89 and reaching 90
    // again warns twice.
    if (this.lastText.length() == 89)
    {
      this.page.canWarnLength = true;
      Logger.logDebug(this, "输入字数为：89 fla:" + this.page.canWarnLength);
      return;
    }
    if ((this.lastText.length() == 90) && (this.page.canWarnLength))
    {
      LanveriaApp.getInstance().showBannerToast(this.page.activity.getString(R.string.help_input_move));
      this.page.canWarnLength = false;
      Logger.logDebug(this, "输入字数为：90 fla:" + this.page.canWarnLength);
    }
  }
}
