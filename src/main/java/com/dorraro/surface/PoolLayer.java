/*
 * Draws the five community cards and every pot, with its chip stack and amount, each frame. draw()
 * reads the card ids and copies the pot values into fixed arrays that are reused across frames;
 * drawPot then draws each pot's background, its chip icons and a centred or truncated amount
 * label. When the AnimationState flag is set and the fifth card is present, cards held by the
 * player in the counter slot are raised 5 pixels and the others are drawn with a colour-filtered
 * paint.
 */
package com.dorraro.surface;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.lanveria.common.BitmapPool;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.GraphicsCache;
import com.lanveria.common.utils.ScaleUtils;
import com.lanveria.fbid.R;
import com.dorraro.animation.AnimationState;
import com.dorraro.config.AppConfig;
import com.dorraro.config.CardResources;
import com.dorraro.config.ChipImages;
import com.dorraro.config.LayoutConfig;
import com.dorraro.config.TableDisplayHelper;
import com.dorraro.message.MessageManager;
import com.dorraro.message.MessageManager2;
import com.dorraro.message.RoomPlayer;

/**
 * 绘制玩家所拥有的奖池
 */
public class PoolLayer {

	/**
	 * pots and potLabels hold up to 8 pots and iconIds up to 5 chip icons; the limits passed to
	 * copyPots (8) and fillChips (5) must not exceed these lengths.
	 */
	private long[] pots = new long[8];
	/**
	 * Amount labels that line up index by index with pots.
	 */
	private String[] potLabels = new String[8];
	/**
	 * Number of valid chip icons in iconIds for the pot being drawn.
	 */
	private int count;	
	private int[] iconIds = new int[5];
	/**
	 * Label text size, scaled from 16 to the screen width.
	 */
	private int textSize = ScaleUtils.scaleWidthPx(16);
	
	/**
	 * 在指定列绘制一张牌，cardId 为 -1 时不绘制
	 */
	private void drawIcon(Canvas canvas,int col, int cardId) {
		if (-1 != cardId){
			Bitmap cardBmp = 
				(Bitmap)LanveriaApp.getInstance().getBitmapPool().getScaledBitmap(CardResources.getCardResId(cardId),AppConfig.cardWidth , AppConfig.cardHeight);
			if(cardBmp != null){
				// Cards are compared with a player only when the flag is set and the fifth card
				// (boardCard4) is not -1; the player is the one in the AnimationState counter slot.
				if(AnimationState.isFlag() && 
						MessageManager.getInstance().boardCard4.get() != -1){
					Paint paint = GraphicsCache.getPaint();
					TableDisplayHelper.applyColorFilter(paint);
					RoomPlayer player = MessageManager.getInstance().getSlot(AnimationState.getCounter());
					if(player != null){
						boolean ret = false;						
						// hasCard runs under the player's monitor, so it cannot overlap other
						// blocks synchronized on the same player.
						synchronized(player){
							ret = player.hasCard(cardId);
						}
						// A matching card is drawn 5 pixels higher without the filter; a card the
						// player does not hold gets the colour-filtered paint.
						if(ret){
							canvas.drawBitmap(
								cardBmp, LayoutConfig.getColumnX(col) , LayoutConfig.getColumnY(col)-5, null);
						}else{
							canvas.drawBitmap(
									cardBmp, LayoutConfig.getColumnX(col) , LayoutConfig.getColumnY(col), paint);					
						}
					}else{
						canvas.drawBitmap(
								cardBmp, LayoutConfig.getColumnX(col) , LayoutConfig.getColumnY(col), null);	
					}
				}else {
					canvas.drawBitmap(
							cardBmp, LayoutConfig.getColumnX(col) , LayoutConfig.getColumnY(col), null);	
				}
			}
		}	
	}

	/**
	 * 绘制筹码和奖池金额
	 */
	private void drawPot(Canvas canvas,int index, long pot ,String potLabel){
		// create brush and use it draw bitmap	
		BitmapPool pool = LanveriaApp.getInstance().getBitmapPool();
		
		Paint paint = GraphicsCache.getPaint();
		
		
		//draw background		
		setPaint(paint);
		// The background sits at the pot position shifted by the left and top margins.
		Bitmap influenceBmp = (Bitmap)pool.getScaledBitmap(R.drawable.poolbackground, AppConfig.poolBackgroundWidth , AppConfig.poolBackgroundHeight);									
		canvas.drawBitmap(
				influenceBmp,						
				LayoutConfig.getPositionX(index) + LayoutConfig.getMarginLeft(),
				LayoutConfig.getPositionY(index) + LayoutConfig.getMarginTop(),
				null);
				
		// draw chips
		count =ChipImages.getInstance().fillChips(pot,true, iconIds, 5);
		for (int j = 0; j < count; j++) {
			Bitmap f = (Bitmap)pool.getScaledBitmap(iconIds[j], AppConfig.chipWidth, AppConfig.chipHeight);
			if(f != null){			
				// Each chip sits 3 pixels above the one before it, e.g. the fourth chip is 9
				// pixels above the first.
				canvas.drawBitmap(
					f,
					LayoutConfig.getPositionX(index),
					LayoutConfig.getPositionY(index) - j * 3,
					null);
			}
		}

		// draw text
		drawFittedText(
				canvas, 
				"$"+potLabel, 
				LayoutConfig.getPositionX(index) +  LayoutConfig.getPaddingLeft(), 
				LayoutConfig.getPositionY(index) +  LayoutConfig.getPaddingTop(),
				LayoutConfig.getItemWidth(),
				paint);		
	}

	/**
	 * 绘制数字使其不越界
	 */
	private void drawFittedText(Canvas canvas, String text,	int x, int y, 
			int width, Paint p) {
		// This version has no null or empty check, since drawPot always passes text starting with
		// "$"; text that is too wide is truncated with two dots, and text that fits is centred in
		// width.
		int twidth = (int) p.measureText(text);
		if (twidth > width) {
			int n = p.breakText(text, true, width, null);
			canvas.drawText(text.substring(0, n) + "..", x, y, p);
		} else {
			canvas.drawText(text,
				x + ((width - twidth) / 2),
				y, p);
		}
	}

	/**
	 * 初始化字体的大小和颜色
	 */
	private void setPaint(Paint p) {
		
		p.setColor(Color.WHITE);
		p.setAntiAlias(true);//设置画笔的锯齿效果
		p.setFakeBoldText(true);//设置是否使用伪粗体文本
		p.setTextSize(textSize);			
	}

	/**
	 * 绘制牌
	 */
	public void draw(Canvas canvas) {	
		
		// Columns 0 to 4 take their card ids from boardCard0 to boardCard4; -1 leaves a column empty.
		drawIcon(canvas, 0, MessageManager.getInstance().boardCard0.get());
		drawIcon(canvas, 1, MessageManager.getInstance().boardCard1.get());
		drawIcon(canvas, 2, MessageManager.getInstance().boardCard2.get());
		drawIcon(canvas, 3, MessageManager.getInstance().boardCard3.get());
		drawIcon(canvas, 4, MessageManager.getInstance().boardCard4.get());	

		MessageManager2.getInstance().getBetMode();
		
		// Only the first nCount pots are drawn; array entries past that count keep values from
		// earlier frames.
		int nCount = MessageManager.getInstance().copyPots(pots, potLabels, 8);
		for (int index = 0; index < nCount; ++index) {
			drawPot(canvas,index,pots[index],potLabels[index]);
		}
	}	
}
