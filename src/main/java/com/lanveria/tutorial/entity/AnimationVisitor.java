package com.lanveria.tutorial.entity;

import com.lanveria.tutorial.animation.Animation2;

/**
 * Visits the running animations in order; returning false stops the visit.
 */
public interface AnimationVisitor
{
	boolean visit(int index, Animation2 animation);
}
