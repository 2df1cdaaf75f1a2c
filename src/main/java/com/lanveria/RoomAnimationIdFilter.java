/*
 * Animation filter that showChatBubble uses to retire the bubble already shown for a seat. A
 * ChatBubbleAnimation whose seatIndex equals the given id is marked finished and gets false; every
 * other animation gets true. The exact-class check passes over subclasses of ChatBubbleAnimation.
 */
package com.lanveria;

import com.dorraro.animation.BaseAnimation;
import com.dorraro.animation.ChatBubbleAnimation;
import com.dorraro.message.AnimationFilter;

class RoomAnimationIdFilter implements AnimationFilter {
	final RoomActivity activity;
	private final int animationId;

	RoomAnimationIdFilter(RoomActivity activity, int animationId) {
		this.activity = activity;
		this.animationId = animationId;
	}

	@Override
	public boolean onAnimation(int id, BaseAnimation animation) {
		if (animation.getClass() == ChatBubbleAnimation.class) {
			ChatBubbleAnimation bubbleAnimation = (ChatBubbleAnimation) animation;
			if (bubbleAnimation.seatIndex == animationId) {
				animation.finished = true;
                return false;
			}
		}
        return true;
	}
}
