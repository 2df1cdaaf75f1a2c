/*
 * Flips the result area of a KickResultPopup between shown and hidden. isShown is true only when
 * contentView and all its ancestors are visible, so a hidden ancestor also counts as hidden, and
 * the click then makes both views visible. messageBg is switched together with contentView, and
 * the button label names what the next click will do.
 */
package com.solratro;

import android.view.View;

import com.lanveria.common.LanveriaApp;
import com.lanveria.fbid.R;

class KickResultToggleListener implements View.OnClickListener {
	final KickResultPopup owner;

	KickResultToggleListener(KickResultPopup toKickResultPopup) {
		owner = toKickResultPopup;
	}

	/**
	 * 切换结果内容的显示与隐藏
	 * */
	@Override
	public void onClick(View v) {
		if(owner.contentView.isShown()){
			owner.contentView.setVisibility(View.GONE);
			owner.messageBg.setVisibility(View.GONE);
			owner.toggleButton.setText(LanveriaApp.getInstance().getString(R.string.show_result));
		}else{
			owner.contentView.setVisibility(View.VISIBLE);
			owner.messageBg.setVisibility(View.VISIBLE);
			owner.toggleButton.setText(LanveriaApp.getInstance().getString(R.string.hide_result));
		}
	}
}
