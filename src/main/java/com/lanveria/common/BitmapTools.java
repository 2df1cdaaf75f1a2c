/*
 * Bitmap and text helpers: one builds a strip by repeating a tile across a width, the other turns
 * on simulated bold for a TextView's paint.
 */
package com.lanveria.common;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.TextView;

public class BitmapTools
{
  // Repeats the bitmap horizontally until the given width is filled.
  public static Bitmap tileBitmap(int width, Bitmap tile)
  {
    Logger.logDebug("SetTools", "width:" + width + "  height:" + tile.getHeight());
    Bitmap result;
    if ((width > 0) && (tile.getHeight() > 0))
    {
      // Ceiling division gives the tile count, for example width 250 with a 100 pixel tile gives
      // (100+250-1)/100 = 3 tiles at x 0, 100 and 200; the canvas clips the part of the last tile
      // past 250.
      int i = (tile.getWidth() + width - 1) / tile.getWidth();
      result = Bitmap.createBitmap(width, tile.getHeight(), Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(result);
      for (int j = 0; j < i; j++)
        canvas.drawBitmap(tile, tile.getWidth() * j, 0.0F, null);
    }
    else
    {
      // A width or tile height of zero or less yields null instead of a bitmap.
      result = null;
    }
    return result;
  }

  public static void setBoldText(TextView textView)
  {
    textView.getPaint().setFakeBoldText(true);
  }
}
