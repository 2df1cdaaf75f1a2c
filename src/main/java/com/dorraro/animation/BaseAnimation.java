/*
 * Base type for frame-driven animations: each draw2 call paints one frame, the subclass sets
 * finished when it is done, and compareTo sorts animations by ascending order.
 */
package com.dorraro.animation;

import android.graphics.Canvas;

public abstract class BaseAnimation implements Comparable {
    /**
     * 结束标志
     */
    public boolean finished = false;

    /**
     * 播放顺序
     */
    public int order = 0;

    public int compareOrder(BaseAnimation other) {
        if (other.order < order) {
            return 1;
        } else if (other.order > order) {
            return -1;
        } else {
            return 0;
        }
    }

    public abstract void draw2(Canvas canvas);

    /**
     * Casts the argument, so comparing with any object that is not a BaseAnimation throws
     * ClassCastException.
     */
    @Override
    public int compareTo(Object another) {
        return compareOrder((BaseAnimation) another);
    }

    public abstract void onStart();

    public abstract void onEnd();
}
