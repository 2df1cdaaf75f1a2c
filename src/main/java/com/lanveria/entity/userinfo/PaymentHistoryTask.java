/*
 * Fetches the session user's purchase records in the background and has the model parse them into
 * its product list. On completion the callback is told the outcome. Cancelling aborts the request
 * and reports a logout to the callback.
 */
package com.lanveria.entity.userinfo;

import com.lanveria.ConnectCallback;
import com.lanveria.common.BaseTask;
import com.lanveria.common.Logger;
import com.lanveria.constants.ApiConstants;
import com.lanveria.message.SelfInfo;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResponse;

import java.util.TreeMap;

class PaymentHistoryTask extends BaseTask
{
  PhpResponse response = new PhpResponse();
  PhpRequest request = new PhpRequest();

  final UserInfoModel model;
  private final ConnectCallback callback;

  PaymentHistoryTask(UserInfoModel model, ConnectCallback callback)
  {
    super();
    this.model = model;
    this.callback = callback;
  }

  @Override
  public void doInBackground() {
    TreeMap map = new TreeMap();
    map.put("mid", SelfInfo.getInstance().getSessionMid());
    // The request always asks with showbypay set to 1 for the session mid.
    map.put("showbypay", Integer.valueOf(1));
    this.request.setMode(0);
    this.request.send(this.response, "Payment.getUserPayment", map, ApiConstants.PAYMENT_GET_USER_TIMEOUT);
    Logger.logInfo(this, "用户的购买记录信息  method--------------------->Payment.getUserPayment");
    // parsePaymentRecords may rewrite response.status, so notifyCallback in onPostExecute reports
    // the parsed outcome rather than only the transport result.
    this.model.parsePaymentRecords(this.response);
  }

  @Override
  public void onPostExecute()
  {
    this.response.notifyCallback(this.callback);
  }

  @Override
  public void onCancelled()
  {
    if (this.request != null) {
      this.request.abort();
    }
    this.callback.onLogout("");
  }
}
