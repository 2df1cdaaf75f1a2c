/*
 * Decodes drawable resources into bitmaps and caches them by resource id in two maps: a
 * soft-reference cache filled by getScaledBitmap and getTransformedBitmap, and a strong cache on
 * top of it filled by getCachedBitmap. getCachedBitmap falls back to getScaledBitmap, so the same
 * instance can sit in both maps. A failed decode returns a shared 1x1 placeholder that the soft
 * cache never stores, so later soft-cache calls retry the decode. All map access goes through one
 * lock, and the recycle methods recycle the bitmaps still held and empty the matching map.
 */
package com.lanveria.common;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Set;

public final class BitmapPool {

    /**
     * Zero-length array used only as the monitor guarding both maps and the placeholder.
     */
    private byte[] lock = new byte[0];

    private Bitmap placeholderBitmap = null;
    /**
     * Maps an Integer resource id to a SoftReference of a Bitmap. The key is the id alone, so a
     * later call with another size or matrix gets whatever was cached first.
     */
    private HashMap softCache = new HashMap();
    /**
     * Maps an Integer resource id to a Bitmap held strongly until recycleStrongBitmaps.
     */
    private HashMap strongCache = new HashMap();


    /**
     * Called only with lock held; makes a new 1x1 placeholder if none exists or the old one was
     * recycled.
     */
    private void ensurePlaceholder() {

        if ((null == placeholderBitmap) || placeholderBitmap.isRecycled()) {
            placeholderBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565);
        }
    }


    /**
     * Returns the strong-cache entry for res; if it is absent or recycled, gets a bitmap through
     * getScaledBitmap (soft cache first, then decode) and stores it. w and h matter only when a
     * new decode happens, and a placeholder from a failed decode is stored here too, so it is
     * returned until recycled.
     */
    public Bitmap getCachedBitmap(int res, int w, int h) {

        Bitmap bitmap = null;
        synchronized (lock) {
            bitmap = (Bitmap)strongCache.get(res);
        }

        if ((null == bitmap) || bitmap.isRecycled()) {
            bitmap = getScaledBitmap(res, w, h);
            synchronized (lock) {
                strongCache.put(res, bitmap);
            }
        }

        return bitmap;
    }


    /**
     * Finds a cached bitmap.
     * BitmapPool returns the same bitmap for multiple calls of
     * getTransformedBitmap with the same resource id. Callers should treat
     * the returned bitmap as read-only.
     *
     * @param res The resource id of the bitmap
     * @param m The matrix applied to a newly decoded bitmap, or null
     */
    public Bitmap getTransformedBitmap(int res, Matrix m) {

        synchronized (lock) {

            Bitmap bitmap = null;
            SoftReference ref = (SoftReference)softCache.get(res);
            // Assigns bitmap inside the test. A stale entry (cleared or recycled) is removed and
            // the method decodes again; a live one is returned as is, whatever m is.
            if ((null != ref) && ((null == (bitmap = (Bitmap)ref.get())) || bitmap.isRecycled())) {
                softCache.remove(res);
            } else if (null != bitmap) {
                return bitmap;
            }

            Resources resources = LanveriaApp.getInstance().getApplicationContext().getResources();
            bitmap = BitmapFactory.decodeResource(resources, res);
            // The placeholder goes back uncached, so the next call tries the decode again.
            if (null == bitmap) {

                Logger.logVerbose("BitmapPool", "loadBitmapRes null " + res);
                ensurePlaceholder();
                bitmap = placeholderBitmap;

            } else {

                // Filtering is on, so m is applied with smoothing, and only the transformed result
                // is cached.
                if (null != m) {
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                        bitmap.getHeight(), m, true);
                }

                ref = new SoftReference(bitmap);
                softCache.put(res, ref);
            }

            return bitmap;
        }
    }


    /**
     * Recycles all soft references of bitmaps.
     */
    public void recycleSoftBitmaps() {

        synchronized (lock) {

            // The map is cleared only after the loop, so walking its key set here does not change
            // it mid-iteration.
            for (Integer res : (Set<Integer>)softCache.keySet()) {

                SoftReference ref = (SoftReference)softCache.get(res);
                if (null == ref) {
                    Logger.logVerbose("BitmapPool", "freeAll null " + res);
                    continue;
                }

                Bitmap bitmap = (Bitmap)ref.get();
                // A cleared soft reference means the bitmap was already reclaimed, so there is
                // nothing to recycle.
                if (null == bitmap) {
                    Logger.logVerbose("BitmapPool", "bitmap null " + res);
                    continue;
                }

                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }

            softCache.clear();
        }
    }


    /**
     * Recycles every non-null, unrecycled bitmap in the strong cache and empties it. A bitmap
     * shared with the soft cache becomes recycled there too, and later lookups see isRecycled and
     * reload it.
     */
    public void recycleStrongBitmaps() {

        synchronized (lock) {

            for (Integer res : (Set<Integer>)strongCache.keySet()) {

                Bitmap bitmap = (Bitmap)strongCache.get(res);
                if ((null != bitmap) && !bitmap.isRecycled()) {
                        bitmap.recycle();
                }
            }

            strongCache.clear();
        }
    }


    /**
     * Uses the same soft-cache lookup as getTransformedBitmap. On a miss it decodes res and, only
     * when both w and h are positive, scales it to exactly w by h without keeping the aspect
     * ratio; w of 0 keeps the decoded size.
     */
    public Bitmap getScaledBitmap(int res, int w, int h) {

        synchronized (lock) {

            Bitmap bitmap = null;
            SoftReference ref = (SoftReference)softCache.get(res);
            if (null != ref) {

                bitmap = (Bitmap)ref.get();
                if ((null == bitmap) || bitmap.isRecycled()) {
                    bitmap = null;
                    softCache.remove(res);
                } else {
                    return bitmap;
                }
            }

            Resources resources = LanveriaApp.getInstance().getApplicationContext().getResources();
            bitmap = BitmapFactory.decodeResource(resources, res);

            if (null == bitmap) {

                Logger.logVerbose("BitmapPool", "loadBitmapRes null " + res);
                ensurePlaceholder();
                bitmap = placeholderBitmap;

            } else {

                if ((w > 0) && (h > 0)) {

                    Bitmap source = bitmap;
                    bitmap = Bitmap.createScaledBitmap(source, w, h, true);
                    // the scaled bitmap may be the source itself when the size is unchanged
                    if ((source != bitmap) && (null != source) && !source.isRecycled()) {
                        // The unscaled decode is recycled at once, since only the scaled copy is
                        // cached.
                        source.recycle();
                    }
                }

                ref = new SoftReference(bitmap);
                softCache.put(res, ref);
            }

            return bitmap;
        }
    }

}
