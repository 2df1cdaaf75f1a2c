/*
 * Calls System.loadInit with an empty parameter map and, on a status 0 reply, passes it to
 * host.applyUserInfo; the task has no callback, so nothing is reported when it finishes.
 */
package com.lanveria.entity.market.indomog;

import com.lanveria.common.BaseTask;
import com.lanveria.constants.ApiConstants;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResponse;

import java.util.TreeMap;

class InitTask extends BaseTask {
  final MarketPropsManager host;
  PhpResponse response = new PhpResponse();
  PhpRequest request = new PhpRequest();
  PhpRequest backupRequest = new PhpRequest();

  InitTask(final MarketPropsManager host) {
    this.host = host;
  }

  @Override
  public void doInBackground() {
    final TreeMap<String, Object> params = new TreeMap<String, Object>();
    request.setMode(0);
    request.send(response, "System.loadInit", params, ApiConstants.SYSTEM_LOAD_INIT_TIMEOUT);
    if (response.status == 0) {
      host.applyUserInfo(response);
    }
  }

  @Override
  public void onPostExecute() {

  }

  /**
   * Cancelling aborts both PhpRequest fields, and no callback is told.
   */
  @Override
  public void onCancelled() {
    if (request != null) {
      request.abort();
    }
    if (backupRequest != null) {
      backupRequest.abort();
    }
  }
}
