/*
 * Adapts an animation walk into drawing: each animation visited is drawn onto the one canvas given
 * at construction, and the owning layer is kept alongside.
 */
package com.dorraro.surface;

import android.graphics.Canvas;

import com.dorraro.animation.BaseAnimation;
import com.dorraro.message.AnimationFilter;

class AnimationDrawListener implements AnimationFilter {
	private final Canvas canvas;

	AnimationDrawListener(AnimationLayer gameSurface, Canvas canvas) {
		this.owner = gameSurface;
		this.canvas = canvas;
	}

	@Override
	public boolean onAnimation(int pos, BaseAnimation base) {
		base.draw2(canvas);
		return true;
	}
	
	final AnimationLayer owner;
}
