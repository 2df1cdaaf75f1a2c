/*
 * Loads a member's user messages or system notices into one cached list of "date#text" strings,
 * which the message screen reads through getMessageList. Each load first tries the raw JSON array
 * stored in SettingsStore. It starts a UserMessageTask or SystemMessageTask only when the stored
 * "usermid" differs from the session, the unread or notice count is above zero, or the stored
 * array yields nothing. The tasks call parseUserMessages or parseSystemMessages, which rebuild the
 * list and save the raw array for the next load. Both kinds share "usermid", so saving one kind
 * for a different member blanks the other kind's stored copy.
 */
package com.lanveria.entity.message;

import android.app.Activity;

import com.lanveria.common.SyncTaskLauncher;
import com.lanveria.common.CrashHandler;
import com.lanveria.common.Logger;
import com.lanveria.common.utils.SettingsStore;
import com.lanveria.fbid.R;
import com.lanveria.ConnectCallback;
import com.lanveria.message.SelfInfo;
import com.lanveria.php.JsonHelper;
import com.lanveria.php.PhpResponse;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MessageLoader {
    /**
     * Shared by both message kinds. Each load replaces it, and a parse that finds nothing to show
     * sets it to null.
     */
    private List cachedMessages = null;
    private Activity hostActivity = null;

    public MessageLoader(Activity activity) {
        this.hostActivity = activity;
    }

    /**
     * Parses a Members.getWin response. status becomes 0 only for a non-empty "list"; a
     * missing body, missing "ret" or empty list gives -2 and clears the cache.
     */
    final void parseUserMessages(PhpResponse result) {
        JSONObject json = result.json;
        if (json != null) {
            JSONObject jsonRet = JsonHelper.getObject(json, "ret");
            if (jsonRet != null) {
                JSONArray jsonList = JsonHelper.getJSONArray(jsonRet, "list");
                if (jsonList != null && jsonList.length() > 0) {
                    this.cachedMessages = new ArrayList();
                    for (int i = 0; i < jsonList.length(); i++) {
                        // Every '-' in an entry's "error" string becomes '#'. So "Jan 3-Won 20"
                        // becomes "Jan 3#Won 20", which MessageAdapter splits into date and text.
                        String errorMsg = JsonHelper.getString(jsonList, i, "error");
                        String text = errorMsg.replace("-", "#");
                        this.cachedMessages.add(text);
                    }
                    // The mid comparison runs before the new mid is saved. A previous member's
                    // stored notices are blanked here; otherwise loadSystemMessages would find a
                    // matching mid and show them.
                    if (SettingsStore.getInstance().getInt2("usermid", -1)
                            != SelfInfo.getInstance().getSessionMid()) {
                        SettingsStore.getInstance().setString("sys_message", "");
                    }
                    SettingsStore.getInstance().setInt("usermid",
                            SelfInfo.getInstance().getSessionMid());
                    // Stores the raw array so the next loadUserMessages can rebuild the list
                    // without a request.
                    SettingsStore.getInstance().setString("user_message",
                            jsonList.toString());
                    result.status = 0;
                    return;
                }
                this.cachedMessages = null;
                result.status = -2;
            } else {
                this.cachedMessages = null;
                result.status = -2;
            }
        } else {
            this.cachedMessages = null;
            result.status = -2;
        }
    }

    final void parseSystemMessages(PhpResponse result) {
        JSONObject json = result.json;
        if (json != null) {
            JSONObject jsonRet = JsonHelper.getObject(json, "ret");
            if (jsonRet != null) {
                int mRet = JsonHelper.getInt(jsonRet, "result", 0);
                // A "result" other than 1, or a missing one (default 0), sets status 1 with an
                // error message. cachedMessages is left unchanged here.
                if (mRet != 1) {
                    String errorMsg = CrashHandler.getCallerLocation();
                    result.setError(errorMsg + "result != 1");
                    result.status = 1;
                } else {
                    JSONArray jsonList = JsonHelper.getJSONArray(jsonRet,
                            "noticeList");
                    if (jsonList != null && jsonList.length() > 0) {
                        this.cachedMessages = new ArrayList();
                        for (int i = 0; i < jsonList.length(); i++) {
                            JSONObject jsonObj = JsonHelper.getObject(jsonList,
                                    i);
                            // Non-object entries are skipped, so the list can be shorter than the
                            // array, even empty, while status is still 0.
                            if (jsonObj != null) {
                                // A missing "time" falls back to the current Date's toString. Each
                                // entry becomes "time#type:content", so "09:00#Notice:Maintenance"
                                // shows date "09:00" and text "Notice:Maintenance".
                                String time = JsonHelper.getString(jsonObj,
                                        "time", new Date().toString());
                                String type = JsonHelper.getString(jsonObj,
                                        "type", "");
                                String content = JsonHelper.getString(jsonObj,
                                        "content", "");
                                String text = time + "#" + type + ":" + content;
                                Logger.logDebug("DEBUG", text);
                                this.cachedMessages.add(text);
                            }
                        }
                        // Mirrors parseUserMessages: a previous member's stored user messages are
                        // blanked before the mid is overwritten.
                        if (SettingsStore.getInstance().getInt2("usermid", -1)
                                != SelfInfo.getInstance().getSessionMid()) {
                            SettingsStore.getInstance().setString("user_message", "");
                        }
                        SettingsStore.getInstance().setInt("usermid",
                                SelfInfo.getInstance().getSessionMid());
                        SettingsStore.getInstance().setString("sys_message",
                                jsonList.toString());
                        result.status = 0;
                    } else {
                        // status is left as it came in, 0 since parsing runs only on success.
                        // An empty notice list is therefore not reported as an error.
                        this.cachedMessages = null;
                    }
                }
            } else {
                this.cachedMessages = null;
                result.status = -2;
            }
        } else {
            this.cachedMessages = null;
            result.status = -2;
        }
    }

    /**
     * Rebuilds the list from the array saved by parseUserMessages, using the same '-' to '#'
     * conversion. It returns false and nulls the list when parseArray gives null or an empty
     * array. It touches neither a status nor SettingsStore.
     */
    private boolean parseUserMessagesJson(String json) {
        boolean result = false;
        JSONArray array = JsonHelper.parseArray(json);
        if (array != null && array.length() > 0) {
            this.cachedMessages = new ArrayList();
            for (int i = 0; i < array.length(); i++) {
                String error = JsonHelper.getString(array, i, "error");
                String text = error.replace("-", "#");
                this.cachedMessages.add(text);
            }
            return true;
        }
        this.cachedMessages = null;
        return result;
    }

    /**
     * Offline counterpart of parseSystemMessages. It returns true for any non-empty array even
     * when every entry is skipped, which leaves an empty list.
     */
    private boolean parseSystemMessagesJson(String json) {
        boolean result = false;
        JSONArray array = JsonHelper.parseArray(json);
        if (array != null && array.length() > 0) {
            this.cachedMessages = new ArrayList();
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObj = JsonHelper.getObject(array, i);
                if (jsonObj != null) {
                    String time = JsonHelper.getString(jsonObj, "time", new Date().toString());
                    String type = JsonHelper.getString(jsonObj, "type", "");
                    String content = JsonHelper.getString(jsonObj, "content", "");
                    String text = time + "#" + type + ":" + content;
                    Logger.logDebug("DEBUG", text);
                    this.cachedMessages.add(text);
                }
            }
            return true;
        }
        this.cachedMessages = null;
        return result;
    }

    /**
     * Returns the field itself, so callers see whatever the last load or parse left, possibly
     * null.
     */
    public List getMessageList() {
        return this.cachedMessages;
    }

    public void setMessageList(List messageList) {
        this.cachedMessages = messageList;
    }

    public void loadUserMessages(ConnectCallback callback) {
        SelfInfo info = SelfInfo.getInstance();
        String strMsg = SettingsStore.getInstance().getString2("user_message", "");
        // The conditions short-circuit, so the stored copy is parsed only when the mid matches and
        // no unread messages are counted. That parse also fills cachedMessages for the callback to
        // read.
        if (SettingsStore.getInstance().getInt2("usermid", -1) != info.getSessionMid()
                || info.getUnreadMessageCount() > 0 || !this.parseUserMessagesJson(strMsg)) {
            SyncTaskLauncher.startSyncTask(this.hostActivity, this.hostActivity
                    .getResources().getString(R.string.user_msg_load), true,
                    new UserMessageTask(this, callback));
        } else {
            // When served from the stored copy, the callback runs at once on the caller's thread,
            // before this method returns.
            callback.onConnected();
        }
    }

    public void loadSystemMessages(ConnectCallback callback) {
        SelfInfo info = SelfInfo.getInstance();
        String strMsg = SettingsStore.getInstance().getString2("sys_message", "");
        if (SettingsStore.getInstance().getInt2("usermid", -1) != info.getSessionMid()
                || info.getNoticeCount() > 0 || !this.parseSystemMessagesJson(strMsg)) {
            SyncTaskLauncher.startSyncTask(this.hostActivity, this.hostActivity
                    .getResources().getString(R.string.sys_msg_load), true,
                    new SystemMessageTask(this, callback));
        } else {
            callback.onConnected();
        }
    }
}
