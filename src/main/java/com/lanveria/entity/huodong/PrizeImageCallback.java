/*
 * Sets a prize row's icon once loadTagImage reports success, reading the bitmap from activity.map
 * under that row's icon URL. Every failure callback does nothing, so the image view keeps what it
 * showed.
 */
package com.lanveria.entity.huodong;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.lanveria.ConnectCallback;

class PrizeImageCallback implements ConnectCallback {
    private final ImageView imageView;
    private final int position;
    final PrizeAdapter adapter;

    PrizeImageCallback(PrizeAdapter adapter, ImageView imageView, int position) {
        this.adapter = adapter;
        this.imageView = imageView;
        this.position = position;
    }

    @Override
    public void onConnected() {
        // gameList is read when the callback fires, so whatever row then sits at position decides
        // the map key.
        imageView.setImageBitmap((Bitmap) adapter.activity.map
                .get(((HuodongItemInfo) adapter.activity.gameList.get(position)).icon));

    }

    @Override
    public void onFail() {
    }

    @Override
    public void onErrorMessage(int i, String s) {
    }

    @Override
    public void onConnectFailed(String s) {
    }

    @Override
    public void onLoginFailed(String s) {

    }

    @Override
    public void onLogout(String s) {

    }

}
