/*
 * Runs a step-by-step card-table tutorial on a SurfaceView. A background thread redraws the table
 * about every 30 ms, while touch events on the UI thread move an integer step index forward or
 * back. Each frame, render draws fixed layers through painter objects and calls drawStep. drawStep
 * runs a one-time setup for the current step, guarded by setupPending, which rewrites players,
 * bets, balances, board items and animations held in the shared TutorialManager singleton, and
 * then draws that step's extras. Navigation changes index and sets needsUpdate, which tells the
 * render loop to call enableNeighborSteps so the steps on either side redo their setup when
 * entered. interactive decides which taps count, and the surface callbacks start and stop the
 * render thread.
 */
package com.lanveria.tutorial;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import com.lanveria.common.LanveriaApp;
import com.lanveria.common.ClickFilter;
import com.lanveria.common.GraphicsCache;
import com.lanveria.common.Logger;
import com.lanveria.common.utils.ScaleUtils;
import com.lanveria.common.utils.ScreenMetrics;
import com.lanveria.fbid.R;
import com.lanveria.message.SelfInfo;
import com.lanveria.tutorial.animation.BlinkingFrameAnimation;
import com.lanveria.tutorial.animation.CardFlipAnimation;
import com.lanveria.tutorial.animation.CardFlipAnimation2;
import com.lanveria.tutorial.animation.CardFlyToSlotAnimation;
import com.lanveria.tutorial.animation.CardsSpreadAnimation;
import com.lanveria.tutorial.animation.FlyingCardAnimation;
import com.lanveria.tutorial.animation.WinFadeAnimation;
import com.lanveria.tutorial.config.ChipActionPanel;
import com.lanveria.tutorial.config.ChipLayoutConfig;
import com.lanveria.tutorial.entity.TutorialManager;
import com.lanveria.tutorial.entity.TutorialPaintState;
import com.lanveria.tutorial.entity.TutorialPlayer;
import com.lanveria.tutorial.popupwindow.ChipInPopup;
import com.lanveria.tutorial.surface.MoneyLabelRenderer;
import com.lanveria.tutorial.surface.PlayerOverlayRenderer;
import com.lanveria.tutorial.surface.PlayerPainter;
import com.lanveria.tutorial.surface.TutorialPainter;
import com.lanveria.tutorial.surface.TutorialSurface;
import com.lanveria.tutorial.surface.WrappedTextPainter;
import com.flurry.android.FlurryAgent;
import com.solratro.CardTypePopupWindow;
import com.dorraro.config.AppConfig;
import com.dorraro.config.LayoutConfig;
import com.dorraro.config.RoomLayout;
import com.dorraro.config.ShapeTable;
import com.dorraro.config.TableLayout;
import com.dorraro.message.MessageManager2;

import java.util.List;

/**
 * Its Runnable body is the render loop, and its SurfaceHolder.Callback methods start and stop that
 * loop. Most tutorial state lives in the TutorialManager singleton rather than in this view, so
 * init resets that singleton before adding the four players.
 */
public class TutorialView extends SurfaceView implements SurfaceHolder.Callback, Runnable{
	
	private SurfaceHolder holder;
	
	/**
	 * Loop condition of run. The surface callbacks write it on the UI thread and the render thread
	 * reads it, so it is volatile.
	 */
	private volatile boolean running = false;

	/**
	 * Current tutorial step. Taps move it by one at a time, and getCurrentRule uses it to pick the
	 * rule text. enableNeighborSteps never arms a flag above 47.
	 */
	private int index = 0;

	/**
	 * When true, releases over the back and next buttons go through handleClick. When false, only
	 * the chip-step branches of onTouchEvent act. On most animated steps, updateInteractive
	 * recomputes it each frame from the animation count.
	 */
	boolean interactive = true;

	/**
	 * One flag per step. drawStep runs a step's setup while its flag is true and then clears it.
	 * init sets every flag, and enableNeighborSteps re-arms the two steps beside the current one,
	 * so a step redoes its setup each time it is re-entered from either side.
	 */
	private boolean[] setupPending = new boolean[49];
	
	/**
	 * Set on the UI thread whenever index changes. The render thread consumes it at the top of its
	 * next pass to re-arm the neighbouring steps.
	 */
	private volatile boolean needsUpdate = false;

	private Thread renderThread;
	
	/**
	 * Set on ACTION_DOWN over the back button, and cleared on every ACTION_UP and on a down
	 * outside both buttons.
	 */
	public boolean pressedPrev = false;
	
	/**
	 * Set on ACTION_DOWN over the next button while interactive, and cleared on every ACTION_UP.
	 */
	public boolean pressedNext = false;
	
	/**
	 * Set on a press over chip button 1 at steps 12, 22 and 30. While it is set, drawChip draws
	 * that chip at alpha 122.
	 */
	public boolean pressedChip1 = false;
	
	/**
	 * Same as pressedChip1, for chip button 2 at steps 37 and 40.
	 */
	public boolean pressedChip2 = false;
	
	/**
	 * Captions for the two navigation buttons. init and step 9 set them to previous/next, and step
	 * 8 swaps in back-to-hall/continue. Step 47 puts submit on the right and draws the left
	 * caption itself.
	 */
	public String leftLabel = "";

	public String rightLabel = "";
	
	/** 记录玩家的昵称 */
	private String[] playerNames;
	
	/**
	 * Host activity. It is used to show and close panels by id, and handleClick uses it to leave
	 * the tutorial at step 8.
	 */
	TutorialActivity activity;
	
	Toast toast;
	
	/**
	 * The painters below draw the fixed layers. render calls them in a fixed order each frame, so
	 * a layer drawn later paints over the earlier ones.
	 */
	private TutorialPainter tableSurface;
	
	private PlayerPainter playerSurface;
	
	private PlayerOverlayRenderer cardSurface;
	
	private MoneyLabelRenderer betSurface;
	
	private WrappedTextPainter ruleSurface;
	
	private TutorialSurface overlaySurface;
	
	/**
	 * Supplies the three chip button captions for a label set. drawStep asks for sets 1, 2 and 4.
	 */
	private ChipActionPanel stepConfig;
	
	/**
	 * Scale from the background bitmap to the screen. initBackground builds it, render passes it
	 * to tableSurface every frame, and resetGame drops it to null.
	 */
	private Matrix bgMatrix;
	
	/**
	 * Paint with alpha 122 that drawStep assigns to board items to draw them faded. Setting an
	 * item's paint back to null restores normal drawing.
	 */
	private Paint dimPaint;
	
	/**
	 * Reused for every bracket drawn under the board cards at step 3, so each bracket resets it
	 * before adding segments.
	 */
	private Path path;
	
	/**
	 * Created only when the next button is tapped on the last step.
	 */
	private com.lanveria.tutorial.manager.TutorialManager dialog;
	
	String newMoney;
	
	int result;
	
	long money;


	/**
	 * Registers this view for surface callbacks before init runs. The render thread therefore
	 * starts only when surfaceCreated fires, after all state is in place.
	 */
	public TutorialView(TutorialActivity activity) {
		super(activity);
		this.holder = this.getHolder();
		this.holder.addCallback(this);
		this.setFocusable(true);
		this.activity = activity;
		this.init();
	}

	/**响应用户的点击事件*/
	private void handleClick(float x, float y, int btnW, int btnH) {
		// A left-button hit at step 0 falls through to the other tests, because step 0 draws that
		// button grey.
		if(hitTest(x, y, btnW, btnH, ChipLayoutConfig.offsetX, ChipLayoutConfig.offsetY)
				&& index != 0) {
			// 左侧按钮
			if(index == 8) {
				// Step 8 captions the left button back-to-hall, so at that step it leaves the
				// tutorial instead of stepping back.
				this.activity.back();
				FlurryAgent.logEvent("button-教学半途返回大厅");
			} else {
				// Clearing animations stops the old step's effects. needsUpdate then makes the
				// render thread re-arm the setups beside the new index before the next frame.
				index -= 1;
				TutorialManager.getInstance().clearAnimations();
				needsUpdate = true;
			}
			
		} else if(hitTest(x, y, btnW, btnH, ChipLayoutConfig.nextButtonX, ChipLayoutConfig.offsetY)) {
			// 右侧按钮
			int count = TutorialManager.getInstance().getRules().size();
			// Example: with 48 rules, taps advance through index 46 to 47, and a tap at 47 takes
			// the result branch below.
			if(index < count -1) {
				index += 1;
				TutorialManager.getInstance().clearAnimations();
				needsUpdate = true;
			} else if(index == count - 1){
				// ClickFilter drops rapid repeat taps, so a double tap creates only one result
				// dialog. Clearing interactive sends later releases to the non-interactive branch
				// of onTouchEvent.
				if (!ClickFilter.isMultipleClick()) {
						interactive = false;
						dialog = new com.lanveria.tutorial.manager.TutorialManager(this);
						dialog.setActivity(activity);
						dialog.sendResult(new PopupCallback(this));
				}
			}
		} else {
			// A release away from both buttons only clears the pressed flags.
			Logger.logDebug(this, "in to else");
			pressedPrev = false;
			pressedNext = false;
		}
	}

	/**
	 * Called once per frame, between the player layer and the card overlay. Each case first checks
	 * the step's setupPending flag and, if it is set, changes shared state once and clears the
	 * flag. It then draws or recomputes whatever must happen every frame. Because setup re-runs
	 * whenever a step is re-entered from either side, setups assign absolute balances, bets, cards
	 * and captions rather than adjusting the current values.
	 */
	private void drawStep(Canvas canvas) {
		switch(index) {
		case 0:
			if(setupPending[0]) {
				setupPending[0] = false;
			}
			// Step 0 has no previous step, so the back button and its caption are drawn grey here.
			// handleClick ignores that button at index 0.
			Bitmap btn = LanveriaApp.getInstance().getBitmapPool().getScaledBitmap(R.drawable.nextorpre_gray,ChipLayoutConfig.navButtonWidth,ChipLayoutConfig.navButtonHeight);
			canvas.drawBitmap(btn, ChipLayoutConfig.offsetX, ChipLayoutConfig.offsetY, null);
			Paint paint = GraphicsCache.getPaint();
			paint.setColor(Color.GRAY);
			paint.setTextSize(ChipLayoutConfig.textSize);
			canvas.drawText(LanveriaApp.getInstance().getString(R.string.pre), ChipLayoutConfig.prevLabelX, ChipLayoutConfig.navLabelY, paint);
			break;
			
		case 1:
			if(setupPending[1]) {
				setupPending[1] = false;

				new FirstStepTask(this, 128, "CardTypeClose").post();
			}
			break;
			
		case 2:
			if(setupPending[2]) {
				// Resets the hand type, the board items and both cards of every player before
				// queuing a flip with the same two card ids that step 7 gives the local player.
				// Re-entering from step 3 therefore starts from an empty board.
				MessageManager2.getInstance().setHandType(0);
				
				TutorialManager.getInstance().clearPendingItems();
				
				for(int i = 0, count = TutorialManager.getInstance().getPlayers().size(); i < count; i++) {
					TutorialPlayer player = TutorialManager.getInstance().getPlayers().get(i);
					player.setFirstCard(0);
					player.setSecondCard(0);
				}
				CardFlipAnimation cardFlip = new CardFlipAnimation(771, 262);
				TutorialManager.getInstance().addAnimation(cardFlip);

				new SecondStepTask(this, 128, "CardTypeClose").post();
				
				setupPending[2] = false;
			} else if(TutorialManager.getInstance().getAnimationCount() == 0) {
				paint = GraphicsCache.getPaint();			
				paint.setTextSize(ChipLayoutConfig.textSize);

				paint.setAntiAlias(true);

				paint.setStrokeWidth(2);
				paint.setColor(Color.WHITE);
				paint.setStyle(Paint.Style.STROKE);
				canvas.drawRoundRect(new RectF(ChipLayoutConfig.ownCardsFrameLeft, ChipLayoutConfig.ownCardsFrameTop, ChipLayoutConfig.ownCardsFrameRight, 
						ChipLayoutConfig.ownCardsFrameBottom), 10, 10, paint);

				// reset clears the STROKE style set for the frame, so the caption text is drawn
				// filled.
				paint.reset(); 
				paint.setAntiAlias(true);
				paint.setColor(Color.WHITE);

				paint.setTextSize(ChipLayoutConfig.textSize);
				canvas.drawText(LanveriaApp.getInstance().getString(R.string.seeonly), 
						ChipLayoutConfig.ownCardsLabelX, ChipLayoutConfig.ownCardsLabelY, paint);
			}
			// Keeps taps off while the flip animation runs.
			updateInteractive();
			break;
			
		case 3:
			if(setupPending[3]) {
				// Board items are cleared before the three-card flip is queued, so each entry to
				// step 3 adds them afresh. AnimationFinishListener is handed this view.
				MessageManager2.getInstance().setHandType(6);

				TutorialManager.getInstance().clearPendingItems();
				System.out.println("clear");
				// 三张翻牌动画
				CardFlipAnimation2 flop = new CardFlipAnimation2(
						new int[] { 263, 
						520, 1033 }, 
						new AnimationFinishListener(this));
				TutorialManager.getInstance().addAnimation(flop);
				setupPending[3] = false;
			}
			
			// Each bracket depends on how many board items are pending: at least three for the
			// first, four for the second and five for the third.
			int count = TutorialManager.getInstance().getPendingItems().size();
			
			if(count >= 3){
				paint = GraphicsCache.getPaint();			
				paint.setTextSize(ChipLayoutConfig.textSize);

				paint.setAntiAlias(true);

				paint.setStrokeWidth(2);
				paint.setColor(Color.WHITE);
				paint.setStyle(Paint.Style.STROKE);
				
				//画横线
				//计算文字的宽度并且在线中间显示
		

				path.reset();
				// The bracket goes up 3 px from bracketY at the left edge of column 0, across to
				// the right edge of column 2, and back down, forming a shape open at the bottom.
				path.moveTo(LayoutConfig.getColumnX(0), ChipLayoutConfig.bracketY);
				path.lineTo(LayoutConfig.getColumnX(0), ChipLayoutConfig.bracketY - 3);
				path.lineTo(LayoutConfig.getColumnX(2) + ChipLayoutConfig.boardCardWidth - 1, ChipLayoutConfig.bracketY - 3);
				path.lineTo(LayoutConfig.getColumnX(2) + ChipLayoutConfig.boardCardWidth - 1, 
						ChipLayoutConfig.bracketY);
				canvas.drawPath(path, paint);

				paint.reset(); 
				paint.setAntiAlias(true);
				paint.setColor(Color.WHITE);

				paint.setTextSize(ChipLayoutConfig.textSize);
				String see = LanveriaApp.getInstance().getString(R.string.seeall1);
				float width = paint.measureText(see);
				// This centres the text under a bracket that spans three columns. For example,
				// with boardCardWidth 60 and a text width of 100, the offset from column 0 is (180 - 100)
				// / 2 = 40.
				canvas.drawText(see, LayoutConfig.getColumnX(0) + (ChipLayoutConfig.boardCardWidth * 3 - width) / 2, 
						ChipLayoutConfig.bracketLabelY, paint);
				// The second caption reuses the first caption's centring offset, moved 5 scaled px
				// right and 130 scaled px down.
				canvas.drawText(LanveriaApp.getInstance().getString(R.string.flop), LayoutConfig.getColumnX(0)+ (ChipLayoutConfig.boardCardWidth * 3 - width) / 2+ ScaleUtils.scaleWidthPx(5), 
						ChipLayoutConfig.bracketLabelY+ ScaleUtils.scaleHeightPx(130), paint);
			}
			if(count >= 4) {
				paint = GraphicsCache.getPaint();			
				paint.setTextSize(ChipLayoutConfig.textSize);

				paint.setAntiAlias(true);

				paint.setStrokeWidth(2);
				paint.setColor(Color.WHITE);
				paint.setStyle(Paint.Style.STROKE);
				
				//画横线
				//计算文字的宽度并且在线中间显示
		

				path.reset();
				// This bracket spans only column 3, inset by one pixel on each side.
				path.moveTo(LayoutConfig.getColumnX(3) + 1, ChipLayoutConfig.bracketY);
				path.lineTo(LayoutConfig.getColumnX(3) + 1, ChipLayoutConfig.bracketY - 3);
				path.lineTo(LayoutConfig.getColumnX(3) + ChipLayoutConfig.boardCardWidth - 1, ChipLayoutConfig.bracketY - 3);
				path.lineTo(LayoutConfig.getColumnX(3) + ChipLayoutConfig.boardCardWidth - 1, 
						ChipLayoutConfig.bracketY);
				canvas.drawPath(path, paint);

				paint.reset(); 
				paint.setAntiAlias(true);
				paint.setColor(Color.WHITE);

				paint.setTextSize(ChipLayoutConfig.textSize);
				String see = LanveriaApp.getInstance().getString(R.string.seeall2);
				float width = paint.measureText(see);
				// Centred on the single column and then moved 12 scaled px left. The caption below
				// it sits 10 scaled px to the right of that.
				canvas.drawText(see, 
						LayoutConfig.getColumnX(3) + (ChipLayoutConfig.boardCardWidth - width) / 2- ScaleUtils.scaleWidthPx(12), 
						ChipLayoutConfig.bracketLabelY, paint);
				canvas.drawText(LanveriaApp.getInstance().getString(R.string.turn_card), 
						LayoutConfig.getColumnX(3) + (ChipLayoutConfig.boardCardWidth - width) / 2- ScaleUtils.scaleWidthPx(12)+ScaleUtils.scaleWidthPx(10), 
						ChipLayoutConfig.bracketLabelY+ ScaleUtils.scaleHeightPx(130), paint);
			}
			if(count >= 5) {
				paint = GraphicsCache.getPaint();			
				paint.setTextSize(ChipLayoutConfig.textSize);

				paint.setAntiAlias(true);

				paint.setStrokeWidth(2);
				paint.setColor(Color.WHITE);
				paint.setStyle(Paint.Style.STROKE);
				
				//画横线
				//计算文字的宽度并且在线中间显示
		

				path.reset();
				// This bracket runs from one pixel into column 4 to the column's full card width.
				path.moveTo(LayoutConfig.getColumnX(4) + 1, ChipLayoutConfig.bracketY);
				path.lineTo(LayoutConfig.getColumnX(4) + 1, ChipLayoutConfig.bracketY - 3);
				path.lineTo(LayoutConfig.getColumnX(4) + ChipLayoutConfig.boardCardWidth, ChipLayoutConfig.bracketY - 3);
				path.lineTo(LayoutConfig.getColumnX(4) + ChipLayoutConfig.boardCardWidth, 
						ChipLayoutConfig.bracketY);
				canvas.drawPath(path, paint);

				paint.reset(); 
				paint.setAntiAlias(true);
				paint.setColor(Color.WHITE);

				paint.setTextSize(ChipLayoutConfig.textSize);
				String see = LanveriaApp.getInstance().getString(R.string.seeall3);
				float width = paint.measureText(see);
				// Centred on column 4 and moved 5 scaled px right. The caption below it uses a 15
				// px shift instead.
				canvas.drawText(see, 
						LayoutConfig.getColumnX(4) + (ChipLayoutConfig.boardCardWidth - width) / 2+ ScaleUtils.scaleWidthPx(5), 
						ChipLayoutConfig.bracketLabelY, paint);
				canvas.drawText(LanveriaApp.getInstance().getString(R.string.river_card), 
						LayoutConfig.getColumnX(4) + (ChipLayoutConfig.boardCardWidth - width) / 2+ ScaleUtils.scaleWidthPx(15), 
						ChipLayoutConfig.bracketLabelY+ ScaleUtils.scaleHeightPx(130), paint);
			}
			updateInteractive();
			break;
			
		case 4:
			if(setupPending[4]) {
				// Dims the board item with id 270. Steps 4, 5 and 6 all do this, so the item is
				// dimmed whichever way they are entered, and step 7 undoes it.
				List<TutorialPaintState> items = TutorialManager.getInstance().getPendingItems();
				for(int i = 0, ii = items.size(); i < ii; i++) {
					if(items.get(i).getCardId() == 270) {
						items.get(i).setPaint(dimPaint);
					}
				}
				setupPending[4] = false;
			}
			break;
			
		case 5:
			if(setupPending[5]) {
				// Posted every time step 5's setup runs, which includes returning to it from step
				// 6.
				new ShowPopupTask(this, 1103, null).post();
				List<TutorialPaintState> items = TutorialManager.getInstance().getPendingItems();

				for(int i = 0, ii = items.size(); i < ii; i++) {
					if(items.get(i).getCardId() == 270) {
						items.get(i).setPaint(dimPaint);
					}
				}
				setupPending[5] = false;
			}
			break;
			
		case 6:
			if(setupPending[6]) {
				List<TutorialPaintState> items = TutorialManager.getInstance().getPendingItems();

				for(int i = 0, ii = items.size(); i < ii; i++) {
					if(items.get(i).getCardId() == 270) {
						items.get(i).setPaint(dimPaint);						
					}
				}

				setupPending[6] = false;				
			}
			break;
			
		case 7:
			if(setupPending[7]) {
				List<TutorialPaintState> items = TutorialManager.getInstance().getPendingItems();

				// An empty pending list means the board was cleared, for example by stepping back
				// through steps 2 or 3. In that case the five board items and the hole cards are rebuilt
				// here instead of just being un-dimmed.
				if(items.size() == 0) {
					// 没有待处理项时 重新加入各项
					TutorialPaintState visual = new TutorialPaintState();
					visual.setCardId(263);
					visual.setPaint(null);
					items.add(visual);

					visual = new TutorialPaintState();
					visual.setCardId(520);
					visual.setPaint(null);
					items.add(visual);

					visual = new TutorialPaintState();
					visual.setCardId(1033);
					visual.setPaint(null);
					items.add(visual);

					visual = new TutorialPaintState();
					visual.setCardId(270);
					visual.setPaint(null);
					items.add(visual);

					visual = new TutorialPaintState();
					visual.setCardId(778);
					visual.setPaint(null);
					items.add(visual);

					List<TutorialPlayer> users = TutorialManager.getInstance().getPlayers();
					for(int i = 0, ii = users.size(); i < ii; i++) {
						TutorialPlayer player = users.get(i);						
						// Only the entry whose name equals the local nickname keeps a first card and
						// second card. Every other player gets -1 for both.
						if(player.getUsername().equals(SelfInfo.getInstance().getMnick())) {
							player.setFirstCard(771);
							player.setSecondCard(262);
						} else {
							player.setFirstCard(-1);
							player.setSecondCard(-1);
						}						
					}
				} else {
					// 已经有待处理项时 取消变暗
					for(int i = 0, ii = items.size(); i < ii; i++) {
						if(items.get(i).getCardId() == 270) {
							items.get(i).setPaint(null);
						}
					}
				}
				
				setupPending[7] = false;
			}
			break;
			
		case 8:
			if(setupPending[8]) {
				// Restores the default seat captions, empties the board, hides every player's
				// cards and relabels both buttons. handleClick treats a left tap at this step as
				// leaving the tutorial.
				MessageManager2.getInstance().setHandType(0);

				playerNames[0] = "yanyan";
				playerNames[1] = "Kitty";
				playerNames[2] = "Lion";
				playerNames[3] = SelfInfo.getInstance().getMnick();

				TutorialManager.getInstance().clearPendingItems();

				List<TutorialPlayer> users = TutorialManager.getInstance().getPlayers();
				for(int i = 0, ii = users.size(); i < ii; i++) {
					TutorialPlayer player = users.get(i);
					player.setFirstCard(0);
					player.setSecondCard(0);
				}

				leftLabel = LanveriaApp.getInstance().getString(R.string.back_to_hall);
				rightLabel = LanveriaApp.getInstance().getString(R.string.go_on_tutorial);

				setupPending[8] = false;
			}
			break;
			
		case 9:
			if(setupPending[9]) {
				// Logged each time step 9's setup runs, including on re-entry from step 10. The
				// setup reverts step 8's captions and gives every player balance 1000 and no bet
				// before the deal animation.
				FlurryAgent.logEvent("button-教学半途继续教程");
				leftLabel = LanveriaApp.getInstance().getString(R.string.pre);
				rightLabel = LanveriaApp.getInstance().getString(R.string.next);

				List<TutorialPlayer> users = TutorialManager.getInstance().getPlayers();
				for(int i = 0, ii = users.size(); i < ii; i++) {
					TutorialPlayer player = users.get(i);
					player.setFirstCard(0);
					player.setSecondCard(0);
					player.setBetAmount(0);
					player.setBalance(1000);
				}

				CardFlipAnimation cardFlip = new CardFlipAnimation(780, 270);
				TutorialManager.getInstance().addAnimation(cardFlip);

				setupPending[9] = false;
			}
			updateInteractive();
			break;
			
		case 10:
			if(setupPending[10]) {
				List<TutorialPlayer> users = TutorialManager.getInstance().getPlayers();
				for(int i = 0, ii = users.size(); i < ii; i++) {
					TutorialPlayer player = users.get(i);
					player.setBetAmount(0);
					player.setBalance(1000);
					// Only list positions 0 and 1 post blinds. Traced: i = 0 queues
					// FlyingCardAnimation(1, 5) and i = 1 queues (2, 10). The non-short-circuit |
					// gives the same result as || here.
					boolean isOwnSmallBlind = (i == 0);
					boolean isOwnBigBlind = (i == 1);

					if(isOwnSmallBlind | isOwnBigBlind) {
						FlyingCardAnimation flyCard = new FlyingCardAnimation(i + 1, (i + 1) * 5);
						TutorialManager.getInstance().addAnimation(flyCard);
					}
				}

				// 设置用户的名字以便显示
				playerNames[0] = LanveriaApp.getInstance().getString(R.string.user_smallblind);
				playerNames[1] = LanveriaApp.getInstance().getString(R.string.user_bigblind);
				playerNames[2] = "Lion";
				playerNames[3] = SelfInfo.getInstance().getMnick();

				setupPending[10] = false;
			}
			updateInteractive();
			break;
			
		case 11:
			if(setupPending[11]) {
				// Clears any animation left over from step 10 before queuing this step's own. It
				// also resets the bet of the entry whose username matches the third seat's
				// literal.
				interactive = true;
				TutorialManager.getInstance().clearAnimations();
				List<TutorialPlayer> users = TutorialManager.getInstance().getPlayers();
				for(int i = 0, ii = users.size(); i < ii; i++) {
					TutorialPlayer player = users.get(i);
					if(player.getUsername().equals("Lion")) {
						player.setBetAmount(0);						
					}
				}

				// List position 2 is the third player added by initPlayers.
				TutorialPlayer myself = TutorialManager.getInstance().getPlayers().get(2);
				myself.setBalance(1000);
				myself.setBetAmount(0);

				FlyingCardAnimation flyCard = new FlyingCardAnimation(3, 10);
				TutorialManager.getInstance().addAnimation(flyCard);

				playerNames[2] = LanveriaApp.getInstance().getString(R.string.goon);
				playerNames[3] = SelfInfo.getInstance().getMnick();

				setupPending[11] = false;
			}
			updateInteractive();
			break;
			
		case 12:
			// 绘制下注按钮
			String[] labels = stepConfig.getLabels(1);
			for(int i = 0; i < 3; i++) {
				drawChip(canvas, labels[i], i);
			}
			// 下注按钮闪烁
			if(setupPending[12]) {
				interactive = false;
				BlinkingFrameAnimation blinking = new BlinkingFrameAnimation(12);
				TutorialManager.getInstance().addAnimation(blinking);
				setupPending[12] = false;
			}
			break;
			
		case 13:
			if(setupPending[13]) {
				// Removes step 12's blinking animation and resets the local player, list position
				// 3, before queuing its bet animation.
				interactive = true;
				TutorialManager.getInstance().clearAnimations();
				
				TutorialPlayer myself = TutorialManager.getInstance().getPlayers().get(3);
				myself.setBalance(1000);
				myself.setBetAmount(0);
								
				FlyingCardAnimation flyCard = new FlyingCardAnimation(5, 10);
				TutorialManager.getInstance().addAnimation(flyCard);
				setupPending[13] = false;
				
				playerNames[0] = LanveriaApp.getInstance().getString(R.string.user_smallblind);
				playerNames[3] = LanveriaApp.getInstance().getString(R.string.goon);
			}
			updateInteractive();
			break;
			
		case 14:
			if(setupPending[14]) {
				// 设置 yanyan 的相关数目
				TutorialPlayer yanyan = TutorialManager.getInstance().getPlayers().get(0);
				yanyan.setBalance(995);
				yanyan.setBetAmount(5);

				FlyingCardAnimation flyCard = new FlyingCardAnimation(1, 5);
				TutorialManager.getInstance().addAnimation(flyCard);

				playerNames[0] = LanveriaApp.getInstance().getString(R.string.goon);
				playerNames[1] = LanveriaApp.getInstance().getString(R.string.user_bigblind);

				setupPending[14] = false;
			}
			updateInteractive();
			break;
			
		case 15:
			if(setupPending[15]) {
				// Reads positions 0 to 3 directly, so it relies on initPlayers having added four
				// players. With each of the four showing a bet of 10, step 16 sets the pot to 4 ×
				// 10 = 40.
				TutorialManager.getInstance().setPot(0);
				for(int i = 0, ii = 4; i < ii; i++) {
					TutorialPlayer player = TutorialManager.getInstance().getPlayers().get(i);
					player.setBetAmount(10);
				}

				playerNames[0] = LanveriaApp.getInstance().getString(R.string.goon);
				playerNames[1] = LanveriaApp.getInstance().getString(R.string.look);


				setupPending[15] = false;

				// playSound takes a sound key. Steps 15, 19, 20, 21, 23, 35 and 36 use "kp", and
				// steps 29 and 39 use "qp".
				LanveriaApp.getInstance().playSound("kp");
			}
			break;
			
		case 16:
			if(setupPending[16]) {
				// Queues the spread animation, then empties the board items and resets the hand
				// type. This happens on every entry to step 16, including from step 17.
				CardsSpreadAnimation cardSpread = new CardsSpreadAnimation();
				TutorialManager.getInstance().addAnimation(cardSpread);

				TutorialManager.getInstance().clearPendingItems();
				MessageManager2.getInstance().setHandType(0);

				setupPending[16] = false;
			}

			// This runs on every frame once the spread animation ends. The pot check keeps
			// setPot(40) from being called again on each later frame.
			if(TutorialManager.getInstance().getAnimationCount() == 0 
					&& TutorialManager.getInstance().getPot() != 40) {
				TutorialManager.getInstance().setPot(40);
			}
			
			updateInteractive();
			
			break;
			
		case 17:
			if(setupPending[17]) {
				// Queues a three-card flip with a null listener, sets hand type 9 and posts a
				// toast task. updateInteractive keeps taps off until the flip ends.
				List<TutorialPaintState> items = TutorialManager.getInstance().getPendingItems();
				for(int i = 0, ii = items.size(); i < ii; i++) {
					TutorialPaintState paintState = items.get(i);
					if(paintState.getCardId() == 522 
							|| paintState.getCardId() == 776) {
						paintState.setPaint(null);
					}
				}

				TutorialManager.getInstance().clearPendingItems();

				CardFlipAnimation2 flip = new CardFlipAnimation2(
						new int[] { 268, 
						522, 776 }, null);
				TutorialManager.getInstance().addAnimation(flip);

				MessageManager2.getInstance().setHandType(9);

				new ShowDzTipToast(this, 10001, null).post();

				setupPending[17] = false;
			}
			updateInteractive();
			break;
		case 18:
			if(setupPending[18]) {
				// Dims items 522 and 776, and step 19 restores them, so moving between 18 and 19
				// toggles their look.
				List<TutorialPaintState> items = TutorialManager.getInstance().getPendingItems();
				for(int i = 0, ii = items.size(); i < ii; i++) {
					TutorialPaintState paintState = items.get(i);
					if(paintState.getCardId() == 522 
							|| paintState.getCardId() == 776) {
						paintState.setPaint(dimPaint);
					}
				}
				setupPending[18] = false;
			}
			break;
			
		case 19:
			if(setupPending[19]) {
				List<TutorialPaintState> items = TutorialManager.getInstance().getPendingItems();
				for(int i = 0, ii = items.size(); i < ii; i++) {
					TutorialPaintState paintState = items.get(i);
					if(paintState.getCardId() == 522 
							|| paintState.getCardId() == 776) {
						paintState.setPaint(null);
					}
				}

				// 设置对应用户的行动
				playerNames[0] = LanveriaApp.getInstance().getString(R.string.look);
				playerNames[2] = LanveriaApp.getInstance().getString(R.string.goon);

				setupPending[19] = false;

				LanveriaApp.getInstance().playSound("kp");
			}
			break;
			
		case 20:
			// Re-arms step 19 on every frame at this step, so going back to 19 always replays its
			// sound and caption changes. Step 21 does the same for step 20.
			setupPending[19] = true;
			if(setupPending[20]) {				
				LanveriaApp.getInstance().playSound("kp");

				setupPending[20] = false;
			}
			break;
			
		case 21:
			setupPending[20] = true;
			if(setupPending[21]) {
				interactive = true;
				TutorialManager.getInstance().clearAnimations();
				
				playerNames[2] = LanveriaApp.getInstance().getString(R.string.look);
				playerNames[3] = LanveriaApp.getInstance().getString(R.string.goon);
				
				LanveriaApp.getInstance().playSound("kp");

				setupPending[21] = false;
			}
			break;
			
		case 22:
			// Same chip panel as step 12, but with label set 2. The fourth seat caption below is
			// assigned on every frame, not only during setup.
			labels = stepConfig.getLabels(2);
			for(int i = 0; i < 3; i++) {
				drawChip(canvas, labels[i], i);
			}
			if(setupPending[22]) {
				// 下注面板闪烁
				interactive = false;
				BlinkingFrameAnimation blinking = new BlinkingFrameAnimation(22);
				TutorialManager.getInstance().addAnimation(blinking);
				setupPending[22] = false;
			}
			playerNames[3] = LanveriaApp.getInstance().getString(R.string.goon);

			break;
			
		case 23:
			if(setupPending[23]) {
				interactive = true;
				TutorialManager.getInstance().clearAnimations();
				
				LanveriaApp.getInstance().playSound("kp");
				playerNames[0] = LanveriaApp.getInstance().getString(R.string.look);
				playerNames[1] = LanveriaApp.getInstance().getString(R.string.look);
				playerNames[3] = LanveriaApp.getInstance().getString(R.string.look);
				
				setupPending[23] = false;
			}
			break;
			
		case 24:
			if(setupPending[24]) {

				// Keeps only the first three board items, so re-entering from step 25 drops any
				// items added after the flop.
				trimPendingItems(3);
				MessageManager2.getInstance().setHandType(9);

				setupPending[24] = false;
			}

			break;
			
		case 25:
			if(setupPending[25]) {
				List<TutorialPaintState> items = TutorialManager.getInstance().getPendingItems();
				for(int i = 0, ii = items.size(); i < ii; i++) {
					TutorialPaintState paintState = items.get(i);
					paintState.setPaint(null);
				}

				// The flip is queued only while fewer than four items exist. Re-entering step 25
				// from step 26 with four items already present does not queue a second flip.
				if(items.size() < 4) {
					CardFlipAnimation2 cardFlip = new CardFlipAnimation2(782, 1, null);					
					TutorialManager.getInstance().addAnimation(cardFlip);
				}
				MessageManager2.getInstance().setHandType(8);
				new ShowLdTipToast(this, 10001, null).post();

				setupPending[25] = false;
			}

			updateInteractive();

			break;
			
		case 26:
			if(setupPending[26]) {
				playerNames[0] = LanveriaApp.getInstance().getString(R.string.look);
				playerNames[1] = LanveriaApp.getInstance().getString(R.string.look);
				List<TutorialPaintState> items = TutorialManager.getInstance().getPendingItems();
				List<TutorialPlayer> players = TutorialManager.getInstance().getPlayers();

				for(int i = 0, ii = players.size(); i < ii; i++) {
					TutorialPlayer player = players.get(i);
					// Every seat shows 990 with no bet, that is 1000 minus the 10 each put in.
					player.setBalance(990);
					player.setBetAmount(0);
				}
				for(int i = 0, ii = items.size(); i < ii; i++) {
					TutorialPaintState paintState = items.get(i);
					if(paintState.getCardId() == 776 
							|| paintState.getCardId() == 522) {
						paintState.setPaint(dimPaint);
					} else {
						paintState.setPaint(null);
					}
				}

				setupPending[26] = false;
			}
			break;
			
		case 27:
			if(setupPending[27]) {
				playerNames[0] = LanveriaApp.getInstance().getString(R.string.add);
				playerNames[1] = LanveriaApp.getInstance().getString(R.string.goon);
				List<TutorialPaintState> items = TutorialManager.getInstance().getPendingItems();
				List<TutorialPlayer> players = TutorialManager.getInstance().getPlayers();
				for(int i = 0, ii = items.size(); i < ii; i++) {
					TutorialPaintState paintState = items.get(i);
					paintState.setPaint(null);
				}
				for(int i = 0, ii = players.size(); i < ii; i++) {
					TutorialPlayer player = players.get(i);
					player.setBalance(990);
					player.setBetAmount(0);
				}

				FlyingCardAnimation flyCard = new FlyingCardAnimation(1, 20);
				TutorialManager.getInstance().addAnimation(flyCard);
				setupPending[27] = false;
			}
			updateInteractive();
			break;
			
		case 28:
			if(setupPending[28]) {
				playerNames[2] = LanveriaApp.getInstance().getString(R.string.look);
				List<TutorialPlayer> users = TutorialManager.getInstance().getPlayers();
				for(int i = 0, ii = users.size(); i < ii; i++) {
					TutorialPlayer player = users.get(i);
					// Position 0 keeps its 20 bet from step 27, positions 1 and 3 are reset to 990
					// with no bet, and position 2 is left as it is.
					if(i == 0) {
						player.setBetAmount(20);
					} else if(i == 1) {
						player.setBalance(990);
						player.setBetAmount(0);
					} else if(i == 3) {
						player.setBalance(990);
						player.setBetAmount(0);
					}
				}

				FlyingCardAnimation flyCard = new FlyingCardAnimation(2, 20);
				TutorialManager.getInstance().addAnimation(flyCard);

				setupPending[28] = false;
			}
			updateInteractive();
			break;
			
		case 29:
			if(setupPending[29]) {
				interactive = true;
				TutorialManager.getInstance().clearAnimations();
				
				playerNames[0] = LanveriaApp.getInstance().getString(R.string.add);
				playerNames[2] = LanveriaApp.getInstance().getString(R.string.fold);

				LanveriaApp.getInstance().playSound("qp");

				setupPending[29] = false;
			}
			break;
			
		case 30:
			// 绘制下注按钮
			labels = stepConfig.getLabels(1);
			for(int i = 0; i < 3; i++) {
				drawChip(canvas, labels[i], i);
			}
			if(setupPending[30]) {
				// 下注按钮闪烁
				interactive = false;
				// Positions 0 and 1 each show a bet of 20, and position 3 shows 990 with no bet.
				// Unlike step 12, this case calls updateInteractive on every frame, so interactive
				// follows the animation count from the setup frame onward.
				List<TutorialPlayer> players = TutorialManager.getInstance().getPlayers();
				for(int i = 0, ii = players.size(); i < ii; i++) {
					TutorialPlayer player = players.get(i);
					if(i == 0 || i == 1) {
						player.setBetAmount(20);
					} else if(i == 3) {
						player.setBalance(990);
						player.setBetAmount(0);
					}
				}

				BlinkingFrameAnimation blinking = new BlinkingFrameAnimation(30);
				TutorialManager.getInstance().addAnimation(blinking);

				playerNames[3] = LanveriaApp.getInstance().getString(R.string.look);

				setupPending[30] = false;
			}

			updateInteractive();

			break;
			
		case 31:
			if(setupPending[31]) {
				interactive = true;
				TutorialManager.getInstance().clearAnimations();
				
				// Pot of 40 from the first betting round, matching the value step 16 sets.
				TutorialManager.getInstance().setPot(40);
				
				FlyingCardAnimation flyCard = new FlyingCardAnimation(5, 20);
				TutorialManager.getInstance().addAnimation(flyCard);
				
				playerNames[3] = LanveriaApp.getInstance().getString(R.string.goon);
				
				setupPending[31] = false;
			}
			updateInteractive();
			break;
			
		case 32:
			if(setupPending[32]) {
				// Keeps the first four board items, so coming back from later steps drops a fifth.
				// Unlike step 16, the pot assignment below has no guard and repeats on every frame
				// once animations end.
				trimPendingItems(4);
				CardsSpreadAnimation cardSpread = new CardsSpreadAnimation();
				TutorialManager.getInstance().addAnimation(cardSpread);

				MessageManager2.getInstance().setHandType(8);

				setupPending[32] = false;
			}

			// 100 is the earlier pot of 40 plus three bets of 20 from positions 0, 1 and 3.
			if(TutorialManager.getInstance().getAnimationCount() == 0) {
				TutorialManager.getInstance().setPot(100);
			}

			updateInteractive();
			break;
			
		case 33:
			if(setupPending[33]) {
				List<TutorialPaintState> items = TutorialManager.getInstance().getPendingItems();
				for(int i = 0, ii = items.size(); i < ii; i++) {
					TutorialPaintState paintState = items.get(i);
					if(paintState.getCardId() == 522 || paintState.getCardId() == 776) {
						paintState.setPaint(null);
					}
				}

				// Same guard as step 25, but with five items.
				if(items.size() < 5) {
					CardFlipAnimation2 animation = new CardFlipAnimation2(1036, 2, null);
					TutorialManager.getInstance().addAnimation(animation);
				}
				MessageManager2.getInstance().setHandType(4);

				new ShowHlTipToast(this, 10001, null).post();

				setupPending[33] = false;
			}
			updateInteractive();
			break;
			
		case 34:
			if(setupPending[34]) {
				List<TutorialPaintState> items = TutorialManager.getInstance().getPendingItems();
				for(int i = 0, ii = items.size(); i < ii; i++) {
					TutorialPaintState paintState = items.get(i);
					if(paintState.getCardId() == 522 
							|| paintState.getCardId() == 776) {
						paintState.setPaint(dimPaint);
					} else {
						paintState.setPaint(null);
					}
				}

				setupPending[34] = false;
			}
			break;
			
		case 35:
			if(setupPending[35]) {
				List<TutorialPaintState> items = TutorialManager.getInstance().getPendingItems();
				for(int i = 0, ii = items.size(); i < ii; i++) {
					TutorialPaintState paintState = items.get(i);
					if(paintState.getCardId() == 522 || paintState.getCardId() == 776) {
						paintState.setPaint(null);
					}
				}

				// 设置对应用户的行动
				playerNames[0] = LanveriaApp.getInstance().getString(R.string.look);
				playerNames[1] = LanveriaApp.getInstance().getString(R.string.goon);

				LanveriaApp.getInstance().playSound("kp");

				setupPending[35] = false;
			}
			break;
			
		case 36:
			if(setupPending[36]) {
				interactive = true;
				TutorialManager.getInstance().clearAnimations();
				
				playerNames[1] = LanveriaApp.getInstance().getString(R.string.look);
				playerNames[3] = LanveriaApp.getInstance().getString(R.string.look);

				LanveriaApp.getInstance().playSound("kp");

				setupPending[36] = false;
			}
			break;
			
		case 37:
			labels = stepConfig.getLabels(2);
			for(int i = 0; i < 3; i++) {
				drawChip(canvas, labels[i], i);
			}
			if(setupPending[37]) {
				// 下注面板闪烁
				interactive = false;

				// Positions 0 and 3 both show 970, that is 990 - 20, with no bet. At this step a
				// chip release opens the ChipInPopup panel instead of advancing, so the index
				// moves on only through advanceStep or the next button.
				TutorialPlayer player = TutorialManager.getInstance().getPlayers().get(0);
				player.setBalance(970);
				player.setBetAmount(0);

				TutorialPlayer me = TutorialManager.getInstance().getPlayers().get(3);
				me.setBalance(970);
				me.setBetAmount(0);

				BlinkingFrameAnimation blinking = new BlinkingFrameAnimation(38);
				TutorialManager.getInstance().addAnimation(blinking);

				setupPending[37] = false;
			}
			break;
			
		case 38:
			if(setupPending[38]) {
				interactive = true;
				TutorialManager.getInstance().clearAnimations();
				
				// Closes panel 106, which step 37's chip release opens.
				activity.closePanel(106);

				TutorialPlayer yanyan = TutorialManager.getInstance().getPlayers().get(0);
				yanyan.setBalance(970);
				yanyan.setBetAmount(0);

				// The amounts are 20 * 10 = 200 and 60 * 10 = 600, the same values step 40 later
				// sets as the bets of positions 3 and 0.
				FlyingCardAnimation flyCard = new FlyingCardAnimation(5, 20 * 10);
				TutorialManager.getInstance().addAnimation(flyCard);

				FlyingCardAnimation flyCard2 = new FlyingCardAnimation(1, 60 * 10);
				TutorialManager.getInstance().addAnimation(flyCard2);

				playerNames[0] = LanveriaApp.getInstance().getString(R.string.add);
				playerNames[1] = LanveriaApp.getInstance().getString(R.string.look);

				setupPending[38] = false;
			}
			updateInteractive();
			break;		
			
		case 39:
			if(setupPending[39]) {
				interactive = true;
				TutorialManager.getInstance().clearAnimations();
				
				playerNames[1] = LanveriaApp.getInstance().getString(R.string.fold);
				playerNames[3] = LanveriaApp.getInstance().getString(R.string.add);

				LanveriaApp.getInstance().playSound("qp");

				setupPending[39] = false;
			}
			break;
			
		case 40:
			labels = stepConfig.getLabels(4);
			for(int i = 0; i < 3; i++) {
				drawChip(canvas, labels[i], i);
			}
			if(setupPending[40]) {
				// 下注面板闪烁
				interactive = false;

				// 970 - 600 = 370 for position 0 and 970 - 200 = 770 for position 3. A chip
				// release at this step advances straight to step 41.
				TutorialPlayer player = TutorialManager.getInstance().getPlayers().get(0);
				player.setBalance(370);
				player.setBetAmount(60 * 10);

				TutorialPlayer me = TutorialManager.getInstance().getPlayers().get(3);
				me.setBetAmount(20 * 10);
				me.setBalance(770);

				BlinkingFrameAnimation blinking = new BlinkingFrameAnimation(41);
				TutorialManager.getInstance().addAnimation(blinking);

				playerNames[0] = LanveriaApp.getInstance().getString(R.string.add);
				playerNames[3] = LanveriaApp.getInstance().getString(R.string.add);

				setupPending[40] = false;
			}
			break;
			
		case 41:
			if(setupPending[41]) {
				Logger.logVerbose(this, "in 41");
				interactive = true;
				TutorialManager.getInstance().clearAnimations();
				
				TutorialPlayer me = TutorialManager.getInstance().getPlayers().get(3);
				me.setBalance(770);
				me.setBetAmount(20 * 10);

				// The second arguments here, 770 and 370, equal the balances set for positions 3
				// and 0.
				FlyingCardAnimation flyCard = new FlyingCardAnimation(5, 77 * 10);
				TutorialManager.getInstance().addAnimation(flyCard);

				TutorialPlayer yanyan = TutorialManager.getInstance().getPlayers().get(0);
				yanyan.setBalance(370);
				yanyan.setBetAmount(60 * 10);

				FlyingCardAnimation flyCard2 = new FlyingCardAnimation(1, 37 * 10);
				TutorialManager.getInstance().addAnimation(flyCard2);

				playerNames[0] = LanveriaApp.getInstance().getString(R.string.allin);
				playerNames[3] = LanveriaApp.getInstance().getString(R.string.allin);

				setupPending[41] = false;
			}
			updateInteractive();
			break;
		
		case 42:
			if(setupPending[42]) {
				TutorialManager.getInstance().setPot(100);

				// Position 3 puts everything in: a bet of 97 * 10 = 970 and a balance of 0.
				TutorialPlayer me = TutorialManager.getInstance().getPlayers().get(3);
				me.setBalance(0);
				me.setBetAmount(97 * 10);

				playerNames[0] = LanveriaApp.getInstance().getString(R.string.allin);
				playerNames[3] = LanveriaApp.getInstance().getString(R.string.allin);

				setupPending[42] = false;
			}
			
			updateInteractive();
			break;
			
		case 43:
			if(setupPending[43]) {	
				List<TutorialPlayer> users = TutorialManager.getInstance().getPlayers();
				TutorialPlayer player = users.get(3);
				player.setBalance(0);			
				users.get(0).setBetAmount(97 * 10);
				users.get(3).setBetAmount(97 * 10);
				CardsSpreadAnimation cardSpread = new CardsSpreadAnimation();
				TutorialManager.getInstance().addAnimation(cardSpread);
				
				for(int j = 0; j < users.size();j++) {
					player = users.get(j);
					// Hides both cards of the player whose username matches the first seat's
					// literal. Step 44 shows them again with fixed ids.
					if(player.getUsername().equals("yanyan")) {
						player.setFirstCard(-1);						
						player.setSecondCard(-1);
					}
				}
				setupPending[43] = false;
			}
			// Pot shown once the spread ends: 970 + 970 + 100 = 2040.
			if(TutorialManager.getInstance().getAnimationCount() == 0) {
				TutorialManager.getInstance().setPot(204 * 10);
			}

			updateInteractive();
			break;

		case 44:
			//提示规则二
			if(setupPending[44]) {
				playerNames[3] = LanveriaApp.getInstance().getString(R.string.rule2);
				List<TutorialPlayer> users = TutorialManager.getInstance().getPlayers();
				for(int j = 0; j < users.size();j++) {
					TutorialPlayer player = users.get(j);
					if(player.getUsername().equals("yanyan")) {
						player.setFirstCard(264);						
						player.setSecondCard(261);
					}
				}
				TutorialPlayer me = users.get(3);
				me.setBalance(0);
				TutorialManager.getInstance().setPot(204 * 10);
				CardFlyToSlotAnimation flyCard = new CardFlyToSlotAnimation(5, 0);
				TutorialManager.getInstance().addAnimation(flyCard);
				TutorialManager.getInstance().setPot(0);
				WinFadeAnimation WinFade = new WinFadeAnimation(this);
				TutorialManager.getInstance().addAnimation(WinFade);
				setupPending[44] = false;
			}
			// Setup queues two animations. Once fewer than two remain, the local balance shows the
			// whole 2040.
			if(TutorialManager.getInstance().getAnimationCount() < 2) {
				TutorialPlayer me = TutorialManager.getInstance().getPlayers().get(3);
				me.setBalance(2040);
			}
			break;
		case 45:
			if(setupPending[45]) {
				// Sets the same 2040 directly, so the balance is correct whichever side step 45 is
				// entered from.
				TutorialPlayer me = TutorialManager.getInstance().getPlayers().get(3);
				me.setBalance(2040);
				setupPending[45] = false;
			}
			break;
		case 46:
			//将“提交”改为“下一步”
			if(setupPending[46]){
				leftLabel = LanveriaApp.getInstance().getString(R.string.pre);
				rightLabel = LanveriaApp.getInstance().getString(R.string.next);
				setupPending[46] = false;
				
			}
			break;
		case 47:
			if(setupPending[47]) {
				leftLabel = LanveriaApp.getInstance().getString(R.string.pre);
				rightLabel = LanveriaApp.getInstance().getString(R.string.submit);
				setupPending[47] = false;
			}
			//绘制底部控件左边标签
			paint = GraphicsCache.getPaint();
			// reset drops any style the shared cached paint still carries from earlier drawing,
			// before the left caption is drawn by hand at this step.
			paint.reset();
			paint.setColor(Color.WHITE);
			paint.setTextSize(ChipLayoutConfig.textSize);
			canvas.drawText(leftLabel, ChipLayoutConfig.prevLabelX, ChipLayoutConfig.navLabelY, paint);
			break;
			
		}
	}

	/**
	 * Draws chip button id, from 0 to 2, at TableLayout's pot x for that id and the dealer y, with
	 * its label moved by the avatar x/y values. && binds tighter than ||, so only chip 1 with
	 * pressedChip1 or chip 2 with pressedChip2 is drawn at alpha 122. Chip 0 is never dimmed.
	 */
	private void drawChip(Canvas canvas, String label, int id) {
		Paint paint = GraphicsCache.getPaint();

		Bitmap chip = LanveriaApp.getInstance().getBitmapPool().getScaledBitmap(R.drawable.chipin_null, AppConfig.actionButtonWidth, AppConfig.actionButtonHeight);

		if(id == 1 && pressedChip1 || id == 2 && pressedChip2) {
			paint.reset();
			paint.setAlpha(122);
			canvas.drawBitmap(chip, TableLayout.getPotX(id), 
					TableLayout.getDealerY(), paint);
		} else {
			canvas.drawBitmap(chip, TableLayout.getPotX(id), 
					TableLayout.getDealerY(), null);
		}

		this.drawText(canvas, label, TableLayout.getPotX(id) + 
				TableLayout.getAvatarX(), TableLayout.getDealerY() + 
				TableLayout.getAvatarY());
	}

	/**
	 * Styles the shared cached paint through setPaint before drawing, so any earlier colour or
	 * size on it is overwritten.
	 */
	private void drawText(Canvas canvas, String text, int x, int y) {
		Paint paint = GraphicsCache.getPaint();
		this.setPaint(paint);
		canvas.drawText(text, x, y, paint);
	}

	/**
	 * Inclusive on all four edges. A button at left 100 with width 50 accepts x from 100 through
	 * 150.
	 */
	private boolean hitTest(float x, float y, float width, float height, 
			float left, float top) {
		return x>= left && x<= left+width && y>= top && y<= top+height;
	}
	
	/** 只保留前 position 个待处理项 */ 
	private void trimPendingItems(int position) {
		// Example: with five items and position 3, indexes 4 and 3 are removed, leaving 0 to 2.
		// Walking from the end keeps the earlier indexes valid after each removal. With fewer than
		// position items, nothing changes.
		List<TutorialPaintState> items = TutorialManager.getInstance().getPendingItems();

		if(items.size() >= position) {
			for(int i = items.size() - 1; i >= 0; i--) {
				if(i < position) {
					continue;
				}
				items.remove(i);
			}
		}
	}

	/**
	 * Adds the four players in a fixed order. drawStep reads list positions 0 to 3 directly, and
	 * position 3 is always the local user.
	 */
	private void initPlayers(){
		TutorialPlayer player1 = new TutorialPlayer();
		player1.setUsername("yanyan");
		player1.setAvatar(R.drawable.men_head1);
		player1.setSeat(R.drawable.userseat);
		player1.setBalance(1000);
		player1.setFirstCard(0);
		player1.setSecondCard(0);
		// The slot is passed to ShapeTable as the seat slot for hit tests and toasts. The four
		// players use 1, 2, 3 and 5.
		player1.setSlot(1);
		TutorialManager.getInstance().addPlayer(player1);

		TutorialPlayer player2 = new TutorialPlayer();
		player2.setUsername("Kitty");
		player2.setAvatar(R.drawable.men_head2);
		player2.setSeat(R.drawable.userseat);
		player2.setBalance(1000);
		player2.setFirstCard(0);
		player2.setSecondCard(0);
		player2.setSlot(2);
		TutorialManager.getInstance().addPlayer(player2);

		TutorialPlayer player3 = new TutorialPlayer();
		player3.setUsername("Lion");
		player3.setAvatar(R.drawable.men_head3);
		player3.setSeat(R.drawable.userseat);
		player3.setBalance(1000);
		player3.setFirstCard(0);
		player3.setSecondCard(0);
		player3.setSlot(3);
		TutorialManager.getInstance().addPlayer(player3);

		TutorialPlayer player5 = new TutorialPlayer();
		player5.setUsername(SelfInfo.getInstance().getMnick());
		// A sex id of "1" selects the women's avatar; any other value selects the men's avatar.
		if (SelfInfo.getInstance().getSexId().equals("1")) {
			player5.setAvatar(R.drawable.women_head);
		} else {
			player5.setAvatar(R.drawable.men_head);
		}
		player5.setSeat(R.drawable.userselfseat);
		player5.setBalance(1000);
		player5.setFirstCard(0);
		player5.setSecondCard(0);
		player5.setSlot(5);
		TutorialManager.getInstance().addPlayer(player5);
	}

	private void render() {
		// lockCanvas returns null when no surface is available, and then the frame is skipped.
		Canvas canvas = holder.lockCanvas();
		if(canvas!= null){
			// 过滤 画笔的锯齿
			canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
			canvas.drawColor(Color.BLACK);
			// 1.绘制背景信息
			tableSurface.draw(canvas, bgMatrix, interactive, index);
			// 2.绘制游戏人员
			playerSurface.draw(canvas,index,playerNames);
			// 3.根据不同的步骤绘制东西
			drawStep(canvas);
			cardSurface.draw(canvas,index);
			overlaySurface.draw(canvas);
			betSurface.drawMoneyLabels(canvas);
			// 绘制规则
			ruleSurface.drawText(canvas, getCurrentRule());
			holder.unlockCanvasAndPost(canvas);
		}

	}

	/**
	 * Example: a 1280-wide screen and a bitmap that comes back 640 wide give scaleX 1280 / 640 =
	 * 2.0.
	 */
	private void initBackground() {
		Bitmap bg = LanveriaApp.getInstance().getBitmapPool().getScaledBitmap(R.drawable.deskbackground, ScreenMetrics.screenWidth, ScreenMetrics.screenHeight);
		float scaleX= (float)ScreenMetrics.screenWidth/bg.getWidth();
		float scaleY= (float)ScreenMetrics.screenHeight/bg.getHeight();
		this.bgMatrix= new Matrix();
		bgMatrix.setScale(scaleX,scaleY);
	}
	/** 根据当前的步骤开启相邻步骤的 可执行的Task */
	private void enableNeighborSteps() {
		// 启用上一步骤
		if(index - 1 >= 0) {
			// Example: moving to step 10 arms steps 9 and 11. Step 10's own flag was armed
			// earlier, when step 9 or 11 was entered, or by init.
			setupPending[index - 1] = true;
		}
		// 启用下一步骤
		if(index + 1 <= 47) {
			// The bound of 47 keeps the write inside the 49-flag array.
			setupPending[index + 1] = true;
		}
	}

	private void updateInteractive() {
		// Taps stay off while any animation is queued in TutorialManager and come back on when the
		// count reaches zero.
		if(TutorialManager.getInstance().getAnimationCount() > 0) {
			interactive = false;
		} else {
			interactive = true;
		}
	}
	
	/**
	 * Returns the parsed value, or 1 when v is null or not a valid long, because Long.parseLong
	 * throws NumberFormatException in both cases.
	 */
	final long getLong(String v) {
		long di = 1;
		try {
			di = Long.parseLong(v);
		} catch (NumberFormatException e) {
			/**ignore**/
		}
		return di;
	}

	private String getCurrentRule() {
		List<String> rules = TutorialManager.getInstance().getRules();
		int size = rules.size();

		// An index outside the rules list gives empty rule text instead of throwing.
		if(index < 0 || index >= size) {
			return "";
		} else {
			return rules.get(index);
		}
	}

	/**
	 * Returns this view and the shared TutorialManager to step 0: every setup flag armed, default
	 * seat captions and button labels, and fresh painters. The manager is reset before initPlayers
	 * adds the four players.
	 */
	public void init(){
		index = 0;

		for(int i = 0, ii = setupPending.length; i < ii; i++) {
			setupPending[i] = true;
		}

		playerNames = new String[]{"yanyan", "Kitty", "Lion", SelfInfo.getInstance().getMnick()};

		leftLabel = LanveriaApp.getInstance().getString(R.string.pre);
		rightLabel = LanveriaApp.getInstance().getString(R.string.next);

		tableSurface = new TutorialPainter(this);
		playerSurface = new PlayerPainter();
		cardSurface= new PlayerOverlayRenderer();
		betSurface= new MoneyLabelRenderer();
		ruleSurface= new WrappedTextPainter();
		overlaySurface= new TutorialSurface();

		money = SelfInfo.getInstance().getMmoney();

		stepConfig = new ChipActionPanel();
		TutorialManager.getInstance().reset();
		initPlayers();
		initBackground();

		dimPaint = new Paint();
		// 122 out of 255 makes dimmed items roughly half transparent.
		dimPaint.setAlpha(122);

		path = new Path();

		toast = new Toast(activity);
	}

	public void setNewMoney(String newMoney) {
		this.newMoney = newMoney;
	}

	/**
	 * Public way to step forward outside the touch handler. Besides advancing, it clears
	 * animations, turns taps back on, sets the first and fourth seat captions and closes panel
	 * 106.
	 */
	public void advanceStep() {
		index +=1;
		TutorialManager.getInstance().clearAnimations();
		needsUpdate = true;
		interactive = true;
		playerNames[0] = LanveriaApp.getInstance().getString(R.string.look);
		playerNames[3] = LanveriaApp.getInstance().getString(R.string.add);
		
		activity.closePanel(106);	
	}

	/**
	 * Clears the manager, stops the app cache and resets the hand type. bgMatrix becomes null, so
	 * initBackground must run again before the next render.
	 */
	public void resetGame(){
		TutorialManager.getInstance().clearAll();
		LanveriaApp.getInstance().stopCache();
		bgMatrix = null;
		MessageManager2.getInstance().setHandType(0);
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// Bitmaps are fetched on every event only to read the button and chip sizes used in the
		// hit tests.
		Bitmap pre = LanveriaApp.getInstance().getBitmapPool().getScaledBitmap(R.drawable.nextorpre,ChipLayoutConfig.navButtonWidth,ChipLayoutConfig.navButtonHeight);
		Bitmap chip = LanveriaApp.getInstance().getBitmapPool().getScaledBitmap(R.drawable.chipin_null, AppConfig.actionButtonWidth, AppConfig.actionButtonHeight);
		Bitmap ameTip = LanveriaApp.getInstance().getBitmapPool().getScaledBitmap(R.drawable.card_type_message, 0, 0);

		int btnW = pre.getWidth();
		int btnH = pre.getHeight();

		int chipWidth = chip.getWidth();
		int chipHeight = chip.getHeight();
		
		switch(event.getAction()){
		case MotionEvent.ACTION_DOWN:
			// 触笔点下
			float x = event.getX();
			float y = event.getY();
			
			int areaWidth = ameTip.getWidth();
			int areaHeight = ameTip.getHeight();
			// Press and release test the card-type icon where TutorialPainter draws it, 1.5 icon
			// widths in from the right screen edge.
			if(hitTest(x, y, areaWidth, areaHeight, ScreenMetrics.screenWidth - areaWidth * 3 / 2, RoomLayout.getCardY())){
				// A press on the card-type icon only marks pressed button 6 in MessageManager2;
				// the popup opens on release.
				MessageManager2.getInstance().setPressedButton(6);
			}

			if(interactive) {
				// 可操作画面时
				if(hitTest(x, y, btnW, btnH, ChipLayoutConfig.offsetX, ChipLayoutConfig.offsetY)
						&& index != 0) {
					// 点击在左按钮
					pressedPrev = true;
					
				} else if(hitTest(x, y, btnW, btnH, ChipLayoutConfig.nextButtonX, ChipLayoutConfig.offsetY)) {
					// 点击在右按钮
					pressedNext = true;
					
				} else {
					// 点击无效区域
					Logger.logDebug(this, "in to else");
					pressedPrev = false;
					pressedNext = false;
				}
			} 
			
			else if (index == 12 || index == 22 || index == 30) {
				// 点击在左按钮
				if(hitTest(x, y, btnW, btnH, ChipLayoutConfig.offsetX, ChipLayoutConfig.offsetY)
						&& index != 0) {
					if(index > 0) {
						pressedPrev = true;						
					}
				} else if(hitTest(x, y, chip.getWidth(), chip.getHeight(),
						TableLayout.getPotX(1), TableLayout.getDealerY())) {
					
					// 点击在下注按钮
					pressedChip1 = true;					
				}
			} else if (index == 37 || index == 40) {
				// 点击在左按钮
				if(hitTest(x, y, btnW, btnH, ChipLayoutConfig.offsetX, ChipLayoutConfig.offsetY)
						&& index != 0) {
					if(index > 0) {
						pressedPrev = true;
					}
				} else if(hitTest(x, y, chip.getWidth(), chip.getHeight(),
						TableLayout.getPotX(2), TableLayout.getDealerY())) {
					
					// 点击在下注按钮
					pressedChip2 = true;
				}
			} 
			break;
		case MotionEvent.ACTION_UP:
			// 触笔抬起
			float currentX = event.getX();
			float currentY = event.getY();

			int currMw = ameTip.getWidth();
			int currMh = ameTip.getHeight();
			// A release on the icon clears the pressed marker and opens panel 115 with the
			// card-type popup, whether or not the press started there.
			if(hitTest(currentX, currentY, currMw, currMh, ScreenMetrics.screenWidth - currMw * 3 / 2, RoomLayout.getCardY())){
				MessageManager2.getInstance().setPressedButton(0);
				activity.showPanel(115, new CardTypePopupWindow(activity), 0, ScreenMetrics.screenWidth - ChipLayoutConfig.cardTypeInsetX, ScreenMetrics.offsetY);
			}

			// A release over any seat shows that player's username as a toast centred on the seat.
			// Gravity.CENTER offsets are measured from the view centre: for a seat at x 100 and
			// width 80 in a 1280-wide view, the x offset is 100 + 40 - 640 = -500.
			for(int i = 0, ii = TutorialManager.getInstance().getPlayers().size(); i < ii; i++) {
				TutorialPlayer player =TutorialManager.getInstance().getPlayers().get(i);

				Bitmap mr = LanveriaApp.getInstance().getBitmapPool().getScaledBitmap(player.getSeat(), 
						ShapeTable.getWaistX(), ShapeTable.getWaistY());
				int w = mr.getWidth(); 
				int h = mr.getHeight();
				if(hitTest(currentX, currentY, w, h, ShapeTable.getShapeX0(player.getSlot()),
						ShapeTable.getShapeY0(player.getSlot()))){
					Toast toast = Toast.makeText(activity, player.getUsername(), Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, ShapeTable.getShapeX0(player.getSlot()) + w / 2 - getWidth()/ 2, ShapeTable.getShapeY0(player.getSlot()) + h / 2 - getHeight()/ 2);
					toast.show();
				}
			}

			// All pressed flags are cleared before the release is handled, so a press highlight
			// ends even when the release lands elsewhere.
			pressedPrev = false;
			pressedNext = false;
			pressedChip1 = false;
			pressedChip2 = false;
			// x and y were declared in the ACTION_DOWN case. Java's switch scope lets this case
			// assign and reuse them.
			x = event.getX();
			y = event.getY();
			if(interactive) {
				// 可操作画面时
				handleClick(x, y, btnW, btnH);
			} else if(index == 12 || index == 22 || index == 30) {
				// 点击在左按钮
				if(hitTest(x, y, btnW, btnH, ChipLayoutConfig.offsetX, ChipLayoutConfig.offsetY)
						&& index != 0) {
					if(index > 0) {
						index -= 1;
						TutorialManager.getInstance().clearAnimations();
						needsUpdate = true;
						interactive = true;
					}
				} else if(hitTest(x, y, chipWidth, chipHeight,
						TableLayout.getPotX(1), TableLayout.getDealerY())) {
					// 点击在下注按钮
					index += 1;
					TutorialManager.getInstance().clearAnimations();
					needsUpdate = true;
					interactive = true;
				} else {
					// 点击无效区域
					pressedChip1 = false;
					pressedPrev = false;
				}				
			} else if(index == 37 || index == 40) {
				// 点击在左按钮
				if(hitTest(x, y, btnW, btnH, ChipLayoutConfig.offsetX, ChipLayoutConfig.offsetY)
						&& index != 0) {
					if(index > 0) {
						index -= 1;
						TutorialManager.getInstance().clearAnimations();
						needsUpdate = true;
						interactive = true;
					}
				} else if(hitTest(x, y, chipWidth, chipHeight,
						TableLayout.getPotX(2), TableLayout.getDealerY())) {
					// 点击在下注按钮

					if(index == 37) {
						// At step 37 the chip opens the ChipInPopup panel under id 106 with
						// arguments 20 and 200 and does not advance.
						activity.showPanel(106,
								new ChipInPopup(activity,
										this, 20, 200),
										0,
										AppConfig.chipInOffsetX + ScreenMetrics.offsetX, 
										AppConfig.chipInOffsetY+ ScreenMetrics.offsetY);

					} else if(index == 40) {

						index += 1;
						TutorialManager.getInstance().clearAnimations();
						needsUpdate = true;
						interactive = true;
					}
				} else {
					// 点击无效区域
					pressedChip2 = false;
					pressedPrev = false;
				}				
			}
			

			break;
		}
		// Every event is reported as consumed.
		return true;
	}
	@Override
	public void run() {
		// Each pass consumes needsUpdate, renders, and sleeps for the rest of a 30 ms budget.
		// Example: a 12 ms frame sleeps 18 ms, and a frame of 30 ms or more does not sleep. An
		// interrupt is logged, and the loop continues while running stays true.
		while(running){
			if (needsUpdate) {
				needsUpdate = false;
				enableNeighborSteps();
			}

			long startTime = System.currentTimeMillis();
			render();
			long endTime = System.currentTimeMillis();
			long diffTime = endTime - startTime;
			if (endTime - startTime < 30L) {
				try {
					Thread.sleep(30L-diffTime);
				} catch (InterruptedException e) {
					Logger.logError(this, e);
				}
			} 
		}
	}
	/**
	 * White, anti-aliased text at 20 px scaled to the screen width. drawText applies it to the
	 * shared cached paint for the chip labels.
	 */
	public void setPaint(Paint p) {
		p.setColor(Color.WHITE);
		p.setAntiAlias(true);
		p.setTextSize(ScaleUtils.scaleWidthPx(20));
	}

	public void setResult(int result) {
		this.result = result;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		
		
	}


	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Each surface creation starts a fresh render thread. The previous one is waited for
		// first, so only one render loop runs at a time.
		Thread old = renderThread;
		if (old != null) {
			try {
				old.join();
			} catch (InterruptedException e) {
				Logger.logError(this, e);
			}
		}
		running = true;
		renderThread = new Thread(this);
		renderThread.start();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Steps back one so the earlier step's setup runs again when the surface returns. Its flag
		// was armed when the current step was entered.
		if(index >= 1) {
			index -= 1;
			TutorialManager.getInstance().clearAnimations();
			needsUpdate = true;
		}
		// Closes the chip panel from step 37 so it does not outlive the surface.
		activity.closePanel(106);
		
		interactive = true;
		
		// 结束线程
		this.running = false;
		LanveriaApp.getInstance().stopCache();
	}
	
}
