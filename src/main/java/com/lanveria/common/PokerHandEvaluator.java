/*
 * Evaluates poker hands given as integer card codes, and separately shuffles and deals a 52-card
 * deck. evaluateHand decodes the codes into PokerCards, finds a suit with five cards, sorts by
 * descending value, and then picks a category. With a five-card suit it chooses between straight
 * flush and flush. Otherwise it tries four of a kind, triples and full houses, straight, two pair,
 * one pair and high card, in that order. Each successful filter writes the chosen cards into
 * bestHand and the category into handType. All working state lives in instance fields, so each
 * evaluation overwrites the previous one.
 */
package com.lanveria.common;

import android.widget.Toast;

import com.lanveria.fbid.R;

import java.util.Arrays;
import java.util.Random;

public class PokerHandEvaluator {
    /**
     *  判断牌型的类
     *  牌值编码：高字节为花色码，低字节为牌面值码
     * */

    // 扑克牌数 及 组合个数
    public static final int HAND_SIZE = 5, FLUSH = 5, HOLDEM_CARDS = 7, DECK_SIZE = 52  ;

    /**
     * Categories are numbered in poker rank order from ROYAL_FLUSH (1) to HIGH_CARD (10), and
     * FLUSH (5) is both the flush category and the five-card flush size. handTypeNames is read
     * from string resources through LanveriaApp.getInstance() when the class loads. It has eleven
     * entries, so each handType from 0 to 10 is a valid index.
     */
    public static final int ROYAL_FLUSH = 1, STRAIGHT_FLUSH = 2, FOUR_OF_A_KIND = 3 ;
    public static final int FULL_HOUSE = 4, STRAIGHT = 6, THREE_OF_A_KIND = 7 ;
    public static final int TWO_PAIR = 8, ONE_PAIR = 9, HIGH_CARD = 10 ;

    //牌值，用2个字节表示，高字节表示花色，低字节表示牌面数.
    public static final int[] cardCodes = {
            0x0102,0x0103,0x0104,0x0105,0x0106,0x0107,0x0108,0x0109,0x010a,0x010b,0x010c,0x010d,0x010e,
            0x0202,0x0203,0x0204,0x0205,0x0206,0x0207,0x0208,0x0209,0x020a,0x020b,0x020c,0x020d,0x020e,
            0x0302,0x0303,0x0304,0x0305,0x0306,0x0307,0x0308,0x0309,0x030a,0x030b,0x030c,0x030d,0x030e,
            0x0402,0x0403,0x0404,0x0405,0x0406,0x0407,0x0408,0x0409,0x040a,0x040b,0x040c,0x040d,0x040e };

    //  牌类型的描述
    public static final String[] handTypeNames = { LanveriaApp.getInstance().getString(R.string.user_zp), LanveriaApp.getInstance().getString(R.string.user_hjths), 
        LanveriaApp.getInstance().getString(R.string.user_ths), LanveriaApp.getInstance().getString(R.string.user_sty), LanveriaApp.getInstance().getString(R.string.user_hl), 
        LanveriaApp.getInstance().getString(R.string.user_th), LanveriaApp.getInstance().getString(R.string.user_sz), LanveriaApp.getInstance().getString(R.string.user_st), 
        LanveriaApp.getInstance().getString(R.string.user_ld), LanveriaApp.getInstance().getString(R.string.user_dz), LanveriaApp.getInstance().getString(R.string.user_gp)} ;

    /**
     * The suit, from 1 to 4, that reaches FLUSH cards in the current hand, or 0 when no suit does.
     * countFlushColor sets it, and the preferring sort and the flush filters read it.
     */
    private int flushColor = 0 ;
    /**
     * After countSameValues these counts are exclusive: a value held three times counts only in
     * threeCount, and one held four times only in fourCount.
     */
    private int pairCount = 0 ;
    private int threeCount = 0;
    private int fourCount = 0;
    /**
     * The category set by the last filter that succeeded; it is 0 until one runs.
     */
    private int handType = 0;
    
    /**
     * These arrays record each value when its tally reaches 2 or 3. Because the cards are sorted
     * first, values are recorded in descending order, and a tripled value stays in pairValues.
     * Sizes 3 and 2 match the most that seven cards can hold, for example 2+2+2+1 or 3+3+1.
     */
    int[] pairValues;
    int[] threeValues;
    int fourValue = 0;
    /**
     * Number of undealt cards left in deck. The next card dealt is deck[deckIndex-1].
     */
    int deckIndex = 0;
    /**
     * The chosen five cards, main group from slot 0 and kickers after it. An ace-low straight puts
     * its ace in the last slot. reset nulls every slot.
     */
    public PokerCard[] bestHand = new  PokerCard[HAND_SIZE];
    public int[] bestCodes = new int[HAND_SIZE];
    /**
     * Starts as 52 zeros; shuffleDeck replaces it with a shuffled copy of cardCodes.
     */
    public int[] deck = new int[DECK_SIZE];

    /** 从手牌纸中查找顺子
     * @param cards : 手牌
     * @param start : 查找起始位置
     * @param count : 查找的手牌数
     * @param straightSize : 顺子的牌数
     * @param color : 顺子的花色
     * @return  >=0，顺子的第一张牌, -1，找不到顺子
     */
    private int findStraightStart(PokerCard[] cards, int start, int count, int straightSize, int color) {  // 是否有顺子
        // Walks the descending cards, skipping repeated values, and counts a run in total while
        // each card is exactly total below cards[first] and has the wanted color. A card that
        // breaks the run starts a new one: total becomes 1 if the card has the wanted color, 0
        // otherwise. For an ace-low run, first points at the 5, and four cards suffice when
        // cards[0] is an ace of that color.
        int first = 0;
        int total = 0;
        int end = 0 ;

        Logger.logDebug("POKERHANDS", "isStraight COLOR");

        // check invalid parameters
        if (cards == null || cards.length<FLUSH || start < 0 || start+count > cards.length) return -1;

        // find the straight
        end = start + count;
        first = start ;
        for (int i=start;i<end;i++) {
        	// Only the first card of equal values is examined. sortCardsPreferColor places a
        	// flushColor card first among equals, so that is the card kept.
        	if (i > 0 && cards[i].value == cards[i-1].value) continue;

            if (cards[i].value + total == cards[first].value && cards[i].color == color) {
                total++;

                // check for A
                if ( total == straightSize-1 && cards[first].value == straightSize
                    && cards[0].value == 14 && cards[0].color == color) {
                    Logger.logDebug("POKERHANDS", "A,2,3,4,5");
                    return first;
                }

                // check for straight
                if ( total == straightSize) {
                    return first;
                }
            }
            else {
                // only a card of the wanted color starts a new run
                total = cards[i].color == color ? 1 : 0;

                // check for too few cards left to make a straight
                if (count-i < straightSize-1) {
                    Logger.logDebug("POKERHANDS", " i = " + i);
                    return -1;
                }
                // The check above allows as few as straightSize-1 remaining cards, so an ace-low
                // run of four still fits. With seven cards, i=3 leaves 4 and the scan continues,
                // while i=4 leaves 3 and the scan stops.
                first = i;
            }
        }

        return -1;
    }

    // 数组排序算法，根据牌值从大到小排
    private void sortCardsPreferColor(PokerCard[] cards, boolean color) {
        // Selection sort by descending value. With color true, among cards of the current highest
        // value a flushColor card is picked, so it lands ahead of its equals. For example, with
        // flushColor 3, a 9 of color 1 followed by a 9 of color 3 becomes color 3, then color 1.
        // countFlushColor must run first.
        Logger.logDebug("POKERHANDS", "sortCards");
        if(cards == null ){
        	return ;
        }
        PokerCard tmp ;
        int p = 0 ;
        for (int i=0;i<cards.length;i++){
             // select the highest non-placed card
        	p = i;
             for (int j=i+1;j<cards.length;j++){
                 if (cards[j].value > cards[p].value) {
                     p = j;
                 }
                 else if (color) {
                     if (cards[j].value ==cards[p].value
                         && cards[j].color == flushColor) {
                         p = j;
                     } 
                 }
             }

             // 交换p ,i 两个位置的数
             if (p != i) {
                 tmp = cards[i]; cards[i] = cards[p]; cards[p] = tmp;
             }
        }
    }

    // 复制纸牌数组，changeFirst 为 true 时跳过与前一张点数相同的牌
	private void copyCards(PokerCard[] src, PokerCard[] dest,int start, int length, boolean changeFirst) {
		// Copies length cards into dest from index 0. With changeFirst true, a card equal in value
		// to the one before it is skipped and not counted, so 9 8 8 7 6 copies as 9 8 7 6. If the
		// bounds check fails, nothing is copied.
		Logger.logDebug("POKERHANDS", "copyPokers notsame");
		if (src == null || dest == null || src.length < start + length
				|| dest.length < length || start < 0)
			return;
		int p = start;
		int i = 0;
		while (i < length) {
			if (changeFirst && p > 0 && src[p - 1].value == src[p].value) {
				p++;
				continue;
			}
			dest[i] = src[p];
			i++;
			p++;
		}
	}

	// 统计同花的花色
	private void countFlushColor(PokerCard[] cards) {
		Logger.logDebug("POKERHANDS", "countFlush");
		if (cards == null) {
			return;
		}
		// Tallies suits 1 to 4 and stops at the first suit to reach FLUSH; index 0 collects colors
		// outside that range. Seven cards can give five to only one suit.
		int[] coloTotal = new int[5];
		int color = 0;
		for (int i = 0; i < cards.length; i++) {
			color = cards[i].color;
			if (color > 4 || color < 0) {
				color = 0;
			}
			coloTotal[color]++;
			if (coloTotal[color] >= FLUSH) {
				flushColor = color;
				break;
			}
		}
	}

	// 代码转card列表
	private PokerCard[] toPokers(int[] codes) {
		// Returns null for the whole hand if any code is invalid, for example a 0 from an empty
		// deck. evaluateHand then returns null.
		Logger.logDebug("POKERHANDS", "toPokers");
		if (codes == null || codes.length <= 0) {
			return null;
		}
		PokerCard[] result = new PokerCard[codes.length];
		for (int i = 0; i < codes.length; i++) {
			result[i] = toPokerCard(codes[i]);
			if (result[i] == null) {
				return null;
			}
		}
		return result;
	}

	// 统计手牌中，各种牌数，对子、3张、4只等
	private void countSameValues(PokerCard[] cards) {
		Logger.logDebug("POKERHANDS", "countSameCards");
		if (cards == null) {
			return;
		}
		// Tallies each value at index value-2, so 2 to 14 maps to 0 to 12. When a tally reaches 2,
		// 3 or 4, the value is recorded as a pair, triple or four. For K K K 5 5 2 3 this gives
		// pairValues K, 5 and threeValues K, with pairCount 2 and threeCount 1.
		int[] coloTotal = new int[13];
		int val = 0;
		for (int i = 0; i < cards.length; i++) {
			val = cards[i].value;
			if (val < 2 || val > 14) {
				continue;
			}
			coloTotal[val - 2]++;
			switch (coloTotal[val - 2]) {
			case 2:
				pairValues[pairCount] = val;
				pairCount++;
				break;
			case 3:
				threeValues[threeCount] = val;
				threeCount++;
				break;
			case 4:
				fourValue = val;
				fourCount++;
				break;
			}
		}
		// Removes the double counting. The example above ends with pairCount 1 and threeCount 1,
		// while pairValues still starts with K.
		pairCount -= threeCount;
		threeCount -= fourCount;
		Logger.logDebug(
				"POKERHANDS",
				"pairCount=" + pairCount + ",threeCount=" + threeCount
						+ ",fourCount=" + fourCount);
	}

	// 从手牌中查找四张一样数字的牌
	private boolean filterFourOfKind(PokerCard[] cards) {
		// The four cards of fourValue fill slots 0 to 3. The first other card, which is the
		// highest because the cards are sorted, fills slot 4.
		Logger.logDebug("POKERHANDS", "filerFour");
		if (cards == null || cards.length < FLUSH || fourCount < 1) {
			return false;
		}
		int fourTotal = 0;
		int kickerTotal = 0;
		for (int i = 0; i < cards.length; i++) {
			if (cards[i].value == fourValue && fourTotal < 4) {
				bestHand[fourTotal] = cards[i];
				fourTotal++;
			} else if (kickerTotal < 1) {
				bestHand[HAND_SIZE - 1] = cards[i];
				kickerTotal++;
			}
		}
		handType = FOUR_OF_A_KIND;
		return true;
	}

	// 3张点数一样的手牌
	private boolean filterThreeOfKind(PokerCard[] cards) {
		// With two triples, the higher one fills slots 0 to 2 and two cards of the lower one fill
		// slots 3 and 4, making a full house. With one triple and a pair, the result is a full
		// house. With one triple alone, it is three of a kind, and the two highest other cards are
		// the kickers.
		Logger.logDebug("POKERHANDS", "filerThree");
		if (cards == null || cards.length < FLUSH || threeCount < 0) {
			return false;
		}
		int threeTotal = 0;
		int kickerTotal = 0;
		if (threeCount == 2) {
			// fullhouse
			int bigger = 0;
			int smaller = 0;
			if (threeValues[0] > threeValues[1]) {
				bigger = threeValues[0];
				smaller = threeValues[1];
			} else {
				bigger = threeValues[1];
				smaller = threeValues[0];
			}
			for (int i = 0; i < cards.length; i++) {
				if (cards[i].value == bigger) {
					if (threeTotal < 3) {
						bestHand[threeTotal] = cards[i];
						threeTotal++;
					}
				} else if (cards[i].value == smaller && kickerTotal < 2) {
					bestHand[3 + kickerTotal] = cards[i];
					kickerTotal++;
				}
			}
			handType = FULL_HOUSE;
			return true;
		} else if (threeCount == 1) {
			int maxCard = 0;
			// pairValues still holds the triple's value, so the loop runs to pairCount inclusive
			// and skips threeValues[0]. For K K K 5 5 2 3 it visits K, then 5, and picks 5.
			if (pairCount > 0) {
				// full house
				for (int i = 0; i <= pairCount; i++) {
					if (pairValues[i] != threeValues[0]) {
						if (maxCard < pairValues[i]) {
							maxCard = pairValues[i];
						}
					}
				}
				for (int i = 0; i < cards.length; i++) {
					if (cards[i].value == threeValues[0]) {
						if (threeTotal < 3) {
							bestHand[threeTotal] = cards[i];
							threeTotal++;
						}
					} else if (cards[i].value == maxCard && kickerTotal < 2) {
						bestHand[3 + kickerTotal] = cards[i];
						kickerTotal++;
					}
				}
				handType = FULL_HOUSE;
				return true;
			}
			// 3 of kind
			for (int i = 0; i < cards.length; i++) {
				if (cards[i].value == threeValues[0]) {
					if (threeTotal < 3) {
						bestHand[threeTotal] = cards[i];
						threeTotal++;
					}
				} else if (kickerTotal < 2) {
					bestHand[3 + kickerTotal] = cards[i];
					kickerTotal++;
				}
			}
			handType = THREE_OF_A_KIND;
			return true;
		}
		return false;
	}

	// 从手牌中最大的两对次大的两对
	private boolean filterTwoPair(PokerCard[] cards) {
		// Keeps the two largest pair values, places them in slots 0 to 1 and 2 to 3, and takes the
		// first other card as the kicker. For example, A Q Q 9 9 5 5 becomes Q Q 9 9 A.
		Logger.logDebug("POKERHANDS", "filerTwoPair");
		if (cards == null || cards.length < FLUSH || pairCount < 2) {
			return false;
		}
		int maxTwo = 0;
		int minTwo = 0;
		int tmp = 0;
		for (int i = 0; i < pairCount; i++) {
			if (pairValues[i] > maxTwo) {
				tmp = pairValues[i];
				minTwo = maxTwo;
				maxTwo = tmp;
			} else if (pairValues[i] > minTwo) {
				minTwo = pairValues[i];
			}
		}
		int maxTotal = 0;
		int minTotal = 0;
		int kickerTotal = 0;
		for (int i = 0; i < cards.length; i++) {
			if (cards[i].value == maxTwo) {
				if (maxTotal < 2) {
					bestHand[maxTotal] = cards[i];
					maxTotal++;
				}
			} else if (cards[i].value == minTwo) {
				if (minTotal < 2) {
					bestHand[2 + minTotal] = cards[i];
					minTotal++;
				}
			} else if (kickerTotal < 1) {
				bestHand[HAND_SIZE - 1] = cards[i];
				kickerTotal++;
			}
		}
		handType = TWO_PAIR;
		return true;
	}

	/**
	 * The cards of pairValues[0], the highest pair, fill slots 0 to 1. The next three other cards
	 * in sorted order fill slots 2 to 4.
	 */
	private boolean filterOnePair(PokerCard[] cards) {
		Logger.logDebug("POKERHANDS", "filerOnePair");
		if (cards == null || cards.length < FLUSH || pairCount < 1) {
			return false;
		}
		int pairTotal = 0;
		int kickerTotal = 0;
		for (int i = 0; i < cards.length; i++) {
			if (pairTotal < 2 && cards[i].value == pairValues[0]) {
				bestHand[pairTotal] = cards[i];
				pairTotal++;
			} else if (kickerTotal < 3) {
				bestHand[2 + kickerTotal] = cards[i];
				kickerTotal++;
			}
		}
		handType = ONE_PAIR;
		return true;
	}

	/**
	 * Takes the five highest cards of the sorted array.
	 */
	private void filterHighCards(PokerCard[] cards) {
		Logger.logDebug("POKERHANDS", "filerHighCards");
		if (cards == null || cards.length < FLUSH) {
			return;
		}
		for (int i = 0; i < HAND_SIZE; i++) {
			bestHand[i] = cards[i];
		}
		handType = HIGH_CARD;
	}

	// 获取最大的顺子
	private boolean filterStraight(PokerCard[] cards) {
		// Uses the same run rule as findStraightStart without a color test, starting with total 1
		// at index 0. For A K 7 5 4 3 2, the run restarts at 7 and again at 5, and ends as 5 4 3 2
		// with the ace from cards[0] in the last slot.
		Logger.logDebug("POKERHANDS", "isStraight");
		if (cards == null || cards.length < FLUSH) {
			return false;
		}
		int first = 0;
		int total = 1;

		for (int i = 1; i < cards.length; i++) {
			// skip cards with duplicate values
			if (cards[i].value == cards[i - 1].value)
				continue;

			// check for straight
			if (cards[i].value + total == cards[first].value) {
				total++;

				// check for A
				if (total == HAND_SIZE - 1 && cards[first].value == HAND_SIZE
						&& cards[0].value == 14) {
					copyCards(cards, bestHand, first, total, true);
					bestHand[HAND_SIZE - 1] = cards[0];
					handType = STRAIGHT;
					return true;
				}

				// check for straight
				if (total == HAND_SIZE) {
					copyCards(cards, bestHand, first, total, true);
					handType = STRAIGHT;
					return true;
				}
			} else {
				// check for too few cards left to make a straight
				if (cards.length - i < FLUSH - 1)
					return false;

				total = 1;
				first = i;
			}
		}

		// no straight
		return false;
	}

	// 获取同花顺
	private boolean filterStraightFlush(PokerCard[] cards) {
		// Finds a five-card run in flushColor. A run starting at index 0 with an ace is a royal
		// flush. A run topped by a 5, with cards[0] an ace, is an ace-low straight flush, and its
		// ace goes last. Any other run is a regular straight flush.
		if (flushColor == 0) {
			return false;
		}
		Logger.logDebug("POKERHANDS", "isStraightFlush");
		int first = findStraightStart(cards, 0, cards.length, 5, flushColor);
		// check for straightFlush
		if (first > -1) {
			// check for royalFlush
			if (first == 0 && cards[first].value == 14) {
				handType = ROYAL_FLUSH;
				copyCards(cards, bestHand, first, FLUSH, true);
			}
			// check for straight with A
			else if (cards[first].value == FLUSH
					&& cards[0].value == 14) {
				handType = STRAIGHT_FLUSH;
				copyCards(cards, bestHand, first, FLUSH - 1, true);
				bestHand[FLUSH - 1] = cards[0];
			}
			// a regular straight flush
			else {
				handType = STRAIGHT_FLUSH;
				copyCards(cards, bestHand, first, FLUSH, true);
			}
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Takes the first five cards of flushColor in descending order.
	 */
	private void filterFlush(PokerCard[] cards) {
		Logger.logDebug("POKERHANDS", "filterFlush");
		if (cards == null || cards.length < FLUSH) {
			return;
		}
		int total = 0;
		for (int i = 0; i < cards.length; i++) {
			if (cards[i].color == flushColor) {
				bestHand[total] = cards[i];
				total++;
				if (total >= HAND_SIZE)
					break;
			}
		}
		handType = FLUSH;
	}

	// 编码转化为card
	private PokerCard toPokerCard(int value) {
		// Inverse of toCode: color is code >> 8 and value is code % 256. For example, 523 gives
		// color 2 and value 11. A suit outside 1 to 4 or a value outside 2 to 14 yields null.
		PokerCard result = new PokerCard(this);
		result.color = value >> 8;
		result.value = value % 256;
		if (result.color < 1 || result.color > 4 || result.value < 2
				|| result.value > 14) {
			result = null;
		} else {
			Logger.logDebug("POKERHANDS", "pokerCard.color= " + result.color
					+ ",pokerCard.value=" + result.value);
		}
		return result;
	}

	// 初始化类成员
	public void reset() {
		// Runs at the start of each evaluateHand. It leaves deck and deckIndex untouched.
		flushColor = 0;
		pairCount = 0;
		threeCount = 0;
		fourCount = 0;
		handType = 0;
		pairValues = new int[3];
		threeValues = new int[2];
		fourValue = 0;
		Arrays.fill(bestHand, null);
	}

	public int toCode(PokerCard src) {
		if (src == null) {
			return 0;
		}
		// For example, color 2 and value 11 give 512 + 11 = 523. A null card gives 0, which
		// toPokerCard rejects.
		int result = (src.color << 8) + src.value;
		Logger.logDebug("POKERHANDS", "pokerCard.color=" + src.color
				+ ",pokerCard.value=" + src.value + ",value="
				+ Integer.toHexString(result));
		return result;
	}

	// 处理牌值
	public int evaluateAndShow(int[] codes) {
		// Returns 0 when no description results: null, empty, fewer than five, or invalid codes.
		// Otherwise it posts the description as a ToastTask with id 10001 and returns handType.
		if (codes == null || codes.length == 0) {
			return 0;
		}
		String result = evaluateHand(codes);
		// 弹出Toast
		if (result == null || result.trim().length() < 1) {
			return 0;
		}
		new ToastTask(this, 10001, result).post();
		return handType;
	}

	// 复制len个长度的牌
	public void copyCardsRange(PokerCard[] src, PokerCard[] dest, int start,
			int length) {
		// A straight copy of length cards; unlike copyCards, it does not skip repeated values.
		if (src == null || dest == null || src.length < start + length
				|| dest.length < length)
			return;
		int p = start;
		for (int i = 0; i < length; i++) {
            dest[i] = src[p+i];
		}
	}

	/// 是否有顺子
	public boolean isStraightAt(PokerCard[] cards, int first, int total,
			int straightSize) {
		// check for too few cards
		if (cards == null || cards.length < FLUSH || first < 0)
			return false;
		// The final test reads as (an ace-low run of straightSize-1 cards with cards[0] an ace) or
		// (a full run of straightSize cards).
		int count = 1;
		// check for straight
		for (int i = first + 1; i < first + total; i++) {
			// skip cards with duplicate values
			if (cards[i].value == cards[i - 1].value)
				continue;

			// check for straight
			if (cards[i].value + count == cards[first].value) {
				count++;

				// check for A
				if (count == straightSize - 1
						&& cards[first].value == straightSize
						&& cards[0].value == 14 || count == straightSize) {
					return true;
				}
			} else {
				// check for too few cards left to make a straight
				if (cards.length - i < straightSize - 1)
					return false;

				count = 1;
				first = i;
			}
		}

		// no straight
		return false;
	}

	// card列表转换成代码
	public int[] toCodes(PokerCard[] cards) {
		if (cards == null) {
			return null;
		}
		int[] result = new int[cards.length];
		for (int i = 0; i < result.length; i++) {
			result[i] = toCode(cards[i]);
		}
		return result;
	}
	
	// 获取牌型描述
	public String evaluateHand(int[] codes) {
		String result = null;
		if (codes == null || codes.length < FLUSH) {
			return result;
		}
		// reset must come first, because the counting helpers only add to the counters.
		reset();
		PokerCard[] cards = toPokers(codes);
        if (cards == null) return result;

        // check for flush
        countFlushColor(cards);
        sortCardsPreferColor(cards, true);  // 按牌值排序，同值时同花的花色优先
        // Once a five-card suit is found, only a straight flush or a flush is considered, and the
        // count-based filters below do not run.
        if (flushColor != 0) {	// 同花顺，皇家同花顺
            if (filterStraightFlush(cards)) {
                result = handTypeNames[handType];
            }
            else {
                filterFlush(cards);
                result = handTypeNames[handType];
            }
        }
        else {    
        	countSameValues(cards);
            if (filterFourOfKind(cards)) {
            	result = handTypeNames[handType];
            }
            else if (filterThreeOfKind(cards)) {
                // A full house is kept. A plain three of a kind gives way to a straight when
                // filterStraight finds one, because filterStraight overwrites bestHand and
                // handType.
                if (handType == FULL_HOUSE) {
                	result = handTypeNames[handType];
                }
                else if (filterStraight(cards)) {
                	result = handTypeNames[handType];
                }
                else {
                	result = handTypeNames[handType];
                }
            }
            else if (filterStraight(cards)) {
            	result = handTypeNames[handType];
            }
            else if (filterTwoPair(cards)) {
            	result = handTypeNames[handType];
            }
            else if (filterOnePair(cards)) {
            	result = handTypeNames[handType];
            }
            else {
                filterHighCards(cards);
                result = handTypeNames[handType];
            }
        }

		return result;
	}

	// 混牌
	public void shuffleDeck() {
		// Fisher-Yates shuffle of a fresh copy of cardCodes: position i swaps with a random index
		// in [i, 52). deckIndex is then set to 52, so dealing starts from the end.
		deck = cardCodes.clone();
		Random rnd = new Random();
		int swap, tmp;
		for (int i = 0; i < DECK_SIZE; i++) {
			swap = i + rnd.nextInt(DECK_SIZE - i);
			tmp = deck[i];
			deck[i] = deck[swap];
			deck[swap] = tmp; 
		}
		// 重置deckIndex
		deckIndex = DECK_SIZE;
	}

	// 摸牌
	public int dealCard() {
		int result;
		// Deals from the end of deck downward. Before any shuffle, or after 52 deals, deckIndex is
		// 0 and the method returns 0, a code that toPokerCard treats as invalid.
		if (deck != null && deckIndex > 0 && deckIndex <= deck.length) {
			result = deck[deckIndex - 1];
			deckIndex--;
		} else {
			result = 0;
		}
		return result;
	}

	public int[] getBestHandCodes() {
		// Null slots map to 0, so after a failure in toPokers this returns five zeros.
		return this.toCodes(bestHand);
	}
    

    // 数组排序算法，根据牌值从大到小排
    public void sortCards(PokerCard[] cards) {
        // The same descending selection sort without the suit preference, so suit order among
        // equal values is not controlled.
        Logger.logDebug("POKERHANDS", "sortCards");
        if(cards == null ){
        	return ;
        }
        PokerCard tmp ;
        int p = 0 ;
        for (int i=0;i<cards.length;i++){
             // select the highest non-placed card
        	p = i;
             for (int j=i+1;j<cards.length;j++){
                 if (cards[j].value > cards[p].value) {
                     p = j;
                 }

             }

             // 交换p ,i 两个位置的数
             if (p != i) {
                 tmp = cards[i]; cards[i] = cards[p]; cards[p] = tmp;
             }
        }
    }
    
    /**
     * A single Toast shared by every ToastTask, created on first use and reused afterwards.
     */
    static Toast currentToast = null;
}
