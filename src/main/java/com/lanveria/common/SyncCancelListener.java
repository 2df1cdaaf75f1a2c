/*
 * Cancel callback that shuts the wrapped task's progress dialog, marks the task cancelled and
 * tells it through onCancelled.
 */
package com.lanveria.common;

class SyncCancelListener
  implements CancelListener
{
  final SyncTaskSimpleWrap wrap;

  SyncCancelListener(SyncTaskSimpleWrap wrap)
  {
    this.wrap = wrap;
  }

  @Override
  public void onCancel()
  {
    // The dialog is cleared after dismissal so a second cancel does not dismiss it again.
    if (this.wrap.task.progressDialog != null)
    {
      this.wrap.task.progressDialog.dismiss();
      this.wrap.task.progressDialog = null;
    }
    this.wrap.task.cancelled = true;
    this.wrap.task.onCancelled();
  }
}
