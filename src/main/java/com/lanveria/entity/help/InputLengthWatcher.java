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

  InputLengthWatcher(HelpFeedbackPage paramHelpFeedbackPage)
  {
    this.page = paramHelpFeedbackPage;
  }

  public void afterTextChanged(Editable paramEditable)
  {
  }

  public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
    // onTextChanged reads only this saved reference, never its own argument.
    this.lastText = paramCharSequence;
  }

  public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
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
