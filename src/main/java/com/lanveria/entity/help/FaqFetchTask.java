package com.lanveria.entity.help;

import com.lanveria.common.BaseTask;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.utils.SettingsStore;
import com.lanveria.constants.ApiConstants;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResponse;

import java.util.TreeMap;

/**
 * Fetches the FAQ list for one language in the background and hands the response to the page's
 * callback when finished.
 */
class FaqFetchTask extends BaseTask
{
  private final String language;
  private final FaqCallback callback;
  final HelpDataManager feedbackManager;
  private PhpResponse response = new PhpResponse();
  private PhpRequest request = new PhpRequest();

  FaqFetchTask(HelpDataManager feedbackManager, String language, FaqCallback callback)
  {
    this.feedbackManager = feedbackManager;
    this.language = language;
    this.callback = callback;
  }

  @Override
  public void doInBackground()
  {
    TreeMap params = new TreeMap();
    params.put("appid", ApiConstants.appId);
    params.put("game", "tx");
    params.put("lang", this.language);
    this.request.setRequestId(1001);
    this.request.send(this.response, "Feedback.mGetFaq", params, 15000);
    // Status -5 returns without touching the data manager. Only status 0 stores the result. Any
    // status still reaches onPostExecute, which passes the response to the callback.
    int status = this.response.status;
    if (status == -5)
      return;
    if (status == 0)
    {
      this.feedbackManager.onFaqResult(this.response);
    }
  }

  @Override
  public void onPostExecute()
  {
    // The result is dispatched only while the help page is active, until a good reply was shown
    if ((!LanveriaApp.getInstance().pageActive) || (SettingsStore.flagA))
      return;
    // The flag is set before notifying, and only for a good reply: from then on requestFaq shows
    // the stored FAQ and a later finish returns early.
    SettingsStore.flagA = this.response.status == 0;
    this.response.notifyCallback(this.callback);
  }

  @Override
  public void onCancelled()
  {
    if (this.request != null)
      this.request.abort();
    // Cancelling aborts the request and then calls onLogout, which re-enables the FAQ button in
    // FaqCallback.
    this.callback.onLogout("");
  }
}
