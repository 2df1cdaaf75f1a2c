package com.lanveria.common;

import android.app.Activity;

public final class SyncTaskLauncher
{
  public static void startSyncTask(Activity paramActivity, String paramString, boolean paramBoolean, BaseTask paramBaseTask)
  {
    paramBaseTask.taskKey = paramString;
    // Clears any dialog reference left from an earlier run of the same task object.
    paramBaseTask.progressDialog = null;
    new SyncTaskSimpleWrap(paramActivity, paramBaseTask, paramBoolean).execute(new Void[0]);
  }
}
