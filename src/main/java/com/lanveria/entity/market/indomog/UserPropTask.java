/*
 * Loads the user's props with two Gifts.getUserPropList calls, type 1 first and then type 0, and
 * replaces host.products before both replies are parsed. One combined status is reported through
 * usedPropResponse, and only while the host's activity is alive.
 */
package com.lanveria.entity.market.indomog;

import com.lanveria.ConnectCallback;
import com.lanveria.common.BaseTask;
import com.lanveria.common.Logger;
import com.lanveria.message.SelfInfo;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResponse;

import java.util.ArrayList;
import java.util.TreeMap;

/**
 * 获取使用中的道具信息
 */
class UserPropTask extends BaseTask {
  private final ConnectCallback callback;
  final MarketPropsManager host;
  PhpResponse usedPropResponse = new PhpResponse();
  PhpResponse unusedPropResponse = new PhpResponse();
  PhpRequest usedRequest = new PhpRequest();
  PhpRequest unusedRequest = new PhpRequest();

  UserPropTask(final MarketPropsManager host, final ConnectCallback callback) {
    this.host = host;
    this.callback = callback;
  }

  @Override
  public void doInBackground() {
    final TreeMap<String, Object> params = new TreeMap<String, Object>();
    params.put("fmid", SelfInfo.getInstance().getSessionMid());
    params.put("type", 1);// 1使用中, 0未使用
    params.put("pg", 1);// 页码
    // 请求使用中道具
    usedRequest.setMode(0);
    usedRequest.send(usedPropResponse, "Gifts.getUserPropList", params, 15000);
    Logger.logInfo(this, "获取使用中的道具信息  method--------------------->Gifts.getUserPropList");

    // The same params map is reused, so only type changes between the calls; fmid and pg stay as
    // set above.
    params.put("type", 0);
    // 请求未使用道具
    unusedRequest.setMode(0);
    unusedRequest.send(unusedPropResponse, "Gifts.getUserPropList", params, 15000);
    Logger.logInfo(this, "获取使用中的道具信息  method--------------------->Gifts.getUserPropList");
    // host.products is replaced by an empty list before either parser runs, so entries from an
    // earlier run are dropped.
    host.products = new ArrayList<>();
    host.parseUnusedProps(unusedPropResponse);// 解析未使用道具
    host.parseUsedProps(usedPropResponse);// 解析使用中道具
    // The two statuses are added, so the callback sees 0 when both calls returned 0; for example 0
    // and -1 give -1.
    usedPropResponse.status += unusedPropResponse.status;
  }

  @Override
  public void onPostExecute() {
    if (host.isActivityAlive()) {
      usedPropResponse.notifyCallback(callback);
    }
  }

  @Override
  public void onCancelled() {
    if (usedRequest != null) {
      usedRequest.abort();
    }
    if (unusedRequest != null) {
      unusedRequest.abort();
    }
    // After both requests are aborted, cancellation is reported as onLogout with an empty string.
    callback.onLogout("");
  }
}
