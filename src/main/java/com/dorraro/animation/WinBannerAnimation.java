/*
 * Shows the win banner centered on screen, fading it in, holding it, then fading it out, with each
 * change scaled by the time between draw2 calls. The phase lives in fadeInAlpha: 200 or below
 * means fading in, 250 or above means holding, and anything between means fading out, where
 * fadeOutAlpha carries the level. The banner finishes when fadeOutAlpha reaches 0 or 6000 ms after
 * its first frame.
 */
package com.dorraro.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.lanveria.common.LanveriaApp;
import com.lanveria.common.GraphicsCache;
import com.lanveria.fbid.R;
import com.dorraro.config.RoomLayout;
import com.dorraro.config.RoomDimens;

public class WinBannerAnimation extends BaseAnimation
{
    private int x = 0; // 坐标x
    private int y = 0; // 坐标y

    private int fadeInAlpha = 0; // 初始透明度为0
    private int stayAlpha = 250; // 保持时透明度
    private int fadeOutAlpha = 250; // 初始透明度为250
    private long stayDuration = 2400; // 保持阶段剩余时间
    private long fadeDuration = 2400; // 淡入淡出阶段时间间隔

    private long previousFrameTime; // 上一帧时间
    private long currentFrameTime; // 当前帧时间
    private long startTime;
   
    private boolean firstFrame;
    
    public WinBannerAnimation()
    {
        // 初始化坐标
        int screenWidth = RoomLayout.getScreenWidth();
        int screenHeight = RoomLayout.getScreenHeight();
        int bitmapWidth = RoomDimens.winBannerWidth;
        int bitmapHeight = RoomDimens.winBannerHeight;
        // With a screen 800 wide and a 400 px banner, x is 200.
        x = (screenWidth - bitmapWidth) / 2;
        y = (screenHeight - bitmapHeight) / 2;
        firstFrame = true;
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
    
    @Override
    public void draw2(Canvas canvas)
    {
       if (firstFrame) {
	      	startTime = System.currentTimeMillis();
	    	// Seeding currentFrameTime here makes the first frame's time step about 0.
	    	currentFrameTime = System.currentTimeMillis();
	      	firstFrame = false;
       }
       Paint paint = GraphicsCache.getPaint();

        // 更新当前帧和之前帧时间
        previousFrameTime = currentFrameTime;
        currentFrameTime = System.currentTimeMillis();
        com.lanveria.common.BitmapPool helper = LanveriaApp.getInstance().getBitmapPool();
        Bitmap winBitmap = helper.getScaledBitmap(R.drawable.youwin, RoomDimens.winBannerWidth, RoomDimens.winBannerHeight);
        
        // 设置透明度
        if (fadeInAlpha <= stayAlpha - 50)
        { // fade in
           // 250 * dt / 2400 uses long division, so a 16 ms frame adds 1, not 1.67; above 200 the
           // value snaps to 250, entering the hold.
           fadeInAlpha += (stayAlpha * (currentFrameTime - previousFrameTime)) / fadeDuration;
           if (fadeInAlpha > stayAlpha - 50)
           {
              fadeInAlpha = stayAlpha;
           }
           paint.setAlpha(fadeInAlpha);
        } else if (fadeInAlpha >= stayAlpha){ // 保持透明度
           stayDuration -= (currentFrameTime - previousFrameTime);
           if (stayDuration <= 0)
           {
        	   // 220 lies between 200 and 250, so the next call takes the fade-out branch.
        	   fadeInAlpha = fadeOutAlpha - 30;
           }
           paint.setAlpha(stayAlpha);
        } else
        { // fade out
           fadeOutAlpha = (int) (fadeOutAlpha - (stayAlpha * (currentFrameTime - previousFrameTime)) / fadeDuration);
           if (fadeOutAlpha< 0)
           {
        	   fadeOutAlpha = 0;
           }
           paint.setAlpha(fadeOutAlpha);
        }
        
        canvas.drawBitmap(winBitmap, x, y, paint);
        
        // 当透明度减至0时，渐出阶段结束
        if (fadeOutAlpha <= 0)
        {
            finished = true;
        }
        // Nominal phases total about 1920 + 2400 + 2400 = 6720 ms, so this cap can end the banner
        // before it has fully faded.
        if ((currentFrameTime - startTime) >= 6000)
        {
        	finished = true;
        }
    }
}
