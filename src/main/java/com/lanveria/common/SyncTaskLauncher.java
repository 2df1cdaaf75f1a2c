/*
 * Sets up a task's progress message and starts it through a wrapper.
 */
package com.lanveria.common;

import android.app.Activity;

public final class SyncTaskLauncher
{
  public static void startSyncTask(Activity activity, String message, boolean cancelable, BaseTask task)
  {
    task.progressMessage = message;
    // The dialog reference is reset so one from an earlier run is not reused.
    task.progressDialog = null;
    new SyncTaskSimpleWrap(activity, task, cancelable).execute(new Void[0]);
  }
}
