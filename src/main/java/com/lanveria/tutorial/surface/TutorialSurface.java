/*
 * Draws one tutorial frame: finished animations are removed first, then every remaining animation
 * is drawn through AnimationDrawCallback.
 */
package com.lanveria.tutorial.surface;

import android.graphics.Canvas;

import com.lanveria.tutorial.entity.TutorialManager;

public class TutorialSurface
{

	public TutorialSurface()
	{}

	public void draw(Canvas canvas)
	{
		TutorialManager.getInstance().removeFinishedAnimations();
		TutorialManager.getInstance().playAnimations(new AnimationDrawCallback(this, canvas));
	}
}
