/*
 * Asks the server through Gifts.useProperty to use the prop with id propId, sent under ddcard,
 * then hands the response to host.handlePropUseResult whatever its status and notifies the
 * callback while the host's activity is alive.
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
 * 获取使用选中的道具
 */
class UsePropTask extends BaseTask {
  private final int propId;
  private final ConnectCallback callback;
  final MarketPropsManager host;
  PhpResponse response = new PhpResponse();

  UsePropTask(final MarketPropsManager host, final int propId, final ConnectCallback callback) {
    this.host = host;
    this.propId = propId;
    this.callback = callback;
  }

  @Override
  public void doInBackground() {
    final TreeMap<String, Object> params = new TreeMap<String, Object>();
    params.put("ddcard", propId);
    // The request is a local variable, so onCancelled has nothing it can abort and stays empty.
    PhpRequest request = new PhpRequest();
    request.setMode(0);
    request.send(response, "Gifts.useProperty", params, ApiConstants.GIFTS_USE_PROPERTY_TIMEOUT);
    Logger.logInfo(this, "获取使用选中的道具 method--------------------->Gifts.useProperty");
    Logger.logInfo(this, "获取使用选中的道具 result------------->" + response.responseText.toString());
    // This runs for failed replies too, so handlePropUseResult must check the status itself.
    host.handlePropUseResult(response);
  }

  @Override
  public void onPostExecute() {
    if (host.isActivityAlive()) {
      response.notifyCallback(callback);
    }
  }

  @Override
  public void onCancelled() {

  }
}
