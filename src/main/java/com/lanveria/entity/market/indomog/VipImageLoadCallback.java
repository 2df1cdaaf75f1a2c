/*
 * Receives the end of a VIP product image download. On connect it fetches the bitmap for the
 * stored product id from the data loader and, if one exists, sets it on both the icon and the
 * preview views of the adapter's current holder. Every other callback is empty, so a failed load
 * leaves the existing images in place.
 */
package com.lanveria.entity.market.indomog;

import android.graphics.Bitmap;

import com.lanveria.ConnectCallback;

/**
 * VIP图片下载回调类
 *
 */
class VipImageLoadCallback implements ConnectCallback
{
	final MarketVipAdapterInd adapter;
	private final String productId;
	
	VipImageLoadCallback(MarketVipAdapterInd adapter, String productId)
	{
		this.adapter = adapter;
		this.productId = productId;
	}

	@Override
	public void onConnected() {
		Bitmap map = adapter.activity.dataLoader.getBitmap(productId);
		if (map != null)
		{
			adapter.viewHolder.iconImage.setImageBitmap(map);
			adapter.viewHolder.previewImage.setImageBitmap(map);
		}
	}

	@Override
	public void onFail() {
	}

	@Override
	public void onErrorMessage(int opCode, String error) {
	}

	@Override
	public void onConnectFailed(String error) {
	}

	@Override
	public void onLogout(String pUrl) {
	}

	@Override
	public void onLoginFailed(String error) {
	}
}
