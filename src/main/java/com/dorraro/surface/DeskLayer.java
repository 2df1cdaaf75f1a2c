/*
 * Paints the table's own parts for each frame: background, logo, menu and help buttons, chat
 * controls, card-type button, match seat count, blinking clock, gold box and a centred room
 * description. draw() reads all state from the MessageManager, MessageManager2, RoomMessageState
 * and SelfInfo singletons on every call. The clock, scroll and swing fields carry state from one
 * frame to the next, so the render loop must keep reusing one instance for these effects to
 * advance. Text is drawn with the shared Paint from GraphicsCache, so callers set the colour and
 * size before each text helper runs.
 */
package com.dorraro.surface;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;

import com.lanveria.common.BitmapPool;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.GraphicsCache;
import com.lanveria.common.utils.ScreenMetrics;
import com.lanveria.fbid.R;
import com.lanveria.message.SelfInfo;
import com.dorraro.config.AppConfig;
import com.dorraro.config.RoomLayout;
import com.dorraro.config.TableLayout;
import com.dorraro.message.MessageManager;
import com.dorraro.message.MessageManager2;
import com.dorraro.message.RoomMessageState;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Draws the table background, controls, clock, gold box, scrolling text and room label. Each
 * control uses the bright paint only when getPressedButton() equals its own number (4, 5, 6, 7 or 12),
 * gray otherwise.
 */
public class DeskLayer {
	
	/**
	 * Last formatted clock string; it is filled on the first drawClock call because lastTickTime
	 * starts at 0.
	 */
	private String timeText;
	
	/**
	 * Odd values pick the colon format and even values the blank format, so the colon blinks once
	 * per tick; at 100 it is set to 1 and then incremented to 2, so the blank format shows on two
	 * ticks in a row.
	 */
	int tickCount = 1;
	/**
	 * Marquee offset along scrollPath in pixels; it goes negative as the text moves left and
	 * returns to 0 when the text changes or has scrolled its full width.
	 */
	private float scrollOffset;
	/**
	 * A horizontal line scrollWidth long, starting at footerX, bottomY, that the marquee text
	 * follows.
	 */
	private Path scrollPath;
	private String scrollText; // remember the scrolling text for comparision
								// purpose
	private final int scrollWidth = AppConfig.scrollTextWidth;
	/**
	 * Divisor that turns the per-frame step of drawMarqueeText into pixels.
	 */
	private final long cycleMillis = 6000; // 滚动时间

	/**
	 * Pixels per second for drawRevealText: the scroll width covered in four seconds, e.g. a width
	 * of 400 gives 400000 / 4000 = 100.
	 */
	private final long scrollSpeed = scrollWidth * 1000 / 4000L; // 滚动速度(每秒钟)
	private long lastTickTime; // 最后一次时钟跳动
	/**
	 * Swing direction of the open gold box; false means the angle is counting up.
	 */
	private boolean swingReversed = false; // 摇晃方向是否反向
	/**
	 * The colon and blank formats have the same width, so the fitted clock text does not shift
	 * between ticks.
	 */
	SimpleDateFormat colonTimeFormat = new SimpleDateFormat(" HH:mm ");
	SimpleDateFormat blinkTimeFormat = new SimpleDateFormat(" HH mm ");
	/**
	 * One Date reused for every clock tick and reset to the current time before each format.
	 */
	Date currentDate = new Date();

	/** 逐字滚动开始的时间（毫秒） */
	private long startTime; 
	/**
	 * Index of the first character that drawRevealText shows; it grows with time and returns to 0
	 * when the text has run out.
	 */
	private int breakIndex;
	private int textWidth;
	/**
	 * Number of characters from breakIndex that fitted in scrollWidth on the last reveal frame; 0
	 * means nothing is left to show.
	 */
	private int breakLength;
	private long elapsedMillis;
	private long now;
	/**
	 * Times of the current and previous drawMarqueeText calls; their difference is the frame delta
	 * that moves the marquee.
	 */
	private long frameTime;
	private long prevFrameTime;

	
	public DeskLayer() {
		scrollText = "";
		// The reveal timer starts at construction, so the first 2-second pause counts from when
		// the layer is created.
		startTime = System.currentTimeMillis();

		// 滚动文字的路径
		scrollPath = new Path();
		// The path runs from footerX to footerX plus scrollWidth on the line y = bottomY.
		scrollPath.moveTo(RoomLayout.footerX, RoomLayout.bottomY);
		scrollPath.lineTo(RoomLayout.footerX + scrollWidth, RoomLayout.bottomY);
	}
	
	
	private void drawClickIcon(Canvas canvas,BitmapPool pool){
		// The chat-click bitmap is scaled to the bank size and is always drawn with the bright
		// paint.
		Bitmap bitmap = (Bitmap)pool.getCachedBitmap(
				R.drawable.chatclick,
				TableLayout.bankX,
				TableLayout.bankY);
		if(bitmap != null){
			canvas.drawBitmap(
					bitmap,
					RoomLayout.centerX,
					RoomLayout.exitY,
					GraphicsCache.getBrightPaint());
		}
	}
	
	/**
	 * 显示奖池文字
	 **/
	private void drawFittedText(Canvas canvas, String text, int x, int y, 
			int width, Paint p) {		
		// Null or empty text draws nothing.
		if (text == null || text.length() == 0)
			return;
		
		int twidth = (int) p.measureText(text);
		// Text that is too wide keeps the leading characters breakText fits in width, adds two
		// dots and is drawn from x without centring; text that fits is centred, e.g. 60 pixels of
		// text in a 100-pixel width starts at x + 20.
		if (twidth > width) {
			int n = p.breakText(text, true, width, null);
			canvas.drawText(text.substring(0, n) + "..", x, y, p);
		} else {
			canvas
					.drawText(text,
							x + ((width - twidth) / 2),
							y, p);
		}
	}	

	/**
	 * write text in the center
	 **/
	private void drawCenteredText(Canvas canvas, String text, int canvasWidth, 
			int baseY, Paint p) {
		if (text == null || text.length() == 0)
			return;
		// The colour passed in is replaced by a light cyan at alpha 125 of 255, so the paint only
		// supplies the size and typeface.
		p.setColor( Color.rgb(224, 255, 255));
		p.setAlpha(125);
		int width = (int) p.measureText(text);
		// Centres horizontally, e.g. a 200-pixel text on an 800-pixel canvas starts at x = 300.
		canvas.drawText(text, (canvasWidth - width) / 2, baseY, p);	
		
	}

	/**
	 * 表情的底板和滑框
	 */
	private void drawChatPane(Canvas canvas, BitmapPool pool) {
		Bitmap bitmap = (Bitmap) pool.getCachedBitmap(
				R.drawable.chatten_simple_pane,
				AppConfig.chatButtonWidth,
				AppConfig.chatButtonHeight);
		if(bitmap != null){
			
			if( MessageManager2.getInstance().getPressedButton() == 12){
				canvas.drawBitmap(bitmap, RoomLayout.menuX, RoomLayout.footerY, GraphicsCache.getBrightPaint());
			}else{
				canvas.drawBitmap(bitmap, RoomLayout.menuX, RoomLayout.footerY, GraphicsCache.getGrayPaint());							
			}				

		}
	}	


	/**
	 * 绘制表情图标
	 */
	private void drawFaceIcon(Canvas canvas, BitmapPool pool) {
		Bitmap bitmap = (Bitmap) pool.getCachedBitmap(
				R.drawable.chatten_simliing_face,
				RoomLayout.getAvatarX(),
				RoomLayout.getAvatarY());
		if(bitmap != null){
			if( MessageManager2.getInstance().getPressedButton() == 5){
				canvas.drawBitmap(bitmap, RoomLayout.getLeftOffsetX(), RoomLayout.getPanelY(), GraphicsCache.getBrightPaint());
			}else{
				canvas.drawBitmap(bitmap, RoomLayout.getLeftOffsetX(), RoomLayout.getPanelY(), GraphicsCache.getGrayPaint());							
			}
		}
	}	

	
	/**
	 * draw system time
	 */
	private void drawClock(Canvas canvas) {
		now = System.currentTimeMillis();
		// The string is refreshed at most once per second; frames in between redraw the cached
		// timeText.
		if (now - lastTickTime > 1000) {
			lastTickTime = now;
			if(tickCount%2==1){
				currentDate.setTime(System.currentTimeMillis());
				timeText = colonTimeFormat.format(currentDate);
			}else{
				currentDate.setTime(System.currentTimeMillis());
				timeText = blinkTimeFormat.format(currentDate);				
			}
			if(tickCount==100){
				tickCount=1;
			}			
			tickCount++;
		}
		Paint p = GraphicsCache.getPaint();
		RoomLayout.setPaint(p);
		// The colour is set after RoomLayout.setPaint, so it applies whatever that call leaves in
		// the paint.
		p.setColor(Color.rgb(65, 82, 96));
		if (timeText != null) {
			drawFittedText(
					canvas,
					timeText,
					RoomLayout.zeroOffsetX,
					RoomLayout.actionY,
					RoomLayout.getTitleOffsetX(),
					p);
		}
		
	}
	
	/**
	 * 中奖提示信息
	 */
	private void drawGoldBox(Canvas canvas) {
		String gold = MessageManager2.getInstance().getNote();
		// While the note is null or empty nothing is drawn and the swing angle does not move.
		if(gold != null && !gold.equals("")){
			Paint p = GraphicsCache.getPaint();
			RoomLayout.setPaint(p);
			p.setColor(Color.rgb(65, 82, 96));
			BitmapPool pool = LanveriaApp.getInstance().getBitmapPool();
			//关闭
			if( false == gold.equals(LanveriaApp.getInstance().getString(R.string.get_goldbox))){
				Bitmap bitmap = (Bitmap)pool.getCachedBitmap(
						R.drawable.close_godbox , 
						RoomLayout.getScoreX() , 
						RoomLayout.getScoreY());
				if(bitmap != null){
					if( MessageManager2.getInstance().getPressedButton() == 7){
						canvas.drawBitmap(bitmap, RoomLayout.getRightPanelX(), RoomLayout.getRightPanelY(), GraphicsCache.getBrightPaint());
					}else{
						canvas.drawBitmap(bitmap, RoomLayout.getRightPanelX(), RoomLayout.getRightPanelY(), GraphicsCache.getGrayPaint());							
					}						

				}				
			}else{//打开
				Bitmap bitmap = (Bitmap)pool.getCachedBitmap(
						R.drawable.open_godbox, 
						RoomLayout.getScoreX(),
						RoomLayout.getScoreY());
				if(bitmap != null){
					// A pressed button 7 takes precedence: the box is drawn upright and the angle
					// holds until the press ends.
					if(MessageManager2.getInstance().getPressedButton() == 7 ){
						canvas.drawBitmap(bitmap, RoomLayout.getRightPanelX(), RoomLayout.getRightPanelY(), GraphicsCache.getBrightPaint());	
					}else if(MessageManager2.getInstance().isRewardPending()){
						//顺逆时针
						if(swingReversed){
							//逆时针									
							if ((MessageManager2.getInstance().getBoxSwingAngle()) < -20) {
								swingReversed = false;		
								MessageManager2.getInstance().setBoxSwingAngle(MessageManager2.getInstance().getBoxSwingAngle()+1);
							}else{
								MessageManager2.getInstance().setBoxSwingAngle(MessageManager2.getInstance().getBoxSwingAngle()-1);
							}									
						}else{
							//顺时针									
							if (MessageManager2.getInstance().getBoxSwingAngle() > 20) {
								swingReversed = true;		
								MessageManager2.getInstance().setBoxSwingAngle(MessageManager2.getInstance().getBoxSwingAngle()-1);
							} else{
								MessageManager2.getInstance().setBoxSwingAngle(MessageManager2.getInstance().getBoxSwingAngle()+1);
							}									
						}
						// Rotates about the bitmap centre: move the half-size point (getScoreX/2,
						// getScoreY/2) to the origin, rotate by the swing angle, then move the
						// centre to the panel position plus the half size.
						Matrix matrix = GraphicsCache.getMatrix();								
						matrix.postTranslate(
								-RoomLayout.getScoreX() / 2, 
								-RoomLayout.getScoreY() / 2); //移动到原点
						matrix.postRotate(
								 MessageManager2.getInstance().getBoxSwingAngle());//旋转
						matrix.postTranslate(
								RoomLayout.getRightPanelX() + RoomLayout.getScoreX() / 2, 
								RoomLayout.getRightPanelY() + RoomLayout.getScoreY() / 2);//移动回原位置									
						// The swinging box uses the text paint p instead of the bright or gray
						// control paints.
						canvas.drawBitmap(bitmap, matrix, p);														
					}else{
						canvas.drawBitmap(bitmap, RoomLayout.getRightPanelX(), RoomLayout.getRightPanelY(), GraphicsCache.getGrayPaint());					
					}
				}
			}	
			// The note is drawn under the box: y is the panel top plus the box height plus
			// getCloseY, and the width is the box width minus getCloseY.
			drawFittedText(canvas,gold,RoomLayout.getRightPanelX(),RoomLayout.getRightPanelY()+RoomLayout.getScoreY()+RoomLayout.getCloseY(),RoomLayout.getScoreX()-RoomLayout.getCloseY(),p);						
		}	
		
	}
	
	/**
	 * 绘制比赛人数提示
	 */
	private void drawMatchInfo(Canvas canvas){
		
		BitmapPool pool = LanveriaApp.getInstance().getBitmapPool();
		// The count shown is 9 minus getSlotCount, e.g. 6 slots gives 3 and match_user_info3;
		// below 1 nothing is drawn, and above 9 no numbered image is chosen but the
		// match_user_info label is still drawn.
		int roomuser_num = 9-MessageManager.getInstance().getSlotCount();
		if (roomuser_num < 1) 
		    return;
		Bitmap bitmap = null;
		
		switch (roomuser_num) {
		case 1:
			bitmap = (Bitmap) pool.getScaledBitmap(
					R.drawable.match_user_info1,
					RoomLayout.getChatMarginX(),
					RoomLayout.getChatMarginY());					
			break;
		case 2:
			bitmap = (Bitmap) pool.getScaledBitmap(
					R.drawable.match_user_info2,
					RoomLayout.getChatMarginX(),
					RoomLayout.getChatMarginY());					
			break;
		case 3:
			bitmap = (Bitmap) pool.getScaledBitmap(
					R.drawable.match_user_info3,
					RoomLayout.getChatMarginX(),
					RoomLayout.getChatMarginY());					
			break;
		case 4:
			bitmap = (Bitmap) pool.getScaledBitmap(
					R.drawable.match_user_info4,
					RoomLayout.getChatMarginX(),
					RoomLayout.getChatMarginY());					
			break;
		case 5:
			bitmap = (Bitmap) pool.getScaledBitmap(
					R.drawable.match_user_info5,
					RoomLayout.getChatMarginX(),
					RoomLayout.getChatMarginY());					
			break;
		case 6:
			bitmap = (Bitmap) pool.getScaledBitmap(
					R.drawable.match_user_info6,
					RoomLayout.getChatMarginX(),
					RoomLayout.getChatMarginY());					
			break;
		case 7:
			bitmap = (Bitmap) pool.getScaledBitmap(
					R.drawable.match_user_info7,
					RoomLayout.getChatMarginX(),
					RoomLayout.getChatMarginY());					
			break;
		case 8:
			bitmap = (Bitmap) pool.getScaledBitmap(
					R.drawable.match_user_info8,
					RoomLayout.getChatMarginX(),
					RoomLayout.getChatMarginY());					
			break;
		case 9:
			bitmap = (Bitmap) pool.getScaledBitmap(
					R.drawable.match_user_info9,
					RoomLayout.getChatMarginX(),
					RoomLayout.getChatMarginY());
			break;
		default:
			break;
		}
	
		if(bitmap != null){
			canvas.drawBitmap(
					bitmap,
					RoomLayout.getLabelX(),
					RoomLayout.getLabelY(),
					null);
		}
		Bitmap bmp = (Bitmap)pool.getScaledBitmap(
				R.drawable.match_user_info,
				RoomLayout.getChatX() ,
				RoomLayout.getChatY());
		if(bmp != null){
			canvas.drawBitmap(bmp, 
					RoomLayout.getButtonX(),
					RoomLayout.getButtonY(), 
					null);
		}
	}
	
	/**
	 * 逐字滚动特殊消息
	 */
	public void drawRevealText(Canvas canvas, String text, int x,int y){
		// Milliseconds since the current reveal cycle began; drawRevealText keeps one cycle for
		// one text at a time and does not reset it when a different text is passed.
		elapsedMillis = System.currentTimeMillis() - startTime;
		Paint paint = GraphicsCache.getPaint();
    	paint.setAntiAlias(false);
		paint.setColor(Color.WHITE);
		paint.setTextSize(RoomLayout.bottomX);
		paint.setTypeface(Typeface.SERIF);
		// The measured width is truncated to an int and one is added; text that fits in
		// scrollWidth is drawn whole and leaves the reveal state untouched.
		textWidth = (int) paint.measureText(text) + 1;
        if (textWidth <= scrollWidth) {
            canvas.drawText(text, x, y, paint);
        } else {
        	//稍微等待一会
        	if(elapsedMillis > 2*1000){
        		if(breakLength < text.length()){
        			float phase = ((elapsedMillis-2*1000) * scrollSpeed * 1.0f )/1000;        	
                	breakIndex = paint.breakText(text,0, text.length(), 
                			true, phase, null);
        		}
        	}
        		
        	// Draws the characters from breakIndex that fit in scrollWidth; once breakIndex
        	// reaches the end, breakLength is 0, so the index and start time reset and a new
        	// 2-second pause begins.
        	breakLength = paint.breakText(text,breakIndex, text.length(), 
        			true, scrollWidth, null);
            canvas.drawText(text,breakIndex,breakIndex + breakLength, x, y, paint);
            if(breakLength==0){
            	startTime = System.currentTimeMillis();
            	breakIndex = 0;;
            }        
        }
	}

	/**
	 * 滚动文字
	 */
	public void drawMarqueeText(Canvas canvas, String text, int x,int y){
        // The frame delta comes from consecutive calls; on the first call prevFrameTime is 0, so
        // it is set to frameTime and the delta is zero.
        prevFrameTime = frameTime;
        frameTime = System.currentTimeMillis();
        if (prevFrameTime == 0) {
            prevFrameTime = frameTime;
        }
        
		Paint paint = GraphicsCache.getPaint();
    	paint.setAntiAlias(false);
		paint.setColor(Color.WHITE);
		paint.setTextSize(RoomLayout.bottomX);
		paint.setTypeface(Typeface.SERIF);
        // A new text restarts the marquee from offset 0.
        if (!scrollText.equals(text)) { // 当传入的文字和原来的不一致
            scrollText = text;
            scrollOffset = 0;
        }

        textWidth = (int) paint.measureText(scrollText) + 1;
        if (textWidth <= scrollWidth) {
            canvas.drawText(scrollText, x, y, paint);
        } else {
            // The offset moves (screenWidth/4 + 20) pixels per cycleMillis, and the long division
            // drops any fraction, e.g. screen width 800 and a 30 ms frame give 220 * 30 = 6600 and
            // 6600 / 6000 = 1 pixel.
            int step = (int) ((ScreenMetrics.screenWidth / 4 + 20) * (frameTime - prevFrameTime));
            scrollOffset -= step / cycleMillis;
            // When scrolling, x and y are not used; the position comes from scrollPath.
            canvas.drawTextOnPath(scrollText, scrollPath, scrollOffset, 0, paint);
            // Once the whole text has moved past the start of the path the offset goes back to 0
            // and the text enters again.
            if (scrollOffset <= -textWidth) {
                scrollOffset = 0;
            }        
        }		
	}
	
	public void draw(Canvas canvas) {
		
		BitmapPool pool = LanveriaApp.getInstance().getBitmapPool();
		
		//准备好画笔
		Paint paint = GraphicsCache.getPaint();
		
		
		// Later draws paint over earlier ones, so the full-screen background, scaled to the design
		// size, must come first.
		Bitmap bitmap = (Bitmap) pool.getCachedBitmap(
			R.drawable.deskbackground , 
		    ScreenMetrics.designWidth,
		    ScreenMetrics.designHeight);
		if(bitmap!=null){
			canvas.drawBitmap(bitmap, 0, 0, null);
		}
		
		//lanveria_logo
		bitmap = (Bitmap) pool.getCachedBitmap(
			R.drawable.deskbackground_logo , 
		    AppConfig.logoWidth,
		    AppConfig.logoHeight);
		if(bitmap!=null){
			canvas.drawBitmap(bitmap, 
					AppConfig.logoX,
					AppConfig.logoY,
					null);
		}
		
		//left_button_backgroud
		if(RoomMessageState.getInstance().getMatchState() == 0){
			bitmap =  (Bitmap)pool.getCachedBitmap(
					R.drawable.button_background , 
				    AppConfig.menuButtonWidth,
				    AppConfig.menuButtonHeight);
			if(bitmap != null){
				if( MessageManager2.getInstance().getPressedButton() == 4){
					canvas.drawBitmap(bitmap , RoomLayout.getBaseX() , RoomLayout.getBaseY(), GraphicsCache.getBrightPaint()); 	
				}else{
					canvas.drawBitmap(bitmap , RoomLayout.getBaseX() , RoomLayout.getBaseY(), GraphicsCache.getGrayPaint()); 							
				}				
			}		
	
			bitmap = (Bitmap)pool.getCachedBitmap(
					R.drawable.help_left,
					AppConfig.helpIconWidth,
					AppConfig.helpIconHeight);
			if(bitmap != null){
				canvas.drawBitmap(
						bitmap, 
						RoomLayout.getBaseX()+RoomLayout.getTitleX(), 
						RoomLayout.getBaseY()+RoomLayout.getTitleY(),
						null);
			}
		}
		
		// Face icon, chat pane, click icon and marquee are skipped when getBetMode() is 2 or 3.
		if(MessageManager2.getInstance().getBetMode() != 2 && MessageManager2.getInstance().getBetMode() != 3)	{		
			//表情
			this.drawFaceIcon(canvas, pool);
			//表情底板
			this.drawChatPane(canvas, pool);
			//点击图标
			this.drawClickIcon(canvas, pool);
			
			// getText() must not be null here because equals is called on it; with empty text the
			// marquee is not drawn and its offset keeps its last value.
			String poolStr = MessageManager.getInstance().getText();//获取滚动文字
			if(!poolStr.equals("") && poolStr.length() != 0)
				drawMarqueeText(canvas, poolStr, RoomLayout.footerX, RoomLayout.bottomY);	
		}
		
		bitmap = (Bitmap)pool.getCachedBitmap(
				R.drawable.card_type_message,
				AppConfig.cardTypeWidth,
				AppConfig.cardTypeHeight);
		if(bitmap != null){
			if( MessageManager2.getInstance().getPressedButton() == 6){
				canvas.drawBitmap(bitmap , RoomLayout.getZeroX() , RoomLayout.getCardY(), GraphicsCache.getBrightPaint());
			}else{
				canvas.drawBitmap(bitmap , RoomLayout.getZeroX() , RoomLayout.getCardY(), GraphicsCache.getGrayPaint());							
			}				

		}
		
		// Match info needs a sngMode of exactly 1 and a RoomMessageState match state of 0.
		if(SelfInfo.getInstance().getSngMode() == 1
				&& RoomMessageState.getInstance().getMatchState() == 0)	    
		     this.drawMatchInfo(canvas);
		
		// The clock and gold box are drawn after the controls, so they appear on top of them.
		this.drawClock(canvas);
		this.drawGoldBox(canvas);//中奖信息
		
		// Resets the shared paint after the clock and gold box changed its colour;
		// drawCenteredText then sets its own colour and alpha.
		RoomLayout.setPaint(paint);
		
		// Joins the description, two spaces and the blinds, e.g. a description "Table" with blinds
		// 5 and 10 gives "Table  $5/$10".
		this.drawCenteredText(
				canvas, 
				MessageManager2.getInstance().getDesc()+" "+" "+
					"$"+MessageManager2.getInstance().getSmallBlindLabel()+"/"+
					"$"+MessageManager2.getInstance().getBigBlindLabel(), 
				RoomLayout.getScreenWidth(),
				RoomLayout.getInfoY(),
				paint);
		
	}
}
