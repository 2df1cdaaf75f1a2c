/*
 * Fetches the card list with Gifts.getCardList, sending an empty parameter map, and on a status 0
 * reply hands it to the host's parseShopGoodsCached under categoryId; the reply is then passed to
 * the callback while the host's activity is alive.
 */
package com.lanveria.entity.market.indomog;

import com.lanveria.ConnectCallback;
import com.lanveria.common.BaseTask;
import com.lanveria.common.Logger;
import com.lanveria.constants.ApiConstants;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResponse;

import java.util.TreeMap;

/**
 * 获取卡片列表
 */
class CardListTask extends BaseTask {
  private final int categoryId;
  private final ConnectCallback callback;
  final MarketPropsManager host;
  PhpResponse response = new PhpResponse();
  PhpRequest request = new PhpRequest();

  CardListTask(final MarketPropsManager host, final int categoryId,
      final ConnectCallback callback) {
    this.host = host;
    this.categoryId = categoryId;
    this.callback = callback;
  }

  @Override
  public void doInBackground() {
    final TreeMap<String, Object> params = new TreeMap<String, Object>();
    request.setMode(0);
    request.send(response, "Gifts.getCardList", params, ApiConstants.GIFTS_GET_CARD_LIST_TIMEOUT);
    Logger.logInfo(this, "获取商城商品种类  method--------------------->Gifts.getCardList");
    // responseText is dereferenced here whatever the status, so send must leave it non-null even
    // after a failed call.
    Logger.logInfo(this, "获取商城商品种类 result------------->" + response.responseText.toString());
    if (response.status == 0) {
      host.parseShopGoodsCached(response, categoryId);
    }
  }

  @Override
  public void onPostExecute() {
    // A closed screen gets no result, because the callback is skipped once the host's activity is
    // no longer alive.
    if (host.isActivityAlive()) {
      response.notifyCallback(callback);
    }
  }

  @Override
  public void onCancelled() {
    if (request != null) {
      request.abort();
    }
    // Cancelling aborts the request and reports onLogout with an empty string.
    callback.onLogout("");
  }
}
