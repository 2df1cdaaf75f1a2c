/*
 * Last link of the chain that AnimationFinishListener starts: on finish it queues one more
 * CardFlipAnimation2 on the TutorialManager with a null listener, so nothing further is chained
 * from here.
 */
package com.lanveria.tutorial;

import com.lanveria.tutorial.animation.AnimationListener;
import com.lanveria.tutorial.animation.CardFlipAnimation2;
import com.lanveria.tutorial.entity.TutorialManager;

class NestedFinishListener implements AnimationListener {
	AnimationFinishListener listener;

	public NestedFinishListener(AnimationFinishListener listener) {
		super();
		this.listener = listener;
	}

	@Override
	public void finish() {
		CardFlipAnimation2 animation2 = new CardFlipAnimation2(270, 2, null);
		TutorialManager.getInstance().addAnimation(animation2);
	}
}
