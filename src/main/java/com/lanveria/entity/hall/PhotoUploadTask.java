/*
 * Uploads a picture in two steps: the file goes to an upload endpoint with signed parameters, and
 * the url it returns is then registered with Members.PhotoUpload. Once both succeed, the url is
 * stored in SelfInfo and the cached avatar is copied to a cache entry keyed by that url.
 * onPostExecute shows a success or failure banner based on uploaded, and only in the foreground.
 */
package com.lanveria.entity.hall;

import android.graphics.Bitmap;

import com.lanveria.common.BaseTask;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.Logger;
import com.lanveria.common.SdBitmapCache;
import com.lanveria.constants.ApiConstants;
import com.lanveria.fbid.R;
import com.lanveria.message.SelfInfo;
import com.lanveria.php.PhpPost;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResponse;
import com.lanveria.php.PictureUploader;

import java.util.HashMap;
import java.util.TreeMap;

class PhotoUploadTask extends BaseTask{
	/**
	 * True once the URL is registered; the cache save after it does not change the result.
	 */
	boolean uploaded = false;

	private final String filePath;
	final HallDataLoader loader;
	
	PhotoUploadTask(HallDataLoader loader,String path){
		super();
		this.loader = loader;
		this.filePath = path;
	}
	
	@Override
	public void doInBackground() {
		TreeMap<String, Object> imageParams = new TreeMap<String, Object>();
		// The session mid and the method name are signed into one "api" value, which is passed to
		// the uploader next to the file path.
		imageParams.put("mid", SelfInfo.getInstance().getSessionMid());

		HashMap<String, String> apiParams = new HashMap<String, String>();
		apiParams.put("api", PhpPost.getInstance().signParams(
				imageParams, "Upload.PhotoUpload"));

		String imageResp = PictureUploader.uploadFile(
				"http://upload.example/api/api.php", filePath,
				apiParams);

		String url = loader.parsePhotoUrl(imageResp);

		if (LanveriaApp.getInstance().isNetworkLogEnabled()) {
			Logger.logDebug("DEBUG", "url = " + url);
		}
		// A null or blank url means the upload step failed, so nothing is registered and uploaded
		// stays false.
		if (url != null && url.trim().length() > 0) {
			PhpResponse request = new PhpResponse();
			TreeMap<String, Object> params = new TreeMap<String, Object>();
			params.put("fileUrl", url);
			PhpRequest client = new PhpRequest();
			client.setMode(0);
			client.send(
					request, "Members.PhotoUpload",
					params, ApiConstants.MEMBERS_PHOTO_UPLOAD_TIMEOUT);
			// checkResult only ever sets status to -3, so the second test shows whether the server
			// accepted the url.
			if (request.status == 0) {
				loader.checkResult(request);
			}
			if (request.status == 0) {
				SelfInfo.getInstance().setPhotoUrl(
						url);
				uploaded = true;
				// store the local avatar under the new url
				Bitmap bitmap = SdBitmapCache.loadBitmap(loader.activity,
						"UserImage");
				if (bitmap != null) {
					SdBitmapCache.saveBitmap(
							loader.activity, url, bitmap);
				}
			}
		}
	
	}

	@Override
	public void onPostExecute() {
		if (uploaded) {
			String msg = loader.activity
					.getString(R.string.uploadphoto_ok);
			if (msg != null && LanveriaApp.getInstance().isForeground == true) {
				LanveriaApp.getInstance().showBannerToast(
						msg);
			}
		} else {
			String msg = loader.activity
					.getString(R.string.uploadphoto_fail);
			if (msg != null && LanveriaApp.getInstance().isForeground == true) {
				LanveriaApp.getInstance().showBannerToast(
						msg);
			}
		}
	}

	@Override
	public void onCancelled() {
		
	}

}
