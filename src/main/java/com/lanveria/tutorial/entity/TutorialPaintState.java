package com.lanveria.tutorial.entity;

import android.graphics.Paint;

/**
 * Pairs a card id with a Paint; paint stays null until setPaint is called.
 */
public class TutorialPaintState {
    private int   cardId;
    private Paint paint;

    public void setCardId(int cardId) {
        this.cardId = cardId;
    }

    public Paint getPaint() {
        return paint;
    }

    public int getCardId() {
        return cardId;
    }

    public void setPaint(Paint paint) {
        this.paint = paint;
    }
}
