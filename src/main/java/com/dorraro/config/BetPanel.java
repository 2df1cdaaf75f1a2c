/*
 * Holds the localized labels for the betting buttons and the chip images, and works out chip
 * amounts from the small blind kept by MessageManager2. getBetAmount turns a chip index into an
 * amount. isBetAllowed compares that amount with the minimum raise, the call amount and the
 * budget, and formatBetAmount shortens it for display. getActionLabels picks a row of button
 * labels from the bet mode, and setPaint prepares the paint used to draw the text.
 */
package com.dorraro.config;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;

import com.lanveria.common.LanveriaApp;
import com.lanveria.common.utils.ScaleUtils;
import com.lanveria.fbid.R;
import com.dorraro.message.MessageManager2;

public class BetPanel {

	/**
	 * Rows are indexed by bet mode. Row 6 is the variant of row 0 used when a preset call amount
	 * exists, and rows 3 and 5 have an empty third label.
	 */
	private String actionLabels[][];
	private String submitLabel; 
	/**
	 * The four entries line up with chip indices 0 to 3 as clamped in getBetAmount.
	 */
	public int[] chipImages;

	public BetPanel() {
		Resources resource = LanveriaApp.getInstance().getResources();
		actionLabels = new String[][] {
				{ resource.getString(R.string.auto_look), resource.getString(R.string.look_fold),  resource.getString(R.string.goon_every) }, // 0
				{ resource.getString(R.string.fold), resource.getString(R.string.goon), resource.getString(R.string.add) }, // 1
				{ resource.getString(R.string.fold), resource.getString(R.string.look), resource.getString(R.string.add) }, // 2
				{ resource.getString(R.string.fold), resource.getString(R.string.allin)  , ""},			  // 3
				{ resource.getString(R.string.fold), resource.getString(R.string.goon), resource.getString(R.string.allin) }, // 4
				{ resource.getString(R.string.fold), resource.getString(R.string.goon)  , ""}, // 5
				{ resource.getString(R.string.goon), resource.getString(R.string.look_fold), resource.getString(R.string.goon_every) }, // 6
		};
		submitLabel = resource.getString(R.string.submit);

		// 筹码相关
		chipImages = new int[] { R.drawable.chip_4, R.drawable.chip_20, R.drawable.chip_80, R.drawable.chip_200 };
	}

	/**
	 * 判断该筹码的下注金额是否受限，超出剩余筹码等情况下返回true
	 * 
	 * @param chipIndex
	 *            筹码下标
	 * @param budget
	 *            剩余筹码
	 */
	public static boolean isBetAllowed(int chipIndex, long budget) {

		// True means the chip is restricted. A chip below the minimum raise is restricted once a
		// call amount exists and the minimum raise fits the budget. The exception is bet mode 2 when
		// the chip equals the call amount.
		if (getBetAmount(chipIndex) < MessageManager2.getInstance().getMinRaise() && !(MessageManager2.getInstance().getBetMode() == 2 && MessageManager2.getInstance().getCallAmount() == getBetAmount(chipIndex))
				&& MessageManager2.getInstance().getCallAmount() != 0 && MessageManager2.getInstance().getMinRaise() < budget) {
			// Example with small blind 50: chip 0 is 100, and with minimum raise 200, call 100 and
			// budget 1000 it is restricted, unless the bet mode is 2.
			return true;
		}
		// A chip worth more than the budget is restricted even when the first test lets it
		// through; for example, chip 3 at small blind 50 is 5000 against a budget of 1000.
		if (getBetAmount(chipIndex) > budget) {
			return true;
		}
		return false;
	}

	/**
	 * 根据筹码下标获取下注金额
	 * 
	 * @param chipIndex 筹码下标
	 */
	public static long getBetAmount(int chipIndex) {

			// The index is clamped to 0..3 and its multiplier is applied to the small blind. With small blind
			// 50, index 2 gives 40 * 50 = 2000.
			if (chipIndex < 0) {
				chipIndex = 0;
			}
			if (chipIndex > 3) {
				chipIndex = 3;
			}
 			
			long cs = 1;
			switch (chipIndex) {
			case 0:
				cs = 2;
				break;
			case 1:
				cs = 10;
				break;
			case 2:
				cs = 40;
				break;
			case 3:
				cs = 100;
				break;
			default:
				break;
			}
			return cs * MessageManager2.getInstance().getSmallBlind();
	}

	
	/**
	 * 把筹码金额格式化成K或M为单位的字符串
	 */
	public static String formatBetAmount(int chipIndex) {
		long amount = getBetAmount(chipIndex);
		// Amounts of 1000 or more are shortened: 2000 gives "2K", 1500 goes through float division
		// and gives "1.5K", and 2,500,000 gives "2.5M". Smaller and negative amounts are printed
		// whole.
		if (amount >= 1000 && amount < 1000000L) {
			if (amount % 1000L == 0) {
				return amount / 1000L + "K";
			} else {
				return (amount + 0.0f) / 1000 + "K";
			}
		} else if (amount >= 1000000L) {
			if (amount % 1000000L == 0) {
				return amount / 1000000L + "M";
			} else {
				return (amount + 0.0f) / 1000000 + "M";
			}
		}
		return amount + "";
	}
	/**
	 * 格式化金额,裁剪所有小数部分只取整数部分
	 */
	public static String formatAmount(long amount) {
		String same = "";
		// Unlike formatBetAmount, this truncates: 1999 gives "1K" and 2,500,000 gives "2M", and
		// amounts of a billion or more use "B".
		if (amount >= 1000 && amount < 1000000L) {
				long b = amount / 1000L;
				same = b + "K";
		} else if (amount >= 1000000L && amount < 1000000000L) {
				long b = amount / 1000000L;
				same = b + "M";
		} else if (amount >= 1000000000L) {
				long b = amount / 1000000000L;
				same = b + "B";
		} else {
			same = amount + "";
		}
		return same;
	}

	/**
	 * 根据下注模式获取操作按钮文字
	 */
	public String[] getActionLabels(int betMode) {
		// Modes are clamped to 0..5, so row 6 can be reached only through mode 0 with a positive
		// preset call amount; for example, mode 9 returns row 5.
		if (betMode < 0) {
			betMode = 0;
		}
		if (betMode > 5) {
			betMode = 5;
		}
		if (betMode == 0) {
			//有跟注金额时首项显示为跟注
			if(MessageManager2.getInstance().getPresetCallAmount()>0){
				return actionLabels[6];
			}
			return actionLabels[0];
		}
		if (betMode == 1) {
			return actionLabels[1];
		}
		return actionLabels[betMode];
	}

	/**
	 * 提交按钮文字
	 */
	public String getSubmitLabel() {
		return submitLabel;
	}
	
	/**
	 * 初始化画笔
	 */
	public void setPaint(Paint paint) {
		// The caller's paint is changed in place: white, anti-aliased, with a text size of 20
		// scaled to the screen width.
		paint.setColor(Color.WHITE);
		paint.setAntiAlias(true);
		paint.setTextSize(ScaleUtils.scaleWidthPx(20));
	}

}
