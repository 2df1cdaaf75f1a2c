/*
 * Keeps decoded drawable resources in memory, keyed by a caller-chosen integer id, so later
 * lookups skip decoding. loadBitmap fills an id once, recycleBitmap frees and forgets it, and
 * getBitmap reads it, returning null for ids not loaded or already recycled.
 */
package com.lanveria.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.util.HashMap;
import java.util.Map;

public class BitmapResourceCache
{
  private Map bitmaps = new HashMap();

  public void loadBitmap(int id, int resId, int width, int height, Matrix matrix)
  {
    // An id that is already cached is never reloaded, even if the size or matrix differ from the
    // first call.
    if (this.bitmaps.get(Integer.valueOf(id)) == null)
    {
      Bitmap decoded = BitmapFactory.decodeResource(LanveriaApp.getInstance().getApplicationContext().getResources(), resId);
      // A resource that fails to decode leaves the id unset, so getBitmap keeps returning null for
      // it.
      if (decoded == null)
        return;
      if ((width > 0) && (height > 0))
        decoded = Bitmap.createScaledBitmap(decoded, width, height, true);
      Bitmap bitmap;
      // The matrix is applied after scaling, so it transforms the already resized bitmap.
      if (matrix != null)
        bitmap = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix, true);
      else
        bitmap = decoded;
      this.bitmaps.put(Integer.valueOf(id), bitmap);
    }
  }

  public void recycleBitmap(int id)
  {
    if (this.bitmaps.containsKey(Integer.valueOf(id)))
    {
      Bitmap bitmap = (Bitmap)this.bitmaps.get(Integer.valueOf(id));
      if (!bitmap.isRecycled())
        bitmap.recycle();
      this.bitmaps.remove(Integer.valueOf(id));
    }
  }

  public Bitmap getBitmap(int id)
  {
    return (Bitmap)this.bitmaps.get(Integer.valueOf(id));
  }
}
