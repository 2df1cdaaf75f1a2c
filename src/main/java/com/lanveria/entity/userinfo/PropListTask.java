/*
 * Loads the user's props with two calls to Gifts.getUserPropList, one with type 1 and one with
 * type 0, and parses both into the model's product list. A single combined status in usedResponse
 * drives the callback. On completion it reloads user info and notifies the callback only while the
 * activity is alive. Cancelling aborts both requests and reports a logout.
 */
package com.lanveria.entity.userinfo;

import com.lanveria.ConnectCallback;
import com.lanveria.common.BaseTask;
import com.lanveria.common.Logger;
import com.lanveria.message.SelfInfo;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResponse;

import java.util.TreeMap;

class PropListTask extends BaseTask
{
  PhpRequest usedRequest = new PhpRequest();
  PhpRequest unusedRequest = new PhpRequest();
  PhpResponse usedResponse = new PhpResponse();
  PhpResponse unusedResponse = new PhpResponse();

  final UserInfoModel model;
  private final ConnectCallback callback;

  PropListTask(UserInfoModel model, ConnectCallback callback)
  {
    super();
    this.model = model;
    this.callback = callback;
  }

  @Override
  public void doInBackground() {
    TreeMap usedMap = new TreeMap();
    usedMap.put("fmid", SelfInfo.getInstance().getSessionMid());
    usedMap.put("type", Integer.valueOf(1));
    usedMap.put("pg", Integer.valueOf(1));
    this.usedRequest.setMode(0);
    this.usedRequest.send(this.usedResponse, "Gifts.getUserPropList", usedMap, 15000);
    Logger.logInfo(this, "获取使用中的道具信息");
    // The same map is reused and only type changes, so the second call carries the same fmid and
    // pg values as the first.
    usedMap.put("type", Integer.valueOf(0));
    this.unusedRequest.setMode(0);
    this.unusedRequest.send(this.unusedResponse, "Gifts.getUserPropList", usedMap, 15000);
    Logger.logInfo(this, "获取使用中的道具信息");
    if ((this.usedResponse.status == 0) && (this.unusedResponse.status == 0)) {
      // Order matters: parseUnusedProps replaces productList with a new list and parseUsedProps
      // appends to it, so swapping the calls would lose the unused entries.
      this.model.parseUnusedProps(this.unusedResponse);
      this.model.parseUsedProps(this.usedResponse);
    }
    // the combined code is non-zero if either request failed
    this.usedResponse.status += this.unusedResponse.status;
  }

  @Override
  public void onPostExecute()
  {
    if (this.model.activity.isAlive()) {
      this.model.loadUserInfo();
      this.usedResponse.notifyCallback(this.callback);
    }
  }

  @Override
  public void onCancelled()
  {
    if (this.usedRequest != null) {
      this.usedRequest.abort();
    }
    if (this.unusedRequest != null) {
      this.unusedRequest.abort();
    }
    this.callback.onLogout("");
  }
}
