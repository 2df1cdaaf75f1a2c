package com.lanveria.tutorial.popupwindow;

import android.view.KeyEvent;
import android.view.View;

import com.lanveria.common.ClickFilter;

class ChipInKeyListener implements View.OnKeyListener
{
	final ChipInPopup popup;

	ChipInKeyListener(ChipInPopup popup)
	{
		this.popup = popup;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event)
	{
		// The back key's release closes the popup unless ClickFilter flags a repeated click.
		// Returning false leaves the key unconsumed.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
				&& !ClickFilter.isMultipleClick())
		{
			popup.close();
		}
		return false;
	}
}
