package com.dorraro.message;

import com.dorraro.animation.BaseAnimation;

/**
 * Visitor of MessageManager's animation lists (forEachAnimation, forEachPending).
 */
public interface AnimationFilter {
	/** Returning false stops the walk. */
	boolean onAnimation(int index, BaseAnimation animation);
}
