/*
 * Paints one tutorial frame: the background and logo, each player's seat frame, the dealer marker,
 * the left and right navigation buttons with their labels, the pot chip and the message card.
 * Button labels and pressed states come from the TutorialView given to the constructor, whose
 * pressedPrev, pressedNext, leftLabel and rightLabel fields are read on every draw. Players and
 * the pot come from TutorialManager. The enabled flag and the stage number decide which buttons
 * appear normal, gray or dimmed.
 */
package com.lanveria.tutorial.surface;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.lanveria.common.BitmapPool;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.GraphicsCache;
import com.lanveria.common.utils.ScreenMetrics;
import com.lanveria.fbid.R;
import com.lanveria.tutorial.TutorialView;
import com.lanveria.tutorial.config.ChipLayoutConfig;
import com.lanveria.tutorial.entity.TutorialManager;
import com.lanveria.tutorial.entity.TutorialPlayer;
import com.dorraro.config.AppConfig;
import com.dorraro.config.RoomLayout;
import com.dorraro.config.ChipImages;
import com.dorraro.config.LayoutConfig;
import com.dorraro.config.ShapeTable;
import com.dorraro.message.MessageManager2;

import java.util.List;

public class TutorialPainter {
	private TutorialView view;
	public TutorialPainter(TutorialView view) {
		super();
		this.view = view;
	}
	
	/*
	 * 绘制游戏背景
	 */
	private void drawBackground(Canvas canvas, final Matrix m) {
		BitmapPool pool = LanveriaApp.getInstance().getBitmapPool();
		Bitmap bitmap = pool.getCachedBitmap(R.drawable.deskbackground,
				ScreenMetrics.designWidth, ScreenMetrics.designHeight);
		// A null bitmap from the pool skips that layer. The background is drawn at the canvas
		// origin at the design width and height, and the logo at its AppConfig position and size.
		if (bitmap != null) {
			canvas.drawBitmap(bitmap, 0, 0, null);
		}

		bitmap = pool.getCachedBitmap(R.drawable.deskbackground_logo,
				AppConfig.logoWidth, AppConfig.logoHeight);
		if (bitmap != null) {
			canvas.drawBitmap(bitmap, AppConfig.logoX, AppConfig.logoY, null);
		}
	}
	
	/*
	 * 绘制按钮
	 */
	private void drawButtons(Canvas canvas, boolean enabled, int stage){
		Paint textPaint = GraphicsCache.getPaint();
		BitmapPool bmpPool = LanveriaApp.getInstance().getBitmapPool();
		//导员头像
		Bitmap teacher = bmpPool.getScaledBitmap(R.drawable.teacher, ChipLayoutConfig.teacherWidth, ChipLayoutConfig.teacherHeight);
		//帮助按钮
		Bitmap hanashi = bmpPool.getScaledBitmap(R.drawable.hanashi, ChipLayoutConfig.hanashiWidth, ChipLayoutConfig.hanashiHeight);
		//提交按钮
		Bitmap nextorpre = bmpPool.getScaledBitmap(R.drawable.nextorpre, ChipLayoutConfig.navButtonWidth, ChipLayoutConfig.navButtonHeight);
		//提交置灰按钮
		Bitmap nextorpreGray = bmpPool.getScaledBitmap(R.drawable.nextorpre_gray, ChipLayoutConfig.navButtonWidth, ChipLayoutConfig.navButtonHeight);
		
		canvas.drawBitmap(teacher, ChipLayoutConfig.leftInset, ChipLayoutConfig.topInset, null);
		canvas.drawBitmap(hanashi, 0, ChipLayoutConfig.hanashiY, null);
		
		//根据玩家操作显示不同的按钮，颜色和文字
		if(enabled){
			// A pressed button is drawn as the same image at alpha 122 instead of opaque. The
			// reset first clears anything left on the paint from earlier use.
			if(view.pressedPrev){
				textPaint.reset();
				textPaint.setAlpha(122);
				canvas.drawBitmap(nextorpre, ChipLayoutConfig.offsetX, ChipLayoutConfig.offsetY, textPaint);
			}else{
				canvas.drawBitmap(nextorpre, ChipLayoutConfig.offsetX, ChipLayoutConfig.offsetY, null);
			}
			if(view.pressedNext){
				textPaint.reset();
				textPaint.setAlpha(122);
				canvas.drawBitmap(nextorpre, ChipLayoutConfig.nextButtonX, ChipLayoutConfig.offsetY, textPaint);
			}else{
				canvas.drawBitmap(nextorpre, ChipLayoutConfig.nextButtonX, ChipLayoutConfig.offsetY, null);
			}
			textPaint.reset();
			textPaint.setColor(Color.WHITE);
			textPaint.setTextSize(ChipLayoutConfig.textSize);
			// Label placement follows the text of rightLabel. When it equals the submit string,
			// only rightLabel is drawn, at submitLabelX. When it equals the go_on_tutorial string,
			// both labels move 2 px left. Otherwise both labels sit at their usual x.
			if(view.rightLabel.equals(LanveriaApp.getInstance().getString(R.string.submit))){
				canvas.drawText(view.rightLabel, ChipLayoutConfig.submitLabelX, ChipLayoutConfig.navLabelY, textPaint);
			}else if (view.rightLabel.equals(LanveriaApp.getInstance().getString(R.string.go_on_tutorial))) {
				canvas.drawText(view.leftLabel, ChipLayoutConfig.prevLabelX - 2, ChipLayoutConfig.navLabelY, textPaint);
				canvas.drawText(view.rightLabel, ChipLayoutConfig.nextLabelX - 2, ChipLayoutConfig.navLabelY, textPaint);
			}else{
				canvas.drawText(view.leftLabel, ChipLayoutConfig.prevLabelX,	ChipLayoutConfig.navLabelY, textPaint);
				canvas.drawText(view.rightLabel, ChipLayoutConfig.nextLabelX,	ChipLayoutConfig.navLabelY, textPaint);
			}
		}else{
			//提交按钮正常显示的状态
			if (stage == 12 
					|| stage == 22 
					|| stage == 30
					|| stage == 37
					|| stage == 40) {
				canvas.drawBitmap(nextorpre, ChipLayoutConfig.offsetX, ChipLayoutConfig.offsetY, null);
			}else{
				canvas.drawBitmap(nextorpreGray, ChipLayoutConfig.offsetX, ChipLayoutConfig.offsetY, null);
			}
			textPaint.reset();
			textPaint.setColor(Color.WHITE);
			textPaint.setAntiAlias(true);
			textPaint.setTextSize(ChipLayoutConfig.textSize);
			
			//置灰按钮
			canvas.drawBitmap(nextorpreGray, ChipLayoutConfig.nextButtonX, ChipLayoutConfig.offsetY, null);
			canvas.drawText(view.leftLabel, ChipLayoutConfig.prevLabelX, ChipLayoutConfig.navLabelY, textPaint);
			// Stage 47 moves the right label to submitLabelX; every other disabled stage keeps it
			// at nextLabelX.
			if (stage == 47) {
				canvas.drawText(view.rightLabel, ChipLayoutConfig.submitLabelX, ChipLayoutConfig.navLabelY, textPaint);
			}else{
				canvas.drawText(view.rightLabel, ChipLayoutConfig.nextLabelX,	ChipLayoutConfig.navLabelY, textPaint);
			}
			
			// This leaves the paint as white text at textSize without anti-aliasing, undoing the
			// anti-alias set above.
			textPaint.reset();
			textPaint.setColor(Color.WHITE);
			textPaint.setTextSize(ChipLayoutConfig.textSize);
		}
	}
	
	/*
	 * 绘制底牌
	 */
	private void drawMessageCard(Canvas canvas) {
		BitmapPool pool = LanveriaApp.getInstance().getBitmapPool();
		Bitmap cardTypeIcon = pool.getScaledBitmap(R.drawable.card_type_message, 0,
				0);
		if (null != cardTypeIcon) {
			// The card is bright only when getPressedButton() returns 6, and gray for any other value. Its
			// left edge sits 1.5 card widths in from the right screen edge. For example, a screen
			// 800 wide and a card 100 wide give x = 650.
			if (MessageManager2.getInstance().getPressedButton() == 6) {
				canvas.drawBitmap(cardTypeIcon,
						(float) (ScreenMetrics.screenWidth - cardTypeIcon.getWidth() * 1.5),
						RoomLayout.getCardY(), GraphicsCache.getBrightPaint());
			} else {
				canvas.drawBitmap(cardTypeIcon,
						(float) (ScreenMetrics.screenWidth - cardTypeIcon.getWidth() * 1.5),
						RoomLayout.getCardY(), GraphicsCache.getGrayPaint());
			}
		}
	}
	
	/*
	 * 绘制players
	 */
	private void drawPlayers(Canvas canvas) { // 绘制相框

		TutorialManager tutorialManager = TutorialManager.getInstance();
		List<TutorialPlayer> seatList = tutorialManager.getPlayers();
		// Each frame is placed by the player's getSlot() value, which both painters pass to
		// ShapeTable as the position key.
		for (int i = 0; i < seatList.size(); i++) {
			TutorialPlayer player = seatList.get(i);
			// Each frame is the player's seat image scaled to the WaistX/WaistY size, the same
			// bitmap whose width PlayerPainter uses to centre names and balances.
			Bitmap shape = LanveriaApp.getInstance().getBitmapPool()
					.getScaledBitmap(player.getSeat(), ShapeTable.getWaistX(), ShapeTable.getWaistY());
			canvas.drawBitmap(shape, ShapeTable.getShapeX0(player.getSlot()),
					ShapeTable.getShapeY0(player.getSlot()), null);
		}
	}
	/*
	 * 绘制庄家标志
	 */
	private void drawDealer(Canvas canvas) {
		Bitmap dealer = LanveriaApp.getInstance().getBitmapPool()
				.getScaledBitmap(R.drawable.dealer, 0, 0);
		// The dealer marker is always placed at ShapeTable's key 5 position, whatever players the
		// manager holds.
		canvas.drawBitmap(dealer, ShapeTable.getShapeX2(5),
				ShapeTable.getShapeY2(5), null);
	}
	
	/*
	 * 绘制筹码
	 */
	private void drawChipCount(Canvas canvas) {

		Paint p = GraphicsCache.getPaint();
		p.setAntiAlias(true);
		p.setColor(Color.YELLOW);
		p.setTextSize(ChipLayoutConfig.textSize);

		TutorialManager manager = TutorialManager.getInstance();
		long value = manager.getPot();

		// A pot of 0 draws neither chip nor number. Otherwise ChipImages picks the chip image from
		// the amount, and the amount, for example "500", is drawn in yellow at shadowX/shadowY
		// from position 0, where the chip is drawn.
		if (value != 0L) {
			int resid = ChipImages.getInstance().getChipResId(value);
			Bitmap chip = LanveriaApp.getInstance().getBitmapPool()
					.getScaledBitmap(resid, 0, 0);
			canvas.drawBitmap(chip, LayoutConfig.getPositionX(0), LayoutConfig.getPositionY(0), null);
			canvas.drawText("" + value, LayoutConfig.getPositionX(0) + ChipLayoutConfig.shadowX,
					LayoutConfig.getPositionY(0) + ChipLayoutConfig.shadowY, p);
		}
	}
	
	public void draw(Canvas canvas, final Matrix m, boolean enabled, int stage) {
		// Layers are painted back to front, so the background must come first. Later layers such
		// as the buttons, the pot and the message card cover the player frames wherever they
		// overlap.
		drawBackground(canvas, m);
		drawPlayers(canvas);
		drawDealer(canvas);
		drawButtons(canvas, enabled, stage);
		drawChipCount(canvas);
		drawMessageCard(canvas);
	}
}
