/*
 * Owns the room's drawing layers and connects them to the CanvasSurfaceView through a
 * SurfaceRenderer. Rendering starts in the constructor, but the layers exist only after init(),
 * which builds them all before setting initialized; showLayers then switches the renderer from a
 * black fill to full drawing. pause() stops rendering, clears initialized and releases the card
 * backs, so init() must run again before the layers are drawn. clearAll() hides the layers, clears
 * the three message singletons and stops the app cache.
 */
package com.dorraro.surface;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.lanveria.RoomActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.CanvasSurfaceView;
import com.lanveria.common.Logger;
import com.lanveria.fbid.R;
import com.dorraro.message.MessageManager;
import com.dorraro.message.MessageManager2;
import com.dorraro.message.RoomMessageState;

public class GameSurface {
	
	PoolLayer poolLayer;
	
	DeskLayer deskLayer;
	
	SeatRenderer boardLayer;

	SeatChipRenderer chatLayer;
	
	AnimationLayer animationLayer;	
	
	VipBadgePainter effectLayer;
	
	/**
	 * Set by the renderer to the canvas of the frame being drawn.
	 */
	public Canvas canvas;
	
	public boolean paused = false ;
	
	/** 初始化后开始running */
	boolean initialized;
	
	public CanvasSurfaceView surfaceView;
	
	private RoomActivity activity;
	
	private Bitmap shareBitmap=null;
	
	private SurfaceRenderer renderer;
	
	/**
	 * Rendering starts here, but the renderer draws nothing until init() sets initialized, and
	 * only a black fill until setShowLayers(true).
	 */
	public GameSurface(RoomActivity activity){
		surfaceView = (CanvasSurfaceView) activity.findViewById(R.id.roomsurfaceview);
		this.activity=activity;		
		renderer = new SurfaceRenderer(this);
		surfaceView.startRendering(renderer);
		initialized = false;
	}
	
	public void init(){
		// create separate layers		
		poolLayer = new PoolLayer();
		deskLayer = new DeskLayer();
		boardLayer = new SeatRenderer();
		// The card backs loaded here are released in pause().
		boardLayer.drawCardBacks();
		chatLayer = new SeatChipRenderer(activity);		
		animationLayer = new AnimationLayer();
		effectLayer = new VipBadgePainter();		
		MessageManager2.getInstance().loadFriends();
		initialized = true;
	}
	
	/** 为true时绘制各层，否则只填充黑色背景 */
	boolean showLayers = false;
	
	public void setShowLayers(boolean flag){
		showLayers = flag;
	}

	public void clearAll(){
		setShowLayers(false);
		MessageManager.getInstance().clearAll();
		MessageManager2.getInstance().clearAll();
		RoomMessageState.getInstance().clearAll();
		LanveriaApp.getInstance().stopCache();
	}
	
	public void pause(){
		surfaceView.pauseRendering();
		surfaceView.stopRendering();
		initialized = false;
		// boardLayer is null if pause() runs before init().
		if (boardLayer != null) {
			boardLayer.releaseCardBacks();
		}		
	}
	
	/**
	 * 微博分享
	 */
	public Bitmap captureBitmap(){
		// Returns a new blank ARGB_8888 bitmap the size of the view; nothing is drawn into it
		// here, and createBitmap throws when the width or height is 0.
		int width=surfaceView.getWidth();//景的宽
		int height=surfaceView.getHeight();//得到景的高
		Logger.logDebug("SinaWeiboTools", "share width:"+width+" share height:"+height);

		return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
	}
	
}
