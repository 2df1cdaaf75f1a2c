/*
 * Converts a chip amount into drawable ids for chip images. Amounts are split over a fixed ladder
 * of tiers, walked from largest to smallest: 10,000,000, 5,000,000, 1,000,000, 500,000, 100,000,
 * 50,000, 10,000, 5,000, 1,000, 500, 100, 50, 10, 5, 2 and 1. The tiers share a small set of
 * images. fillChips is the public entry: it checks its input, then fills either at most one image
 * per tier or one image per unit of each tier. getChipResId returns a single image for the largest
 * tier the amount reaches.
 */
package com.dorraro.config;

import com.lanveria.common.Logger;
import com.lanveria.fbid.R;

/**
 * 根据金额计算筹码图片资源
 */
public class ChipImages {
	
	/**
	 * Created on the first getInstance call; the class keeps no other state, so all callers share
	 * one helper with nothing per-caller in it.
	 */
	private static ChipImages instance = null;
	
	/**
	 * 每种面额最多取一个筹码图片
	 * @param chipIds 输出参数
	 * @param count 最多填充的筹码图片数
	 * @param money 输入筹码数
	 */
	private int fillChipIdsGreedy(int[] chipIds, int count, long money) {
		// Writes into chipIds from index 0 and returns how many slots were used; the array needs
		// room for count entries.
		int pos =0;
		if (money / (1000L * 10000L) > 0) {
			// Each tier the remaining money reaches adds one image, and only the remainder is
			// kept. Example: 1234 yields chip1k for the 1000 tier and chip1k for the 100 tier (234
			// holds two hundreds but adds one image). It then yields chip01 for the 10 tier and
			// chip05 for the 2 tier, so 4 slots are used.
			money = money % (1000L * 10000L);
			chipIds[pos++] = R.drawable.texas_chip10w;
			// Returning as soon as pos reaches count keeps the writes within the requested count
			// and skips the remaining tiers.
			if (pos == count) {
				return pos;
			}
		}
		if (money / (500L * 10000L) > 0) {
			money = money % (500L * 10000L);
			chipIds[pos++] = R.drawable.texas_chip50w;
			if (pos == count) {
				return pos;
			}
		}
		if (money / (100L * 10000L) > 0) {
			money = money % (100L * 10000L);
			chipIds[pos++] = R.drawable.texas_chip10w;
			if (pos == count) {
				return pos;
			}
		}
		if (money / (50L * 10000L) > 0) {
			money = money % (50L * 10000L);
			chipIds[pos++] = R.drawable.texas_chip50w;
			if (pos == count) {
				return pos;
			}
		}
		if (money / (10L * 10000L) > 0) {
			money = money % (10L * 10000L);
			chipIds[pos++] = R.drawable.texas_chip10w;
			if (pos == count) {
				return pos;
			}
		}
		if (money / (5L * 10000L) > 0) {
			money = money % (5L * 10000L);
			chipIds[pos++] = R.drawable.texas_chip50w;
			if (pos == count) {
				return pos;
			}
		}
		if (money / (1L * 10000L) > 0) {
			money = money % (1L * 10000L);
			chipIds[pos++] = R.drawable.texas_chip10w;
			if (pos == count) {
				return pos;
			}
		}
		if (money / (5L * 1000L) > 0) {
			money = money % (5L * 1000L);
			chipIds[pos++] = R.drawable.texas_chip5k;
			if (pos == count) {
				return pos;
			}
		}
		if (money / (1L * 1000L) > 0) {
			money = money % (1L * 1000L);
			chipIds[pos++] = R.drawable.texas_chip1k;
			if (pos == count) {
				return pos;
			}
		}
		if (money / (5L * 100L) > 0) {
			money = money % (5L * 100L);
			chipIds[pos++] = R.drawable.texas_chip5k;
			if (pos == count) {
				return pos;
			}
		}
		if (money / (1L * 100L) > 0) {
			money = money % (1L * 100L);
			chipIds[pos++] = R.drawable.texas_chip1k;
			if (pos == count) {
				return pos;
			}
		}
		if (money / (5L * 10L) > 0) {
			money = money % (5L * 10L);
			chipIds[pos++] = R.drawable.texas_chip05;
			if (pos == count) {
				return pos;
			}
		}
		if (money / (1L * 10L) > 0) {
			money = money % (1L * 10L);
			chipIds[pos++] = R.drawable.texas_chip01;
			if (pos == count) {
				return pos;
			}
		}
		if (money / (5L * 1L) > 0) {
			money = money % (5L * 1L);
			chipIds[pos++] = R.drawable.texas_chip05;
			if (pos == count) {
				return pos;
			}
		}
		// After the 5 tier the remainder is 0 to 4, so this step and the final one-unit step cover
		// what is left.
		if (money / 2 > 0) {
			money = money % 2;
			chipIds[pos++] = R.drawable.texas_chip05;
			if (pos == count) {
				return pos;
			}
		}
		if (money > 0) {
			chipIds[pos++] = R.drawable.texas_chip01;
		}
		
		return pos;
	}
	
	/**
	 * 根据筹码的分类，按每种面额的数量填充筹码图片
	 * @param chipIds 输出参数
	 * @param count 最多填充的筹码图片数
	 * @param money 输入筹码数
	 * @return 实际有几个筹码图片
	 */
	private int fillChipIdsByCount(int[] chipIds, int count, long money) {
		int pos = 0;
		// Uses the same ladder as the greedy fill, but each tier adds k images, where k is how
		// many times the tier fits. Example: 1234 gives 1 + 2 chip1k, 3 chip01 and 2 chip05, 8 in
		// all. With count 5 it stops after three chip1k and two chip01 and returns 5.
		long k = money / (1000L * 10000L);
		if (k > 0) {
			money %= 1000L * 10000L;
			// k can be large for big amounts; 1,000,000,000 gives k = 100 at this tier, but the
			// loop leaves as soon as count slots are filled.
			for (int i = 0; i < k; i++) {
				chipIds[pos++] = R.drawable.texas_chip10w;
				if (pos == count) {
					return pos;
				}
			}
			
		}
		k = money / (500L * 10000L);
		if (k > 0) {
			money %= 500L * 10000L;
			for (int i = 0; i < k; i++) {
				chipIds[pos++] = R.drawable.texas_chip50w;
				if (pos == count) {
					return pos;
				}
			}
		}
		k = money / (100L * 10000L);
		if (k > 0) {
			money %= 100L * 10000L;
			for (int i = 0; i < k; i++) {
				chipIds[pos++] = R.drawable.texas_chip10w;
				if (pos == count) {
					return pos;
				}
			}
		}
		k = money / (50L * 10000L);
		if (k > 0) {
			money %= 50L * 10000L;
			for (int i = 0; i < k; i++) {
				chipIds[pos++] = R.drawable.texas_chip50w;
				if (pos == count) {
					return pos;
				}
			}
		}
		k = money / (10L * 10000L);
		if (k > 0) {
			money %= 10L * 10000L;
			for (int i = 0; i < k; i++) {
				chipIds[pos++] = R.drawable.texas_chip10w;
				if (pos == count) {
					return pos;
				}
			}
		}
		k = money / (5L * 10000L);
		if (k > 0) {
			money %= 5L * 10000L;
			for (int i = 0; i < k; i++) {
				chipIds[pos++] = R.drawable.texas_chip50w;
				if (pos == count) {
					return pos;
				}
			}
		}
		k = money / (1L * 10000L);
		if (k > 0) {
			money %= 1L * 10000L;
			for (int i = 0; i < k; i++) {
				chipIds[pos++] = R.drawable.texas_chip10w;
				if (pos == count) {
					return pos;
				}
			}
		}
		k = money / (5L * 1000L);
		if (k > 0) {
			money %= 5L * 1000L;
			for (int i = 0; i < k; i++) {
				chipIds[pos++] = R.drawable.texas_chip5k;
				if (pos == count) {
					return pos;
				}
			}
		}
		k = money / (1L * 1000L);
		if (k > 0) {
			money %= 1L * 1000L;
			for (int i = 0; i < k; i++) {
				chipIds[pos++] = R.drawable.texas_chip1k;
				if (pos == count) {
					return pos;
				}
			}
		}
		k = money / (5L * 100L);
		if (k > 0) {
			money %= 5L * 100L;
			for (int i = 0; i < k; i++) {
				chipIds[pos++] = R.drawable.texas_chip5k;
				if (pos == count) {
					return pos;
				}
			}
		}
		k = money / (1L * 100L);
		if (k > 0) {
			money %= 1L * 100L;
			for (int i = 0; i < k; i++) {
				chipIds[pos++] = R.drawable.texas_chip1k;
				if (pos == count) {
					return pos;
				}
			}
		}
		k = money / (5L * 10L);
		if (k > 0) {
			money %= 5L * 10L;
			for (int i = 0; i < k; i++) {
				chipIds[pos++] = R.drawable.texas_chip05;
				if (pos == count) {
					return pos;
				}
			}
		}
		k = money / (1L * 10L);
		if (k > 0) {
			money %= 1L * 10L;
			for (int i = 0; i < k; i++) {
				chipIds[pos++] = R.drawable.texas_chip01;
				if (pos == count) {
					return pos;
				}
			}
		}
		k = money / (5L * 1L);
		if (k > 0) {
			money %= 5L * 1L;
			for (int i = 0; i < k; i++) {
				chipIds[pos++] = R.drawable.texas_chip05;
				if (pos == count) {
					return pos;
				}
			}
		}
		k = money / 2;
		if (k > 0) {
			money %= 2;
			for (int i = 0; i < k; i++) {
				chipIds[pos++] = R.drawable.texas_chip05;
				if (pos == count) {
					return pos;
				}
			}
		}
		// Only a remainder of 1 can reach this point, since the 2 tier leaves money % 2.
		if (money > 0) {
			chipIds[pos++] = R.drawable.texas_chip01;
		}
		return pos;
	}
	
	public static ChipImages getInstance() {
		if (instance == null) {
			instance = new ChipImages();
		}
		return instance;
	}
	
	/**
	 * 根据筹码的数量，挑选合适的资源图
	 * @return 资源图(一个)
	 */
	private int pickChipResId(long chipCount) {
		// Negative amounts get the smallest image. Otherwise the first tier the amount reaches
		// decides: 7,500 first passes the 5,000 test and returns texas_chip5k, and 0 falls through
		// to texas_chip01.
		if (chipCount < 0) {
			return R.drawable.texas_chip01;
		}
		
		if (chipCount / (1000L * 10000L) > 0) {
			return R.drawable.texas_chip10w;
		}
		if (chipCount / (500L * 10000L) > 0) {
			return R.drawable.texas_chip50w;
		}
		if (chipCount / (100L * 10000L) > 0) {
			return R.drawable.texas_chip10w;
		}
		if (chipCount / (50L * 10000L) > 0) {
			return R.drawable.texas_chip50w;
		}
		if (chipCount / (10L * 10000L) > 0) {
			return R.drawable.texas_chip10w;
		}
		if (chipCount / (5L * 10000L) > 0) {
			return R.drawable.texas_chip50w;
		}
		if (chipCount / (1L * 10000L) > 0) {
			return R.drawable.texas_chip10w;
		}
		if (chipCount / (5L * 1000L) > 0) {
			return R.drawable.texas_chip5k;
		}
		if (chipCount / (1L * 1000L) > 0) {
			return R.drawable.texas_chip1k;
		}
		if (chipCount / (5L * 100L) > 0) {
			return R.drawable.texas_chip5k;
		}
		if (chipCount / (1L * 100L) > 0) {
			return R.drawable.texas_chip1k;
		}
		if (chipCount / (5L * 10L) > 0) {
			return R.drawable.texas_chip05;
		}
		if (chipCount / (1L * 10L) > 0) {
			return R.drawable.texas_chip01;
		}
		if (chipCount / (5L * 1L) > 0) {
			return R.drawable.texas_chip05;
		}
		if (chipCount / 2 > 0) {
			return R.drawable.texas_chip05;
		}
		if (chipCount / 1 > 0) {
			return R.drawable.texas_chip01;
		}
		return R.drawable.texas_chip01;
	}
	
	public int getChipResId(long chipCount) {
		return pickChipResId(chipCount);
	}
	
	/**
	 * 将money换算成筹码图片填充到chipIds中去
	 * @param money
	 * @param isGreedy
	 * @param chipIds
	 * @param count
	 * @return 一共有几个chipIds被填充了
	 */
	public int fillChips(long money, boolean isGreedy, int[] chipIds, int count) {
		// Negative money is logged and treated as 0, so both fills return 0 images; a null array
		// returns 0 before any fill runs.
		if (money < 0) {
			Logger.logDebug(this, "money=" + money);
			money = 0;
		}
		if (chipIds == null) {
			return 0;
		}
		// isGreedy true gives at most one image per tier, and false gives one image per unit of
		// each tier; both stop at count.
		return (isGreedy ? fillChipIdsGreedy(chipIds, count, money) : fillChipIdsByCount(chipIds, count, money));
	}
	
}
