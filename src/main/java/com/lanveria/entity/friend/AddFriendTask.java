/*
 * Sends a Members.addFriend request for one user id and reports the outcome through a
 * ConnectCallback. doInBackground fills the task's own PhpResponse. onPostExecute later hands that
 * same response to the callback, but only while the FriendListManager is active. A transport
 * success is narrowed to a business result: status stays 0 only when the reply's ret.result equals
 * "1".
 */
package com.lanveria.entity.friend;

import com.lanveria.ConnectCallback;
import com.lanveria.common.BaseTask;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.Logger;
import com.lanveria.constants.ApiConstants;
import com.lanveria.php.JsonHelper;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResponse;

import java.util.TreeMap;

class AddFriendTask extends BaseTask {
  private final ConnectCallback callback;

  final FriendListManager friendManager;
  private final int userId;

  PhpResponse response;
  PhpRequest requester;

  AddFriendTask(FriendListManager manager, int userId, ConnectCallback callback) {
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

    requester.setMode(0);
    // This call passes a dedicated timeout constant and a trailing false flag, unlike the delete
    // and list tasks, which pass a plain 15000.
    requester.send(response, "Members.addFriend", p, ApiConstants.MEMBERS_ADD_FRIEND_TIMEOUT, false);

    Logger.logDebug("Friend", "json=" + response.json);
    // Only a transport status of 0 is re-examined. For example, ret {"result":"0"}, or a missing
    // result that defaults to "", turns status into -2, while any nonzero status set by the
    // requester is left unchanged.
    if (0 == response.status) {
      String result = JsonHelper.getString(JsonHelper.getObject(response.json, "ret"), "result", "");
      if (result.equals("1")) {
        response.status = 0;
      } else {
        response.status = -2;
      }
    }
  }

  @Override
  public void onPostExecute() {
    // The callback is notified only while the friend screen is active.
    if (friendManager.isActive()) {
      response.notifyCallback(callback);
      if (LanveriaApp.getInstance().isNetworkLogEnabled()) {
        Logger.logDebug("Friend", "添加好友成功");
      }
    }
  }

  @Override
  public void onCancelled() {

  }
}
