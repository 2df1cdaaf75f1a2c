/*
 * Lets the user pick an image and saves it through SdBitmapCache under the key "UserImage".
 * onCreate opens the image picker at once. onActivityResult then stores the image and always ends
 * in returnToUserInfo, which starts UserInfoActivity with the extra "SaveImage" set to
 * RESULT_SAVED or RESULT_FAILED, according to imageSaved. The bitmap returned inline by the picker
 * is used first. Only when there is none is the returned uri resolved to a file path and decoded,
 * with downsampling to about 128 pixels on the longer edge.
 */
package com.lanveria.entity.hall;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;

import com.lanveria.SdkVersionUtil;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.ClickFilter;
import com.lanveria.common.Logger;
import com.lanveria.common.SdBitmapCache;
import com.lanveria.entity.userinfo.UserInfoActivity;
import com.lanveria.fbid.R;

import dalvik.system.VMRuntime;

public class SaveImageActivity extends LanveriaActivity {
  public static final String EXTRA_SAVE_IMAGE = "SaveImage";

  public static final String USER_IMAGE_KEY = "UserImage";

  // 请求码
  private static final int REQUEST_PICK_IMAGE = 1001;

  public static final int RESULT_SAVED = 1;
  public static final int RESULT_FAILED = 2;

  /**
   * Target size, in pixels, for the longer edge when decoding from a file path; it divides that
   * edge to give inSampleSize.
   */
  private static final int MAX_IMAGE_SIZE = 128;

  /**
   * Stays false unless SdBitmapCache.saveBitmap returns true. Cancelling, a failed decode or
   * pressing back all therefore report RESULT_FAILED.
   */
  private boolean imageSaved;

  public SaveImageActivity() {
    super();
    imageSaved = false;
  }

  private String getPathFromUri(Uri uri) {
    String path = null;
    if (uri == null) {
      Logger.logErrorWithStack(this, "null uri!");
      return path;
    }

    Cursor cursor = managedQuery(uri, new String[] {MediaStore.Images.Media.DATA}, null, null, null);
    if (cursor == null) {
      String uriString = uri.toString();
      Logger.logDebug("DEBUG", "uri = " + uriString);
      path = uriString.replace("file://", "");
      Logger.logDebug("DEBUG", "uri2 = " + path);
    } else {
      int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
      if (column_index >= 0 && cursor.moveToFirst()) {
        // 图片路径
        path = cursor.getString(column_index);
      }
    }
    return path;
  }

  /**
   * Starts UserInfoActivity as a new activity rather than using setResult, and finishes this one.
   * The result travels only in the EXTRA_SAVE_IMAGE extra.
   */
  private void returnToUserInfo() {
    Intent intent = new Intent(this, UserInfoActivity.class);
    if (imageSaved) {
      intent.putExtra(EXTRA_SAVE_IMAGE, RESULT_SAVED);
    } else {
      intent.putExtra(EXTRA_SAVE_IMAGE, RESULT_FAILED);
    }

    startActivity(intent);
    finish();
  }

  public void tuneHeap() {
    VMRuntime runtime = VMRuntime.getRuntime();
    // 设置堆内存的利用率为75%
    runtime.setTargetHeapUtilization(0.75F);
  }

  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
    // This is the same manual back handling as GradeDescActivity. On SDKs not above 4, ACTION_DOWN
    // calls onBackPressed and both key actions are consumed.
    if (!SdkVersionUtil.isSdkAboveFour() && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
      if (event.getAction() == KeyEvent.ACTION_DOWN) {
        onBackPressed();
      }
      return true;
    }
    return super.dispatchKeyEvent(event);
  }

  // 选择头像
  protected void pickImage() {
    // The extras ask a cropping picker for a square 135 by 135 image, returned inline under
    // "data", which onActivityResult reads first. A picker that ignores these extras supplies only
    // a uri.
    Intent intent = new Intent();
    intent.setType("image/*");
    intent.setAction("android.intent.action.GET_CONTENT");// 获取文档
    intent.putExtra("crop", "true");
    intent.putExtra("aspectX", 1);// 裁剪框比例
    intent.putExtra("aspectY", 1);
    intent.putExtra("outputX", 135);// 输出图片大小
    intent.putExtra("outputY", 135);
    intent.putExtra("return-data", true);
    startActivityForResult(Intent.createChooser(intent, getString(R.string.choose_head_image)), REQUEST_PICK_IMAGE);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // 操作成功
    if (resultCode == Activity.RESULT_OK) {
      // 选择成功
      if (requestCode == REQUEST_PICK_IMAGE) {
        String path = null;
        Bitmap bitmap = null;
        Uri uri = null;

        // 返回一个Bitmap，比较小，用于一小图预览
        if (data != null) {
          bitmap = (Bitmap) data.getParcelableExtra("data");
          uri = data.getData();
        }
        // The inline bitmap takes priority. The uri is decoded only when the picker returned no
        // "data" bitmap.
        if (bitmap != null) {
          // 大图
          if (LanveriaApp.getInstance().isNetworkLogEnabled()) {
            Logger.logDebug("DEBUG", "big width = " + bitmap.getWidth() + " height = " + bitmap.getHeight());
          }

          imageSaved = SdBitmapCache.saveBitmap(this, USER_IMAGE_KEY, bitmap);
          // The bitmap is recycled right after saving, so saveBitmap must have finished with it,
          // and nothing later may use this bitmap.
          bitmap.recycle();
        } else if (uri != null) {
          path = getPathFromUri(uri);
          // With no path there is nothing to decode. Returning here also stops the final
          // returnToUserInfo from running a second time.
          if (path == null) {
            returnToUserInfo();
            return;
          }
          android.graphics.BitmapFactory.Options canvas = new android.graphics.BitmapFactory.Options();
          // 不加载数据，decodeFile方法只返回图片的属性
          canvas.inJustDecodeBounds = true;
          // With inJustDecodeBounds set, only outWidth and outHeight are filled in and no pixels
          // are allocated.
          BitmapFactory.decodeFile(path, canvas);

          // 按较长的边缩小到limit左右
          int t = canvas.outHeight > canvas.outWidth ? canvas.outHeight : canvas.outWidth;
          // The longer edge divided by 128 gives the sample size. A 1024 by 768 image gives 8,
          // decoding to about 128 by 96. An edge under 128 gives 0, which the decoder treats as 1.
          canvas.inSampleSize = t / MAX_IMAGE_SIZE;
          canvas.inJustDecodeBounds = false;

          // 加载数据
          bitmap = BitmapFactory.decodeFile(path, canvas);

          // A failed decode leaves imageSaved false, so the screen reports RESULT_FAILED.
          if (bitmap != null) {
            // 大图
            if (LanveriaApp.getInstance().isNetworkLogEnabled()) {
              Logger.logDebug("DEBUG", "big width = " + bitmap.getWidth() + " height = " + bitmap.getHeight());
            }

            imageSaved = SdBitmapCache.saveBitmap(this, USER_IMAGE_KEY, bitmap);
            bitmap.recycle();
          }
        }
      }
    }

    // Every path that does not return early ends here, whether the result was saved, failed or
    // cancelled.
    returnToUserInfo();
  }

  @Override
  public void onBackPressed() {
    // Repeated back clicks are filtered so that UserInfoActivity is not started twice.
    if (ClickFilter.isMultipleClick()) {
      Logger.logInfo(this, "multi click back");
      return;
    }
    returnToUserInfo();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Logger.logVerbose(this, "onCreate");

    LanveriaApp.getInstance().logTopTask(this);
    LanveriaApp.getInstance().logObject(this, "onCreate");
    LanveriaApp.getInstance().trackObject(this);

    tuneHeap();
    // The picker opens directly from onCreate, so this activity shows no layout of its own.
    pickImage();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    Logger.logVerbose(this, "onDestroy");
    LanveriaApp.getInstance().logObject(this, "onDestroy");

  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    Logger.logVerbose(this, "onNewIntent");
  }

  @Override
  protected void onPause() {
    super.onPause();
    Logger.logVerbose(this, "onPause");
  }

  @Override
  protected void onRestart() {
    super.onRestart();
    Logger.logVerbose(this, "onRestart");
  }

  @Override
  protected void onResume() {
    super.onResume();
    Logger.logVerbose(this, "onResume");
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    Logger.logVerbose(this, "onSaveInstanceState");
  }

  @Override
  protected void onStart() {
    super.onStart();
    Logger.logVerbose(this, "onStart");
  }

  @Override
  protected void onStop() {
    super.onStop();
    Logger.logVerbose(this, "onStop");
  }
}
