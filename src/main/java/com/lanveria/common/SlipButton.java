/*
 * A View drawn entirely in onDraw: a pill filled green or gray, with a white knob at the right or
 * left end. State lives in checked, and a tap goes through performClick.
 */
package com.lanveria.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * On/off slide switch. A tap flips it and reports the new state; setChecked reports nothing.
 */
public class SlipButton extends View {

    private boolean checked;
    private OnBooleanResult listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public SlipButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setOnResultListener(OnBooleanResult listener) {
        this.listener = listener;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    public boolean performClick() {
        // The state is flipped before the listener runs, so onResult receives the new value and
        // isChecked already agrees with it.
        setChecked(!checked);
        if (listener != null) listener.onResult(checked);
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        rect.set(0, 0, w, h);
        paint.setColor(checked ? Color.rgb(40, 160, 60) : Color.GRAY);
        // A corner radius of h/2 makes both ends semicircles; at 100x40 the radius is 20.
        canvas.drawRoundRect(rect, h / 2f, h / 2f, paint);
        paint.setColor(Color.WHITE);
        // The knob centre is at x = h/2 when off and at w - h/2 when on, e.g. 20 or 80 at 100x40.
        // Its radius h/2 - 2, 18 there, leaves a 2-pixel margin.
        canvas.drawCircle(checked ? w - h / 2f : h / 2f, h / 2f, h / 2f - 2, paint);
    }
}
