/*
 * Fetches user messages through "Members.getWin" with an empty parameter map. doInBackground sends
 * the request and stores the reply in the request field. On status 0 it lets the owning
 * MessageLoader parse the reply, and onPostExecute passes that same PhpResponse to the callback.
 */
package com.lanveria.entity.message;

import com.lanveria.common.BaseTask;
import com.lanveria.common.Logger;
import com.lanveria.ConnectCallback;
import com.lanveria.constants.ApiConstants;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResponse;

import java.util.TreeMap;

/**
 * Background fetch of user messages for MessageLoader; the outcome reaches the callback through
 * notifyCallback.
 */
class UserMessageTask extends BaseTask {
    PhpResponse request = new PhpResponse();
    PhpRequest phpClient = null;
    private final ConnectCallback callback;
    final MessageLoader owner;

    UserMessageTask(MessageLoader parent, ConnectCallback cb) {
        this.owner = parent;
        this.callback = cb;
    }

    @Override
    public void doInBackground() {
        TreeMap params = new TreeMap();
        this.phpClient = new PhpRequest();
        this.phpClient.setMode(0);
        this.phpClient.send(this.request, "Members.getWin", params, ApiConstants.MEMBERS_GET_WIN_TIMEOUT);
        Logger.logDebug("PHP", "userMessge=" + this.request.responseText);
        // Parsing fills the loader's list and may rewrite status before notifyCallback reads the
        // response.
        if (this.request.status == 0) {
            this.owner.parseUserMessages(this.request);
        }
    }

    @Override
    public void onPostExecute() {
        this.request.notifyCallback(this.callback);
    }

    @Override
    public void onCancelled() {
        // phpClient is still null if cancellation comes before doInBackground ran. The callback's
        // onLogout("") then resets the user tab as a failed load.
        if (this.phpClient != null) {
            this.phpClient.abort();
        }
        this.callback.onLogout("");
    }
}
