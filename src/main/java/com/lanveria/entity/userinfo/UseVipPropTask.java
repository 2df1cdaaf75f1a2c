/*
 * Uses the prop whose id is passed in by calling Gifts.useProperty in the background, and lets the
 * model apply the reply. The callback is notified after completion only if the activity is still
 * alive. Cancelling does nothing here.
 */
package com.lanveria.entity.userinfo;

import com.lanveria.ConnectCallback;
import com.lanveria.common.BaseTask;
import com.lanveria.common.Logger;
import com.lanveria.constants.ApiConstants;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResponse;

import java.util.TreeMap;

class UseVipPropTask extends BaseTask
{
  PhpResponse response = new PhpResponse();
  PhpRequest request = new PhpRequest();
  final UserInfoModel model;
  private final int propId;
  private final ConnectCallback callback;

  UseVipPropTask(UserInfoModel model, int propId, ConnectCallback callback)
  {
    super();
    this.model = model;
    this.propId = propId;
    this.callback = callback;
  }

  @Override
  public void doInBackground()
  {
    TreeMap map = new TreeMap();
    map.put("ddcard", Integer.valueOf(this.propId));
    this.request.setMode(0);
    this.request.send(this.response, "Gifts.useProperty", map, ApiConstants.GIFTS_USE_PROPERTY_TIMEOUT);
    Logger.logInfo(this, "获取*购买* 后使用道具 vip method--------------------->Gifts.useProperty");
    Logger.logInfo(this, "获取*购买* 后使用道具  vip result------------->" + this.response.responseText);
    // handleBuyResponse runs only on transport success. It stores mmoney when positive and sets
    // status to -2 when ret is missing or desc ends with ###, and the callback then sees that
    // status.
    if (this.response.status == 0)
      this.model.handleBuyResponse(this.response);
  }

  @Override
  public void onPostExecute()
  {
    if (this.model.activity.isAlive())
      this.response.notifyCallback(this.callback);
  }

  @Override
  public void onCancelled()
  {
  }
}
