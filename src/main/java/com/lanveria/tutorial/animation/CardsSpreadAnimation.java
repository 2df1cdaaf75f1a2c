/*
 * Gathers the chips bet by the first four players and moves them over 16 draw calls from each
 * player's shape-3 position toward layout position 0. The animation finishes on the sixteenth
 * draw.
 */
package com.lanveria.tutorial.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.lanveria.common.LanveriaApp;
import com.lanveria.tutorial.entity.TutorialManager;
import com.lanveria.tutorial.entity.TutorialPlayer;
import com.dorraro.config.ChipImages;
import com.dorraro.config.LayoutConfig;
import com.dorraro.config.ShapeTable;

import java.util.HashMap;
import java.util.List;

public class CardsSpreadAnimation extends Animation2 {
	private HashMap pending = new HashMap();
	private boolean soundPending = true;
	private int targetX;
	private int targetY;
	private int frame;

	/**
	 * Needs at least four players. Each player's betAmount is stored in pending by index and reset
	 * to 0.
	 */
	public CardsSpreadAnimation() {
		super();
		for (int i = 0; i < 4; i++) {
			List<TutorialPlayer> players = TutorialManager.getInstance()
					.getPlayers();
			pending.put(i, players.get(i).getBetAmount());
			players.get(i).setBetAmount(0);
		}
		targetX = LayoutConfig.getPositionX(0);
		targetY = LayoutConfig.getPositionY(0);
		frame = 0;
	}

	private void play() {
		if (soundPending) {
			LanveriaApp.getInstance().playSound("ydcm");
			soundPending = false;
		}
	}

	void drawChip(Canvas canvas, int position, Long value) {
		Bitmap chip = LanveriaApp
				.getInstance()
				.getBitmapPool()
				.getScaledBitmap(ChipImages.getInstance().getChipResId(
						value), 0, 0);
		int startX, startY;
		// Players 0, 1 and 2 use shapes 1, 2 and 3, while player 3 uses shape 5.
		if (position == 3) {
			startX = ShapeTable.getShapeX3(position + 2);
			startY = ShapeTable.getShapeY3(position + 2);
		} else {
			startX = ShapeTable.getShapeX3(position + 1);
			startY = ShapeTable.getShapeY3(position + 1);
		}
		// Truncated sixteenth of the gap. Start 100 and target 420 give a step of 20, which
		// reaches 420 on frame 16; a gap not divisible by 16 stops short.
		int stepX = (targetX - startX) / 16;
		int stepY = (targetY - startY) / 16;
		int currentX = startX + stepX * frame;
		int currentY = startY + stepY * frame;
		// Values of 0 or 1 are skipped entirely: nothing is drawn and the once-only sound is not
		// triggered.
		if(value > 1)
		{
		 canvas.drawBitmap(chip, currentX, currentY, null);
		 play();
		}
	}

	@Override
	public void draw(Canvas canvas) {
		frame++;
		// pending holds keys 0 to 3, so a bound of size covers all four. Once pending is cleared,
		// the loop does nothing.
		for (int i = 0; i < pending.size(); i++) {
			if (pending.containsKey(i)) {
				drawChip(canvas, i, (Long) pending.get(i));
			}
		}
		if (frame == 16) {
			pending.clear();
			finished = true;
		}
	}

}
