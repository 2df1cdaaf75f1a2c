/*
 * Counts down and shows the remaining time as a note through MessageManager2 on each tick. The
 * separator alternates between a colon and a space, which makes it blink. When the countdown
 * finishes, the note switches to a string resource.
 */
package com.lanveria;

import android.os.CountDownTimer;

import com.lanveria.common.LanveriaApp;
import com.lanveria.fbid.R;
import com.dorraro.message.MessageManager2;

public class GoldBoxTimer extends CountDownTimer {
	private boolean colonVisible=true;
	final RoomActivity activity;

	public GoldBoxTimer(RoomActivity activity,long millisInFuture,
			long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity=activity;
	}

	@Override
	public void onFinish() {
		MessageManager2.getInstance().setNote(LanveriaApp.getInstance().getString(R.string.get_goldbox));
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// 冒号与空格交替显示，形成闪烁效果
		String str=":";
		if(!colonVisible){
			str=" ";
		}
		
		colonVisible=!colonVisible;
		String string="";
		// Example: 3725000 ms gives 3725 s. That yields h=1 with 125 s left, then m=2 with 5 s
		// left, so a colon tick shows "1:02:05".
		long time=millisUntilFinished/1000;
		if (time >= 3600) {
			int h=(int)(time/3600);
			time=time % 3600;
			string=h+str;
		}
		if (time >= 60) {
			int m=(int) (time / 60);
			time = time % 60;
			if(m>=10)string += m+str;
			else string += "0"+m+str;
		} else {
			// Under a minute, the minutes are still written as "00" so the text keeps its mm:ss
			// shape. Hours appear only from 3600 s up and are not padded.
			string +="0"+"0" + str;
		}
		if (time >= 10) {			
			string +=  time;
		} else {
			string += "0"+time;
		}
		MessageManager2.getInstance().setNote(string);
	}
}
