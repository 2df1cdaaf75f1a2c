package com.solratro;

import com.lanveria.common.BaseTask;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.Logger;
import com.lanveria.fbid.R;
import com.lanveria.php.JsonHelper;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResponse;
import com.dorraro.message.MessageManager2;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * Sends Members.addFriend for the owner's sourceId and, on success, adds that id to the local
 * friend list.
 */
class AddFriendTask extends BaseTask {

	PhpResponse response = new PhpResponse();
	PhpRequest client = new PhpRequest();

    final AddFriendCallback parent;

    AddFriendTask(AddFriendCallback parent) {
        this.parent = parent;
    }

    @Override
	public void runInBackground() {
		TreeMap<String, Object> parameters = new TreeMap();
		parameters.put("ftoid", this.parent.parent.owner.sourceId);
		this.client.setRetryCount(0);
		this.client.request(this.response, "Members.addFriend", parameters, 5000,
				false);
		Logger.logDebug("Friend",
				"json=" + this.response.rawText);
		// A transport success still becomes -2 unless ret.result is the string "1". A missing
		// result gives the default "", which also counts as failure.
		if (this.response.code == 0) {
			JSONObject ret = JsonHelper.optObject(this.response.json,
					"ret");
			String result = JsonHelper.optString(ret, "result", "");
			if (result.equals("1"))
				this.response.code = 0;
			else
				this.response.code = -2;
		}
	}

	@Override
	public void onFinished() {
		// Only code 0 updates the friend list. Every other code, transport or server, shows the
		// same failure toast.
		if (this.response.code == 0) {
			MessageManager2.getInstance().addFriend(
					this.parent.parent.owner.sourceId, 0, true);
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
