/*
 * Draws the player's betting controls over the room canvas. drawOverlay reads the player's stack
 * and the bet mode, turn seat and own seat from MessageManager2, then picks one layout: a wait
 * message, three preset chips drawn by drawChipCount, or three action chips drawn by drawSeatChip
 * followed by a row of player icons. Each chip slot sits at TableLayout.getPotX(slot) and is drawn
 * with the bright paint when MessageManager2's pressed button matches it and the gray paint
 * otherwise. Call labels get the current or preset call amount appended, and large amounts are
 * shortened with roundToInt to K, M or B.
 */
package com.dorraro.surface;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.lanveria.RoomActivity;
import com.lanveria.common.BasePopup;
import com.lanveria.common.BitmapPool;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.GraphicsCache;
import com.lanveria.common.utils.ScaleUtils;
import com.lanveria.fbid.R;
import com.dorraro.config.AppConfig;
import com.dorraro.config.BetPanel;
import com.dorraro.config.TableLayout;
import com.dorraro.message.MessageManager2;
import com.dorraro.message.RoomPlayer;

public class SeatChipRenderer {
	/**
	 * Supplies the action labels, the submit label, the chip image ids and the label styling. It
	 * is created once with the renderer and used for all of its drawing.
	 */
	private BetPanel chipConfig = new BetPanel();
	/**
	 * Queried for popup 101, which decides whether slot 2 shows the submit chip.
	 */
	private RoomActivity activity;
	
	public SeatChipRenderer(RoomActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Styles the wait message: -1 is opaque white as an Android ARGB int, and the text is
	 * anti-aliased, fake-bold and drawn at AppConfig.TEXT_SIZE.
	 */
	private void stylePaint(Paint paint) {
        paint.setColor(-1);
        paint.setAntiAlias(true);
        paint.setFakeBoldText(true);
        paint.setTextSize(AppConfig.TEXT_SIZE);
    }
	
	/**
	 * Centers text in the span from x to x + width by adding half the free space to x. Example:
	 * width 120 and text measuring 80 starts at x + 20, and text wider than width starts left of
	 * x. The color -16776961 is opaque blue as an ARGB int.
	 */
	private void drawBoldCenteredText(Canvas canvas, String text, int x, int y, int width) {
        Paint paint = GraphicsCache.getPaint();
        paint.setColor(-16776961);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setTextSize(AppConfig.BOLD_TEXT_SIZE);
        canvas.drawText(text, x + (width - (int) paint.measureText(text)) / 2, y, paint);
    }
	
	/**
	 * When popup 101 is showing and the slot is 2, this draws the submit chip with chipConfig's
	 * submit label and ignores the label passed in. Otherwise an empty label draws nothing, and
	 * any other label draws the plain chip and its text.
	 */
	private void drawSeatChip(Canvas canvas, String label, int position) {
        Bitmap chipBitmap;
        BitmapPool pendingTaskHelper = LanveriaApp.getInstance().getBitmapPool();
        this.activity.getClass();
        BasePopup panel = this.activity.getPanel(101);
        if (panel == null || panel.getPopupWindow() == null || !panel.getPopupWindow().isShowing() || position != 2) {
        	if (!label.equals("")) {
        		chipBitmap = pendingTaskHelper.getScaledBitmap(R.drawable.chipin_null, AppConfig.actionButtonWidth, AppConfig.actionButtonHeight);
            	if (chipBitmap != null) {
            		// Pressed button values 1 to 3 match slots 0 to 2; the matching slot uses the bright
            		// paint and the rest use the gray paint.
            		if (MessageManager2.getInstance().getPressedButton() == position + 1) {
            			canvas.drawBitmap(chipBitmap, TableLayout.getPotX(position), TableLayout.getDealerY(), GraphicsCache.getBrightPaint());
            		} else {
            			canvas.drawBitmap(chipBitmap, TableLayout.getPotX(position), TableLayout.getDealerY(), GraphicsCache.getGrayPaint());
            		}
            	}
            	// Only the call label gets an amount, and its text starts 36 scaled pixels right
            	// of the chip instead of at getAvatarX().
            	if (label.equals(LanveriaApp.getInstance().getString(R.string.goon))) {
            		// Call amounts from 1 to 9999 are appended as digits, with a space before
            		// single digits. Larger values are shortened with K, M or B. Zero, negative
            		// values and values of 10^13 or more leave the label unchanged.
            		if (MessageManager2.getInstance().getCallAmount() > 0 && MessageManager2.getInstance().getCallAmount() < 10000) {
            			if (MessageManager2.getInstance().getCallAmount() > 0 && MessageManager2.getInstance().getCallAmount() < 10) {
            				label = String.valueOf(label) + " " + MessageManager2.getInstance().getCallAmount();
            			} else {
            				label = String.valueOf(label) + MessageManager2.getInstance().getCallAmount();
            			}
            		} else if (MessageManager2.getInstance().getCallAmount() >= 10000 && MessageManager2.getInstance().getCallAmount() < 10000000) {
            			// Example: 15500 / 1000 = 15.5, which roundToInt rounds up to 16, giving
            			// label + "16K". 9999999 gives about 9999.999, which rounds to 10000,
            			// giving "10000K".
            			label = String.valueOf(label) + roundToInt((float) (MessageManager2.getInstance().getCallAmount() / 1000f)) + "K";
            		} else if (MessageManager2.getInstance().getCallAmount() >= 10000000 && MessageManager2.getInstance().getCallAmount() < 10000000000L) {
            			label = String.valueOf(label) + roundToInt((float) (MessageManager2.getInstance().getCallAmount() / 1000000f)) + "M";
            		} else if (MessageManager2.getInstance().getCallAmount() >= 10000000000L && MessageManager2.getInstance().getCallAmount() < 10000000000000L) {
            			label = String.valueOf(label) + roundToInt((float) (MessageManager2.getInstance().getCallAmount() / 1000000000f)) + "B";
            		}
            		drawLabel(canvas, label, TableLayout.getPotX(position) + ScaleUtils.scaleWidthPx(36), TableLayout.getDealerY() + TableLayout.getAvatarY());
            	} else {
            		drawLabel(canvas, label, TableLayout.getPotX(position) + TableLayout.getAvatarX(), TableLayout.getDealerY() + TableLayout.getAvatarY());
            	}
        	}
        } else {
        	// The submit chip uses chip_add_submit and the same pressed-button brightness rule,
        	// and its text goes at the avatar offset.
        	chipBitmap = pendingTaskHelper.getScaledBitmap(R.drawable.chip_add_submit, AppConfig.actionButtonWidth, AppConfig.actionButtonHeight);
            if (chipBitmap != null) {
            	if (MessageManager2.getInstance().getPressedButton() == position + 1) {
            		canvas.drawBitmap(chipBitmap, TableLayout.getPotX(position), TableLayout.getDealerY(), GraphicsCache.getBrightPaint());
            	} else {
            		canvas.drawBitmap(chipBitmap, TableLayout.getPotX(position), TableLayout.getDealerY(), GraphicsCache.getGrayPaint());
            	}
            }
            String myChip = chipConfig.getSubmitLabel();
        	drawLabel(canvas, myChip, TableLayout.getPotX(position) + TableLayout.getAvatarX(), TableLayout.getDealerY() + TableLayout.getAvatarY());
        }
    }
	
	/**
	 * Passes the paint to chipConfig.setPaint before drawing, so chipConfig decides how every chip
	 * label looks. x and y give the text baseline origin.
	 */
	private void drawLabel(Canvas canvas, String label, int x, int y) {
        Paint paint = GraphicsCache.getPaint();
        chipConfig.setPaint(paint);
        canvas.drawText(label, x, y, paint);
    }
	
	/**
	 * Dims the icon with the grayscale filter when BetPanel allows a bet for this position and
	 * player. Otherwise it uses the bright paint when the pressed button equals position + 8, and the gray
	 * paint in all other cases.
	 */
	private void drawPlayerIcon(Canvas canvas, int resourceId, int position, long stack) {
        // A null bitmap skips both the icon and its amount. The icon sits at getSeatX(position) at
        // height getCardAreaHeight(). BetPanel.formatBetAmount's text is centered under it within
        // the raise button width, one getCardAreaMargin() lower.
        Bitmap icon = LanveriaApp.getInstance().getBitmapPool().getScaledBitmap(resourceId, AppConfig.raiseButtonWidth, AppConfig.raiseButtonHeight);
        if (icon != null) {
            Paint paint = GraphicsCache.getPaint();
            // Position 0 matches pressed button 8, position 1 matches 9, and so on.
            if (MessageManager2.getInstance().getPressedButton() == position + 8) {
            	if (BetPanel.isBetAllowed(position, stack)) {
            		paint.setColorFilter(GraphicsCache.getGrayscaleFilter());
            	} else {
            		paint.setColorFilter(null);
            		paint = GraphicsCache.getBrightPaint();
            	}
            } else if (BetPanel.isBetAllowed(position, stack)) {
            	paint.setColorFilter(GraphicsCache.getGrayscaleFilter());
            } else {
            	paint.setColorFilter(null);
            	paint = GraphicsCache.getGrayPaint();
            }
            canvas.drawBitmap(icon, TableLayout.getSeatX(position), TableLayout.getCardAreaHeight(), paint);
            drawBoldCenteredText(canvas, BetPanel.formatBetAmount(position), TableLayout.getSeatX(position), TableLayout.getCardAreaHeight() + TableLayout.getCardAreaMargin(), AppConfig.raiseButtonWidth);
        }
    }
	
	/**
	 * Draws one preset slot while another seat acts. Unlike drawSeatChip, it formats the preset
	 * call amount, adds no space before single digits, and shifts the text left by
	 * AppConfig.LABEL_X_OFFSET.
	 */
	private void drawChipCount(Canvas canvas, String chipValue, int position) {
        Bitmap chipBitmap;
        BitmapPool pendingTaskHelper = LanveriaApp.getInstance().getBitmapPool();
        // The preset action is 1-based, so the slot at presetAction - 1 gets the chosen chip image.
        if (position == MessageManager2.getInstance().getPresetAction() - 1) {
            // Example: presetAction 2 selects slot 1. presetAction 0 gives -1, which matches no
            // slot from 0 to 2, so all three slots use chipin_no.
            chipBitmap = pendingTaskHelper.getScaledBitmap(R.drawable.chipin_choose, AppConfig.actionButtonWidth, AppConfig.actionButtonHeight);
        } else {
            chipBitmap = pendingTaskHelper.getScaledBitmap(R.drawable.chipin_no, AppConfig.actionButtonWidth, AppConfig.actionButtonHeight);
        }
        if (chipBitmap != null) {
            if (MessageManager2.getInstance().getPressedButton() == position + 1) {
            	canvas.drawBitmap(chipBitmap, TableLayout.getPotX(position), TableLayout.getDealerY(), GraphicsCache.getBrightPaint());
            } else {
            	canvas.drawBitmap(chipBitmap, TableLayout.getPotX(position), TableLayout.getDealerY(), GraphicsCache.getGrayPaint());
            }
        }
        if (chipValue.equals(LanveriaApp.getInstance().getString(R.string.goon))) {
        	// Example: a preset of 7 gives label + "7", and 45000 gives 45.0 and "45K". Amounts of
        	// zero or less, or of 10^13 or more, leave the label unchanged.
        	if (MessageManager2.getInstance().getPresetCallAmount() > 0 && MessageManager2.getInstance().getPresetCallAmount() < 10000) {
        		chipValue = String.valueOf(chipValue) + MessageManager2.getInstance().getPresetCallAmount();
        	} else if (MessageManager2.getInstance().getPresetCallAmount() >= 10000 && MessageManager2.getInstance().getPresetCallAmount() < 10000000) {
        		chipValue = String.valueOf(chipValue) + roundToInt((float) (MessageManager2.getInstance().getPresetCallAmount() / 1000f)) + "K";
        	} else if (MessageManager2.getInstance().getPresetCallAmount() >= 10000000 && MessageManager2.getInstance().getPresetCallAmount() < 10000000000L) {
        		chipValue = String.valueOf(chipValue) + roundToInt((float) (MessageManager2.getInstance().getPresetCallAmount() / 1000000f)) + "M";
        	} else if (MessageManager2.getInstance().getPresetCallAmount() >= 10000000000L && MessageManager2.getInstance().getPresetCallAmount() < 10000000000000L) {
        		chipValue = String.valueOf(chipValue) + roundToInt((float) (MessageManager2.getInstance().getPresetCallAmount() / 1000000000f)) + "B";
        	}
        }
        drawLabel(canvas, chipValue, TableLayout.getPotX(position) + TableLayout.getAvatarX() - AppConfig.LABEL_X_OFFSET, TableLayout.getDealerY() + TableLayout.getAvatarY());
    }
	
	/**
	 * Rounds half up for non-negative values. 12.4 - 0.5 = 11.9 is below 12, so the result is 12.
	 * 12.5 - 0.5 = 12.0 is not below 12, so the result is 13.
	 */
	private int roundToInt(float value) {
		if ((double)value - 0.5 < (int)value) {
			return (int) value;
		} else {
			return (int) value + 1;
		}
	}
	
	/**
	 * Bet mode 0 draws the wait message. Bet mode 1 with turn seat different from own seat draws chip counts, but
	 * only if stack is positive. Bet mode above 1 with turn seat equal to own seat draws seat chips, plus
	 * player icons when the bet mode is 2 or 3.
	 */
	public void drawOverlay(Canvas canvas) {
        RoomPlayer myPlayer = RoomPlayer.getSelf();
        if (myPlayer != null && MessageManager2.getInstance().isReady()) {
        	long stack;
        	// Reads the stack under the player's monitor, the same lock VipLevelListener takes
        	// when it reads player fields. The copy is then used for every check below.
        	synchronized (myPlayer) {
        		stack = myPlayer.getStack();
        	}
        	if (MessageManager2.getInstance().getBetMode() == 0) {
        		Paint paint = GraphicsCache.getPaint();
                stylePaint(paint);
                canvas.drawText(LanveriaApp.getInstance().getString(R.string.game_wait), TableLayout.getButtonX(), TableLayout.getButtonY(), paint);
        	} else if (MessageManager2.getInstance().getBetMode() == 1 && MessageManager2.getInstance().getTurnSeat() != MessageManager2.getInstance().getOwnSeat()) {
        		if (stack > 0) {
        			// Mode 1 selects label set 0. The loop reads labels 0 to 2, so the set needs
        			// at least three entries.
        			String[] actions = chipConfig.getActionLabels(MessageManager2.getInstance().getBetMode() - 1);
        			for (int icon = 0; icon < 3; icon++) {
        				drawChipCount(canvas, actions[icon], icon);
        			}
        		}
        	} else if (MessageManager2.getInstance().getBetMode() > 1 && MessageManager2.getInstance().getTurnSeat() == MessageManager2.getInstance().getOwnSeat()) {
        		// Mode m selects label set m - 1, so mode 2 gives set 1, and again labels 0 to 2
        		// are read.
        		String[] actions = chipConfig.getActionLabels(MessageManager2.getInstance().getBetMode() - 1);
        		for (int i = 0; i < 3; i++) {
        			drawSeatChip(canvas, actions[i], i);
        		}
        		if (MessageManager2.getInstance().getBetMode() == 2 || MessageManager2.getInstance().getBetMode() == 3) {
        			// Each chip image's index also serves as that icon's position for layout, the
        			// pressed-button match and BetPanel's bet check.
        			for (int i = 0; i < chipConfig.chipImages.length; i++) {
        				drawPlayerIcon(canvas, chipConfig.chipImages[i], i, stack);
        			}
        		}
        	}
        }
    }
}
