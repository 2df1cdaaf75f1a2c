/*
 * Gallery that moves one item per fling. A horizontal swipe longer than a sixth of the screen
 * width becomes a DPAD key press, and the fling is reported as unhandled.
 */
package com.lanveria.entity.help;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

import com.dorraro.config.RoomLayout;

public class HelpGallery extends Gallery{

	public HelpGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private boolean isSwipeRight(MotionEvent event1, MotionEvent event2){
		return event2.getX() - event1.getX() > (RoomLayout.getScreenWidth() / 6);
	}
	private boolean isSwipeLeft(MotionEvent event1, MotionEvent event2){
		return event1.getX() - event2.getX() > (RoomLayout.getScreenWidth() / 6);
	}
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)  {
		int key = 0;
		// With a screen width of 1200 the threshold is 200 px, so a move from x=100 to x=400 is a
		// right swipe and selects the previous item through DPAD_LEFT; shorter moves pass key 0.
		if(isSwipeRight(e1, e2)){
			key = KeyEvent.KEYCODE_DPAD_LEFT;
		} else if(isSwipeLeft(e1, e2)){
			key = KeyEvent.KEYCODE_DPAD_RIGHT;
		}
		onKeyDown(key,null);
		return false;
	}

}
