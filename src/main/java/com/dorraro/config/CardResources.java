/*
 * Maps an integer card code to a drawable resource id and to a text name. A code holds the suit in
 * card / 256 (1 diamonds, 2 clubs, 3 hearts, 4 spades) and the rank in card % 256, from 2 to 14,
 * with 11 to 14 drawn as J, Q, K and A. getCardResId branches on the suit to one of four per-suit
 * lookups, and each lookup falls back to the card back for a rank it does not handle.
 */
package com.dorraro.config;

import com.lanveria.fbid.R;

/**
 * 获取卡牌对应的资源
 *
 */
public class CardResources {
	
	public static String getCardName(int card){
		String cardName = "";
		// Example: card 270 gives suit 270 / 256 = 1 and rank 270 % 256 = 14, so the name is
		// "diamonds14". A suit outside 1 to 4 leaves the name empty.
		int value = card%256;
		switch (card/256) {
		case 1:
			cardName = "diamonds" + value;
			break;
		case 2:
			cardName = "clubs" +value;
			break;
		case 3:
			cardName = "hearts"+value;
			break;
		case 4:
			cardName = "spades" + value;
			break;
		default:
			break;
		}
		return cardName;
	}
	
	public static int getCardResId(int card){
		int cardId = R.drawable.card_back;
		// The code -1 is the face-down card and returns the back image before any suit decoding.
		if (card == -1) {
			return cardId;
        }
		// Example: 270 decodes to suit 1 and rank 14, so getDiamondsResId(14) returns
		// card_diamonds_a; 1029 (4 × 256 + 5) gives card_spades_5.
		int color = card/256;//1:方块, 2:梅花, 3:红心, 4:黑桃
		int value = card%256;//2,3,4,5,6,7,8,9,10,11,12,13,14
		switch (color) {
		case 1:
			cardId = getDiamondsResId(value);
			break;
		case 2:
			cardId = getClubsResId(value);
			break;
		case 3:
			cardId = getHeartsResId(value);
			break;
		case 4:
			cardId = getSpadesResId(value);
			break;
		default:
			// Any suit outside 1 to 4 shows the back image. This covers codes 0 to 255 and
			// negative codes other than -1.
			cardId = R.drawable.card_back;
			break;
		}
		return cardId;
	}
	
	
	/**
	 * Starts from the back image, so a rank outside 2 to 14, such as 0 or 15, returns card_back;
	 * the other three suit lookups follow the same pattern.
	 */
	private static int getSpadesResId(int value) {
		int cardId = R.drawable.card_back;
		switch (value) {
		case 2:
			cardId = R.drawable.card_spades_2;
			break;
		case 3:
			cardId = R.drawable.card_spades_3;
			break;
		case 4:
			cardId = R.drawable.card_spades_4;
			break;
		case 5:
			cardId = R.drawable.card_spades_5;
			break;
		case 6:
			cardId = R.drawable.card_spades_6;
			break;
		case 7:
			cardId = R.drawable.card_spades_7;
			break;
		case 8:
			cardId = R.drawable.card_spades_8;
			break;
		case 9:
			cardId = R.drawable.card_spades_9;
			break;
		case 10:
			cardId = R.drawable.card_spades_10;
			break;
		case 11:
			cardId = R.drawable.card_spades_j;
			break;
		case 12:
			cardId = R.drawable.card_spades_q;
			break;
		case 13:
			cardId = R.drawable.card_spades_k;
			break;
		case 14:
			cardId = R.drawable.card_spades_a;
			break;
		default:
			break;
		}
		return cardId;
	}


	/**
	 * Uses the same rank mapping as the spades lookup but with the hearts images; ranks outside 2
	 * to 14 keep card_back.
	 */
	private static int getHeartsResId(int value) {
		int cardId = R.drawable.card_back;
		switch (value) {
		case 2:
			cardId = R.drawable.card_hearts_2;
			break;
		case 3:
			cardId = R.drawable.card_hearts_3;
			break;
		case 4:
			cardId = R.drawable.card_hearts_4;
			break;
		case 5:
			cardId = R.drawable.card_hearts_5;
			break;
		case 6:
			cardId = R.drawable.card_hearts_6;
			break;
		case 7:
			cardId = R.drawable.card_hearts_7;
			break;
		case 8:
			cardId = R.drawable.card_hearts_8;
			break;
		case 9:
			cardId = R.drawable.card_hearts_9;
			break;
		case 10:
			cardId = R.drawable.card_hearts_10;
			break;
		case 11:
			cardId = R.drawable.card_hearts_j;
			break;
		case 12:
			cardId = R.drawable.card_hearts_q;
			break;
		case 13:
			cardId = R.drawable.card_hearts_k;
			break;
		case 14:
			cardId = R.drawable.card_hearts_a;
			break;
		default:
			break;
		}
		return cardId;
	}


	/**
	 * Uses the same rank mapping as the spades lookup but with the clubs images; ranks outside 2
	 * to 14 keep card_back.
	 */
	private static int getClubsResId(int value) {
		int cardId = R.drawable.card_back;
		switch (value) {
		case 2:
			cardId = R.drawable.card_clubs_2;
			break;
		case 3:
			cardId = R.drawable.card_clubs_3;
			break;
		case 4:
			cardId = R.drawable.card_clubs_4;
			break;
		case 5:
			cardId = R.drawable.card_clubs_5;
			break;
		case 6:
			cardId = R.drawable.card_clubs_6;
			break;
		case 7:
			cardId = R.drawable.card_clubs_7;
			break;
		case 8:
			cardId = R.drawable.card_clubs_8;
			break;
		case 9:
			cardId = R.drawable.card_clubs_9;
			break;
		case 10:
			cardId = R.drawable.card_clubs_10;
			break;
		case 11:
			cardId = R.drawable.card_clubs_j;
			break;
		case 12:
			cardId = R.drawable.card_clubs_q;
			break;
		case 13:
			cardId = R.drawable.card_clubs_k;
			break;
		case 14:
			cardId = R.drawable.card_clubs_a;
			break;
		default:
			break;
		}
		return cardId;
	}


	/**
	 * Uses the same rank mapping as the spades lookup but with the diamonds images; ranks outside
	 * 2 to 14 keep card_back.
	 */
	private static int getDiamondsResId(int value) {
		int cardId = R.drawable.card_back;
		switch (value) {
		case 2:
			cardId = R.drawable.card_diamonds_2;
			break;
		case 3:
			cardId = R.drawable.card_diamonds_3;
			break;
		case 4:
			cardId = R.drawable.card_diamonds_4;
			break;
		case 5:
			cardId = R.drawable.card_diamonds_5;
			break;
		case 6:
			cardId = R.drawable.card_diamonds_6;
			break;
		case 7:
			cardId = R.drawable.card_diamonds_7;
			break;
		case 8:
			cardId = R.drawable.card_diamonds_8;
			break;
		case 9:
			cardId = R.drawable.card_diamonds_9;
			break;
		case 10:
			cardId = R.drawable.card_diamonds_10;
			break;
		case 11:
			cardId = R.drawable.card_diamonds_j;
			break;
		case 12:
			cardId = R.drawable.card_diamonds_q;
			break;
		case 13:
			cardId = R.drawable.card_diamonds_k;
			break;
		case 14:
			cardId = R.drawable.card_diamonds_a;
			break;
		default:
			break;
		}
		return cardId;
	}
	
	
}
