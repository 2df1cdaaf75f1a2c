/*
 * Lazily decodes the two head drawables from the application's resources and keeps each one with a
 * 142 by 142 scaled copy in static fields. Every public getter calls loadHeads first, so callers
 * need no separate setup call.
 */
package com.dorraro.config;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lanveria.common.LanveriaApp;
import com.lanveria.fbid.R;

public class AvatarBitmaps {

	private static Bitmap men_head = null;
	private static Bitmap women_head = null;
	
	private static Bitmap men_head_s = null;
	private static Bitmap women_head_s = null;
	
	private static boolean isLoad = false;
	
	private static void loadHeads(){
		if (isLoad) {
			return;
		}

		// The flag is raised before decoding, so any later call returns at once and reuses the
		// four cached bitmaps.
		isLoad = true;
		men_head = BitmapFactory.decodeResource(LanveriaApp.getInstance().getApplicationContext().getResources(), R.drawable.men_head);
		men_head_s = Bitmap.createScaledBitmap(men_head, 142, 142, true);
		women_head = BitmapFactory.decodeResource(LanveriaApp.getInstance().getApplicationContext().getResources(), R.drawable.women_head);
		women_head_s = Bitmap.createScaledBitmap(women_head, 142, 142, true);
	}
	
	public static Bitmap getMenHead(){
		loadHeads();
		return men_head;
	}
	
	public static Bitmap getWomenHead(){
		loadHeads();
		return women_head;
	}
	
	public static Bitmap getMenHeadScaled(){
		loadHeads();
		return men_head_s;
	}
	
	public static Bitmap getWomenHeadScaled(){
		loadHeads();
		return women_head_s;
	}
}
