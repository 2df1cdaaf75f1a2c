/*
 * Draws a VIP badge beside each of up to nine seats. drawVipBadges clears vipLevels and vipHidden,
 * then passes a VipLevelListener, whose onSlot writes them, to MessageManager.forEachSlot. It then
 * walks seats 1 to 9 and reads the arrays at seat - 1. The badge's place comes from ShapeTable
 * after shiftSeatForward remaps the seat.
 */
package com.dorraro.surface;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.lanveria.common.BitmapPool;
import com.lanveria.common.LanveriaApp;
import com.lanveria.fbid.R;
import com.dorraro.config.AppConfig;
import com.dorraro.config.ShapeTable;
import com.dorraro.message.MessageManager;
import com.dorraro.message.MessageManager2;

import java.util.Arrays;

public class VipBadgePainter {
	int[] vipLevels = new int[9];
	boolean[] vipHidden = new boolean[9];
	
	public void drawVipBadges(Canvas canvas) {
		BitmapPool pendingTaskHelper = LanveriaApp.getInstance().getBitmapPool();
		// Clearing first means a seat the listener doesn't write keeps level 0 and gets no badge.
		Arrays.fill(vipLevels, 0);
		Arrays.fill(vipHidden, false);
		MessageManager.getInstance().forEachSlot(new VipLevelListener(this));
		for (int position = 1; position <= 9; position++) {
			if (MessageManager2.getInstance().isSeatsSettled() && !vipHidden[position - 1]) {
				Bitmap vipIcon = null;
				// Levels 1, 2, 3 and 5 pick the blue, silver, gold and violet icons, and any other
				// level leaves vipIcon null.
				switch (vipLevels[position - 1]) {
				case 1:
					vipIcon = pendingTaskHelper.getScaledBitmap(R.drawable.function_vip_blue_room, AppConfig.VIP_BADGE_WIDTH, AppConfig.VIP_BADGE_HEIGHT);
					break;
				case 2:
					vipIcon = pendingTaskHelper.getScaledBitmap(R.drawable.function_vip_silver_room, AppConfig.VIP_BADGE_WIDTH, AppConfig.VIP_BADGE_HEIGHT);
					break;
				case 3:
					vipIcon = pendingTaskHelper.getScaledBitmap(R.drawable.function_vip_gold_room, AppConfig.VIP_BADGE_WIDTH, AppConfig.VIP_BADGE_HEIGHT);
					break;
				case 5:
					vipIcon = pendingTaskHelper.getScaledBitmap(R.drawable.function_vip_violet_room, AppConfig.VIP_BADGE_WIDTH, AppConfig.VIP_BADGE_HEIGHT);
					break;
				}
				if (vipIcon != null) {
					canvas.drawBitmap(vipIcon, ShapeTable.getShapeX6(MessageManager2.getInstance().shiftSeatForward(position)), ShapeTable.getShapeY6(MessageManager2.getInstance().shiftSeatForward(position)), null);
				}
			}
		}
	}
}
