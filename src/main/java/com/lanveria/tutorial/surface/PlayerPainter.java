/*
 * Draws, for each player TutorialManager returns, a photo, a name label and a balance, each placed
 * from the player's slot through ShapeTable. draw loops over the players and calls these steps in
 * turn. The name and the balance are centred across the width of the player's seat bitmap scaled
 * to the WaistX/WaistY size, which is the same frame TutorialPainter.drawPlayers draws, so the
 * text lines up inside that frame. Whether a photo is dimmed depends on the stage number and the
 * player's nickname.
 */
package com.lanveria.tutorial.surface;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.lanveria.common.LanveriaApp;
import com.lanveria.common.BitmapPool;
import com.lanveria.common.GraphicsCache;
import com.lanveria.message.SelfInfo;
import com.lanveria.tutorial.config.ChipLayoutConfig;
import com.lanveria.tutorial.entity.TutorialManager;
import com.lanveria.tutorial.entity.TutorialPlayer;
import com.dorraro.config.ShapeTable;

import java.util.List;

public class PlayerPainter {
	/**
	 * 绘制玩家头像，部分角色在指定阶段之后半透明显示
	 */
	private void drawAvatar(int stage, Canvas canvas, int x, int y,
			TutorialPlayer p) {
		BitmapPool pool = LanveriaApp.getInstance().getBitmapPool();
		Rect rect = new Rect(x, y, x + ShapeTable.getLidX(), y
				+ ShapeTable.getLidY());
		Paint brushOfPhoto = GraphicsCache.getPaint();
		brushOfPhoto.setAlpha(122);
		String nick = p.getUsername();
		// Lion from stage 29 and Kitty from stage 39 are drawn at alpha 122 of 255, a little under
		// half opacity. These checks run before the SelfInfo nickname check, so they win even when
		// that nickname matches. Below those stages the player falls through to an opaque branch.
		if(stage >= 29 && nick.equals("Lion")){
			canvas.drawBitmap(pool.getScaledBitmap(p.getAvatar(), 0, 0), null, rect,brushOfPhoto);
		}else if(stage >= 39 && nick.equals("Kitty")){
			canvas.drawBitmap(pool.getScaledBitmap(p.getAvatar(), 0, 0), null, rect,brushOfPhoto);
		}else if (nick.equals(SelfInfo.getInstance().getMnick())) {
			canvas.drawBitmap(SelfInfo.getInstance().getPhoto(), null, rect,null);
		} else {
			canvas.drawBitmap(pool.getScaledBitmap(p.getAvatar(), 0, 0), null,  rect,null);
		}
		// The paint is then left as white text at ChipLayoutConfig.textSize, the same settings the
		// text methods use.
		brushOfPhoto.reset();
		brushOfPhoto.setColor(Color.WHITE);
		brushOfPhoto.setTextSize(ChipLayoutConfig.textSize);
	}
	/**
	 * 绘制用户的昵称
	 */
	private void drawTruncatedText(Canvas canvas, String target, int marginX, int y, int maxWidth) {

		Paint brush = GraphicsCache.getPaint();
		brush.setColor(Color.WHITE);
		brush.setTextSize(ChipLayoutConfig.textSize);
		final int paddingLeft = 5;
		final int paddingRight = 5;
		final int availWidth = maxWidth - paddingRight - paddingLeft;
		int targetWidth = (int) brush.measureText(target);
		// When the text is wider than availWidth, breakText gives how many characters fit, one
		// fewer is kept, "..." is appended, and the result is drawn left aligned after the
		// padding; otherwise the text is centred. Example: maxWidth 100 leaves availWidth 90, so a
		// name 60 px wide starts at marginX + 5 + 15 = marginX + 20.
		if (targetWidth > availWidth) {
			int len = brush.breakText(target, true, availWidth, null) - 1;
			canvas.drawText(target.substring(0, len) + "...", marginX
					+ paddingLeft, y, brush);
		} else {
			int x = marginX + paddingLeft + (availWidth - targetWidth) / 2;
			canvas.drawText(target, x, y, brush);
		}
	}
	
	private void drawNameLabel(String[] strs, TutorialPlayer p, Canvas canvas) {
		Paint brushOfName = GraphicsCache.getPaint();
		brushOfName.setColor(Color.WHITE);
		brushOfName.setTextSize(ChipLayoutConfig.textSize);
		String nick = p.getUsername();
		int slot = p.getSlot();
		// The nickname picks the label: yanyan uses strs[0], Kitty strs[1], Lion strs[2] and the
		// SelfInfo nickname strs[3]. Any other player gets no name label.
		if(nick.equals("yanyan")){
			drawTruncatedText(canvas, strs[0], ShapeTable.getShapeX0(slot),
					ShapeTable.getShapeY0(slot) + ShapeTable.getSlotMarginY(),
					LanveriaApp
							.getInstance()
							.getBitmapPool()
							.getScaledBitmap(p.getSeat(), ShapeTable.getWaistX(), ShapeTable.getWaistY())
							.getWidth());
			
		}else if(nick.equals("Kitty")){
			drawTruncatedText(canvas, strs[1], ShapeTable.getShapeX0(slot),
					ShapeTable.getShapeY0(slot) + ShapeTable.getSlotMarginY(),
					LanveriaApp
							.getInstance()
							.getBitmapPool()
							.getScaledBitmap(p.getSeat(), ShapeTable.getWaistX(), ShapeTable.getWaistY())
							.getWidth());
		}else if(nick.equals("Lion")){
			drawTruncatedText(canvas, strs[2], ShapeTable.getShapeX0(slot),
					ShapeTable.getShapeY0(slot) + ShapeTable.getSlotMarginY(),
					LanveriaApp
							.getInstance()
							.getBitmapPool()
							.getScaledBitmap(p.getSeat(), ShapeTable.getWaistX(), ShapeTable.getWaistY())
							.getWidth());
		}else if(nick.equals(SelfInfo.getInstance().getMnick())){
			drawTruncatedText(canvas, strs[3], ShapeTable.getShapeX0(slot),
					ShapeTable.getShapeY0(slot) + ShapeTable.getSlotMarginY(),
					LanveriaApp
							.getInstance()
							.getBitmapPool()
							.getScaledBitmap(p.getSeat(), ShapeTable.getWaistX(), ShapeTable.getWaistY())
							.getWidth());
		}
	}
	
	public void draw(Canvas canvas, int stage, String[] strs) {
		TutorialManager tutorialManager = TutorialManager.getInstance();
		List<TutorialPlayer> seatList = tutorialManager.getPlayers();
		for (int i = 0; i < seatList.size(); i++) {
			TutorialPlayer player = seatList.get(i);
			int slot = player.getSlot();
			// 绘制玩家的照片
			drawAvatar(stage, canvas, ShapeTable.getShapeX0(slot)+ ShapeTable.getKnobX(),
					ShapeTable.getShapeY0(slot) + ShapeTable.getKnobSize(), player);
			//绘制玩家的昵称
			drawNameLabel(strs, player, canvas);
			// The balance is turned into its decimal text, so 1500 becomes "1500". It is drawn
			// getLidSize below the frame origin and centred across the same frame width as the
			// name.
			drawTruncatedText(canvas, ""+ player.getBalance(), ShapeTable.getShapeX0(slot),
										ShapeTable.getShapeY0(slot) + ShapeTable.getLidSize(),
										LanveriaApp
										.getInstance()
										.getBitmapPool()
										.getScaledBitmap(player.getSeat(), ShapeTable.getWaistX(), ShapeTable.getWaistY())
										.getWidth());

		}
	}
}
