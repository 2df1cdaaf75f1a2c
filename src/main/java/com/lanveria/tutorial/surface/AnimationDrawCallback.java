/*
 * Visitor passed to playAnimations that draws each animation onto the canvas captured at
 * construction and returns true for every one.
 */
package com.lanveria.tutorial.surface;

import android.graphics.Canvas;

import com.lanveria.tutorial.animation.Animation2;
import com.lanveria.tutorial.entity.AnimationVisitor;

class AnimationDrawCallback implements AnimationVisitor
{
	final TutorialSurface renderer;
	private final Canvas	canvas;

	AnimationDrawCallback(TutorialSurface renderer, Canvas canvas)
	{
		this.renderer = renderer;
		this.canvas = canvas;
	}

	@Override
	public boolean visit(int index, Animation2 animation)
	{
		animation.draw(canvas);
		return true;
	}
}
