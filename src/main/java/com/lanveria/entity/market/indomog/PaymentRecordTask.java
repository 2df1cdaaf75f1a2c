/*
 * Fetches the current user's payment records through Payment.getUserPayment, keyed by the session
 * mid with showbypay set to 1, lets the host parse them and passes the reply to the callback while
 * the host's activity is alive.
 */
package com.lanveria.entity.market.indomog;

import com.lanveria.ConnectCallback;
import com.lanveria.common.BaseTask;
import com.lanveria.common.Logger;
import com.lanveria.constants.ApiConstants;
import com.lanveria.message.SelfInfo;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResponse;

import java.util.TreeMap;

/**
 * 用户的购买记录信息
 */
class PaymentRecordTask extends BaseTask {
  private final ConnectCallback callback;
  final MarketPropsManager host;
  PhpResponse response = new PhpResponse();
  PhpRequest request = new PhpRequest();

  PaymentRecordTask(final MarketPropsManager host, final ConnectCallback callback) {
    this.host = host;
    this.callback = callback;
  }

  @Override
  public void doInBackground() {
    final TreeMap<String, Object> params = new TreeMap<String, Object>();
    params.put("mid", SelfInfo.getInstance().getSessionMid());
    params.put("showbypay", 1);
    request.setMode(0);
    request.send(response, "Payment.getUserPayment", params, ApiConstants.PAYMENT_GET_USER_TIMEOUT);
    Logger.logInfo(this, "用户的购买记录信息  method--------------------->Payment.getUserPayment");
    // parseBuyRecords receives the response whatever its status, so it has to handle a failed
    // reply itself.
    host.parseBuyRecords(response);
  }

  @Override
  public void onPostExecute() {
    if (host.isActivityAlive()) {
      response.notifyCallback(callback);
    }
  }

  @Override
  public void onCancelled() {
    if (request != null) {
      request.abort();
    }
    // Cancelling aborts the request and calls onLogout with an empty string.
    callback.onLogout("");
  }
}
