/*
 * Turns touches on the chip-in popup into slider drags and the raise action. Move events drag the
 * handle. A down event outside the popup's width closes it. A down inside the raise-button
 * rectangle advances the tutorial only when the amount is 200, and otherwise shows a toast.
 * Handled move, down and cancel events end by clearing dragging.
 */
package com.lanveria.tutorial.popupwindow;

import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.lanveria.common.ClickFilter;
import com.lanveria.fbid.R;
import com.lanveria.tutorial.TutorialActivity;
import com.lanveria.tutorial.config.ChipLayoutConfig;
import com.dorraro.config.AppConfig;

class ChipInTouchListener implements View.OnTouchListener
{
	final ChipInPopup popup;

	ChipInTouchListener(ChipInPopup popup)
	{
		this.popup = popup;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		switch(event.getAction())
		{
		case MotionEvent.ACTION_MOVE:
			popup.dragging = true;
			popup.moveSlider(event.getX(), event.getY());
			break;

		case MotionEvent.ACTION_DOWN:
			if (ClickFilter.isMultipleClick())
			{
				// A filtered repeated click is left unconsumed and dragging is not touched.
				return false;
			}
			// Only x is checked against the background width; y is not.
			if(event.getX() < 0 || event.getX() > popup.betView.getLayoutParams().width){//按钮区域以外点击面板消失
				popup.close();
			}
			else{
				popup.dragging = true;
			}
			if(popup.dragging){//按钮范围内
				if (event.getX() >= AppConfig.raiseButtonLeft && event.getX() <= AppConfig.raiseButtonRight
						&& event.getY() >= AppConfig.raiseButtonTop && event.getY() <= AppConfig.raiseButtonBottom)
				{//点击在加注范围内
					// Only an amount of exactly 200 advances the step; 150, for example, shows the
					// tutorial_more toast instead.
					if(popup.amount == 200){
						popup.close();//关闭面板
						popup.tutorialView.advanceStep();
						popup.dragging = true;
						popup.moveSlider(event.getX(), event.getY());
						break;
					}else{
						Toast toast = Toast.makeText(popup.getActivity(), ((TutorialActivity)popup.getActivity()).getString(R.string.tutorial_more), Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.CENTER, ChipLayoutConfig.dialogX,
								ChipLayoutConfig.dialogY);
						toast.show();
					}
				}
			}
			popup.dragging = true;
			popup.moveSlider(event.getX(), event.getY());
			break;
		case MotionEvent.ACTION_CANCEL:
			break;
		// Other actions, ACTION_UP among them, return before the reset below, so dragging keeps
		// its value.
		default:
			return true;
		}
		popup.dragging = false;
		return true;
	}
}
