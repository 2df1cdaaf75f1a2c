/*
 * Requests a full URL and turns its JSON reply into a status for the callback: 0 when RET is 1, -3
 * for any other RET value, and -1 whenever the request itself returned a nonzero status.
 */
package com.lanveria.entity.market.indomog;

import com.lanveria.ConnectCallback;
import com.lanveria.common.BaseTask;
import com.lanveria.common.Logger;
import com.lanveria.php.JsonHelper;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResponse;

import org.json.JSONObject;

class CheckResultTask extends BaseTask {
  private final String url;
  private final ConnectCallback callback;
  final MarketPropsManager host;
  PhpResponse response = new PhpResponse();

  CheckResultTask(final MarketPropsManager host, final String url, final ConnectCallback callback) {
    this.host = host;
    this.url = url;
    this.callback = callback;
  }

  @Override
  public void doInBackground() {
    PhpRequest request = new PhpRequest();

    request.setUrl(url);
    request.requestUrl(response, url, 20000);
    if (response.status != 0) {
      response.status = -1;
    } else {
      Logger.logInfo(this, response.responseText.toString());
      if (response.responseText.toString() != null) {
        JSONObject result = JsonHelper.parseObject(response.responseText.toString());
        // A missing RET field defaults to 0 and so falls into the -3 branch; for example a reply
        // of {"RET":2} and a reply with no RET both give -3.
        int ret = JsonHelper.getInt(result, "RET", 0);
        if (ret == 1) {
          response.status = 0;
        } else {
          response.status = -3;
        }
      }
    }
  }

  @Override
  public void onPostExecute() {
    // The callback is notified whether or not the host's activity is still alive.
    response.notifyCallback(callback);
  }

  @Override
  public void onCancelled() {
    
  }
}
