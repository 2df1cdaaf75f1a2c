/*
 * Fetches the current activity list on a background thread and fills SelfInfo.infoArray, reusing a
 * stored reply when the server reports no change. doInBackground first drops a cache stamped with
 * another user's mid. It then sends the stored version string as aVersion when there is one. The
 * result either stores a fresh non-empty list with its version string, restores the list from the
 * cached JSON, or clears LanveriaApp.huodongAvailable. onPostExecute hands the reply to
 * doneCallback through notifyCallback, while onCancelled aborts the request and calls onLogout
 * instead. The three SettingsStore keys carry state between runs.
 */
package com.lanveria.entity.hall;

import com.lanveria.ConnectCallback;
import com.lanveria.common.BaseTask;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.Logger;
import com.lanveria.common.utils.SettingsStore;
import com.lanveria.constants.ApiConstants;
import com.lanveria.message.SelfInfo;
import com.lanveria.php.JsonHelper;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResponse;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the current activity list from Act.getNowAct into SelfInfo.infoArray. The last
 * non-empty response is cached in SettingsStore under the huodong_* keys and tagged with the mid
 * of the user who fetched it.
 */
class ActivityListTask extends BaseTask {
    final HallDataLoader owner;
    /**
     * Sends the call; kept as a field so onCancelled can abort a request that is still running.
     */
    PhpRequest httpCall = new PhpRequest();
    /**
     * Receives the reply: send fills its json, and this task may overwrite its status before
     * onPostExecute passes it on.
     */
    PhpResponse request = new PhpResponse();
    private final ConnectCallback doneCallback;
    /**
     * Read once in the constructor, so it holds the owner mid of the cache as it was when the task
     * was created; an empty string means nothing has been cached yet.
     */
    String savedMid;

    ActivityListTask(final HallDataLoader owner, final ConnectCallback doneCallback) {
        this.savedMid = SettingsStore.getInstance().getString2("huodong_mid", "");
        this.owner = owner;
        this.doneCallback = doneCallback;
    }

    @Override
    public void doInBackground() {
        Logger.logDebug(this, "isExsitHuoDong mid:" + this.savedMid);
        Logger.logDebug(this, "isExsitHuoDong UserInfo.getInstance().getMid():" + SelfInfo.getInstance().getSessionMid());

        // Cached activity data belongs to another user: drop it
        if (!this.savedMid.equals("")) {
            // A stored mid that differs from the session mid clears all three keys, so the reads
            // just below see empty strings and no aVersion is sent.
            if (SelfInfo.getInstance().getSessionMid() != Integer.parseInt(this.savedMid)) {
                SettingsStore.getInstance().setString("huodong_mid", "");
                SettingsStore.getInstance().setString("huodong_version", "");
                SettingsStore.getInstance().setString("huodong_zhuanpan", "");
            }
        }

        final String sVersion = SettingsStore.getInstance().getString2("huodong_version", "");
        final String lastJson = SettingsStore.getInstance().getString2("huodong_zhuanpan", "");
        // The request parameters travel in a TreeMap, so they are handed to send sorted by key.
        final TreeMap map = new TreeMap();
        map.put("isNew", 1);
        map.put("allowLottery", 1);

        // Without a stored version the request carries no aVersion.
        if (!sVersion.equals("")) {
            map.put("aVersion", sVersion);
        }

        this.httpCall.setMode(0);
        this.httpCall.send(this.request, "Act.getNowAct", map, ApiConstants.ACT_GET_NOW_TIMEOUT);
        // When ret is not an array, infoArray is null here and the branch below looks at ret as an
        // object instead.
        SelfInfo.getInstance().infoArray = JsonHelper.getJSONArray(this.request.json, "ret");
        Logger.logDebug(this, "UserInfo.getInstance().huodongret:" + SelfInfo.getInstance().infoArray);

        if (SelfInfo.getInstance().infoArray == null) {
            Logger.logDebug(this, "JSONUtil.getJSONObject(huodongData.obj:" + JsonHelper.getObject(this.request.json, "ret"));

            if (JsonHelper.getObject(this.request.json, "ret") == null) {
                this.request.status = -2;
                LanveriaApp.getInstance().huodongAvailable = false;
            } else if (JsonHelper.getInt(JsonHelper.getObject(this.request.json, "ret"), "new", 0) != 1) {
                this.request.status = -2;
                LanveriaApp.getInstance().huodongAvailable = false;
            } else {
                // Server reports no change: reuse the cached response
                try {
                    // If the cache was just cleared, lastJson is empty and the JSONObject
                    // constructor throws. infoArray then stays null.
                    final JSONObject fromJson = new JSONObject(lastJson);
                    Logger.logDebug(this, "jsonObject:" + fromJson);
                    SelfInfo.getInstance().infoArray = JsonHelper.getJSONArray(fromJson, "ret");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if (SelfInfo.getInstance().infoArray.length() == 0) {
            this.request.status = -2;
            LanveriaApp.getInstance().huodongAvailable = false;
        } else {
            // Stamps the cache with the current session mid; the next task built for a different
            // user will then discard it.
            SettingsStore.getInstance()
                    .setString("huodong_mid", new StringBuilder(String.valueOf(SelfInfo.getInstance().getSessionMid())).toString());
            Logger.logDebug(this,
                    "UserInfo.getInstance().huodongret.length():" + SelfInfo.getInstance().infoArray.length());
            // Builds the version string that is compared with the stored one. For one item with
            // version "3" it is "3"; for two items "3" and "5" it is "3#5#", with a trailing
            // separator after each item.
            StringBuffer bufferVersion = new StringBuffer();

            if (SelfInfo.getInstance().infoArray.length() == 1) {
                final JSONObject product = JsonHelper.getObject(SelfInfo.getInstance().infoArray, 0);
                bufferVersion.append(JsonHelper.getString(product, "version", null));
            } else if (SelfInfo.getInstance().infoArray.length() > 1) {
                for (int i = 0; i < SelfInfo.getInstance().infoArray.length(); ++i) {
                    final JSONObject product = JsonHelper.getObject(SelfInfo.getInstance().infoArray, i);
                    bufferVersion.append(JsonHelper.getString(product, "version", null) + "#");
                }
            }

            Logger.logDebug(this, "isExsitHuoDong versions:" + sVersion);

            // The cache is rewritten only when there was no stored version or the new version
            // string differs. For example, stored "3#5#" and new "3#6#" store both the new string
            // and the whole reply JSON.
            if (!sVersion.equals("")) {
                if (!sVersion.equals(bufferVersion.toString())) {
                    SettingsStore.getInstance().setString("huodong_version", bufferVersion.toString());
                    SettingsStore.getInstance().setString("huodong_zhuanpan", this.request.json.toString());
                }
            } else {
                Logger.logDebug(this, "isExsitHuoDong bufferVersion.toString():" + bufferVersion.toString());
                SettingsStore.getInstance().setString("huodong_version", bufferVersion.toString());
                SettingsStore.getInstance().setString("huodong_zhuanpan", this.request.json.toString());
            }
        }
    }

    @Override
    public void onPostExecute() {
        // Passes the reply, including any status set above, to doneCallback.
        this.request.notifyCallback(this.doneCallback);
    }

    @Override
    public void onCancelled() {

        if (httpCall != null) {
            httpCall.abort();
        }

        // A cancelled task reports through onLogout rather than through the reply.
        this.doneCallback.onLogout("");
    }
}
