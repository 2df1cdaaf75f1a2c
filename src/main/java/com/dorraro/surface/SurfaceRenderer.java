/*
 * Per-frame callback that draws the GameSurface layers in a fixed back-to-front order: desk,
 * seats, seat overlay, pots and cards, VIP badges, then animations. Nothing is drawn until the
 * controller is initialized, and a black fill is used until its layers are shown. Each layer's
 * draw is timed with uptimeMillis, and the times are printed in red at the top left only when
 * network logging is enabled.
 */
package com.dorraro.surface;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.os.SystemClock;

import com.lanveria.common.LanveriaApp;
import com.lanveria.common.GraphicsCache;
import com.lanveria.common.RenderCallback;

public class SurfaceRenderer implements RenderCallback {

	/**
	 * 构造器
	 * @param controller 传入自己的对象
	 */
	public SurfaceRenderer(GameSurface controller) {
		this.controller = controller;
		// Sets anti-aliasing and bitmap filtering on every paint used with the canvas, so these
		// flags stay on even where a layer turns anti-aliasing off.
		drawFilter = new PaintFlagsDrawFilter(0, 
				Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
	}

	@Override
	public void onSurfaceChanged(int width, int height) {}
	
	@Override
	public void drawFrame(Canvas canvas, int fps, int fpsTimeCost,
			long totalTimeCost) {
		// The current frame's canvas is published on the controller before any layer draws.
		controller.canvas = canvas;
		canvas.setDrawFilter(drawFilter);

		// Before init() nothing is drawn at all, not even the black fill.
		if (controller.initialized) {
			if (controller.showLayers) {
				long t1,unused1,unused2,unused3,unused4;
				t1 = SystemClock.uptimeMillis();
				controller.deskLayer.draw(canvas);
				t1 = SystemClock.uptimeMillis() - t1;

				unused1 = SystemClock.uptimeMillis();
				controller.boardLayer.drawSeats(canvas);
				unused1 = SystemClock.uptimeMillis() - unused1;
				
				unused2 = SystemClock.uptimeMillis();
				controller.chatLayer.drawOverlay(canvas);
				unused2 = SystemClock.uptimeMillis() - unused2;
				
				unused3 = SystemClock.uptimeMillis();
				controller.poolLayer.draw(canvas);
				unused3 = SystemClock.uptimeMillis() - unused3;				
				
				unused4 = SystemClock.uptimeMillis();
				controller.effectLayer.drawVipBadges(canvas);
				unused4 = SystemClock.uptimeMillis() - unused4;				
				
				long t5 = SystemClock.uptimeMillis();
				controller.animationLayer.draw(canvas);
				t5 = SystemClock.uptimeMillis() - t5;				
				
				Paint p = GraphicsCache.getPaint();
				p.setColor(Color.RED);
				p.setTextSize(20f);				
				if (LanveriaApp.getInstance().isNetworkLogEnabled()) {
					// Prints the two frame costs, then the six layer times in milliseconds padded
					// to three digits, e.g. "16/33  005/002/001/003/000/004".
					String s = String.format(
							"%02d/%02d  %03d/%03d/%03d/%03d/%03d/%03d",
							fpsTimeCost,
							totalTimeCost,
							t1,
							unused1,
							unused2,
							unused3,
							unused4,
							t5);
					canvas.drawText(s, 1, 20, p);
				}		
			}else {
				canvas.drawColor(Color.BLACK);
			} 
		}
	}

	/**
	 * The surface whose flags and layers each frame reads.
	 */
	final GameSurface controller;

	/**
	 * Built once in the constructor and set on every frame's canvas.
	 */
	private PaintFlagsDrawFilter drawFilter;
	
}
