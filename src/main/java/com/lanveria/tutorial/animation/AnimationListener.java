/*
 * Callback an animation invokes when it reaches its final frame.
 */
package com.lanveria.tutorial.animation;

/**
 * 动画绘制结束后需要执行的后续操作
 */
public interface AnimationListener {
	void finish();
}
