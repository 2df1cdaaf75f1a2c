/*
 * Animates tutorial card flips: a card narrows horizontally showing its back, then widens again
 * showing its face. The final frame then stores the card in tutorial state and notifies the
 * listener once. The type passed to the single-card constructor picks the target. Types 1 and 2
 * flip at columns 3 and 4 and queue a TutorialPaintState. Types 3 and 4 flip a tilted card offset
 * from posX/posY and set the first or second card of player index 3. The array constructor leaves
 * type at 0, which flips three cards at columns 0–2 together. The pending-items list sizes checked
 * in the final branches tie these flips to an order of completion.
 */
package com.lanveria.tutorial.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.lanveria.common.LanveriaApp;
import com.lanveria.common.BitmapPool;
import com.lanveria.fbid.R;
import com.lanveria.message.SelfInfo;
import com.lanveria.tutorial.config.ChipLayoutConfig;
import com.lanveria.tutorial.entity.TutorialManager;
import com.lanveria.tutorial.entity.TutorialPaintState;
import com.lanveria.tutorial.entity.TutorialPlayer;
import com.dorraro.config.AppConfig;
import com.dorraro.config.CardResources;
import com.dorraro.config.LayoutConfig;
import com.dorraro.config.ShapeTable;

import java.util.List;

public class CardFlipAnimation2 extends Animation2{
	/**
	 * Reused across frames; each frame resets it before building the transform, so nothing carries
	 * over except in the final branch of types 3 and 4.
	 */
	private Matrix drawMatrix = new Matrix();
	private int type=0;
	private int[] cardIds;
	private int cardId;
	/**
	 * Horizontal scale of the flip. It starts at 1 and drops by 0.15 per frame. Positive values
	 * draw the back and negative values draw the front at the absolute scale.
	 */
	private float flipScale;
	private float flipScale2;
	private float flipScale3;
	/**
	 * Half the size of the card-back bitmap, used as the pivot so the card narrows around its
	 * centre rather than its left edge.
	 */
	private int halfWidth,halfHeight;
	private int posX,posY;
	/**
	 * Cleared after the first listener call, so a branch that keeps running its final step
	 * notifies only once.
	 */
	public boolean finishPending=true;
	public AnimationListener listener;
	
	/**
	 * 单张牌翻牌动画
	 * @param cardId
	 * @param type
	 * @param listener
	 */
	public CardFlipAnimation2(int cardId,int type,AnimationListener listener){
		this.cardId=cardId;
		this.type=type;
		// Taken from the back bitmap only; the front bitmap is drawn around the same pivot.
		Bitmap cardBm=LanveriaApp.getInstance().getBitmapPool().getScaledBitmap(R.drawable.card_back2, 0, 0);

		halfWidth=cardBm.getWidth()/2;
		halfHeight=cardBm.getHeight()/2;
		flipScale=1;
		// posX/posY come from the player whose username equals the local nick, looked up by that
		// player's slot. With no match they stay 0. With several, the last one wins.
		for(int i=0;i<TutorialManager.getInstance().getPlayers().size();i++){
			TutorialPlayer player=TutorialManager.getInstance().getPlayers().get(i);
			if(player.getUsername().equals(SelfInfo.getInstance().getMnick())){
				posX=ShapeTable.getShapeX0(player.getSlot());
				posY=ShapeTable.getShapeY0(player.getSlot());
			}
		}
		// With a null listener the field stays null and every final branch skips notification.
		if(listener!=null){
			this.listener=listener;
		}
	}

	/**
	 * 玩家手牌动画
	 * @param cardIds
	 * @param listener
	 */
	public CardFlipAnimation2(int[] cardIds,AnimationListener listener){
		// Needs at least three entries, since draw reads cardIds[0] to cardIds[2]. type keeps its
		// default 0, which selects the three-card branch.
		this.cardIds=cardIds;
		Bitmap cardBm=LanveriaApp.getInstance().getBitmapPool().getScaledBitmap(R.drawable.card_back2, 0, 0);

		halfWidth=cardBm.getWidth()/2;
		halfHeight=cardBm.getHeight()/2;
		flipScale=1;
		flipScale2=1;
		flipScale3=1;
		if(listener!=null){
			// finishPending is initialized to true before this body runs, so any non-null listener
			// is stored.
			if(finishPending){
				this.listener=listener;
			}
		}
	}
	

	@Override
	public void draw(Canvas canvas) {
		if(type==1){
			BitmapPool taskHelper=LanveriaApp.getInstance().getBitmapPool();
			Bitmap cardBackBm=taskHelper.getScaledBitmap(R.drawable.card_back2, 0, 0);
			Bitmap cardFrontBm=taskHelper.getScaledBitmap(CardResources.getCardResId(cardId), AppConfig.cardWidth, AppConfig.cardHeight);
			// Trace: flipScale goes 0.85, 0.70 … 0.10 over six back frames, then -0.05 … about
			// -0.80 over the face frames. After that the else branch runs, roughly a dozen frames
			// after the start.
			if(flipScale>-0.8){
				drawMatrix.reset();
				// Moving the centre to the origin first makes the scale act about the card centre;
				// adding halfWidth/halfHeight back puts the unscaled card's top-left at the column
				// position.
				drawMatrix.postTranslate(-halfWidth,-halfHeight);
				flipScale-=0.15;
				if(flipScale>0){
					drawMatrix.postScale(flipScale, 1);
					drawMatrix.postTranslate(LayoutConfig.getColumnX(3)+halfWidth, LayoutConfig.getColumnY(3)+halfHeight);
					if(cardBackBm!=null){
						canvas.drawBitmap(cardBackBm, drawMatrix, null);
					}
				}else{
					// Negating the negative flipScale gives a positive scale, so the face widens
					// from 0 back towards full width without being mirrored.
					drawMatrix.postScale(-flipScale, 1);
					drawMatrix.postTranslate(LayoutConfig.getColumnX(3)+halfWidth, LayoutConfig.getColumnY(3)+halfHeight);
					if(cardFrontBm!=null){
						canvas.drawBitmap(cardFrontBm, drawMatrix, null);
					}
				}
			}else{
				//发第一张牌
				if(cardFrontBm!=null){
					canvas.drawBitmap(cardFrontBm, LayoutConfig.getColumnX(3),LayoutConfig.getColumnY(3), null);
				}
				LanveriaApp.getInstance().playSound("fp");
				TutorialPaintState gameState;
				gameState=new TutorialPaintState();
				gameState.setCardId(cardId);
				// Adds only while the list holds at most three entries, so repeated final frames
				// stop at four.
				if(TutorialManager.getInstance().getPendingItems().size()<=3){
					TutorialManager.getInstance().getPendingItems().add(gameState);
				}
				finished=true;
				if(listener!=null){
					if(finishPending){
						listener.finish();
						finishPending=false;
					}
				}
			}
		}
		if(type==2){
			BitmapPool taskHelper=LanveriaApp.getInstance().getBitmapPool();
			Bitmap cardBackBm=taskHelper.getScaledBitmap(R.drawable.card_back2, 0, 0);
			Bitmap cardFrontBm=taskHelper.getScaledBitmap(CardResources.getCardResId(cardId), AppConfig.cardWidth, AppConfig.cardHeight);
			if(flipScale>-0.8){
				drawMatrix.reset();
				drawMatrix.postTranslate(-halfWidth,-halfHeight);
				flipScale-=0.15;
				if(flipScale>0){
					drawMatrix.postScale(flipScale, 1);
					drawMatrix.postTranslate(LayoutConfig.getColumnX(4)+halfWidth, LayoutConfig.getColumnY(4)+halfHeight);
					if(cardBackBm!=null){
						canvas.drawBitmap(cardBackBm, drawMatrix, null);
					}
				}else{
					drawMatrix.postScale(-flipScale, 1);
					drawMatrix.postTranslate(LayoutConfig.getColumnX(4)+halfWidth, LayoutConfig.getColumnY(4)+halfHeight);
					if(cardFrontBm!=null){
						canvas.drawBitmap(cardFrontBm, drawMatrix, null);
					}
				}
			}else{
				//发第二张牌
				if(cardFrontBm!=null){
					canvas.drawBitmap(cardFrontBm, LayoutConfig.getColumnX(4),LayoutConfig.getColumnY(4), null);
				}
				LanveriaApp.getInstance().playSound("fp");
				TutorialPaintState gameState;
				List<TutorialPaintState>states=TutorialManager.getInstance().getPendingItems();
				// Until the list holds exactly four entries, this branch draws the face every
				// frame but neither queues the card, sets finished nor notifies.
				if(states.size()==4){
					//之前的四个状态都已压入时才压入第二张牌的状态
					gameState=new TutorialPaintState();
					gameState.setCardId(cardId);
					if(states.size()<=4){
						states.add(gameState);
					}
					finished=true;
					if(listener!=null){
						if(finishPending){
							listener.finish();
							finishPending=false;
						}
					}
				}
			}
		}
		if(type==3){
			BitmapPool taskHelper=LanveriaApp.getInstance().getBitmapPool();
			Bitmap cardBackBm=taskHelper.getScaledBitmap(R.drawable.card_back2, 0, 0);
			Bitmap cardFrontBm=taskHelper.getScaledBitmap(CardResources.getCardResId(cardId), AppConfig.cardWidth, AppConfig.cardHeight);
			if(flipScale>-0.8){
				drawMatrix.reset();
				drawMatrix.postTranslate(-halfWidth,-halfHeight);
				// The card is shrunk to 80% and turned 53.3° before the flip scale. The scale then
				// acts along the rotated axes, and the next rotation turns the card back.
				drawMatrix.postScale(0.8f, 0.8f);
				drawMatrix.postRotate(53.3f);
				flipScale-=0.15;
				if(flipScale>0&&flipScale<=1){
					drawMatrix.postScale(flipScale, 1);
					// Net rotation at full width is 53.3 − 63.3 = −10°; type 4 uses −43.3 for
					// +10°.
					drawMatrix.postRotate(-63.3f);
					drawMatrix.postTranslate(posX+ChipLayoutConfig.flipLeftCardX+halfWidth, posY+ChipLayoutConfig.flipLeftCardY+halfHeight);
					if(cardBackBm!=null){
						canvas.drawBitmap(cardBackBm, drawMatrix, null);
					}
				}else{
					drawMatrix.postScale(-flipScale, 1);
					drawMatrix.postRotate(-63.3f);
					drawMatrix.postTranslate(posX+ChipLayoutConfig.flipLeftCardX+halfWidth, posY+ChipLayoutConfig.flipLeftCardY+halfHeight);
					if(cardFrontBm!=null){
						canvas.drawBitmap(cardFrontBm, drawMatrix, null);
					}
				}
			}else{
				//结果展示
				if(cardFrontBm!=null){
					// Drawn with the matrix from the last flip frame, so the face keeps its tilt
					// and offset instead of being placed upright.
					canvas.drawBitmap(cardFrontBm, drawMatrix, null);
				}
				LanveriaApp.getInstance().playSound("fp");
				// Needs at least four players. Index 3 receives cardId as its firstCard.
				TutorialPlayer player=TutorialManager.getInstance().getPlayers().get(3);
				player.setFirstCard(cardId);
				finished=true;
				if(listener!=null){
					if(finishPending){
						listener.finish();
						finishPending=false;
					}
				}
			}
		}
		if(type==4){
			BitmapPool taskHelper=LanveriaApp.getInstance().getBitmapPool();
			Bitmap cardBackBm=taskHelper.getScaledBitmap(R.drawable.card_back2, 0, 0);
			Bitmap cardFrontBm=taskHelper.getScaledBitmap(CardResources.getCardResId(cardId), AppConfig.cardWidth, AppConfig.cardHeight);
			if(flipScale>-0.8){
				drawMatrix.reset();
				drawMatrix.postTranslate(-halfWidth,-halfHeight);
				drawMatrix.postScale(0.8f, 0.8f);
				drawMatrix.postRotate(53.3f);
				flipScale-=0.15;
				if(flipScale>0&&flipScale<=1){
					drawMatrix.postScale(flipScale, 1);
					drawMatrix.postRotate(-43.3f);
					drawMatrix.postTranslate(posX+ChipLayoutConfig.flipRightCardX+halfWidth, posY+ChipLayoutConfig.flipRightCardY+halfHeight);
					if(cardBackBm!=null){
						canvas.drawBitmap(cardBackBm, drawMatrix, null);
					}
				}else{
					drawMatrix.postScale(-flipScale, 1);
					drawMatrix.postRotate(-43.3f);
					drawMatrix.postTranslate(posX+ChipLayoutConfig.flipRightCardX+halfWidth, posY+ChipLayoutConfig.flipRightCardY+halfHeight);
					if(cardFrontBm!=null){
						canvas.drawBitmap(cardFrontBm, drawMatrix, null);
					}
				}
			}else{
				//结果展示
				if(cardFrontBm!=null){
					canvas.drawBitmap(cardFrontBm, drawMatrix, null);
				}
				LanveriaApp.getInstance().playSound("fp");
				TutorialPlayer player=TutorialManager.getInstance().getPlayers().get(3);
				// Index 3 receives cardId as its secondCard here, not as its firstCard.
				player.setSecondCard(cardId);
				finished=true;
				if(listener!=null){
					if(finishPending){
						listener.finish();
						finishPending=false;
					}
				}
			}
		}
		// Covers every type other than 1–4, which in practice means cards from the array
		// constructor.
		if(type!=1&&type!=2&&type!=3&&type!=4){
			//该段进行手牌的动画绘制
			BitmapPool taskHelper=LanveriaApp.getInstance().getBitmapPool();
			Bitmap cardBackBm=taskHelper.getScaledBitmap(R.drawable.card_back2, 0, 0);
			Bitmap cardFrontBm=taskHelper.getScaledBitmap(CardResources.getCardResId(cardIds[0]), AppConfig.cardWidth, AppConfig.cardHeight);
			Bitmap cardFrontBm2=taskHelper.getScaledBitmap(CardResources.getCardResId(cardIds[1]), AppConfig.cardWidth, AppConfig.cardHeight);
			Bitmap cardFrontBm3=taskHelper.getScaledBitmap(CardResources.getCardResId(cardIds[2]), AppConfig.cardWidth, AppConfig.cardHeight);
			// Only flipScale gates the flip, but all three scales start at 1 and drop by the same
			// step each frame, so the three cards turn in step.
			if(flipScale>-0.8){
				drawMatrix.reset();
				drawMatrix.postTranslate(-halfWidth,-halfHeight);
				flipScale-=0.15;
				//设置第一张牌的翻转
				if(flipScale>0&&flipScale<=1){
					drawMatrix.postScale(flipScale, 1);
					drawMatrix.postTranslate(LayoutConfig.getColumnX(0)+halfWidth, LayoutConfig.getColumnY(0)+halfHeight);
					if(cardBackBm!=null){
						canvas.drawBitmap(cardBackBm, drawMatrix, null);
					}
				}else{
					drawMatrix.postScale(-flipScale, 1);
					drawMatrix.postTranslate(LayoutConfig.getColumnX(0)+halfWidth, LayoutConfig.getColumnY(0)+halfHeight);
					if(cardFrontBm!=null){
						canvas.drawBitmap(cardFrontBm, drawMatrix, null);
					}
				}
				drawMatrix.reset();
				drawMatrix.postTranslate(-halfWidth,-halfHeight);
				flipScale2-=0.15;
				//设置第二张牌的翻转
				if(flipScale2>0&&flipScale2<=1){
					drawMatrix.postScale(flipScale2, 1);
					drawMatrix.postTranslate(LayoutConfig.getColumnX(1)+halfWidth, LayoutConfig.getColumnY(1)+halfHeight);
					if(cardBackBm!=null){
						canvas.drawBitmap(cardBackBm, drawMatrix, null);
					}
				}else{
					drawMatrix.postScale(-flipScale2, 1);
					drawMatrix.postTranslate(LayoutConfig.getColumnX(1)+halfWidth, LayoutConfig.getColumnY(1)+halfHeight);
					if(cardFrontBm2!=null){
						canvas.drawBitmap(cardFrontBm2, drawMatrix, null);
					}
				}
				drawMatrix.reset();
				drawMatrix.postTranslate(-halfWidth,-halfHeight);
				flipScale3-=0.15;
				//设置第三张牌的翻转
				if(flipScale3>0&&flipScale3<=1){
					drawMatrix.postScale(flipScale3, 1);
					drawMatrix.postTranslate(LayoutConfig.getColumnX(2)+halfWidth, LayoutConfig.getColumnY(2)+halfHeight);
					if(cardBackBm!=null){
						canvas.drawBitmap(cardBackBm, drawMatrix, null);
					}
				}else{
					drawMatrix.postScale(-flipScale3, 1);
					drawMatrix.postTranslate(LayoutConfig.getColumnX(2)+halfWidth, LayoutConfig.getColumnY(2)+halfHeight);
					if(cardFrontBm3!=null){
						canvas.drawBitmap(cardFrontBm3, drawMatrix, null);
					}
				}
			}else{
				if(cardFrontBm!=null){
					canvas.drawBitmap(cardFrontBm, LayoutConfig.getColumnX(0),LayoutConfig.getColumnY(0), null);
				}
				if(cardFrontBm2!=null){
					canvas.drawBitmap(cardFrontBm2, LayoutConfig.getColumnX(1),LayoutConfig.getColumnY(1), null);
				}
				if(cardFrontBm3!=null){
					canvas.drawBitmap(cardFrontBm3, LayoutConfig.getColumnX(2),LayoutConfig.getColumnY(2), null);
				}
				LanveriaApp.getInstance().playSound("fp");
				List<TutorialPaintState>states=TutorialManager.getInstance().getPendingItems();
				TutorialPaintState lightState=new TutorialPaintState();
				lightState.setCardId(cardIds[0]);
				TutorialPaintState lightState2=new TutorialPaintState();
				lightState2.setCardId(cardIds[1]);
				TutorialPaintState lightState3=new TutorialPaintState();
				lightState3.setCardId(cardIds[2]);
				
				// Starting from an empty list this leaves three entries. Type 1 adds only while
				// the size is at most 3, and type 2 adds only at exactly 4.
				if(states.size()<=0){
					//保证压入玩家手牌的引导状态只有一次
					states.add(lightState);
					states.add(lightState2);
					states.add(lightState3);
				}
				finished=true;
				if(listener!=null){
					if(finishPending){
						listener.finish();
						finishPending=false;
					}
				}
			}
		}
	}

}
