/*
 * Popup action listener that calls back() on the room activity, reached through the owning task,
 * when the second argument is 0.
 */
package com.dorraro.manager;

import com.lanveria.common.PopupActionListener;

class BackButtonListener implements PopupActionListener{

	final NetConflictTask owner;

	BackButtonListener(NetConflictTask owner) {
		this.owner = owner;
	}

	@Override
	public void onAction(int arg0, int arg1) {
		switch (arg1) {
		case 0:
			owner.manager.activity.back();
			break;
		}
	}
}
