package com.lanveria.common;

/**
 * A job run by SyncTaskLauncher: doInBackground off the main thread, then onPostExecute on it
 * unless the user cancelled the progress dialog, in which case onCancelled runs instead.
 */
public abstract class BaseTask {

    /** The progress message shown while the task runs; null or empty shows none. */
    public String progressMessage;
    public LoadingDialog progressDialog;
    public boolean cancelled;

    public BaseTask() {
    }

    public void onPreExecute() {
    }

    public abstract void doInBackground();

    public abstract void onPostExecute();

    public void onCancelled() {
    }
}
