/*
 * Fetches system notices through "Members.getNoticeForPhone" with an empty parameter map.
 * doInBackground sends the request and stores the reply in the request field. On status 0 it lets
 * the owning MessageLoader parse the reply, and onPostExecute passes that same PhpResponse to the
 * callback.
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
 * Background fetch of system notices for MessageLoader; the outcome reaches the callback through
 * notifyCallback.
 */
class SystemMessageTask extends BaseTask {
    PhpResponse request = new PhpResponse();
    PhpRequest phpClient = null;
    private final ConnectCallback callback;
    final MessageLoader owner;

    SystemMessageTask(MessageLoader parent, ConnectCallback cb) {
        this.owner = parent;
        this.callback = cb;
    }

    public void doInBackground() {
        TreeMap params = new TreeMap();
        this.phpClient = new PhpRequest();
        this.phpClient.setMode(0);
        this.phpClient.send(this.request, "Members.getNoticeForPhone", params, ApiConstants.MEMBERS_GET_NOTICE_FOR_PHONE_TIMEOUT);
        Logger.logDebug("PHP", "sysMessge=" + this.request.responseText);
        // Parsing fills the loader's list and may rewrite status before notifyCallback reads the
        // response.
        if (this.request.status == 0) {
            this.owner.parseSystemMessages(this.request);
        }
    }

    public void onPostExecute() {
        this.request.notifyCallback(this.callback);
    }

    /**
     * phpClient is still null if cancellation comes before doInBackground created it. Either way
     * the callback gets onLogout(""), which the message callbacks handle as a failed load with no
     * toast.
     */
    public void onCancelled() {
        if (this.phpClient != null) {
            this.phpClient.abort();
        }
        this.callback.onLogout("");
    }
}
