package com.lanveria.tutorial.surface;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import com.lanveria.common.BitmapResourceCache;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.BitmapPool;
import com.lanveria.common.GraphicsCache;
import com.lanveria.message.SelfInfo;
import com.lanveria.tutorial.config.ChipLayoutConfig;
import com.lanveria.tutorial.entity.TutorialManager;
import com.lanveria.tutorial.entity.TutorialPaintState;
import com.lanveria.tutorial.entity.TutorialPlayer;
import com.dorraro.config.CardResources;
import com.dorraro.config.LayoutConfig;
import com.dorraro.config.ShapeTable;

import java.util.List;

/**
 * Draws card overlays per player and board cards for the tutorial table. Each SLOT constant is a
 * key in bitmapCache for one rotated bitmap, and drawHoleCards loads that bitmap before drawing
 * it.
 */
public class PlayerOverlayRenderer
{
	private static final int	SLOT_OTHER_LEFT_LOSS		= 1;
	private static final int	SLOT_OTHER_RIGHT_LOSS		= 2;
	private static final int	SLOT_OTHER_LEFT_WIN			= 3;
	private static final int	SLOT_OTHER_RIGHT_WIN		= 4;
	private static final int	SLOT_OTHER_LEFT_BET			= 5;
	private static final int	SLOT_OTHER_RIGHT_BET		= 6;

	private BitmapResourceCache	bitmapCache;
	private Matrix				m;

	public PlayerOverlayRenderer()
	{
		bitmapCache = new BitmapResourceCache();
		m = new Matrix();
	}

	/**
	 * Every branch draws the same slot bitmap at the same position; only the paint differs. The
	 * listed cardId/stage pairs and the name/stage thresholds draw at alpha 122. Everything else
	 * draws with a freshly reset paint. string must not be null.
	 */
	private void drawSlotBitmap(Canvas canvas, int x, int y, int cardId,
			String string, int stage, Paint background, int slot)
	{
		if (bitmapCache.getBitmap(slot) == null)
		{
			return;
		}
		// && binds tighter than ||, so this reads as three separate cardId/stage pairs.
		if (cardId == 771 && (stage == 5 || stage == 4)
					   || cardId == 771 && stage == 6
					   || cardId == 270 && stage == 18)
		{
			background.reset();
			background.setAlpha(122);
			canvas.drawBitmap(bitmapCache.getBitmap(slot), x, y, background);
			background.reset();
			background.setColor(Color.WHITE);
			background.setTextSize(ChipLayoutConfig.textSize);
		}
		else
		{
			background.reset();
			background.setAlpha(122);
			if (stage >= 29 && string.equals("Lion"))
			{
				canvas.drawBitmap(bitmapCache.getBitmap(slot), x, y, background);
			}
			else if (stage >= 39 && string.equals("Kitty"))
			{
				canvas.drawBitmap(bitmapCache.getBitmap(slot), x, y, background);
			}
			else
			{
				background.reset();
				background.setColor(Color.WHITE);
				background.setTextSize(ChipLayoutConfig.textSize);
				canvas.drawBitmap(bitmapCache.getBitmap(slot), x, y, background);
			}
		}
	}

	/**
	 * stage is passed as the stage argument of drawSlotBitmap, so the alpha rules there depend on
	 * the phase, not on the player's bet.
	 */
	private void drawHoleCards(Canvas canvas, int stage)
	{
		List persons = TutorialManager.getInstance().getPlayers();

		Paint background = GraphicsCache.getPaint();
		background.setColor(Color.WHITE);
		background.setTextSize(ChipLayoutConfig.textSize);

		for (int i = 0; i < persons.size(); i++)
		{
			TutorialPlayer person = (TutorialPlayer) persons.get(i);
			String mNick = SelfInfo.getInstance().getMnick();
			int firstCard = person.getFirstCard();
			int secondCard = person.getSecondCard();
			String name = person.getUsername();
			int slot_local = person.getSlot();
			// The local player, matched by nickname, uses the WIN slots for both cards. Other
			// players use a LOSS slot for -1 and a BET slot for any other non-zero value. A value
			// of 0 draws nothing.
			if (name.equals(mNick))
			{
				if (firstCard != 0)
				{
					// The shared matrix is reset before each rotation so angles don't add up
					// across cards.
					m.reset();
					m.postRotate(-10);
					bitmapCache.loadBitmap(SLOT_OTHER_LEFT_WIN,
							CardResources.getCardResId(firstCard),
							ChipLayoutConfig.holeCardWidth,
							ChipLayoutConfig.holeCardHeight, m);
					drawSlotBitmap(canvas, ShapeTable.getShapeX0(slot_local) + ChipLayoutConfig.leftCardOffsetX
							, ShapeTable.getShapeY0(slot_local) + ChipLayoutConfig.leftCardOffsetY
									, firstCard, name, stage, background, SLOT_OTHER_LEFT_WIN);

				}

				if (secondCard != 0)
				{
					m.reset();
					m.postRotate(10);
					bitmapCache.loadBitmap(SLOT_OTHER_RIGHT_WIN,
							CardResources.getCardResId(secondCard),
							ChipLayoutConfig.holeCardWidth,
							ChipLayoutConfig.holeCardHeight, m);
					drawSlotBitmap(canvas, ShapeTable.getShapeX0(slot_local) + ChipLayoutConfig.rightCardOffsetX
							, ShapeTable.getShapeY0(slot_local) + ChipLayoutConfig.rightCardOffsetY
									, secondCard, name, stage, background, SLOT_OTHER_RIGHT_WIN);

				}
			}
			else
			{
				if (firstCard == -1)
				{
					m.reset();
					m.postRotate(-15);
					// LOSS bitmaps load with width and height 0, and drawSlotBitmap receives
					// cardId 0. Their alpha therefore depends only on name and stage.
					bitmapCache.loadBitmap(SLOT_OTHER_LEFT_LOSS,
							CardResources.getCardResId(firstCard), 0, 0, m);
					drawSlotBitmap(canvas, ShapeTable.getShapeX0(slot_local) + ChipLayoutConfig.leftLossOffsetX
							, ShapeTable.getShapeY0(slot_local) + ChipLayoutConfig.leftLossOffsetY
									, 0, name, stage, background, SLOT_OTHER_LEFT_LOSS);
				}
				else if (firstCard != 0)
				{
					m.reset();
					m.postRotate(-10);
					bitmapCache.loadBitmap(SLOT_OTHER_LEFT_BET,
							CardResources.getCardResId(firstCard),
							ChipLayoutConfig.holeCardWidth,
							ChipLayoutConfig.holeCardHeight, m);
					drawSlotBitmap(canvas, ShapeTable.getShapeX0(slot_local) + ChipLayoutConfig.leftCardOffsetX
							, ShapeTable.getShapeY0(slot_local) + ChipLayoutConfig.leftCardOffsetY
									, firstCard, name, stage, background, SLOT_OTHER_LEFT_BET);

				}

				if (secondCard == -1)
				{
					m.reset();
					m.postRotate(10);
					bitmapCache.loadBitmap(SLOT_OTHER_RIGHT_LOSS,
							CardResources.getCardResId(secondCard), 0, 0, m);
					drawSlotBitmap(canvas, ShapeTable.getShapeX0(slot_local) + ChipLayoutConfig.rightLossOffsetX
							, ShapeTable.getShapeY0(slot_local) + ChipLayoutConfig.rightLossOffsetY
									, 0, name, stage, background, SLOT_OTHER_RIGHT_LOSS);
				}
				else if (secondCard != 0)
				{
					m.reset();
					m.postRotate(10);
					bitmapCache.loadBitmap(SLOT_OTHER_RIGHT_BET,
							CardResources.getCardResId(secondCard),
							ChipLayoutConfig.holeCardWidth,
							ChipLayoutConfig.holeCardHeight, m);
					drawSlotBitmap(canvas, ShapeTable.getShapeX0(slot_local) + ChipLayoutConfig.rightCardOffsetX
							, ShapeTable.getShapeY0(slot_local) + ChipLayoutConfig.rightCardOffsetY
									, secondCard, name, stage, background, SLOT_OTHER_RIGHT_BET);
				}
			}
		}
	}

	/**
	 * Card i is placed at column i of LayoutConfig, so list order decides the position. Each
	 * rectangle is boardCardWidth wide and boardCardHeight tall.
	 */
	private void drawBoardCards(Canvas canvas)
	{
		BitmapPool poolHelper = LanveriaApp.getInstance()
				.getBitmapPool();
		List pendingItems = TutorialManager.getInstance().getPendingItems();
		for (int i = 0; i < pendingItems.size(); i++)
		{
			TutorialPaintState pendingViewData = (TutorialPaintState) pendingItems.get(i);
			Rect rect = new Rect(LayoutConfig.getColumnX(i)
							, LayoutConfig
									.getColumnY(i)
							, LayoutConfig
									.getColumnX(i)
									+ ChipLayoutConfig.boardCardWidth
							, LayoutConfig
									.getColumnY(i)
									+ ChipLayoutConfig.boardCardHeight);
			Bitmap Bit = poolHelper
					.getScaledBitmap(CardResources
							.getCardResId(pendingViewData
									.getCardId()), 0, 0);
			canvas.drawBitmap(Bit, null, rect, pendingViewData.getPaint());
		}
	}

	/**
	 * In phases 8 and 44 all six slot bitmaps are recycled before drawing. Any slot drawn
	 * afterwards goes through loadBitmap first.
	 */
	public void draw(Canvas canvas, int phase)
	{
		if (phase == 8 || phase == 44)
		{
			bitmapCache.recycleBitmap(SLOT_OTHER_LEFT_WIN);
			bitmapCache.recycleBitmap(SLOT_OTHER_RIGHT_WIN);
			bitmapCache.recycleBitmap(SLOT_OTHER_LEFT_LOSS);
			bitmapCache.recycleBitmap(SLOT_OTHER_RIGHT_LOSS);
			bitmapCache.recycleBitmap(SLOT_OTHER_LEFT_BET);
			bitmapCache.recycleBitmap(SLOT_OTHER_RIGHT_BET);
		}

		drawHoleCards(canvas, phase);
		drawBoardCards(canvas);
	}
}
