/*
 * Holds the current activity's display data and starts the tasks that fill it. loadNowAct,
 * loadImage and confirmAward each hand a task to SyncTaskLauncher using the stored Activity. The
 * tasks call back into the parse methods, which write the private fields from the response's "ret"
 * object, and ImageTask writes bitmap directly. NowActTask sets actId and parseNowAct sets imgUrl,
 * while ConfirmAwardTask and ImageTask read them. So confirmAward and loadImage expect loadNowAct
 * to have finished first.
 */
package com.lanveria.entity.huodong;

import android.app.Activity;
import android.graphics.Bitmap;

import com.lanveria.ConnectCallback;
import com.lanveria.common.SyncTaskLauncher;
import com.lanveria.fbid.R;
import com.lanveria.php.JsonHelper;
import com.lanveria.php.PhpResponse;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class HuodongInfo {
    private String dateRange;
    private String description;
    /**
     * Becomes true only when parseNowAct finds a "ret" object, and nothing here sets it back to
     * false.
     */
    private boolean loaded = false;
    private String title;
    private int status;
    private long money;
    private int showSubmit;
    private String prizeDesc;
    /**
     * Written from ImageTask's background thread and read through getBitmap.
     */
    Bitmap bitmap = null;
    String imgUrl;
    String actId;
    Activity activity;
    
    public HuodongInfo(Activity activity) {
        this.activity = activity;
    }
    
    public String getDateRange() {
        return dateRange;
    }
    
    public String getDescription() {
        return description;
    }
    
    public String getPrizeDesc() {
        return prizeDesc;
    }

    public String getTitle() {
        return title;
    }
    
    public Bitmap getBitmap() { 
        return bitmap;
    }
    

    public int getStatus() {
        return status;
    }

    public long getMoney() {
        return money;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public int getShowSubmit() {
        return showSubmit;
    }
    
    public String getImgUrl() {
        return imgUrl;
    }
    
    /**
     * Shows the huodong_content_wait string while NowActTask runs both of its requests.
     */
    public void loadNowAct(ConnectCallback callback) {
        SyncTaskLauncher.startSyncTask(activity, activity.getString(R.string.huodong_content_wait),
                true, new NowActTask(this, callback));       
    }
    
    /**
     * ImageTask downloads from imgUrl, so this needs a prior parseNowAct that returned an
     * "imgurl".
     */
    public void loadImage(ConnectCallback callback) {
        SyncTaskLauncher.startSyncTask(activity, "", false, new ImageTask(this, callback));
    }
    
    public void confirmAward(ConnectCallback callback) {
        SyncTaskLauncher.startSyncTask(activity, null, false, new ConfirmAwardTask(this, callback));
    }

    /**
     * With no "ret" the response gets status -2 and all fields keep their previous values.
     */
    public void parseNowAct(PhpResponse response) {
        JSONObject json = JsonHelper.getObject(response.json, "ret");
        if (json == null) {
            response.status = -2;
        } else {
            loaded = true;
            // Times arrive in seconds and are multiplied by 1000 for Date. For example, startTime
            // 0 and endTime 86400 in a UTC time zone give "1970/01/01-1970/01/02". A missing key
            // falls back to 0, the epoch date.
            long startTime = JsonHelper.getLong(json, "startTime", 0L);
            long endTime = JsonHelper.getLong(json, "endTime", 0L);
            StringBuffer sb = new StringBuffer();
            DateFormat df = new SimpleDateFormat("yyyy/MM/dd");
            sb.append(df.format(new Date(startTime * 1000)));
            sb.append("-");
            sb.append(df.format(new Date(endTime * 1000)));
            dateRange = sb.toString();
            description = JsonHelper.getString(json, "description", "");
            title = JsonHelper.getString(json, "title", "");
            // Unlike the text fields, which default to "", a missing "imgurl" leaves imgUrl null.
            imgUrl = JsonHelper.getString(json, "imgurl", null);
        }
    }
    
    public void parseShowSubmit(PhpResponse response) {
        JSONObject json = JsonHelper.getObject(response.json, "ret");
        if (json == null) {
            response.status = -2;
        } else {
            // A missing key gives 0.
            showSubmit = JsonHelper.getInt(json, "isShowSubmit", 0);
        }
    }
    
    public void parseAward(PhpResponse response) {
        JSONObject json = JsonHelper.getObject(response.json, "ret");
        if (json == null) {
            response.status = -2;
        } else {
            // The description comes from the "dec" key. Missing keys give "" and 0.
            prizeDesc = JsonHelper.getString(json, "dec", "");
            money = JsonHelper.getLong(json, "money", 0L);           
        }
    }
}
