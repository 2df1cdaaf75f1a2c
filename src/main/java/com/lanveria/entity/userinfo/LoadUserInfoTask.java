/*
 * Refreshes the signed-in user's data in the background. PhpResponseHandler.loadInit runs first,
 * and the model fetches and stores the extra user fields only when it returns 0.
 */
package com.lanveria.entity.userinfo;

import com.lanveria.common.BaseTask;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResponseHandler;

class LoadUserInfoTask extends BaseTask
{
  int resultCode = 0;
  final UserInfoModel model;
  PhpRequest request = new PhpRequest();

  LoadUserInfoTask(UserInfoModel model) {
    super();
    this.model = model;
  }
  @Override
  public void doInBackground() {
    this.resultCode = PhpResponseHandler.loadInit(this.request, true);
    if (this.resultCode == 0)
      this.model.applyUserFields();
  }
  @Override
  public void onPostExecute()
  {
  }
  @Override
  public void onCancelled()
  {
    // Cancelling aborts the shared loadInit request; onPostExecute does nothing.
    if (this.request != null)
      this.request.abort();
  }
}
