/*
 * Deferred task that PokerHandEvaluator posts with a hand description. handle inflates the
 * cards_type_tip layout, puts the description into its title, and shows it through the static
 * currentToast. That Toast is created on the first call and reused afterwards, with its view
 * replaced each time.
 */
package com.lanveria.common;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lanveria.fbid.R;
import com.dorraro.config.AppConfig;

class ToastTask extends PendingCallback {
    
		final PokerHandEvaluator evaluator;

		ToastTask( PokerHandEvaluator evaluator, int id, Object params) {
			super(id, params);
			this.evaluator = evaluator;
		}

		@Override
		public void handle(int msgId, Object params2) {
			
			// Inflation uses the application instance from LanveriaApp rather than an activity.
			LayoutInflater inflate = LayoutInflater.from(LanveriaApp.getInstance());
			View layout = inflate.inflate(R.layout.cards_type_tip, null);

			// 牌型描述
			TextView title = (TextView) layout.findViewById(R.id.title);
			title.setText((String) params2);
			if (PokerHandEvaluator.currentToast == null) {
				PokerHandEvaluator.currentToast = new Toast(LanveriaApp.getInstance());
			}
			PokerHandEvaluator.currentToast.setView(layout);
			// 0 is Toast.LENGTH_SHORT and 17 is Gravity.CENTER. The vertical offset comes from
			// AppConfig.
			PokerHandEvaluator.currentToast.setDuration(0);
			PokerHandEvaluator.currentToast.setGravity(17, 0, AppConfig.toastOffsetY);
			PokerHandEvaluator.currentToast.show();
		}
	}
