/*
 * Posts Members.friendRequest in the background with the viewed player's uid as tmid. The response
 * is stored but never examined, and the post-execute and cancel hooks do nothing, so the outcome
 * never reaches the user.
 */
package com.solratro;

import com.lanveria.common.BaseTask;
import com.lanveria.constants.ApiConstants;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResponse;

import java.util.TreeMap;

class FriendRequestTask extends BaseTask {

	PhpResponse response = new PhpResponse();
	PhpRequest client = new PhpRequest();

    final FriendRequestClickListener listener;

    FriendRequestTask(FriendRequestClickListener listener) {
        this.listener = listener;
    }

    @Override
	public void doInBackground() {

		TreeMap<String, Object> paras = new TreeMap();
		paras.put("tmid", listener.popupWindow.player.getUid());
		client.setMode(0);
		client.send(response, "Members.friendRequest", paras, ApiConstants.MEMBERS_FRIEND_REQUEST_TIMEOUT);
	}

	@Override
	public void onPostExecute() {
	}

	@Override
	public void onCancelled() {
	}
}
