/*
 * Shows the youwin bitmap centred in the tutorial view: it fades in, holds, then fades out, and
 * sets finished when alpha reaches 0. Centring is computed once from the view and bitmap sizes.
 */
package com.lanveria.tutorial.animation;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.lanveria.common.LanveriaApp;
import com.lanveria.common.GraphicsCache;
import com.lanveria.fbid.R;
import com.lanveria.tutorial.TutorialView;

public class WinFadeAnimation extends Animation2{
	private int fadeStep=0;
    private int holdInFrames=0;
    private int fadeAlpha=250;
    private int posX,posY;
    public WinFadeAnimation(TutorialView view){
    	int vWidth=view.getWidth();
    	int vHeight=view.getHeight();
    	int width=LanveriaApp.getInstance().getBitmapPool().getScaledBitmap(R.drawable.youwin, 0, 0).getWidth();
    	int height=LanveriaApp.getInstance().getBitmapPool().getScaledBitmap(R.drawable.youwin, 0, 0).getHeight();
    	posX=(vWidth-width)/2;
    	posY=(vHeight-height)/2;
    }

	@Override
	public void draw(Canvas canvas) {
		Paint paint=GraphicsCache.getPaint();
		// Fade-in: alpha 50, 100, 150, 200, 250 over the first five frames. The shared Paint is
		// reset each frame so earlier settings don't leak in.
		if(fadeStep<=200){
			paint.reset();
			fadeStep+=50;
			paint.setAlpha(fadeStep);
		}else if(fadeStep==250){
			// Holds at alpha 250 for 16 frames. On the 17th, fadeStep becomes 300 but that frame
			// still draws at 250.
			if (holdInFrames < 16) {
                ++holdInFrames;
            } else {
                fadeStep += 50;
            }

            paint.reset();
            paint.setAlpha(250);
		}else{
			paint.reset();
            fadeAlpha -= 50;
            paint.setAlpha(fadeAlpha);
		}
		canvas.drawBitmap(LanveriaApp.getInstance().getBitmapPool().getScaledBitmap(R.drawable.youwin, 0, 0), posX, posY, paint);
		
        // Fade-out runs fadeAlpha 200, 150, 100, 50, 0; the frame drawn at 0 ends the animation.
        if (0 >= fadeAlpha) {
            finished=true;
        }
	}

}
