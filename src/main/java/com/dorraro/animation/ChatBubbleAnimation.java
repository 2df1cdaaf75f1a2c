/*
 * Draws a seat's chat bubble: the bubble image sits at the avatar's x, and the message either fits
 * on one line or scrolls left along a fixed horizontal path. The constructor measures the text
 * once and fixes the bubble width, x position and path. Each draw2 call advances the scroll offset
 * by the time since the previous call. The bubble ends when the seat is empty or the offset has
 * passed the whole text width.
 */
package com.dorraro.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;

import com.lanveria.common.LanveriaApp;
import com.lanveria.common.GraphicsCache;
import com.lanveria.common.utils.ScreenMetrics;
import com.dorraro.config.RoomDimens;
import com.dorraro.message.MessageManager;
import com.dorraro.message.RoomPlayer;

public class ChatBubbleAnimation extends BaseAnimation
{	
	// 座位号
	public int seatIndex;
	
    private int id = 0; // 图片id
    private String text = ""; // 显示文字

    private int bubbleX = 0; // 聊天泡泡图像坐标x
    private int baselineY = 0; // 聊天泡泡图像坐标y
    private float bubbleWidth = 0; // 聊天泡泡图像宽度

    private int avatarX;

    private int textSize;// 文字大小
    private int textWidth; // 显示文字长度
    private Path scrollPath = null; // 滚动路径
    private float scrollOffset = 0;

    private boolean fitsOneLine = false;// 是否能在一行内显示

    private final int textPadding = 20; // 文字左右边距

    private final long scrollDuration = 6000; // 滚动时间间隔

    private long previousTime = 0; // 上一帧时间
    private long frameTime = 0;  // 当前帧时间

    public ChatBubbleAnimation(int pSeatIndex, int bubbleId, String text, int avatarX, int baselineY)
    {
    	this.seatIndex = pSeatIndex;
    	
        this.id = bubbleId;
        this.text = text;
        this.seatIndex = pSeatIndex;

        // 计算文字尺寸和聊天泡泡图像尺寸
        Paint textPaint = GraphicsCache.getPaint();
        textPaint.setTextSize(ScreenMetrics.screenHeight / 24);
        // Text size here is the same screenHeight / 24 that draw2 sets, so the measured width
        // matches what is drawn; the width is rounded up by one pixel.
        this.textWidth = (int)textPaint.measureText(text) + 1;

        // 如果文字长度不超过屏幕宽度的四分之一减去边距
        if (textWidth <= ScreenMetrics.screenWidth / 4 - textPadding)
        {
            bubbleWidth = textWidth + textPadding;
            fitsOneLine = true;
            this.bubbleX = (int)(avatarX + (RoomDimens.chatBubbleWidth - bubbleWidth) / 2);
        } else
        { // 文字过长时需要滚动显示
            bubbleWidth = ScreenMetrics.screenWidth / 4 + textPadding;
            fitsOneLine = false;
        }
        // Centers the text area within chatBubbleWidth; with chatBubbleWidth 240 and a bubbleWidth
        // of 170, bubbleX is avatarX + 35.
        this.bubbleX = (int)(avatarX + (RoomDimens.chatBubbleWidth - bubbleWidth) / 2);
        // 计算聊天泡泡图像坐标
        this.textSize = ScreenMetrics.screenHeight / 24;
        // Raises the given baseline by textSize - 4; draw2 uses the result as the text baseline
        // and puts the bubble image textSize + 5 above it.
        this.baselineY = baselineY + 4 - textSize;
        this.avatarX = avatarX;

        // 初始化滚动路径
        scrollPath = new Path();
        // The path starts 20 px inside bubbleX and ends screenWidth / 4 - 10 past it; scrollOffset
        // is measured along it.
        scrollPath.moveTo(bubbleX + textPadding, this.baselineY);
        scrollPath.lineTo(bubbleX + (ScreenMetrics.screenWidth / 4 - textPadding / 2), this.baselineY);

        // 设置滚动偏移量
        scrollOffset = 0;

        // 设置时间间隔初始值
        previousTime = 0;
        // Seeded here, so the first step in draw2 covers the time since construction.
        frameTime = System.currentTimeMillis();
    }

    @Override
    public void onStart()
    {
    }
    
    @Override
    public void onEnd()
    {
    }
    
    @Override
    public void draw2(Canvas canvas)
    {
    	MessageManager impl = MessageManager.getInstance();
    	RoomPlayer player = impl.getSlot(seatIndex);
    	if (player == null) {
    		finished = true;
    		scrollPath = null;
    		return;
    	}
        // 更新当前帧时间和之前帧时间
        previousTime = frameTime;
        frameTime = System.currentTimeMillis();

        Paint paint = GraphicsCache.getPaint();
        paint.setAntiAlias(false);
        paint.setColor(Color.BLACK);
        paint.setTextSize(ScreenMetrics.screenHeight / 24);
        paint.setTypeface(Typeface.SERIF);
        com.lanveria.common.BitmapPool helper = LanveriaApp.getInstance().getBitmapPool();
        Bitmap bubbleBitmap = helper.getScaledBitmap(id, RoomDimens.chatBubbleWidth, textSize + textPadding);

        // 绘制聊天泡泡图像和文字
        if (bubbleBitmap != null)
        {
            canvas.drawBitmap(bubbleBitmap, avatarX, baselineY - textSize - 5, null);
        }

        if (fitsOneLine)
        {
            canvas.drawText(text, bubbleX + textPadding / 2, baselineY, paint);
        } else
        {
            canvas.drawTextOnPath(text, scrollPath, scrollOffset, 0, paint);
        }

        // 计算滚动偏移量
        float width = bubbleWidth * (frameTime - previousTime) / scrollDuration;
        scrollOffset = scrollOffset - width;

        // 当文字整体滚动移出滚动路径时，滚动结束
        if (scrollOffset <= -textWidth)
        {
            finished = true;
            scrollPath = null;
        }
    }
}
