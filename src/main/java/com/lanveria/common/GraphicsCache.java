/*
 * Hands out lazily created, shared graphics objects so drawing code can reuse them instead of
 * allocating new ones. Rect, Matrix, Paint and Path are reset on every get, so each call returns
 * the same object in a blank state, and anything an earlier caller set on it is lost. The Color,
 * the filters and the gray and bright paints are built once and returned unchanged.
 */
package com.lanveria.common;

import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

public class GraphicsCache {

    private static String label = "";
    private static Path path = null;
    private static Paint paint = null;
    private static Color color = null;
    private static Rect rect = null;
    private static LightingColorFilter lightingFilter = null;
    private static ColorMatrixColorFilter grayscaleFilter = null;
    private static Paint grayPaint = null;
    private static Paint brightPaint = null;
    private static Matrix matrix = null;


    public static String getLabel() {
        return label;
    }


    public static Color getColor() {

        if (null == color) {
            color = new Color();
        }

        return color;
    }


    public static Rect getRect() {

        if (null == rect) {
            rect = new Rect();
        }

        // setEmpty zeroes all four edges before the shared Rect is handed out.
        rect.setEmpty();
        return rect;
    }


    public static LightingColorFilter getLightingFilter() {

        if (null == lightingFilter) {
            // Multiplies each of R, G and B by 0xcc/0xff (204/255, about 80%) and adds nothing; a
            // red of 255 becomes 204. The alpha byte of the multiply color is not used.
            lightingFilter = new LightingColorFilter(0xFFcccccc, 0);
        }

        return lightingFilter;
    }


    /**
     * Gets the color filter which will make the image as grayscale.
     */
    public static ColorMatrixColorFilter getGrayscaleFilter() {

        if (null == grayscaleFilter) {

            ColorMatrix cm = new ColorMatrix();
            // Saturation 0 maps each pixel to its luminance.
            cm.setSaturation(0.0f);

            grayscaleFilter = new ColorMatrixColorFilter(cm);
        }

        return grayscaleFilter;
    }


    public static Paint getGrayPaint() {

        if (null == grayPaint) {

            ColorMatrix cm = new ColorMatrix();
            // This 4x5 matrix is the identity, so colors drawn with grayPaint come out unchanged.
            cm.set(new float[] {
                1.0f, 0.0f, 0.0f, 0.0f, 0.0f,
                0.0f, 1.0f, 0.0f, 0.0f, 0.0f,
                0.0f, 0.0f, 1.0f, 0.0f, 0.0f,
                0.0f, 0.0f, 0.0f, 1.0f, 0.0f,
                });

            grayPaint = new Paint();
            grayPaint.setColorFilter(new ColorMatrixColorFilter(cm));
        }

        return grayPaint;
    }


    public static Paint getBrightPaint() {

        if (null == brightPaint) {

            ColorMatrix cm = new ColorMatrix();
            // Adds 50 to red, green and blue, leaves alpha alone, and clamps the results to 255:
            // 100 becomes 150, and 230 becomes 255.
            cm.set(new float[] {
                1.0f, 0.0f, 0.0f, 0.0f, 50.0f,
                0.0f, 1.0f, 0.0f, 0.0f, 50.0f,
                0.0f, 0.0f, 1.0f, 0.0f, 50.0f,
                0.0f, 0.0f, 0.0f, 1.0f, 0.0f,
                });

            brightPaint = new Paint();
            brightPaint.setColorFilter(new ColorMatrixColorFilter(cm));
        }

        return brightPaint;
    }


    public static Matrix getMatrix() {

        if (null == matrix) {
            matrix = new Matrix();
        }

        // reset returns the shared matrix to identity.
        matrix.reset();
        return matrix;
    }


    public static Paint getPaint() {

        if (null == paint) {
            paint = new Paint();
        }

        // reset restores the default flags, color and style, dropping what the last caller set.
        paint.reset();
        return paint;
    }


    public static Path getPath() {

        if (null == path) {
            path = new Path();
        }

        path.reset();
        return path;
    }

}
