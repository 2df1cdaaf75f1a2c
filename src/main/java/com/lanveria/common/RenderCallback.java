/*
 * Holds the callbacks the render thread calls: drawFrame with a locked canvas, the frame count,
 * the fps and a delay, and onSurfaceChanged with the new size.
 */
package com.lanveria.common;

import android.graphics.Canvas;

public interface RenderCallback {

    public void drawFrame(Canvas canvas, int frameCount, int fps, long delay);

    public void onSurfaceChanged(int width, int height);

}
