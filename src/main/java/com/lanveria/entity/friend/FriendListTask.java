/*
 * Fetches the friend list with Members.getList, sending the static ApiConstants.siteId as "sid"
 * and type 4. On transport status 0, the response is parsed by
 * FriendListManager.parseCardFriendList inside doInBackground, before onPostExecute passes it to
 * the callback while the manager is active. Cancelling aborts the request and reports
 * onLogout("").
 */
package com.lanveria.entity.friend;

import com.lanveria.ConnectCallback;
import com.lanveria.common.BaseTask;
import com.lanveria.common.Logger;
import com.lanveria.constants.ApiConstants;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResponse;

import java.util.TreeMap;

class FriendListTask extends BaseTask {
  private final ConnectCallback callback;

  final FriendListManager friendManager;

  PhpResponse response = new PhpResponse();
  PhpRequest requester = new PhpRequest();

  FriendListTask(FriendListManager manager, ConnectCallback callback) {
    friendManager = manager;
    this.callback = callback;
  }

  @Override
  public void doInBackground() {
    TreeMap<String, Object> p = new TreeMap<String, Object>();
    p.put("sid", ApiConstants.siteId);
    p.put("type", 4);

    requester.setMode(0);
    requester.send(response, "Members.getList", p, 15000);

    if (0 == response.status) {
      friendManager.parseCardFriendList(response);
    }
  }

  @Override
  public void onPostExecute() {
    Logger.logDebug("Friend", "拉取成功");
    if (friendManager.isActive()) {
      response.notifyCallback(callback);
    }
  }

  @Override
  public void onCancelled() {
    if (requester != null) {
      requester.abort();
    }
    callback.onLogout("");
  }
}
