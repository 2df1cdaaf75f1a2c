/*
 * Buys one card through the Gifts.buyCard call and passes the reply to the callback while the
 * host's activity is alive; a status 0 reply is turned into status -2 when the host's
 * parseFlagsResponse rejects it.
 */
package com.lanveria.entity.market.indomog;

import com.lanveria.ConnectCallback;
import com.lanveria.common.BaseTask;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResponse;

import java.util.TreeMap;

class BuyCardTask extends BaseTask {
  private final int cardId;
  private final ConnectCallback callback;
  final MarketPropsManager host;
  PhpResponse response = new PhpResponse();
  PhpRequest request = new PhpRequest();

  BuyCardTask(final MarketPropsManager host, final int cardId, final ConnectCallback callback) {
    this.host = host;
    this.cardId = cardId;
    this.callback = callback;
  }

  @Override
  public void doInBackground() {
    final TreeMap<String, Object> params = new TreeMap<String, Object>();
    params.put("ddcard", cardId);
    params.put("tomid", 0);// 购买对象
    params.put("moneytype", 1);// 金钱表示
    params.put("num", 1);
    request.setMode(0);
    request.send(response, "Gifts.buyCard", params, 10000);
    // Only a status 0 reply is parsed, and -2 lets the callback tell a rejected reply apart from
    // whatever status send itself set.
    if (response.status == 0) {
      if (!host.parseFlagsResponse(response)) {
        response.status = -2;
      }
    }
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
    // Cancelling aborts the request and then calls onLogout with an empty string, so cancellation
    // reaches the callback as a logout.
    callback.onLogout("");
  }
}
