/*
 * Sends the edited nickname and gender to Misc.setUserField, then copies the values the server
 * returns into SelfInfo. The status stays 0 only when the transport succeeded, a ret object came
 * back and its errno is 0. Otherwise it becomes -2 or keeps the transport's code. onPostExecute
 * passes the result to the callback unless the activity is finishing, and cancelling reports a
 * logout.
 */
package com.lanveria.entity.userinfo;

import com.lanveria.ConnectCallback;
import com.lanveria.common.BaseTask;
import com.lanveria.constants.ApiConstants;
import com.lanveria.message.SelfInfo;
import com.lanveria.php.JsonHelper;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResponse;

import java.util.TreeMap;

import org.json.JSONObject;

class SetUserFieldTask extends BaseTask
{
  PhpResponse response = new PhpResponse();
  PhpRequest request = new PhpRequest();

  private final String nickname;
  private final String sexId;
  final UserInfoModel model;
  private final ConnectCallback callback;

  SetUserFieldTask(UserInfoModel model, String nickname,String sexId, ConnectCallback callback)
  {
    super();
    this.model = model;
    this.nickname = nickname;
    this.sexId = sexId;
    this.callback = callback;
  }

  @Override
  public void doInBackground()
  {
    // only changed fields are sent
    TreeMap map = new TreeMap();
    // Both checks call equals on the constructor arguments, so nickname and sexId must not be
    // null. If neither value changed, the request still goes out with an empty map.
    if (!this.nickname.equals(SelfInfo.getInstance().getMnick())) {
      map.put("mnick", this.nickname);
    }

    if (!this.sexId.equals(SelfInfo.getInstance().getSexId())) {
      map.put("mgender", this.sexId);
    }
    this.request.setMode(0);
    this.request.send(this.response, "Misc.setUserField", map, ApiConstants.MISC_SET_USER_FIELD_TIMEOUT);

    JSONObject json;
    if (this.response.status == 0) {
    	json = JsonHelper.getObject(this.response.json, "ret");
    	if (json == null) {
      this.response.status = -2;
    }else if (JsonHelper.getInt(json, "errno", -1) == 0) {
      String mnick = JsonHelper.getString(json, "mnick", "");
      // An empty or missing mnick leaves the stored nickname as it was.
      if (!mnick.equals("")) {
        SelfInfo.getInstance().setNickname(mnick);
      }
      // mgender defaults to "0", so a success reply without it stores gender id "0".
      String sexid = JsonHelper.getString(json, "mgender", "0");
    	SelfInfo.getInstance().setSexId(sexid);
    }else {
      this.response.status = -2;
    }
    
    }
  }

  @Override
  public void onPostExecute()
  {
    if (!this.model.activity.isFinishing())
      this.response.notifyCallback(this.callback);
  }

  @Override
  public void onCancelled()
  {
    this.callback.onLogout("");
  }
}
