/*
 * Builds the text, paint and button images for the tutorial's chip action bar from app resources.
 * The constructor resolves five rows of three action labels, a submit label and a white
 * anti-aliased Paint once. Callers then pick a row by index through getLabels and draw it with the
 * shared Paint. They fetch a button background by index through getChipBitmap, which loads from
 * the app bitmap pool at the configured action button size.
 */
package com.lanveria.tutorial.config;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;

import com.lanveria.common.LanveriaApp;
import com.lanveria.common.utils.ScaleUtils;
import com.lanveria.fbid.R;
import com.dorraro.config.AppConfig;

public class ChipActionPanel {
    /**
     * Five rows of three labels; getLabels picks a row by index 0..4 and the caller picks the
     * column.
     */
    private String[][] labels;
    private String     submitLabel;
    /**
     * One Paint shared by every caller of getPaint, so a change one drawer makes to it, such as a
     * new color, is seen by all of them.
     */
    private Paint      paint;

    public ChipActionPanel() {
        // Needs LanveriaApp.getInstance() to hold the running app. Every string is read here once,
        // so a panel that already exists keeps the texts it was built with.
        Resources resources = LanveriaApp.getInstance().getResources();
        // The fourth row has an empty string in its third column rather than a label, so that row
        // offers two actions while every row still has length 3.
        labels = new String[][] {
                {
                        resources.getString(R.string.auto_look),
                        resources.getString(R.string.look_fold),
                        resources.getString(R.string.goon_every) },
                {
                        resources.getString(R.string.fold),
                        resources.getString(R.string.goon),
                        resources.getString(R.string.add) },
                {
                        resources.getString(R.string.fold),
                        resources.getString(R.string.look),
                        resources.getString(R.string.add) },
                {
                        resources.getString(R.string.fold),
                        resources.getString(R.string.allin),
                        "" },
                {
                        resources.getString(R.string.fold),
                        resources.getString(R.string.goon),
                        resources.getString(R.string.allin) } };
        submitLabel = resources.getString(R.string.submit);
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        // Text size goes through scaleWidthPx, so it follows screen width from a base of 20.
        paint.setTextSize(ScaleUtils.scaleWidthPx(20));
    }

    public String[] getLabels(int index) {
        // Returns the stored row itself, so writing into it changes what later calls return; an
        // index outside 0..4 throws ArrayIndexOutOfBoundsException.
        return labels[index];
    }

    public Paint getPaint() {
        return paint;
    }

    public String getSubmitLabel() {
        return submitLabel;
    }

    // Returns null for indexes other than 0..3.
    public Bitmap getChipBitmap(int index) {
        Bitmap bitmap = null;
        switch (index) {
            case 0:
                // Each case asks the pool for its drawable scaled to AppConfig.actionButtonWidth
                // by actionButtonHeight, so all four images are requested at one size.
                bitmap = LanveriaApp.getInstance().getBitmapPool()
                        .getScaledBitmap(R.drawable.chipin_null, AppConfig.actionButtonWidth, AppConfig.actionButtonHeight);
                break;
            case 1:
                bitmap = LanveriaApp.getInstance().getBitmapPool()
                        .getScaledBitmap(R.drawable.chipin_no, AppConfig.actionButtonWidth, AppConfig.actionButtonHeight);
                break;
            case 2:
                bitmap = LanveriaApp.getInstance().getBitmapPool()
                        .getScaledBitmap(R.drawable.chipin_choose, AppConfig.actionButtonWidth, AppConfig.actionButtonHeight);
                break;
            case 3:
                bitmap = LanveriaApp.getInstance().getBitmapPool()
                        .getScaledBitmap(R.drawable.chip_add_submit, AppConfig.actionButtonWidth, AppConfig.actionButtonHeight);
                break;
        }
        return bitmap;
    }
}
