/*
 * Deferred task that, when handled, shows a short toast built from the cards_type_tip layout with
 * the user_dz string as its title. The toast is centered and lifted by AppConfig.toastOffsetY, and
 * message and data are ignored.
 */
package com.lanveria.tutorial;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lanveria.common.LanveriaApp;
import com.lanveria.common.PendingCallback;
import com.lanveria.fbid.R;
import com.dorraro.config.AppConfig;

class ShowDzTipToast extends PendingCallback {
	TutorialView view;

	ShowDzTipToast(TutorialView t, int what, Object obj) {
		super(what, obj);
		view = t;
	}

	@Override
	public void handle(int message, Object data) {
		LayoutInflater inflater = LayoutInflater.from(LanveriaApp.getInstance());
		View v = inflater.inflate(R.layout.cards_type_tip, null);
		TextView text = (TextView) v
				.findViewById(R.id.title);
		text.setText(view.activity.getString(R.string.user_dz));
		// The Toast lives on the shared view and is built only once. Later tip tasks reuse it and
		// replace its content view before each show.
		if (view.toast == null) {
			view.toast = new Toast(LanveriaApp.getInstance());
		}
		view.toast.setView(v);
		view.toast.setDuration(Toast.LENGTH_SHORT);
		view.toast.setGravity(Gravity.CENTER, 0, AppConfig.toastOffsetY);
		view.toast.show();
	};
}
