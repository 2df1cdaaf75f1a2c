package com.lanveria.tutorial.entity;

import android.graphics.Paint;

/**
 * Pairs an index with a Paint; paint stays null until setPaint is called.
 */
public class TutorialPaintState {
    private int   index;
    private Paint paint;

    public void setIndex(int index) {
        this.index = index;
    }

    public Paint getPaint() {
        return paint;
    }

    public int getIndex() {
        return index;
    }

    public void setPaint(Paint paint) {
        this.paint = paint;
    }
}
