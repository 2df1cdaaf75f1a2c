package com.lanveria.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * Maps string keys to PNG files in one folder on external storage. The key-to-file-name mapping
 * lives in the "sdcard" preferences, so every read and write of it goes through LOCK.
 */
public final class SdBitmapCache
{
  private static final String CACHE_FOLDER = "lanveria_texas_v2";
  private static final String PNG_EXTENSION = ".png";
  private static final String PREFS_NAME = "sdcard";
  /**
   * A zero-length array used only as a monitor. saveBitmap, loadBitmap and getBitmapPath all
   * synchronize on it.
   */
  private static byte[] LOCK = new byte[0];

  // Each key is mapped to a random file name stored in the preferences; the bitmap is written as PNG on the SD card.
  public static boolean saveBitmap(Context paramContext, String paramString, Bitmap paramBitmap)
  {
    synchronized (LOCK)
    {
      // An empty key, a null or recycled bitmap, or unmounted storage returns false before any
      // preference or file is touched.
      if ((paramString == null) || (paramString.length() == 0) || (paramBitmap == null) || (paramBitmap.isRecycled()) || (!isSdCardMounted()))
        return false;
      SharedPreferences localSharedPreferences = paramContext.getSharedPreferences("sdcard", 0);
      String str1 = localSharedPreferences.getString(paramString, "");
      String str2;
      ensureCacheDir();
      // On the first save for a key, a fresh UUID becomes the file name. It is committed before
      // the file is written, so a later write failure still leaves the mapping stored.
      if ((str1 == null) || (str1.length() == 0))
      {
        str1 = UUID.randomUUID().toString();
        localSharedPreferences.edit().putString(paramString, str1).commit();
        str2 = getCacheDirPath() + File.separator + str1 + PNG_EXTENSION;
      }
      else
      {
        // A key that is saved again keeps its existing file name, so the PNG at the same path is
        // overwritten.
        str2 = getCacheDirPath() + File.separator + str1 + PNG_EXTENSION;
        deleteFile(str1);
      }
      File localFile = new File(str2);
      try
      {
        // createNewFile returns false when the file already exists. That result is ignored, and
        // only an IOException aborts.
        localFile.createNewFile();
      }
      catch (IOException localIOException1)
      {
        Logger.logError("SDTools", localIOException1);
        return false;
      }
      FileOutputStream localFileOutputStream;
      try
      {
        localFileOutputStream = new FileOutputStream(localFile);
      }
      catch (FileNotFoundException localFileNotFoundException)
      {
        Logger.logError("SDTools", localFileNotFoundException);
        return false;
      }
      // PNG is lossless, so the quality value of 100 has no effect.
      paramBitmap.compress(Bitmap.CompressFormat.PNG, 100, localFileOutputStream);
      try
      {
        localFileOutputStream.flush();
        localFileOutputStream.close();
        return true;
      }
      catch (IOException localIOException2)
      {
        Logger.logError("SDTools", localIOException2);
        // After a failed flush or close, close is tried again so the stream is not left open. A
        // second failure is swallowed.
        try
        {
          localFileOutputStream.close();
        }
        catch (Exception localException)
        {
          // Closing failed as well; nothing more to do.
        }
        return false;
      }
    }
  }

  private static boolean isSdCardMounted()
  {
    return Environment.getExternalStorageState().equals("mounted");
  }

  private static String getCacheDirPath()
  {
    return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "lanveria_texas_v2";
  }

  private static void ensureCacheDir()
  {
    // mkdir creates only the last path segment and returns false if the folder already exists. The
    // result is not checked.
    new File(getCacheDirPath()).mkdir();
  }

  private static boolean deleteFile(String paramString)
  {
    File localFile = new File(paramString);
    return localFile.exists() ? localFile.delete() : false;
  }

  public static Bitmap loadBitmap(Context paramContext, String paramString)
  {
    synchronized (LOCK)
    {
      if ((paramString == null) || (paramString.length() == 0) || (!isSdCardMounted()))
        return null;
      String str1 = paramContext.getSharedPreferences("sdcard", 0).getString(paramString, "");
      // A key with no stored file name returns null. decodeFile also returns null when the mapped
      // file cannot be read.
      if ((str1 == null) || (str1.length() == 0))
        return null;
      String str2 = getCacheDirPath() + File.separator + str1 + PNG_EXTENSION;
      return BitmapFactory.decodeFile(str2);
    }
  }

  public static String getBitmapPath(Context paramContext, String paramString)
  {
    synchronized (LOCK)
    {
      if ((paramString == null) || (paramString.length() == 0) || (!isSdCardMounted()))
        return null;
      String str1 = paramContext.getSharedPreferences("sdcard", 0).getString(paramString, "");
      if ((str1 == null) || (str1.length() == 0))
        return null;
      // Returns the expected path without checking that the file exists.
      String str2 = getCacheDirPath() + File.separator + str1 + PNG_EXTENSION;
      return str2;
    }
  }
}
