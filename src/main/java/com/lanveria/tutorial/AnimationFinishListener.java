/*
 * On finish, queues a CardFlipAnimation2 on the shared TutorialManager and hands it a
 * NestedFinishListener. That listener's own finish queues one more animation, so the two form a
 * chain.
 */
package com.lanveria.tutorial;

import com.lanveria.tutorial.animation.AnimationListener;
import com.lanveria.tutorial.animation.CardFlipAnimation2;
import com.lanveria.tutorial.entity.TutorialManager;

class AnimationFinishListener implements AnimationListener {
	TutorialView view;

	public AnimationFinishListener(TutorialView view) {
		super();
		this.view = view;
	}

	@Override
	public void finish() {
		CardFlipAnimation2 animation2 = new CardFlipAnimation2(778, 1, new NestedFinishListener(this));
		TutorialManager.getInstance().addAnimation(animation2);
	}
}
