/*
 * Uploads a local photo in two steps. The file goes to an upload server together with an api
 * field, and the URL the server returns is then registered through Members.PhotoUpload. SelfInfo
 * gets the new photo URL, and the cached UserImage bitmap is saved again under that URL, only when
 * both steps succeed. onPostExecute shows a success or failure banner depending on
 * uploadSucceeded.
 */
package com.lanveria.entity.userinfo;

import android.graphics.Bitmap;

import com.lanveria.common.LanveriaApp;
import com.lanveria.common.BaseTask;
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

class UploadPhotoTask extends BaseTask
{
  /**
   * Written only in doInBackground and read in onPostExecute. It stays false on every early return
   * or failed status.
   */
  boolean uploadSucceeded = false;
  final UserInfoModel model;
  private final String photoPath;

  UploadPhotoTask(UserInfoModel model, String photoPath)
  {
    super();
    this.model = model;
    this.photoPath = photoPath;
  }

  @Override
  public void doInBackground()
  {
    TreeMap params = new TreeMap();
    params.put("mid", SelfInfo.getInstance().getSessionMid());
    HashMap fileParams = new HashMap();
    // The api field carries the result of signParams over the mid map and the method name
    // Upload.PhotoUpload.
    fileParams.put("api", PhpPost.getInstance().signParams(params, "Upload.PhotoUpload"));

    String data = PictureUploader.uploadFile("http://upload.photoserver.example/api/api.php", this.photoPath, fileParams);
    String url = this.model.parseUploadUrl(data);
    if (LanveriaApp.getInstance().isNetworkLogEnabled()) {
      Logger.logDebug("DEBUG", "url = " + url);
    }
    // A null, empty or whitespace-only URL means the upload step gave nothing usable. The task
    // stops here with uploadSucceeded false, so the failure banner is shown.
    if ((url == null) || (url.trim().length() <= 0))
      return;

    // register the uploaded file's url with the user's profile
    PhpResponse response = new PhpResponse();
    params = new TreeMap();
    params.put("fileUrl", url);
    PhpRequest request = new PhpRequest();
    request.setMode(0);
    request.send(response, "Members.PhotoUpload", params, ApiConstants.MEMBERS_PHOTO_UPLOAD_TIMEOUT);

    if (response.status == 0) {
      // checkResult sets status to -3 unless ret.result is 1, which is why status is tested a
      // second time below.
      this.model.checkResult(response);
    }
    if (response.status == 0) {
      SelfInfo.getInstance().setPhotoUrl(url);
      this.uploadSucceeded = true;
      // The bitmap cached under the key UserImage is copied to a key equal to the new URL, so
      // later lookups by photo URL can find it.
      Bitmap userImage = SdBitmapCache.loadBitmap(this.model.activity, "UserImage");
      if (userImage != null) {
        SdBitmapCache.saveBitmap(this.model.activity, url, userImage);
      }
    }
  }

  @Override
  public void onPostExecute()
  {
    String message;
    if (this.uploadSucceeded) {
      message = this.model.activity.getString(R.string.uploadphoto_ok);
      if (message != null) {
        LanveriaApp.getInstance().showBannerToast(message);
      }

    }
    else {
      message = this.model.activity.getString(R.string.uploadphoto_fail);
      if (message != null)
        LanveriaApp.getInstance().showBannerToast(message);
    }
  }

  @Override
  public void onCancelled()
  {
  }
}
