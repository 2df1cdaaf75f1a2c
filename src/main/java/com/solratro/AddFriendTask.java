/*
 * Runs as a background task started from AddFriendCallback. The network call and the reply parsing
 * happen in doInBackground, and onPostExecute then reads the status left in the shared response
 * field to choose the success or failure path. A status of 0 after doInBackground is the only
 * success signal, so both a transport failure and a reply whose result is not "1" end in the
 * failure toast.
 */
package com.solratro;

import com.lanveria.common.BaseTask;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.Logger;
import com.lanveria.constants.ApiConstants;
import com.lanveria.fbid.R;
import com.lanveria.php.JsonHelper;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResponse;
import com.dorraro.message.MessageManager2;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * Sends Members.addFriend for the owner's requesterUid and, on success,
 * adds that id to the local friend list.
 */
class AddFriendTask extends BaseTask {

	PhpResponse response = new PhpResponse();
	PhpRequest client = new PhpRequest();

    final AddFriendCallback parent;

    AddFriendTask(AddFriendCallback parent) {
        this.parent = parent;
    }

    @Override
	public void doInBackground() {
		TreeMap<String, Object> parameters = new TreeMap();
		// The uid is reached through the callback chain to the listener's owner and goes to the
		// server under the key ftoid.
		parameters.put("ftoid", this.parent.parent.owner.requesterUid);
		this.client.setMode(0);
		this.client.send(this.response, "Members.addFriend", parameters, ApiConstants.MEMBERS_ADD_FRIEND_TIMEOUT,
				false);
		Logger.logDebug("Friend",
				"json=" + this.response.responseText);
		// A nonzero status from send is left as it is. Only a status-0 reply is inspected, and a
		// result that is missing (getString then yields "") or differs from "1" is turned into -2,
		// so onPostExecute treats it as a failure.
		if (this.response.status == 0) {
			JSONObject ret = JsonHelper.getObject(this.response.json,
					"ret");
			String result = JsonHelper.getString(ret, "result", "");
			if (result.equals("1"))
				this.response.status = 0;
			else
				this.response.status = -2;
		}
	}

	@Override
	public void onPostExecute() {
		if (this.response.status == 0) {
			MessageManager2.getInstance().addFriend(
					this.parent.parent.owner.requesterUid, 0, true);
			LanveriaApp.getInstance().showToast(
					LanveriaApp.getInstance().getString(R.string.friend_addsuccess));
			if (LanveriaApp.getInstance().isNetworkLogEnabled())
				Logger.logDebug("Friend", "添加好友成功");
		} else {
			LanveriaApp.getInstance().showToast(
					LanveriaApp.getInstance().getString(R.string.friend_addfail));
			if (LanveriaApp.getInstance().isNetworkLogEnabled())
				Logger.logDebug("Friend", "添加牌友失败");
		}
	}

	@Override
	public void onCancelled() {
	}
}
