/*
 * Saves bitmaps as PNG files in a fixed folder on external storage and reads them back by string
 * key. A key maps to a random UUID file name stored in the "sdcard" shared preferences, so saving,
 * loading and path lookup all first resolve the key there. Every public method holds the one
 * static LOCK, so these steps do not interleave between threads of the process. Each method
 * returns false or null when storage is not mounted or the key is empty.
 */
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

public final class SdBitmapCache
{
  private static final String CACHE_FOLDER = "lanveria_texas_v2";
  private static final String PNG_EXTENSION = ".png";
  private static final String PREFS_NAME = "sdcard";
  private static byte[] LOCK = new byte[0];

  // Each key is mapped to a random file name stored in the preferences; the bitmap is written as PNG on the SD card.
  public static boolean saveBitmap(Context context, String key, Bitmap bitmap)
  {
    synchronized (LOCK)
    {
      // A null, empty, missing or recycled bitmap, an empty key, or unmounted storage all fail
      // before preferences or files are touched.
      if ((key == null) || (key.length() == 0) || (bitmap == null) || (bitmap.isRecycled()) || (!isSdCardMounted()))
        return false;
      SharedPreferences prefs = context.getSharedPreferences("sdcard", 0);
      String fileName = prefs.getString(key, "");
      String path;
      ensureCacheDir();
      if ((fileName == null) || (fileName.length() == 0))
      {
        fileName = UUID.randomUUID().toString();
        // The mapping is committed before the file is written, so a failed write still leaves the
        // key pointing at that file name.
        prefs.edit().putString(key, fileName).commit();
        path = getCacheDirPath() + File.separator + fileName + PNG_EXTENSION;
      }
      else
      {
        // An existing key keeps its file name, so the new image replaces the old one at the same
        // path.
        path = getCacheDirPath() + File.separator + fileName + PNG_EXTENSION;
        deleteFile(fileName);
      }
      File file = new File(path);
      try
      {
        // createNewFile returns false for an existing file, and that result is not checked; the
        // stream below truncates it.
        file.createNewFile();
      }
      catch (IOException e)
      {
        Logger.logError("SDTools", e);
        return false;
      }
      FileOutputStream out;
      try
      {
        out = new FileOutputStream(file);
      }
      catch (FileNotFoundException e)
      {
        Logger.logError("SDTools", e);
        return false;
      }
      // PNG is lossless, so the quality value of 100 has no effect.
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
      try
      {
        out.flush();
        out.close();
        return true;
      }
      catch (IOException e)
      {
        Logger.logError("SDTools", e);
        try
        {
          out.close();
        }
        catch (Exception ignored)
        {
          // Closing failed as well; nothing more to do.
        }
        return false;
      }
    }
  }

  private static boolean isSdCardMounted()
  {
    // "mounted" is the value of Environment.MEDIA_MOUNTED.
    return Environment.getExternalStorageState().equals("mounted");
  }

  private static String getCacheDirPath()
  {
    return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "lanveria_texas_v2";
  }

  private static void ensureCacheDir()
  {
    // mkdir creates only the last folder and its result is ignored; a failure surfaces later when
    // the file cannot be created.
    new File(getCacheDirPath()).mkdir();
  }

  private static boolean deleteFile(String path)
  {
    File file = new File(path);
    return file.exists() ? file.delete() : false;
  }

  public static Bitmap loadBitmap(Context context, String key)
  {
    synchronized (LOCK)
    {
      if ((key == null) || (key.length() == 0) || (!isSdCardMounted()))
        return null;
      String fileName = context.getSharedPreferences("sdcard", 0).getString(key, "");
      if ((fileName == null) || (fileName.length() == 0))
        return null;
      String path = getCacheDirPath() + File.separator + fileName + PNG_EXTENSION;
      // decodeFile returns null when the file is missing or cannot be decoded.
      return BitmapFactory.decodeFile(path);
    }
  }

  public static String getBitmapPath(Context context, String key)
  {
    synchronized (LOCK)
    {
      if ((key == null) || (key.length() == 0) || (!isSdCardMounted()))
        return null;
      String fileName = context.getSharedPreferences("sdcard", 0).getString(key, "");
      if ((fileName == null) || (fileName.length() == 0))
        return null;
      String path = getCacheDirPath() + File.separator + fileName + PNG_EXTENSION;
      // The path is built from the stored name without checking that the file exists.
      return path;
    }
  }
}
