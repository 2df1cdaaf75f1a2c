/*
 * Handles the outcome of a feedback-history request for a HelpFeedbackPage. Every callback
 * re-enables the history button that FeedbackClickListener disabled. A good reply shows lineOne
 * and loads the manager's feedbackTitles into the history adapter, and an empty list shows a toast
 * instead. Connect, general and login failures show a load-failure toast.
 */
package com.lanveria.entity.help;

import com.lanveria.ConnectCallback;
import com.lanveria.common.LanveriaApp;
import com.lanveria.fbid.R;

import java.util.List;

public class HistoryCallback
  implements ConnectCallback
{
  final HelpFeedbackPage page;

  public HistoryCallback(HelpFeedbackPage page)
  {
    this.page = page;
  }

  public void onConnectFailed(String errorType)
  {
    this.page.historyButton.setEnabled(true);
    this.page.showToast(LanveriaApp.getInstance().getString(R.string.get_data_failed), 1);
  }

  public void onConnected()
  {
    this.page.historyButton.setEnabled(true);
    // lineOne is shown before the empty check, so it is visible even when an empty-data toast
    // replaces the list.
    this.page.lineOne.setVisibility(0);
    List historyList = this.page.feedbackManager.feedbackTitles;
    if (historyList.size() == 0)
    {
      this.page.showToast(LanveriaApp.getInstance().getString(R.string.emp_data), 1);
      return;
    }
    this.page.historyAdapter.list = historyList;
    this.page.historyAdapter.notifyDataSetChanged();
  }

  public void onErrorMessage(int errorCode, String errorMessage)
  {
    this.page.historyButton.setEnabled(true);
  }

  public void onFail()
  {
    this.page.historyButton.setEnabled(true);
    this.page.showToast(LanveriaApp.getInstance().getString(R.string.get_data_failed), 1);
  }

  public void onLoginFailed(String errorMessage)
  {
    this.page.historyButton.setEnabled(true);
    this.page.showToast(LanveriaApp.getInstance().getString(R.string.get_data_failed), 1);
  }

  public void onLogout(String logoutReason)
  {
    this.page.historyButton.setEnabled(true);
  }
}
