/*
 * Draws each tutorial player's bet as a chip bitmap with a "$" label at a table position chosen by
 * name. The local player goes at shape 5 and three fixed names at shapes 1, 2 and 3. A zero bet, a
 * missing bitmap or a name matching none of these draws nothing. A paint from GraphicsCache is set
 * up for each player and reset at the end of each iteration.
 */
package com.lanveria.tutorial.surface;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.lanveria.common.BitmapPool;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.GraphicsCache;
import com.lanveria.message.SelfInfo;
import com.lanveria.tutorial.config.ChipLayoutConfig;
import com.lanveria.tutorial.entity.TutorialManager;
import com.lanveria.tutorial.entity.TutorialPlayer;
import com.dorraro.config.ChipImages;
import com.dorraro.config.ShapeTable;

import java.util.List;

public class MoneyLabelRenderer
{


	public void drawMoneyLabels(Canvas canvas)
	{
		BitmapPool pool = LanveriaApp.getInstance()
				.getBitmapPool();
		List players = TutorialManager.getInstance().getPlayers();
		Paint s = null;
		for (int i = 0; i < players.size(); i++)
		{
			// Fetched and set to yellow again on every iteration, so the white set at the loop's
			// end never reaches a draw.
			s = GraphicsCache.getPaint();
			s.setAntiAlias(true);
			s.setColor(Color.YELLOW);
			s.setTextSize(ChipLayoutConfig.textSize);
			TutorialPlayer moneylabeldata = (TutorialPlayer) players.get(i);
			// The amount shown is the value returned by getBetAmount.
			long money = moneylabeldata.getBetAmount();
			String name = moneylabeldata.getUsername();
			// The chip image is picked from the bet amount.
			Bitmap Bit = pool.getScaledBitmap(
					ChipImages.getInstance().getChipResId(money)
					, 0, 0);
			// A zero bet draws nothing even when a bitmap exists.
			if (Bit != null && money != 0)
			{
				// Username must not be null, since equals is called on it.
				if (name.equals(SelfInfo.getInstance().getMnick()))
				{
					// Only the local player's bitmap is shifted left by dividerX; for the other
					// names only the text is shifted.
					canvas.drawBitmap(Bit, ShapeTable.getShapeX3(5)
							- ChipLayoutConfig.dividerX
									, ShapeTable
											.getShapeY3(5), null);

					// Text sits dividerY below the bitmap's top edge, for example "$200".
					canvas.drawText("$" + money + "", ShapeTable.getShapeX3(5)
							- ChipLayoutConfig.dividerX
									, ShapeTable
											.getShapeY3(5)
											+ ChipLayoutConfig.dividerY, s);
				}
				else if (name.equals("yanyan"))
				{
					canvas.drawBitmap(Bit, ShapeTable.getShapeX3(1), ShapeTable.getShapeY3(1), null);
					canvas.drawText("$" + money + "", ShapeTable.getShapeX3(1)
							- ChipLayoutConfig.dividerX
									, ShapeTable
											.getShapeY3(1)
											+ ChipLayoutConfig.dividerY, s);// String
																			// text,
																			// float
																			// x,float
																			// y,
																			// Paint
																			// paint
				}
				else if (name.equals("Kitty"))
				{
					canvas.drawBitmap(Bit, ShapeTable.getShapeX3(2), ShapeTable.getShapeY3(2), null);
					canvas.drawText("$" + money + "", ShapeTable.getShapeX3(2)
							- ChipLayoutConfig.dividerX
									, ShapeTable
											.getShapeY3(2)
											+ ChipLayoutConfig.dividerY, s);
				}
				else if (name.equals("Lion"))
				{
					canvas.drawBitmap(Bit, ShapeTable.getShapeX3(3), ShapeTable.getShapeY3(3), null);
					canvas.drawText("$" + money + "", ShapeTable.getShapeX3(3)
							- ChipLayoutConfig.dividerX
									, ShapeTable
											.getShapeY3(3)
											+ ChipLayoutConfig.dividerY, s);
				}
			}
			// Reset after drawing so the shared paint does not carry this player's settings.
			s.reset();
			s.setColor(Color.WHITE);
			s.setTextSize(ChipLayoutConfig.textSize);
		}
	}
}
