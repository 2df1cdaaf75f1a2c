/*
 * Handles the outcome of sending feedback from a HelpFeedbackPage. Each callback first re-enables
 * the submit button. A reply counts as sent only when the data manager reports a feedback id above
 * zero. Every other outcome except logout shows the send-failure toast.
 */
package com.lanveria.entity.help;

import com.lanveria.ConnectCallback;
import com.lanveria.common.LanveriaApp;
import com.lanveria.fbid.R;

public class SendCallback
  implements ConnectCallback
{
  final HelpFeedbackPage page;

  public SendCallback(HelpFeedbackPage page)
  {
    this.page = page;
  }

  public void onConnectFailed(String errorType)
  {
    this.page.submitButton.setEnabled(true);
    this.page.showToast(LanveriaApp.getInstance().getString(R.string.help_send_defeat), 1);
  }

  public void onConnected()
  {
    this.page.submitButton.setEnabled(true);
    if (this.page.feedbackManager.getFeedbackId() > 0)
    {
      // On success the box is cleared, its hint restored and the page switched to history mode,
      // which slides the indicator and fetches the feedback list again. The success toast goes
      // straight to the app, so it is not gated the way page.showToast is.
      this.page.inputEdit.setText("");
      this.page.inputEdit.setHint(R.string.help_feedbackhint);
      LanveriaApp.getInstance().showBannerToast(this.page.activity.getString(R.string.help_send_succeed));
      this.page.switchMode(2);
      return;
    }
    this.page.showToast(LanveriaApp.getInstance().getString(R.string.help_send_defeat), 1);
  }

  public void onErrorMessage(int errorCode, String errorMessage)
  {
    this.page.submitButton.setEnabled(true);
    this.page.showToast(LanveriaApp.getInstance().getString(R.string.help_send_defeat), 1);
  }

  public void onFail()
  {
    this.page.submitButton.setEnabled(true);
    this.page.showToast(LanveriaApp.getInstance().getString(R.string.help_send_defeat), 1);
  }

  public void onLoginFailed(String errorMessage)
  {
    this.page.submitButton.setEnabled(true);
    this.page.showToast(LanveriaApp.getInstance().getString(R.string.help_send_defeat), 1);
  }

  public void onLogout(String logoutReason)
  {
    this.page.submitButton.setEnabled(true);
  }
}
