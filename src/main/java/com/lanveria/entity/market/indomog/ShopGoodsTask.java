/*
 * Fetches mall goods with Gifts.getAppleGoods, sending the change time saved under a key picked by
 * site, and on a status 0 reply hands the data to parseShopGoodsCached under categoryId. When the
 * status is not 0, the completion step writes "0" to that same key before telling the callback.
 * The callback is told only while the host's activity is alive.
 */
package com.lanveria.entity.market.indomog;

import com.lanveria.ConnectCallback;
import com.lanveria.common.BaseTask;
import com.lanveria.common.Logger;
import com.lanveria.common.utils.SettingsStore;
import com.lanveria.constants.ApiConstants;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResponse;

import java.util.TreeMap;

/**
 * 获取商城商品种类
 */
class ShopGoodsTask extends BaseTask {
  private final int categoryId;
  private final ConnectCallback callback;
  final MarketPropsManager host;
  PhpResponse response = new PhpResponse();
  PhpRequest request = new PhpRequest();

  ShopGoodsTask(final MarketPropsManager host, final int categoryId,
      final ConnectCallback callback) {
    this.host = host;
    this.categoryId = categoryId;
    this.callback = callback;
  }

  @Override
  public void doInBackground() {
    final TreeMap<String, Object> params = new TreeMap<String, Object>();
    String changeTime;
    // The change-time key depends on the site: "_fb" when siteId equals buildCode, otherwise
    // "_yk". onPostExecute must reset the same key.
    if (ApiConstants.siteId.equals(ApiConstants.buildCode)) {
      changeTime = SettingsStore.getInstance().getString2("shangchengchangetime_fb", "");
    } else {
      changeTime = SettingsStore.getInstance().getString2("shangchengchangetime_yk", "");
    }

    // A null or empty saved value is sent as "0"; for example a run with nothing saved sends
    // changetime=0, and so does the run after a failed fetch, because onPostExecute writes "0" to
    // the key.
    params.put("changetime", changeTime == null || changeTime.equals("") ? "0" : changeTime);
    request.setMode(0);
    request.send(response, "Gifts.getAppleGoods", params, 15000);
    Logger.logInfo(this, "获取商城商品种类");
    if (response.status == 0) {
      host.parseShopGoodsCached(response, categoryId);
    }
  }

  @Override
  public void onPostExecute() {
    // The key here must match the one read in doInBackground, so both use the same siteId and
    // buildCode test; otherwise the reset would land on the other site's key.
    if (response.status != 0) {// 数据获取失败 手动置商城改版标示变化时间为0
      if (ApiConstants.siteId.equals(ApiConstants.buildCode)) {
        SettingsStore.getInstance().setString("shangchengchangetime_fb", "0");
      } else {
        SettingsStore.getInstance().setString("shangchengchangetime_yk", "0");
      }
    }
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
