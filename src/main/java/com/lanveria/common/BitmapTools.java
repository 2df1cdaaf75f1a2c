package com.lanveria.common;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.TextView;

public class BitmapTools
{
  // Repeats the bitmap horizontally until the given width is filled.
  public static Bitmap tileBitmap(int paramInt, Bitmap paramBitmap)
  {
    Logger.logDebug("SetTools", "width:" + paramInt + "  height:" + paramBitmap.getHeight());
    Bitmap localBitmap;
    // A non-positive target width or a zero-height source returns null.
    if ((paramInt > 0) && (paramBitmap.getHeight() > 0))
    {
      // Ceiling division: a width of 250 with a 100-pixel tile draws 3 copies, and the last copy
      // is clipped at the edge.
      int i = (paramBitmap.getWidth() + paramInt - 1) / paramBitmap.getWidth();
      localBitmap = Bitmap.createBitmap(paramInt, paramBitmap.getHeight(), Bitmap.Config.ARGB_8888);
      Canvas localCanvas = new Canvas(localBitmap);
      for (int j = 0; j < i; j++)
        localCanvas.drawBitmap(paramBitmap, paramBitmap.getWidth() * j, 0.0F, null);
    }
    else
    {
      localBitmap = null;
    }
    return localBitmap;
  }

  public static void setBoldText(TextView paramTextView)
  {
    paramTextView.getPaint().setFakeBoldText(true);
  }
}
