package com.lanveria.tutorial.surface;

import android.graphics.Canvas;

import com.lanveria.tutorial.entity.TutorialScene;

public class TutorialSurface
{

	public TutorialSurface()
	{}

	public void draw(Canvas canvas)
	{
		// Finished animations are removed first, so only the remaining ones are drawn.
		TutorialScene.getInstance().removeFinishedAnimations();
		TutorialScene.getInstance().playAnimations(new AnimationDrawCallback(this, canvas));
	}
}
