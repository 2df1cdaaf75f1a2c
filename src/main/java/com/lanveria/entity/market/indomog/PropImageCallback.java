/*
 * Finishes an async product image load. When the loader reports success, the bitmap stored under
 * the expected name is set on the adapter's current holder and the list is notified. All failure
 * and logout callbacks do nothing, so a row stays as getView left it.
 */
package com.lanveria.entity.market.indomog;

import android.graphics.Bitmap;

import com.lanveria.ConnectCallback;

class PropImageCallback implements ConnectCallback {
  private final String             imageName;
  final MarketPropAdapterInd adapter;

  PropImageCallback(MarketPropAdapterInd adapter_, String expectName) {
    adapter = adapter_;
    imageName = expectName;
  }

  @Override
  public void onConnected() {
    Bitmap bm = adapter.activity.dataLoader.getBitmap(imageName);
    // A null bitmap means nothing was stored under that name, so the views are left untouched.
    if (bm != null) {
      adapter.viewHolder.iconImage.setImageBitmap(bm);
      adapter.viewHolder.previewImage.setImageBitmap(bm);
      adapter.notifyDataSetChanged();
    }
  }

  @Override
  public void onFail() {
  }

  @Override
  public void onErrorMessage(int arg0, String arg1) {
  }

  @Override
  public void onConnectFailed(String arg0) {
  }

  @Override
  public void onLoginFailed(String arg0) {

  }

  @Override
  public void onLogout(String arg0) {

  }

}
