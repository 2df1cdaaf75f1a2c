/*
 * Sends Members.deleteFriend for one user id with type 1 and a 15000 timeout, and keeps the
 * outcome in a PhpResponse. onPostExecute passes that response to the callback only while the
 * friend manager is active. Unlike the add task, the status is not re-checked against a result
 * field. Cancelling aborts the request and reports onLogout with an empty reason.
 */
package com.lanveria.entity.friend;

import com.lanveria.ConnectCallback;
import com.lanveria.common.BaseTask;
import com.lanveria.common.Logger;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResponse;

import java.util.TreeMap;

class DeleteFriendTask2 extends BaseTask {
  private final ConnectCallback callback;

  final FriendListManager friendManager;
  private final int userId;

  PhpResponse response;
  PhpRequest requester;

  DeleteFriendTask2(FriendListManager manager, int userId, ConnectCallback callback) {
    this.response = new PhpResponse();
    this.requester = new PhpRequest();

    friendManager = manager;
    this.userId = userId;
    this.callback = callback;
  }

  @Override
  public void doInBackground() {
    // 请求参数
    TreeMap<String, Object> p = new TreeMap<String, Object>();
    p.put("ftoid", userId);
    p.put("type", 1);

    requester.setMode(0);
    requester.send(response, "Members.deleteFriend", p, 15000);
  }

  @Override
  public void onPostExecute() {
    if (friendManager.isActive()) {
      response.notifyCallback(callback);
      Logger.logDebug("Friend", "删除好友成功");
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
