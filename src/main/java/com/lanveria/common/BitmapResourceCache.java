package com.lanveria.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.util.HashMap;
import java.util.Map;

/**
 * Bitmaps are keyed by a caller-chosen int id, which is separate from the resource id they are
 * decoded from.
 */
public class BitmapResourceCache
{
  private Map bitmaps = new HashMap();

  public void loadBitmap(int paramInt1, int paramInt2, int paramInt3, int paramInt4, Matrix paramMatrix)
  {
    // An id that is already present is left as it is, even if the size or matrix differ.
    if (this.bitmaps.get(Integer.valueOf(paramInt1)) == null)
    {
      Bitmap localBitmap1 = BitmapFactory.decodeResource(LanveriaApp.getInstance().getApplicationContext().getResources(), paramInt2);
      if (localBitmap1 == null)
        return;
      // Scaling happens only when both the target width and height are positive. Otherwise the
      // decoded size is kept.
      if ((paramInt3 > 0) && (paramInt4 > 0))
        localBitmap1 = Bitmap.createScaledBitmap(localBitmap1, paramInt3, paramInt4, true);
      Bitmap localBitmap2;
      if (paramMatrix != null)
        localBitmap2 = Bitmap.createBitmap(localBitmap1, 0, 0, localBitmap1.getWidth(), localBitmap1.getHeight(), paramMatrix, true);
      else
        localBitmap2 = localBitmap1;
      this.bitmaps.put(Integer.valueOf(paramInt1), localBitmap2);
    }
  }

  public void recycleBitmap(int paramInt)
  {
    if (this.bitmaps.containsKey(Integer.valueOf(paramInt)))
    {
      Bitmap localBitmap = (Bitmap)this.bitmaps.get(Integer.valueOf(paramInt));
      if (!localBitmap.isRecycled())
        localBitmap.recycle();
      // The entry is removed after recycling, so getBitmap then returns null rather than a
      // recycled bitmap.
      this.bitmaps.remove(Integer.valueOf(paramInt));
    }
  }

  public Bitmap getBitmap(int paramInt)
  {
    return (Bitmap)this.bitmaps.get(Integer.valueOf(paramInt));
  }
}
