/*
 * Adapts a BaseTask to AsyncTask. onPreExecute runs the task's own hook and may open a
 * LoadingDialog. doInBackground runs the work off the main thread. onPostExecute closes the dialog
 * and runs the task's post hook unless the task's cancelled flag is set.
 */
package com.lanveria.common;

import android.app.Activity;
import android.os.AsyncTask;

/**
 * Runs one BaseTask as an AsyncTask, showing its progress message on the activity meanwhile.
 */
class SyncTaskSimpleWrap extends AsyncTask<Void, Void, Void> {

    final Activity activity;
    final BaseTask task;
    final boolean cancelable;

    SyncTaskSimpleWrap(Activity activity, BaseTask task, boolean cancelable) {
        this.activity = activity;
        this.task = task;
        this.cancelable = cancelable;
    }

    @Override
    protected void onPreExecute() {
        task.onPreExecute();
        // The dialog is shown only for an activity that is not finishing and a non-empty message;
        // otherwise progressDialog stays null and the task runs without one.
        if (activity != null && !activity.isFinishing() && task.progressMessage != null && task.progressMessage.length() > 0) {
            task.progressDialog = new LoadingDialog(activity, task.progressMessage, cancelable, new SyncCancelListener(this));
            task.progressDialog.show();
        }
    }

    @Override
    protected Void doInBackground(Void... params) {
        task.doInBackground();
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        if (task.progressDialog != null) {
            task.progressDialog.dismiss();
            task.progressDialog = null;
        }
        if (!task.cancelled) {
            task.onPostExecute();
        }
    }
}
