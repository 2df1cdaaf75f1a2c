/*
 * Holds at most one screen or CPU wake lock for the whole app in a static field. acquireWakeLock
 * releases any current lock before taking a new one for the requested level, and releaseWakeLock
 * frees it.
 */
package com.lanveria.common;

import android.content.Context;
import android.os.PowerManager;

public class WakeLockHelper
{
  private static final String TAG = "LanveriaTexas";
  private static PowerManager.WakeLock wakeLock = null;

  public static void acquireWakeLock(Context context, int level)
  {
    // 6 = screen dim, 10 = screen bright, 1 = partial wake lock
    int i;
    // Level 0 and level 1 pick the two screen lock types; any other value falls back to the
    // partial lock.
    switch (level)
    {
    case 0:
      i = 6;
      break;
    case 1:
      i = 10;
      break;
    default:
      i = 1;
      break;
    }
    releaseWakeLock();
    Logger.logVerbose("acpWakeLock", "Lock_" + Integer.toString(level));
    // 0x10000000 = ACQUIRE_CAUSES_WAKEUP, 0x20000000 = ON_AFTER_RELEASE
    wakeLock = ((PowerManager)context.getSystemService("power")).newWakeLock(i | 0x10000000 | 0x20000000, "LanveriaTexas");
    // Without reference counting, the single release call frees the lock no matter how often it
    // was acquired.
    wakeLock.setReferenceCounted(false);
    wakeLock.acquire();
  }

  public static void releaseWakeLock()
  {
    if (wakeLock != null)
    {
      Logger.logVerbose("acpWakeLock", "Release");
      wakeLock.release();
      // Clearing the field makes repeated release calls do nothing.
      wakeLock = null;
    }
  }
}
