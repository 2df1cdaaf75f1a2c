package com.lanveria.entity.huodong;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.lanveria.common.LanveriaApp;
import com.lanveria.common.GraphicsCache;
import com.lanveria.common.Logger;
import com.lanveria.common.SdBitmapCache;
import com.lanveria.common.utils.ScaleUtils;
import com.lanveria.fbid.R;
import com.lanveria.message.SelfInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Spinning prize wheel. run() advances currentAngle on a worker thread and onDraw() draws it on
 * the UI thread. Fields that both threads change (currentAngle, speed, prizeHit) are touched under
 * lock.
 */
public class ZhuanPanView extends View implements Runnable {
	private int drawnAngle;// 当前绘制的旋转角度
	private ImageView bgImage;
	ManyGameHuoDongActivity activity;
	private Matrix matrix = new Matrix();// 矩阵
	private volatile boolean spinning = false;// 旋转
	private Bitmap bitmap;// 转盘图片
	private Paint paint = GraphicsCache.getPaint();
	private PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0,
			Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
	private int currentAngle = 0;
	private byte[] lock = new byte[1];
	private String[][] itemTable;
	private HuodongManager manager;
	private Map contentMap = new HashMap();
	public volatile boolean running = true;
	private ProgressBar progressBar;
	private ImageView startButton;
	private boolean tracking = true;

	public ZhuanPanView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	/**
	 * If the wheel image is cached, it is scaled to a 378 square at once. If not, the progress bar
	 * is shown and the start button disabled while the manager fetches it. Until then onDraw draws
	 * nothing, because it skips a null bitmap.
	 */
	public void init(ManyGameHuoDongActivity activity, Map map, String url,
			ProgressBar progressBar, ImageView startButton, ImageView bgImage) {
		this.activity = activity;
		this.contentMap = map;
		this.progressBar = progressBar;
		this.startButton = startButton;
		this.bgImage = bgImage;
		manager = new HuodongManager(this.activity);
		bitmap = SdBitmapCache.loadBitmap(activity, url);
		if (bitmap != null) {
			bitmap = Bitmap.createScaledBitmap(bitmap, ScaleUtils
					.scaleWidthPx(378), ScaleUtils.scaleWidthPx(378), true);
		} else {
			progressBar.setVisibility(View.VISIBLE);
			startButton.setEnabled(false);
			manager.loadRewardImage(new PromoListener(this), url);
		}
	}

	/**
	 * tracking true makes onDraw follow the worker's angle and check for a prize. spinning true lets
	 * run() advance the angle.
	 */
	public void startSpin() {
		synchronized (lock) {
			prizeHit = false;
			stopFrames = 90;
			speed = 0;
		}
		tracking = true;
		spinning = true;
	}

	public void stopSpin() {
		spinning = false;
	}

	private int speed = 0;// 速度
	private int spinDelay = 100;// 加速

	@Override
	protected void onDraw(Canvas canvas) {
		// tracking goes false only after a prize stop. From then on the wheel is redrawn frozen at the
		// last angle, and the prize check no longer runs.
		if (!tracking) {
			matrix.reset();
			// The pivot 189 is half of the 378 side the bitmap was scaled to, so the wheel turns
			// about its centre.
			matrix.setRotate(drawnAngle, ScaleUtils.scaleWidth(189),
					ScaleUtils.scaleWidth(189));
			paint.setAntiAlias(true);
			canvas.setDrawFilter(drawFilter);
			if (bitmap != null)
				canvas.drawBitmap(bitmap, matrix, paint);
		} else {
			// The angle is copied once under lock, so the whole frame uses one value while run()
			// keeps changing it.
			synchronized (lock) {
				drawnAngle = currentAngle;
			}

			matrix.reset();
			matrix.setRotate(drawnAngle, ScaleUtils.scaleWidth(189), ScaleUtils
					.scaleWidth(189));
			paint.setAntiAlias(true);
			canvas.setDrawFilter(drawFilter);
			if (bitmap != null) {
				canvas.drawBitmap(bitmap, matrix, paint);
			}
			// Counts frames drawn away from angle 0. The background switches to bg1 on the 5th
			// frame and to bg2 on the 10th, then the count restarts, so it flips every 5 frames.
			if (drawnAngle != 0) {
				bgNumber++;
				Logger.logDebug(this, "bgNumber:" + bgNumber);
				if (bgNumber == 5) {
					bgImage.setBackgroundResource(R.drawable.choujiang_bg1);
				} else if (bgNumber == 10) {
					bgImage.setBackgroundResource(R.drawable.choujiang_bg2);
					bgNumber = 0;
				}
			}

			if (SelfInfo.getInstance().wonGift != null) {
				if (itemTable == null) {
					buildItemTable();
				}
				// A hit needs the slice whose id equals wonGift and whose start angle equals
				// the drawn angle exactly. At top speed 36 the angle resets to 0 on each wrap, so
				// it steps through 0, 36, ..., 324 and every slice can match.
				if (!prizeHit) {
					for (int i = 0; i < itemTable.length; i++) {
						if (SelfInfo.getInstance().wonGift
								.equals(itemTable[i][2])
								&& drawnAngle == Integer.parseInt(itemTable[i][0])) {
							prizeName = itemTable[i][1];
							synchronized (lock) {
								prizeHit = true;
								// The slowdown starts at 16 from the matched angle. run() then
								// lowers speed 15 times over 90 frames, moving 6×(15+14+…+1) =
								// 720°, exactly two turns. The wheel therefore stops on the
								// matched slice.
								speed = 16;
								currentAngle = drawnAngle;
							}
						}
					}
				}
				synchronized (lock) {
					if (prizeHit) {
						// Stopped: run() stops advancing and the frame is frozen. The start button
						// is greyed unless spinAllowed is set, and the prize name is shown.
						if (stopFrames <= 0) {

							bgImage.setBackgroundResource(R.drawable.choujiang_bg3);
							
							stopSpin();
							SelfInfo.getInstance().showHint = true;
							this.tracking = false;
							if (!SelfInfo.getInstance().spinAllowed) {
								startButton
										.setColorFilter(GraphicsCache
												.getGrayscaleFilter());
							}

							LanveriaApp.getInstance().showToast(prizeName);

						}
					}
				}

			}
		}

	}

	/**
	 * Row i-1 gets start angle 36×(i-1), the prize text for key "i", and id "i". Only the string
	 * keys "1" to "10" are used. Rows above contentMap.size() stay null.
	 */
	private void buildItemTable() {
		itemTable = new String[10][10];
		for (int i = 1; i <= contentMap.size(); i++) {
			String ID = i + "";
			Logger
					.logDebug(this, "ZhuanPanView:"
							+ (String) contentMap.get(ID));
			if (ID.equals("1")) {
				itemTable[0][0] = "0";
				itemTable[0][1] = (String) contentMap.get("1");
				itemTable[0][2] = ID;
			} else if (ID.equals("2")) {
				itemTable[1][0] = "36";
				itemTable[1][1] = (String) contentMap.get("2");
				itemTable[1][2] = ID;
			} else if (ID.equals("3")) {
				itemTable[2][0] = "72";
				itemTable[2][1] = (String) contentMap.get("3");
				itemTable[2][2] = ID;
			} else if (ID.equals("4")) {
				itemTable[3][0] = "108";
				itemTable[3][1] = (String) contentMap.get("4");
				itemTable[3][2] = ID;
			} else if (ID.equals("5")) {
				itemTable[4][0] = "144";
				itemTable[4][1] = (String) contentMap.get("5");
				itemTable[4][2] = ID;
			} else if (ID.equals("6")) {
				itemTable[5][0] = "180";
				itemTable[5][1] = (String) contentMap.get("6");
				itemTable[5][2] = ID;
			} else if (ID.equals("7")) {
				itemTable[6][0] = "216";
				itemTable[6][1] = (String) contentMap.get("7");
				itemTable[6][2] = ID;
			} else if (ID.equals("8")) {
				itemTable[7][0] = "252";
				itemTable[7][1] = (String) contentMap.get("8");
				itemTable[7][2] = ID;
			} else if (ID.equals("9")) {
				itemTable[8][0] = "288";
				itemTable[8][1] = (String) contentMap.get("9");
				itemTable[8][2] = ID;
			} else if (ID.equals("10")) {
				itemTable[9][0] = "324";
				itemTable[9][1] = (String) contentMap.get("10");
				itemTable[9][2] = ID;
			}

		}

	}

	private boolean prizeHit = false;
	/**
	 * 90 frames of 50 ms, about 4.5 s of slowdown after a hit.
	 */
	private int stopFrames = 90;
	private String prizeName = null;
	private int bgNumber = 0;

	@Override
	public void run() {
		try {
			while (running) {
				if (spinning) {
					synchronized (lock) {
						if (prizeHit) {
							// Speed stops at 0, so the wheel rests on the slice until onDraw ends the spin.
							if (stopFrames % 6 == 0 && speed > 0) {
								speed--;
							}
							stopFrames--;
						} else if (speed < 36 && spinDelay % 10 == 0) {
							speed += 2;
						}
						currentAngle += speed;
						// Before a hit, the wrap resets to 0 so that top speed lands on slice
						// starts. After a hit, 360 is subtracted so the offset survives and the
						// 720° stop stays aligned.
						if (currentAngle >= 360) {
							if (prizeHit) {
								currentAngle -= 360;
							} else {
								currentAngle = 0;
							}
						}
					}
					postInvalidate();
					Thread.sleep(50);
					if (spinDelay > 50) {
						spinDelay -= 5;
					}
				}
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Hides the progress bar and enables start only when spinAllowed is set. The new bitmap is
	 * scaled to the same 378 square as in init.
	 */
	final void updateBitmap() {
		progressBar.setVisibility(View.GONE);
		startButton.setEnabled(SelfInfo.getInstance().spinAllowed);
		Logger.logDebug(this, "huodongManager.getZhuanpan():"
				+ manager.getRewardImage());
		bitmap = Bitmap.createScaledBitmap(manager.getRewardImage(),ScaleUtils.scaleWidthPx(378) ,ScaleUtils.scaleWidthPx(378),true);
		bitmap = Bitmap.createScaledBitmap(manager.getRewardImage(),
				ScaleUtils.scaleWidthPx(378), ScaleUtils.scaleWidthPx(378),
				true);

	}

}
