/*
 * Handles the outcome of a FAQ request made for a HelpFeedbackPage. A good reply shows lineThree
 * and passes the data manager's list to the FAQ adapter, or shows an empty-data toast when the
 * list is empty. Connect, general and login failures re-enable the FAQ button and show a
 * load-failure toast. onCacheLoaded runs the same success path.
 */
package com.lanveria.entity.help;

import com.lanveria.ConnectCallback;
import com.lanveria.common.LanveriaApp;
import com.lanveria.fbid.R;

import java.util.List;

public class FaqCallback
  implements ConnectCallback
{
  final HelpFeedbackPage page;

  public FaqCallback(HelpFeedbackPage page)
  {
    this.page = page;
  }

  public void onConnectFailed(String errorType)
  {
    this.page.faqButton.setEnabled(true);
    this.page.showToast(LanveriaApp.getInstance().getString(R.string.get_data_failed), 1);
  }

  public void onConnected()
  {
    // lineThree, which switchMode hid, is shown before the empty check, so it appears even when no
    // FAQ rows are listed.
    this.page.lineThree.setVisibility(0);
    List faqList = this.page.feedbackManager.getList();
    if (faqList.size() == 0)
    {
      this.page.showToast(LanveriaApp.getInstance().getString(R.string.emp_data), 1);
      return;
    }
    this.page.faqAdapter.list = faqList;
    this.page.faqAdapter.notifyDataSetChanged();
  }

  /**
   * Shows the FAQ kept from an earlier reply while a fresh one is fetched.
   */
  public void onCacheLoaded()
  {
    onConnected();
  }

  public void onErrorMessage(int errorCode, String errorMessage)
  {
  }

  public void onFail()
  {
    this.page.faqButton.setEnabled(true);
    this.page.showToast(LanveriaApp.getInstance().getString(R.string.get_data_failed), 1);
  }

  public void onLoginFailed(String errorMessage)
  {
    this.page.faqButton.setEnabled(true);
    this.page.showToast(LanveriaApp.getInstance().getString(R.string.get_data_failed), 1);
  }

  public void onLogout(String logoutReason)
  {
    this.page.faqButton.setEnabled(true);
  }
}
