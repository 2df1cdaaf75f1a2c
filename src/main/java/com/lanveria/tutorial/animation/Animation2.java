/*
 * Base for per-frame animations; each draw renders one frame and finished marks completion.
 */
package com.lanveria.tutorial.animation;

import android.graphics.Canvas;

public abstract class Animation2 {
	public boolean finished = false;
	public abstract void draw(Canvas canvas);
}
