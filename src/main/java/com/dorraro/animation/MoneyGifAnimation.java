/*
 * Plays a decoded GIF in a fixed rectangle for a number of passes set by its frame count, and,
 * when draw2's conditions hold, prints the small blind as a "-$" charge beside it. Each draw2 call
 * draws the current frame, but only every fourth call steps to the next one. It ends after the
 * last pass, or when the decoder or a frame is null.
 */
package com.dorraro.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.lanveria.common.GraphicsCache;
import com.lanveria.message.SelfInfo;
import com.dorraro.config.GifDecoder;
import com.dorraro.config.RoomDimens;
import com.dorraro.manager.ExpressionManager;
import com.dorraro.message.MessageManager2;

public class MoneyGifAnimation extends BaseAnimation
{

    private GifDecoder gifDecoder = null;
    private Bitmap mCurrentBitmap = null;
    private int mTickCount = 0;
    private Rect drawRect = null;
    private int mCurrentFrame = 0;
    private int playTimes = 0;
    private int count;
    private int playerSeat = 0;
    // 消息类型，小于100且不为30时才显示扣费
    private int Message_Kind = 0;
    
    
    public MoneyGifAnimation(GifDecoder decoder, Rect rect, int playerSeat, int kind)
    {
    	this.Message_Kind = kind;
    	order = 3;
    	this.playerSeat = playerSeat;
        gifDecoder = decoder;
        drawRect = rect;
        count = decoder.getFrameCount();
        // The no-argument getFrame() supplies the frame at index 0; draw2 loads it again when a
        // pass restarts.
        mCurrentBitmap = decoder.getFrame();
        // playTimes counts passes after the first: a 2-frame GIF (playTimes 5) plays 6 passes, 12
        // frame steps, about 48 draw2 calls. Counts of 6 and above get 1, for 2 passes.
        switch (count)
        {
            case 1:
                playTimes = 8;
                break;
            case 2:
                playTimes = 5;
                break;
            case 3:
                playTimes = 3;
                break;
            case 4:
                playTimes = 2;
                break;
            case 5:
                playTimes = 2;
                break;
            case 6:
                playTimes = 1;
                break;
            default:
                playTimes = 1;
                break;
        }
    }
    
    @Override
    public void onStart()
    {
    }
    
    @Override
    public void onEnd()
    {
        finished = true;
    }

    private void setupPaint(Paint paint)
    {
        paint.setColor(Color.rgb(255, 153, 51));
        paint.setTextSize(RoomDimens.moneyTextSize);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void draw2(Canvas canvas)
    {
        if (gifDecoder == null)
        {
            finished = true;
            return;
        }
        
        // Also catches a null frame returned by getFrame(int) on an earlier step.
        if (mCurrentBitmap == null)
        {
        	finished = true;
        	return;
        }
        
        mTickCount++;
        Paint txtPaint = GraphicsCache.getPaint();
        setupPaint(txtPaint);
        
        // 绘制动画
        if (mTickCount % 4 == 0)
        {
        	int moneyCount = MessageManager2.getInstance().getSmallBlind();
            // The charge shows only when the value is above 0, getMvip() is 0, the seat equals
            // getOwnSeat(), and kind is below 100 and not 30. The else branch repeats this test, so
            // keep both alike.
            if (moneyCount > 0 
            		&& SelfInfo.getInstance().getMvip() == 0
            		&& (playerSeat == MessageManager2.getInstance().getOwnSeat() && Message_Kind < 100) 
            		&& Message_Kind != 30 ) {
                canvas.drawText("-$" + moneyCount, drawRect.left + ExpressionManager.expressionSize, drawRect.top, txtPaint);
            		}
            // The frame is drawn before the index advances, so the bitmap loaded below shows on
            // the next call.
            canvas.drawBitmap(mCurrentBitmap, null, drawRect, null);
            mCurrentFrame++;
            if (mCurrentFrame < count)
            {
                mCurrentBitmap = gifDecoder.getFrame(mCurrentFrame);
            } else
            {
                playTimes--;
                // Once playTimes goes below 0, mCurrentFrame stays at count and the last frame
                // stays loaded, which the finish test below relies on.
                if (playTimes >= 0)
                {
                    mCurrentBitmap = gifDecoder.getFrame();
                    mCurrentFrame = 0;
                }
            }
        } else
        {
        	// Repeats the charge text so it stays visible on the calls between frame steps.
        	int moneyCount = MessageManager2.getInstance().getSmallBlind();
            if (moneyCount > 0 
            		&& SelfInfo.getInstance().getMvip() == 0
            		&& (playerSeat == MessageManager2.getInstance().getOwnSeat() && Message_Kind < 100) 
            		&& Message_Kind != 30 ) {
                canvas.drawText("-$" + moneyCount, drawRect.left + ExpressionManager.expressionSize, drawRect.top, txtPaint);
            		}
            canvas.drawBitmap(mCurrentBitmap, null, drawRect, null);
        }
        
        // Both conditions hold only just after the final pass's last step.
        if ((mCurrentFrame == count) && (playTimes < 0))
        {
            finished = true;
        }
    }
}
