/*
 * Receives the result of TableListManager.loadMatchTables for MatchActivity: on success it clears
 * the static first-load flag and installs a new adapter built over roomManager.tables as they
 * stand at that moment; on logout it returns to the hall, and the failure callbacks do nothing.
 */
package com.lanveria.entity.match;

import com.lanveria.ConnectCallback;

class RoomLoadCallback implements ConnectCallback {
  final MatchActivity activity;

  RoomLoadCallback(final MatchActivity activity) {
    this.activity = activity;
  }

  public void onConnected() {
    MatchActivity.isFirstLoad = false;
    activity.roomAdapter =
        new RoomListAdapter(activity, activity, activity.roomManager.tables);
    activity.roomListView.setAdapter(activity.roomAdapter);
    activity.roomAdapter.notifyDataSetChanged();
  }

  public void onFail() {

  }

  public void onErrorMessage(final int resultCode, final String message) {}

  public void onConnectFailed(final String message) {

  }

  public void onLoginFailed(final String message) {
  }

  public void onLogout(final String exitString) {
    activity.back();
  }
}
