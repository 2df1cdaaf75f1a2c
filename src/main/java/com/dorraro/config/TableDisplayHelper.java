/*
 * Provides the table's display helpers: integer action codes that index a list of localized
 * labels, formatters that shorten and comma-group chip amounts, and routines that set up a Paint
 * for drawing text. The labels and the sit string are read from the app's resources once, when the
 * class is first loaded, so the application instance must exist before any member is used. The
 * formatters share one grouping regex, and formatAbbreviated builds on formatGrouped. The paint
 * methods change the Paint they are given and keep no state of their own.
 */
package com.dorraro.config;

import android.graphics.Color;
import android.graphics.Paint;

import com.lanveria.common.LanveriaApp;
import com.lanveria.common.GraphicsCache;
import com.lanveria.common.utils.ScaleUtils;
import com.lanveria.fbid.R;

public class TableDisplayHelper {

	/**
	 * Each code is the index of its label in ACTION_LABELS, so any reordering or insertion here
	 * must be matched there; ACTION_EXTRA has no label.
	 */
	public static final int ACTION_SELF_NEXT = 0;
	public static final int ACTION_CHIPING = ACTION_SELF_NEXT + 1;
	public static final int ACTION_FOLD = ACTION_CHIPING + 1;
	public static final int ACTION_GOON = ACTION_FOLD + 1;
	public static final int ACTION_LOOK = ACTION_GOON + 1;
	public static final int ACTION_ADD = ACTION_LOOK + 1;
	public static final int ACTION_ALL_IN = ACTION_ADD + 1;
	public static final int ACTION_WIN = ACTION_ALL_IN + 1;
	public static final int ACTION_ZP_WIN = ACTION_WIN + 1;
	public static final int ACTION_GP_WIN = ACTION_ZP_WIN + 1;
	public static final int ACTION_DZ_WIN = ACTION_GP_WIN + 1;
	public static final int ACTION_LD_WIN = ACTION_DZ_WIN + 1;
	public static final int ACTION_ST_WIN = ACTION_LD_WIN + 1;
	public static final int ACTION_SZ_WIN = ACTION_ST_WIN + 1;
	public static final int ACTION_TH_WIN = ACTION_SZ_WIN + 1;
	public static final int ACTION_HL_WIN = ACTION_TH_WIN + 1;
	public static final int ACTION_STY_WIN = ACTION_HL_WIN + 1;
	public static final int ACTION_THS_WIN = ACTION_STY_WIN + 1;
	public static final int ACTION_HJTHS_WIN = ACTION_THS_WIN + 1;
	public static final int ACTION_BIG_BLIND = ACTION_HJTHS_WIN + 1;
	public static final int ACTION_SMALL_BLIND = ACTION_BIG_BLIND + 1;
	public static final int ACTION_OUT = ACTION_SMALL_BLIND + 1;
	public static final int ACTION_EXTRA = ACTION_OUT + 1;
	private static String sitText = LanveriaApp.getInstance().getResources()
					.getString(R.string.sitStr);
	/**
	 * Matches a digit followed by whole groups of three digits up to the end, so replacing with
	 * "$1," turns "1234567" into "1,234,567".
	 */
	private static final String THOUSANDS_PATTERN = "(\\d)(?=(\\d{3})+$)";
	/**
	 * Twenty-two entries, one per code from ACTION_SELF_NEXT (0) to ACTION_OUT (21), in the same
	 * order.
	 */
	private static final String[] ACTION_LABELS = {
			LanveriaApp.getInstance().getResources()
					.getString(R.string.user_self_next),
			LanveriaApp.getInstance().getResources()
					.getString(R.string.user_state_chiping),
			LanveriaApp.getInstance().getResources()
					.getString(R.string.user_fold),
			LanveriaApp.getInstance().getResources()
					.getString(R.string.user_goon),
			LanveriaApp.getInstance().getResources()
					.getString(R.string.user_look),
			LanveriaApp.getInstance().getResources()
					.getString(R.string.user_add),
			LanveriaApp.getInstance().getResources()
					.getString(R.string.user_allin),
			LanveriaApp.getInstance().getResources()
					.getString(R.string.user_win),
			LanveriaApp.getInstance().getResources()
					.getString(R.string.user_zp),
			LanveriaApp.getInstance().getResources()
					.getString(R.string.user_gp_win),
			LanveriaApp.getInstance().getResources()
					.getString(R.string.user_dz_win),
			LanveriaApp.getInstance().getResources()
					.getString(R.string.user_ld_win),
			LanveriaApp.getInstance().getResources()
					.getString(R.string.user_st_win),
			LanveriaApp.getInstance().getResources()
					.getString(R.string.user_sz_win),
			LanveriaApp.getInstance().getResources()
					.getString(R.string.user_th_win),
			LanveriaApp.getInstance().getResources()
					.getString(R.string.user_hl_win),
			LanveriaApp.getInstance().getResources()
					.getString(R.string.user_sty_win),
			LanveriaApp.getInstance().getResources()
					.getString(R.string.user_ths_win),
			LanveriaApp.getInstance().getResources()
					.getString(R.string.user_hjths_win),
			LanveriaApp.getInstance().getResources()
					.getString(R.string.user_bigblind),
			LanveriaApp.getInstance().getResources()
					.getString(R.string.user_smallblind),
			LanveriaApp.getInstance().getResources()
					.getString(R.string.user_out)
	};

	/**
	 * Values of 100000 or more are divided by 1000 with truncation and given a "k" suffix: 1234567
	 * becomes "1,234k", while 99999 stays "99,999".
	 */
	public static String formatGrouped(long value) {
		String myStr = "";
		long kV = 0;
		if (value >= 100000) {
			kV = value / 1000;
		}
		if (kV > 0) {
			myStr = ("" + kV).trim();
			myStr = myStr.replaceAll(THOUSANDS_PATTERN, "$1,");
			return myStr + "k";
		}
		return ("" + value).trim().replaceAll(THOUSANDS_PATTERN, "$1,");
	}

	/**
	 * Below 1000 the value is printed as is; otherwise it is truncated to hundreds and printed as
	 * a float count of thousands, so 1250 gives "1.2k" and 3000 gives "3k".
	 */
	public static String formatKilo(long value) {
		String myStr = "";
		if (value < 1000L) {
			myStr = "" + value;
		} else {
			if ((value % 1000L) != 0) {
				// Integer division drops the tens and units before the float division, so the
				// result is truncated rather than rounded.
				float tp = value / 100 * 100 / (float) 1000;
				myStr = tp + "k";
			} else {
				myStr = value / 1000 + "k";
			}
		}

		return myStr;
	}

	/**
	 * Abbreviates a value with a K, M or B suffix and one decimal digit;
	 * values below 10000 are only grouped.
	 */
	public static String formatAbbreviated(long value) {
		String myStr;
		if (value < 10000L) {
			myStr = formatGrouped(value);
		} else {
			// Below ten million the unit is thousands, so the integer part passed to formatGrouped
			// stays under 10000 and never gets its "k".
			if (value < 10000000L) {
				if ((value % 1000L) != 0) {
					// Truncates to hundreds and keeps the float's last two characters as the
					// decimal part: 12345 gives 12.3, so ".3" follows formatGrouped(12) for
					// "12.3K"; 12045 gives 12.0 and "12.0K".
					float f = value / 100 * 100 / (float) 1000;
					String tp = f + "";
					tp = tp.substring(tp.length() - 2, tp.length());
					myStr = formatGrouped(value / 1000) + tp + "K";
				} else {
					myStr = formatGrouped(value / 1000) + ".0K";
				}
			} else if (value < 10000000000L) {
				if ((value % 1000000L) != 0) {
					// Same scheme in millions: 12345678 keeps 12300000, giving 12.3 and "12.3M".
					double f = value / 100000 * 100000 / (double) 1000000;
					String tp = f + "";
					tp = tp.substring(tp.length() - 2, tp.length());
					myStr = formatGrouped(value / 1000000) + tp + "M";
				} else {
					myStr = formatGrouped(value / 1000000) + ".0M";
				}
			} else {
				if ((value % 1000000000L) != 0) {
					// Same scheme in billions: 12345678901 keeps 12300000000, giving "12.3B".
					double f = value / 100000000 * 100000000 / (double) 1000000000;
					String tp = f + "";
					tp = tp.substring(tp.length() - 2, tp.length());
					myStr = formatGrouped(value / 1000000000) + tp + "B";
				} else {
					myStr = formatGrouped(value / 1000000000) + ".0B";
				}
			}
		}

		return myStr;
	}

	public static String getActionLabel(int action) {
		// Codes outside 0..21, including ACTION_EXTRA, yield an empty string instead of an index
		// error.
		if (action < ACTION_SELF_NEXT || action > ACTION_OUT) {
			return "";
		}
		return ACTION_LABELS[action];
	}

	public static void applyWhiteText(Paint paint) {
		paint.setColor(Color.WHITE);
		paint.setAntiAlias(true);
		paint.setFakeBoldText(true);
		paint.setTextSize(ScaleUtils.scaleWidthPx(18));
	}

	/**
	 * Same bold, anti-aliased, 18-unit style as applyWhiteText, but in gold (RGB 255, 215, 0).
	 */
	public static void applyGoldText(Paint paint) {
		paint.setColor(Color.rgb(255, 215, 0));
		paint.setAntiAlias(true);
		paint.setFakeBoldText(true);
		paint.setTextSize(ScaleUtils.scaleWidthPx(18));
	}

	public static void applyDimText(Paint paint) {
		paint.setColor(Color.WHITE);
		paint.setAntiAlias(true);
		paint.setFakeBoldText(true);
		paint.setTextSize(ScaleUtils.scaleWidthPx(18));
		// Must follow setColor, which replaces the alpha channel; this leaves the white text at
		// roughly half opacity (0x88 of 0xFF).
		paint.setAlpha(0x88);
	}

	/**
	 * Replaces any colour filter already on the paint with the shared lighting filter from
	 * GraphicsCache.
	 */
	public static void applyColorFilter(Paint paint) {
		paint.setColorFilter(GraphicsCache.getLightingFilter());
	}

	public static String getSitText() {
		// Falls back to an empty string so callers can concatenate the result without a null
		// check.
		return sitText != null ? sitText : "";
	}

	/**
	 * Same bold white style as applyWhiteText, but with a larger scaled size of 24.
	 */
	public static void setPaint(Paint paint) {
		paint.setColor(Color.WHITE);
		paint.setAntiAlias(true);
		paint.setFakeBoldText(true);
		paint.setTextSize(ScaleUtils.scaleWidthPx(24));
	}

}
