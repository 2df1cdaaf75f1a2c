/*
 * Background task that passes the action id, the sending app id and the target app id to
 * CrossAppReporter.report. Nothing runs after it completes or when it is cancelled. The login
 * activity starts it only when all three intent extras are present and non-empty.
 */
package com.lanveria.login.androidmarket;

import com.lanveria.common.BaseTask;
import com.lanveria.entity.huodong.CrossAppReporter;

/**
 * Task that passes on the parameters of a cross app request.
 */
class CrossAppTask extends BaseTask {
    private final String actId;
    final LoginAndroidMarketActivity activity;

    private final String appId;
    private final String toAppId;

    CrossAppTask(LoginAndroidMarketActivity activity1, String actId1, String fromApp, String toApp) {
        activity = activity1;
        this.actId = actId1;
        this.appId = fromApp;
        this.toAppId = toApp;
    }

    @Override
    public void doInBackground() {
        // Just dispatch the data
        CrossAppReporter.report(this.actId, this.appId, this.toAppId);
    }

    @Override
    public void onPostExecute() {
    }

    @Override
    public void onCancelled() {
    }
}
