/*
 * Animation filter that calls onEnd on every animation it visits and returns true for each one;
 * RoomActivity.onStop runs it over the running animations.
 */
package com.lanveria;

import com.dorraro.animation.BaseAnimation;
import com.dorraro.message.AnimationFilter;

class FirstAnimationCleaner implements AnimationFilter {
	final RoomActivity activity;

	FirstAnimationCleaner(RoomActivity activity) {
		this.activity = activity;
	}

	@Override
    public boolean onAnimation(int id, BaseAnimation animation) {
		animation.onEnd();
		return true;
	}
}
