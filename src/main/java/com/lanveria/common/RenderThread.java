/*
 * Runs a canvas drawing loop on its own thread for a CanvasSurfaceView. Each pass takes a snapshot
 * of the flags and size under this object's monitor and waits while it should not draw. It then
 * calls onSurfaceChanged on a size change and drawFrame on the locked canvas, and sleeps to pace
 * frames. Other threads steer the loop through synchronized setters, most of which notify it,
 * while drawing happens outside the monitor. surfaceReady and hasFocus start false, so nothing is
 * drawn until resumeRendering and onWindowFocusChanged have been called.
 */
package com.lanveria.common;

import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.SurfaceHolder;

class RenderThread extends Thread {

    /**
     * Besides frameCount and startTime (the sleep delay), the loop uses the view's running as a
     * size-changed flag, width as the frames counted this second, height as the last published
     * fps, and lastFrameTime as the start of the current second.
     */
    final CanvasSurfaceView view;

    private boolean stopped;
    private boolean paused;
    private boolean blocked;
    private boolean surfaceReady;
    private boolean hasFocus;

    private Runnable pendingRunnable;
    private int width;
    private int height;

    private RenderCallback renderer;
    private SurfaceHolder surfaceHolder;


    RenderThread(
        CanvasSurfaceView view, SurfaceHolder surfaceHolder, RenderCallback renderer) {

        this.stopped = false;
        this.width = this.height = 0;
        this.view = view;

        this.renderer = renderer;
        this.surfaceHolder = surfaceHolder;

        setName("CanvasThread");
        view.frameCount = 0;
    }


    /**
     * stopped overrides the other flags, so requestExitAndWait wakes a waiting loop even while it
     * is paused.
     */
    private boolean shouldWait() {
        return !stopped && (paused || !hasFocus || !surfaceReady || blocked);
    }


    /**
     * Sets a runnable that the render loop runs, under this thread's lock,
     * at the start of every iteration.
     */
    public void setPendingRunnable(Runnable run) {

        synchronized (this) {
            pendingRunnable = run;
        }
    }


    /**
     * Clears the runnable set by {@link #setPendingRunnable(Runnable)}.
     */
    public void clearPendingRunnable() {

        synchronized (this) {
            pendingRunnable = null;
        }
    }


    /**
     * Resumes rendering after {@link #pauseRendering()} has been called.
     */
    public void resumeRendering() {

        synchronized (this) {
            surfaceReady = true;
            blocked = false;
            notify();
        }
    }


    /**
     * Pauses rendering until {@link #resumeRendering()} is called.
     */
    public void pauseRendering() {

        synchronized (this) {

            surfaceReady = false;
            notify();
        }
    }


    /**
     * join runs outside the monitor because the loop must take the monitor again to leave wait().
     * Calling this from the render thread itself, as inside drawFrame, would join that thread and
     * never return. An interrupt during join restores the interrupt flag and returns without
     * waiting further.
     */
    public void requestExitAndWait() {

        synchronized (this) {

            stopped = true;
            notify();
        }

        try {
            join();
        } catch (InterruptedException ex) {
            Thread.currentThread().interrupt();
        }
    }


    /**
     * No notify: the new size is picked up on the next pass, and several calls before then produce
     * one onSurfaceChanged with the last values.
     */
    public void setSize(int width, int height) {

        synchronized (this) {

            this.width = width;
            this.height = height;
            view.running = true;
        }
    }


    /**
     * No notify is needed, since the pause only has to be seen when the loop next checks
     * shouldWait.
     */
    public void onPause() {

        synchronized (this) {
            paused = true;
        }
    }


    public void onResume() {

        synchronized (this) {
            paused = false;
            notify();
        }
    }


    public void onWindowFocusChanged(boolean hasFocus) {

        synchronized (this) {

            this.hasFocus = true;
            if (this.hasFocus) {
                notify();
            }
        }
    }


    @Override
    public void run() {

        while (!stopped) {

            int width;
            int height;
            boolean sizeChanged;

            synchronized (this) {

                // Runs under the monitor before the wait check on each pass until cleared; while
                // the loop waits, it does not run again until the loop is woken.
                if (null != pendingRunnable) {
                    pendingRunnable.run();
                }

                if (shouldWait()) {

                    // Looping on shouldWait guards against spurious wakeups and against notifies
                    // sent for other flags. Interrupts are ignored and the condition is checked
                    // again.
                    while (shouldWait()) {
                        try {
                            wait();
                        } catch (InterruptedException ex) {
                        }
                    }
                }

                if (stopped) {
                    return;
                }

                // running is read and cleared in the same block, so a setSize that arrives during
                // drawing sets it again and is not lost.
                sizeChanged = view.running;
                width = this.width;
                height = this.height;
                view.running = false;
            }

            // The callbacks run outside the monitor, so setters on other threads do not block
            // while a frame is drawn.
            if (sizeChanged) {
                renderer.onSurfaceChanged(width, height);
            }

            // No frame is drawn or counted until setSize supplies a positive width and height.
            if ((width <= 0) || (height <= 0)) {
                continue;
            }

            long start = SystemClock.uptimeMillis();
            ++view.frameCount;
            ++view.width;

            // once per second, publish the frames counted in that second
            if (start - view.lastFrameTime > 1000) {
                view.lastFrameTime = start;
                // If 30 passes ran since lastFrameTime, view.height becomes 30 and is passed to
                // drawFrame as fps until the next second ends.
                view.height = view.width;
                view.width = 0;
            }

            // lockCanvas can return null when the surface is not available; that pass still counts
            // as a frame.
            Canvas canvas = surfaceHolder.lockCanvas();
            if (null != canvas) {
                // The delay argument is the sleep chosen after the previous frame.
                renderer.drawFrame(canvas, view.frameCount, view.height, view.startTime);
                surfaceHolder.unlockCanvasAndPost(canvas);
            }

            long end = SystemClock.uptimeMillis();
            long cost = end - start;

            // The sleep is the rest of the frame interval: with a 40 ms interval and a 15 ms
            // frame, it is 25 ms. A frame that takes the whole interval or longer keeps the
            // previous value.
            if (cost < CanvasSurfaceView.FRAME_INTERVAL_MS) {
                view.startTime = CanvasSurfaceView.FRAME_INTERVAL_MS - cost;
            }

            SystemClock.sleep(view.startTime);
        }
    }

}
