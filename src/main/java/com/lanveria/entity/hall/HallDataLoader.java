/*
 * Starts the hall screen's background tasks through SyncTaskLauncher and holds the parsing code
 * those tasks call back into. The parsers write results into the SelfInfo singleton and into
 * fields of the owning HallActivity. Each parser reads the "ret" object of a PhpResponse and marks
 * failures on that same response with setError or a status change. The task then reports that
 * response to its ConnectCallback.
 */
package com.lanveria.entity.hall;

import com.lanveria.ConnectCallback;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.CrashHandler;
import com.lanveria.common.Logger;
import com.lanveria.common.SyncTaskLauncher;
import com.lanveria.fbid.R;
import com.lanveria.message.SelfInfo;
import com.lanveria.php.JsonHelper;
import com.lanveria.php.PhpResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HallDataLoader {

    public static final int STATE_IDLE = 0;
    public static final int STATE_ACTIVE = 1;

    /**
     * Put in front of each day's chip amount in cachedList, so a reward of 500 is stored as
     * "+500".
     */
    private final String chipPrefix =  "+";

    HallActivity activity;

    public HallDataLoader(HallActivity act) {
        activity = act;
    }

    public void loadGameZone(ConnectCallback cb) {
        SyncTaskLauncher.startSyncTask(this.activity,
                LanveriaApp.getInstance().getString(R.string.room_loadding), true,
                new GameZoneTask(this,cb));
    }


    public void loadOnlineInfo(final ConnectCallback cb) {

        SyncTaskLauncher.startSyncTask(this.activity, null, false,
                new OnlineInfoTask(this, cb));

    }

    public void loadUserStatus(final ConnectCallback cb) {

        SyncTaskLauncher.startSyncTask(this.activity, null, false,new UserFieldTask(this,cb));

    }

    public void loadNoticeAndMessages(final ConnectCallback cb) {
        SyncTaskLauncher.startSyncTask(this.activity, null, false,
                new NoticeNumTask(this, cb));
    }

    public void loadContinuousConf(ConnectCallback cb) {
        SyncTaskLauncher.startSyncTask(this.activity, "", true,
                new ContinuousConfTask(this,cb));
    }

    /**
     * A missing todayContinue keeps the default 1, which takes the short path and only stores the
     * daily login state.
     */
    void parseContinuousConf(PhpResponse p) {
        JSONObject json = JsonHelper.getObject(p.json, "ret");
        int todayContinue = 1;
        if (json == null) {
            p.setError(CrashHandler.getCallerLocation()+" null ret");
        } else {
            try {
                // After a JSONException sets the error the method carries on, so loadState is
                // still written with the default.
                todayContinue = (Integer) json.get("todayContinue");
            } catch (JSONException e) {
                Logger.logError(this, e);
                p.setError(CrashHandler.getCallerLocation()+" parse ret");
            }
            if (todayContinue == 1) {

                SelfInfo.getInstance().setDailyLoginState(todayContinue);
            } else {
                // Any other value needs the thisConf object; without it the method returns before
                // touching cachedList or loadState.
                JSONObject daycount = JsonHelper.getObject(json, "thisConf");
                if (daycount == null) {
                    p.setError(CrashHandler.getCallerLocation()+" null daycount");
                    return;
                }
                // Order in cachedList matters: days 1 to 5 first, then "more", then the day count.
                // A complete parse therefore appends seven strings, such as "+100" … "+600", "3".
                for (int i = 1; i <= 5; i++) {
                    addDayChips(p, daycount, String.valueOf(i));
                }
                addDayChips(p, daycount, "more");
                int continuouDays = 0;
                // If continuouDays throws, the tips lines are skipped and loginTips keeps its
                // previous value, while 0 is appended as the day count.
                try {
                    continuouDays = (Integer) json.get("continuouDays");
                    String tips = JsonHelper.getString(json, "tips", "");
                    activity.loginTips = tips;
                } catch (JSONException e) {
                    Logger.logError(this, e);
                }
                String temp = "" + continuouDays;
                activity.cachedList.add(temp);
            }

            // Reached on both paths except a missing thisConf; loadState gets the raw
            // todayContinue.
            activity.loadState = todayContinue;
        }
    }

    /**
     * Appends index 1 of the array stored under key, with the chip prefix; for [2, 800] the entry
     * is "+800". A missing array adds nothing, but an unreadable element still adds "+0".
     */
    private void addDayChips(PhpResponse p, JSONObject json, String key) {
        JSONArray daychip = JsonHelper.getJSONArray(json, key);
        if (daychip == null) {
            p.setError(CrashHandler.getCallerLocation()+" null daychip");
            return;
        }
        int chip = 0;
        try {
            chip = daychip.getInt(1);
        } catch (JSONException e) {
            Logger.logError(this,e);
            p.setError(CrashHandler.getCallerLocation()+" parse daychipinfo");

        }
        String temp = this.chipPrefix + chip;
        activity.cachedList.add(temp);
    }

    public void downloadPhoto(final ConnectCallback cb) {

        SelfInfo sft = SelfInfo.getInstance();
        String url = sft.getPhotoUrl();
        // URLs of five characters or fewer count as no photo, and no task starts.
        if (url.length() > 5) {

            SyncTaskLauncher.startSyncTask(null, "", false,
                    new ImageLoadTask(this,url, sft, cb));

        }
    }

    public void loadActivityList(final ConnectCallback listener) {

        SyncTaskLauncher.startSyncTask(activity, "", false,
                new ActivityListTask(this,listener));
    }

    public void uploadPhoto(final String picPath) {

        SyncTaskLauncher.startSyncTask(activity, "", false, new PhotoUploadTask(this, picPath));
    }

    /**
     * Returns the url only when the reply parses and its result is 1; a null return is what
     * PhotoUploadTask treats as failure.
     */
    protected String parsePhotoUrl(String response) {
        JSONObject jsonObject = JsonHelper.parseObject(response);
        if (jsonObject != null) {
            int result = JsonHelper.getInt(jsonObject, "result", 0);

            if (result == 1) {
                String url = JsonHelper.getString(jsonObject, "url", "");
                return url;
            }

        }
        return null;
    }

    protected void checkResult(PhpResponse rsp) {
        JSONObject ret = JsonHelper.getObject(rsp.json, "ret");
        if (ret == null) {
            rsp.status = -3;
        }

        int result = JsonHelper.getInt(ret, "result", 0);
        if (result != 1) {
            rsp.status = -3;
        }
    }

    /**
     * Returns 0 both for failure and for a real zero. Only a missing ret also flags the response.
     */
    protected int parseOnlineCount(PhpResponse rsp) {
        int count = 0;
        JSONObject ret = JsonHelper.getObject(rsp.json, "ret");
        if (ret == null) {
            rsp.setError(CrashHandler.getCallerLocation()+" null ret");
        } else if (1 == JsonHelper.getInt(ret, "result", 0)) {
            count = JsonHelper.getInt(ret, "online", 0);
        }
        return count;
    }

    /**
     * Counts are stored only if at least one game was played; 7 wins and 3 losses give a game
     * count of 10. A result other than 1 sets status -3 as well as an error.
     */
    final void parseGameStats(PhpResponse resp) {
        JSONObject ret = JsonHelper.getObject(resp.json, "ret");

        if (ret == null) {
            resp.setError(CrashHandler.getCallerLocation()+"null ret");
            return;
        }
        int result = JsonHelper.getInt(ret, "result", 0);
        if (result != 1) {
            resp.status = -3;
            resp.setError(CrashHandler.getCallerLocation()+"result != 1");
            return;
        }

        JSONObject info = JsonHelper.getObject(ret, "info");
        if (info == null) {
            resp.setError(CrashHandler.getCallerLocation()+"null info");
        }
        int winCount = JsonHelper.getInt(info, "winCount", 0);
        int loseCount = JsonHelper.getInt(info, "loseCount", 0);
        int userSkillExp = JsonHelper.getInt(info, "userSkillExp", 0);
        if (winCount + loseCount > 0) {
            SelfInfo si = SelfInfo.getInstance();
            si.setWinCount(winCount);
            si.setLoseCount(loseCount);
            si.setUserSkillExp(userSkillExp);
            si.setGameCount(winCount + loseCount);
        }
    }

    void parseNoticeNum(PhpResponse p) {
        JSONObject json = JsonHelper.getObject(p.json, "ret");
        if (json == null) {
            p.setError(CrashHandler.getCallerLocation()+" null ret");
            return;
        } else if (1 != JsonHelper.getInt(json, "result", 0)) {
            p.setError(CrashHandler.getCallerLocation()+" 0 int result");
            return;
        }
        // Absent counts default to 0 and are still stored, so a reply without them resets both
        // stored counts.
        int noticeNum = JsonHelper.getInt(json, "noticeNum", 0);
        int mesUnRead = JsonHelper.getInt(json, "userMessageNum", 0);

        // noticeNum is stored through setNoticeCount, and the unread message count through
        // setUnreadMessageCount.
        SelfInfo sft = SelfInfo.getInstance();
        sft.setNoticeCount(noticeNum);
        sft.setUnreadMessageCount(mesUnRead);
    }

    /**
     * Returns 0 for text that is not an int, such as "12a" or "3000000000".
     */
    final int parseInt(String s) {
        int val = 0;
        try {
            val = Integer.parseInt(s);
        } catch (NumberFormatException e) {
        }
        return val;
    }

    final Long getLong(String s) {
        Long val = 0L;
        try {
            val = Long.parseLong(s);
        } catch (NumberFormatException e) {
        }
        return val;

    }

    public void setMoney(ConnectCallback listener) {
        SyncTaskLauncher.startSyncTask(activity, "", false, new SetMoneyTask(
                this, listener));
    }

    void parseMoney(PhpResponse response) {
        JSONObject json = JsonHelper.getObject(response.json, "ret");
        if (json == null) {
            response.setError(CrashHandler.getCallerLocation()+" null ret");
        } else if (1 != JsonHelper.getInt(json, "result", 0)) {
            // A result other than 1 sets status 1 without an error message. Only result 1 with an
            // mmoney value updates the stored money.
            response.status = 1;
        } else {
            // the default value marks a missing "mmoney" entry
            long mmoney = JsonHelper.getLong(json, "mmoney", 9223372036854775802L);

            if (mmoney == 9223372036854775802L) {
                response.setError(CrashHandler.getCallerLocation()+" null money");
                return;
            }

            SelfInfo sft = SelfInfo.getInstance();
            sft.setMoney(mmoney);        

        }
    }

}
