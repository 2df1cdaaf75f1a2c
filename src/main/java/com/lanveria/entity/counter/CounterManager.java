/*
 * Reports install and start events to the server and stores the install outcome in shared
 * preferences. countInstall keeps the activity, reads the two saved flags, and then either
 * launches an install-count task or calls the callback's onConnected at once. The task hands a
 * status-0 response to handleInstallResponse. countStart reuses the activity kept by countInstall,
 * so countInstall must run first on the same instance.
 */
package com.lanveria.entity.counter;

import android.app.Activity;

import com.lanveria.ConnectCallback;
import com.lanveria.common.BaseTask;
import com.lanveria.common.CrashHandler;
import com.lanveria.common.SyncTaskLauncher;
import com.lanveria.php.JsonHelper;
import com.lanveria.php.PhpResponse;

import org.json.JSONObject;

public class CounterManager {
    private Activity activity;
    
    /**
     * 处理安装计数请求结果
     * @param phpresponse
     */
    final void handleInstallResponse(PhpResponse phpresponse) {
        JSONObject json = JsonHelper.getObject(phpresponse.json, "ret");
        String state = JsonHelper.getString(json, "result", "");
        //保存安装信息
        CounterPreferences counterPrefs = CounterPreferences.getInstance();
        // Success means exactly the string "1". Both the installed and counter-success flags are
        // then saved as true, so later countInstall calls skip the request.
        if (state != null && state.equals("1")){
            counterPrefs.saveState(activity, true, true);
        }else{
            // Any other result, including the empty default when the key is absent, becomes an
            // error on the response: the caller location followed by "result ==" and the value.
            String s = (new StringBuilder(String.valueOf(CrashHandler.getCallerLocation()))).append("result ==").append(state).toString();
            phpresponse.setError(s);
        }
    }
    
    final void handleStartResponse(PhpResponse phpresponse) {
    }

    /**
     * 发送安装请求
     * @param activity
     * @param connectcallback
     */
    public void countInstall(Activity activity, ConnectCallback connectcallback){
        this.activity = activity;
        CounterPreferences counterPrefs = CounterPreferences.getInstance();
        //判断是否安装
        boolean isInstalled  = counterPrefs.isInstalled(activity);
        //判断是否计数成功
        boolean isSuccess = counterPrefs.isCounterSuccess(activity);
        // The request goes out only when both flags are false. If either flag is true, the
        // callback hears onConnected straight away.
        if(!isInstalled && !isSuccess){
            BaseTask task = new InstallCountTask(this,connectcallback);
            SyncTaskLauncher.startSyncTask(activity, "", false, task);
        }else{
            connectcallback.onConnected();
        }
    }

    /**
     * 发送启动计数
     * @param connectcallback
     */
    public void countStart(ConnectCallback connectcallback ){
        // The activity field is set only in countInstall and is null if that method has not run on
        // this instance.
        SyncTaskLauncher.startSyncTask(activity, "",false, new StartCountTask(this,connectcallback));
    }
}
