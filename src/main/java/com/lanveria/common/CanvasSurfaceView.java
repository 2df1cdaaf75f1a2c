package com.lanveria.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * SurfaceView drawn by a RenderThread. The fields below are the thread's frame bookkeeping.
 */
public class CanvasSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    static final long FRAME_INTERVAL_MS = 30;

    int frameCount;
    /** Set when the surface size changed and the renderer has not been told yet. */
    boolean running;
    /** Frames drawn in the current second. */
    int width;
    /** Frames drawn in the last complete second. */
    int height;
    long lastFrameTime;
    /** Sleep after each frame, in ms. */
    long startTime;

    private RenderThread thread;
    private boolean created;

    public CanvasSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void startRendering(RenderCallback renderer) {
        thread = new RenderThread(this, getHolder(), renderer);
        thread.start();
        // a surface or focus that came before the thread is passed on now
        if (created) {
            thread.setSize(getWidth(), getHeight());
            thread.resumeRendering();
        }
        if (hasWindowFocus()) thread.onWindowFocusChanged(true);
    }

    public void pauseRendering() {
        if (thread != null) thread.pauseRendering();
    }

    public void stopRendering() {
        if (thread != null) {
            thread.requestExitAndWait();
            thread = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        created = true;
        if (thread != null) thread.resumeRendering();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        if (thread != null) thread.setSize(w, h);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        created = false;
        pauseRendering();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (thread != null) thread.onWindowFocusChanged(hasWindowFocus);
    }
}
