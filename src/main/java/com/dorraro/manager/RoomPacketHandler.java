/*
 * Decodes room packets from the game socket and turns them into table state. That state is spread
 * across seat slots in MessageManager, hand and betting flags in MessageManager2, the local
 * profile in SelfInfo, queued animations, and posted UI actions. Each public receive method
 * decrypts the packet body, reads fields in wire order and hands them to a private process method;
 * some process methods chain, as table info calls processStartChipin and room info drives the
 * automatic seat search. Room info arms the sit attempt counter and requested seat in
 * MessageManager2, and getSitFailureCode and recordSitRequest then consume them. Player fields are
 * changed inside synchronized blocks on the player object.
 */
package com.dorraro.manager;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;

import com.lanveria.RoomActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.Constants;
import com.lanveria.common.Logger;
import com.lanveria.common.MedalManager;
import com.lanveria.db.GameDataStore;
import com.lanveria.fbid.R;
import com.lanveria.message.SelfInfo;
import com.lanveria.php.JsonHelper;
import com.dorraro.animation.AnimationState;
import com.dorraro.animation.CardDealAnimation;
import com.dorraro.animation.CardFlyAnimation;
import com.dorraro.animation.ExpTextAnimation;
import com.dorraro.animation.MultiBitmapAnimation;
import com.dorraro.animation.RewardCardAnimation;
import com.dorraro.animation.SeatRotationAnimation;
import com.dorraro.animation.TimerBorderAnimation;
import com.dorraro.animation.WinBannerAnimation;
import com.dorraro.message.MessageManager;
import com.dorraro.message.MessageManager2;
import com.dorraro.message.RoomMessageState;
import com.dorraro.message.RoomPlayer;
import com.dorraro.socket.Identities;
import com.dorraro.socket.Packet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RoomPacketHandler {

	private static final int ROOM_CODE = 117;

	/**
	 * Supplies the socket, string resources, the exiting flag, panels and dialogs; every posted
	 * action is built with this handler as its owner.
	 */
	RoomActivity activity;
	/**
	 * Set by processUserStand to the first free seat found after the local player stands with an
	 * empty stack, and reset to 0 before that search, so 0 means no seat was found.
	 */
	int pendingSeat = 0;
	/**
	 * Read by processMarkPots to decide whether a win banner is queued for the local seat, and set
	 * back to true right after that check, so a false value suppresses at most one banner.
	 */
	boolean showPotAnimation = true;
	private String lastTag;

	public RoomPacketHandler(RoomActivity activity) {
		this.activity = activity;
	}

	/**
	 * Any string Integer.parseInt rejects, including null, gives 0 instead of an exception. For
	 * example "42" gives 42, "-3" gives -3, and "12a" gives 0.
	 */
	int parseIntOrZero(String value) {
		try {
			return Integer.parseInt(value);
		} catch (NumberFormatException ignored) {
			return 0;
		}
	}

	/**
	 * Writes a new best hand into SelfInfo and is called only after isBetterHand approves it. An
	 * existing array from getBestCards is overwritten in place in its first five entries, and a
	 * null array is replaced by a new five-element one.
	 */
	private void storeBestCards(int cardType, int card1, int card2, int card3, int card4, int card5) {
		SelfInfo userInfo = SelfInfo.getInstance();
		userInfo.setBestCardType(cardType);
		int[] newCards = new int[] { card1, card2, card3, card4, card5 };
		int[] currentBest = userInfo.getBestCards();
		int[] bestCards = currentBest == null ? new int[5] : currentBest;
		for (int i = 0; i < newCards.length; i++) {
			bestCards[i] = newCards[i];
		}
		userInfo.setBestCards(bestCards);
	}

	/**
	 * Applies one seat's betting action. The timer listener is cleared and the chip-in popup
	 * closed even for action types 5, 6 and unknown values, and even when the seat has no player;
	 * only known actions on an existing slot play a sound, queue animations and change the state.
	 */
	private void processUserAction(int seatNum, int actionType, int count, long stack, long roundBet, long money) {
		if (LanveriaApp.getInstance().isNetworkLogEnabled()) {
			Logger.logInfo(this, "ProcessUserAction", Integer.valueOf(seatNum), Integer.valueOf(actionType), Integer.valueOf(count), Long.valueOf(stack), Long.valueOf(roundBet), Long.valueOf(money));
		}
		// Drops the TimerBorderAnimation that processStartChipin installed for the acting seat;
		// the next processStartChipin installs a new one.
		MessageManager.getInstance().setListener((TimerBorderAnimation) null);
		new ShowRoomPage101Action(this, 130, "ChipinPopupClose").post();
		RoomPlayer player = MessageManager.getInstance().getSlot(seatNum);
		if (player != null) {
			// A value of -1 marks "no state change", which is what types 5, 6 and unknown types
			// leave behind.
			int nextState = -1;
			switch (actionType) {
				case 1:
					reportAction("qp");
					nextState = 2;
					// A fold on the player's own seat resets the bet mode. Other seats get the
					// card fly animation only when isSeatsSettled is true.
					if (seatNum == MessageManager2.getInstance().getOwnSeat()) {
						MessageManager2.getInstance().setBetMode(0);
					}
					if (seatNum != MessageManager2.getInstance().getOwnSeat() && MessageManager2.getInstance().isSeatsSettled()) {
						MessageManager.getInstance().enqueueAnimation(new CardFlyAnimation(seatNum));
					}
					break;
				case 2:
					nextState = 4;
					reportAction("kp");
					break;
				case 3:
					// A stack of zero turns this action into state 6 instead of state 3.
					if (stack != 0) {
						nextState = 3;
					} else {
						nextState = 6;
					}
					reportAction("gz");
					// The chip animation receives the stack, round bet and money exactly as read
					// from the packet.
					MultiBitmapAnimation multiBitmapAnimation = new MultiBitmapAnimation(seatNum, stack, roundBet, money);
					MessageManager.getInstance().queueAnimation(multiBitmapAnimation);
					break;
				case 4:
					if (stack != 0) {
						nextState = 5;
					} else {
						nextState = 6;
					}
					reportAction("jz");
					MultiBitmapAnimation multiBitmapAnimation2 = new MultiBitmapAnimation(seatNum, stack, roundBet, money);
					MessageManager.getInstance().queueAnimation(multiBitmapAnimation2);
					break;
				case 5:
				case 6:
				default:
					break;
				// Unlike types 3 and 4, type 7 gives state 6 whatever the stack is.
				case 7:
					nextState = 6;
					reportAction("qx");
					MultiBitmapAnimation multiBitmapAnimation3 = new MultiBitmapAnimation(seatNum, stack, roundBet, money);
					MessageManager.getInstance().queueAnimation(multiBitmapAnimation3);
					break;
			}
			if (-1 != nextState) {
				// The state is written under the player's lock, as the other handlers in this
				// class do.
				synchronized (player) {
					player.setState(nextState);
				}
			}
		}
	}

	/**
	 * Restores a hand in progress from a room info packet: dealer seat, board cards, pots, then
	 * the acting seat's turn through processStartChipin. Room info calls it only when userCount is
	 * at least 2 and dealerSeat is non-negative, and calls processEmptyTableInfo otherwise.
	 * maxSeats and handNo are only logged here.
	 */
	private void processTableInfo(int boardCount, int turnSeat, long callAmount, long minRaise, long maxRaise, int dealerSeat, ArrayList boardCards, ArrayList pots, int maxSeats, int handNo) {
		if (LanveriaApp.getInstance().isNetworkLogEnabled()) {
			Logger.logInfo(this, "ProcessTableinfo", Integer.valueOf(boardCount), Integer.valueOf(turnSeat), Long.valueOf(callAmount), Long.valueOf(minRaise), Long.valueOf(maxRaise), Integer.valueOf(dealerSeat), Integer.valueOf(maxSeats), Integer.valueOf(handNo));
		}
		MessageManager2.getInstance().setDealerSeat(dealerSeat);
		// List index i feeds board card i. Entries of -1 come from cards that had no value and leave
		// the board card untouched.
		for (int i = 0; i < boardCards.size(); i++) {
			int card = ((Integer) boardCards.get(i)).intValue();
			if (-1 != card) {
				// Positions past the fifth are ignored because the switch has only five cases. For
				// example, a boardCount of 2 arrives as [-1, -1] and leaves every board card as it
				// was.
				switch (i + 1) {
					case 1:
						MessageManager.getInstance().boardCard0.set(card);
						break;
					case 2:
						MessageManager.getInstance().boardCard1.set(card);
						break;
					case 3:
						MessageManager.getInstance().boardCard2.set(card);
						break;
					case 4:
						MessageManager.getInstance().boardCard3.set(card);
						break;
					case 5:
						MessageManager.getInstance().boardCard4.set(card);
						break;
				}
			}
		}
		// Each pot amount is passed to addPot in the order the packet listed it.
		for (int i2 = 0; i2 < pots.size(); i2++) {
			MessageManager.getInstance().addPot(((Long) pots.get(i2)).longValue());
		}
		// turnSeat may be 0 when the packet carried no betting fields; processStartChipin then
		// does work only if getSlot returns a player for that seat.
		processStartChipin(turnSeat, callAmount, minRaise, maxRaise);
		// With sngMode 1 the client reports ready as soon as table info arrives, and also on an
		// empty table.
		if (1 == SelfInfo.getInstance().getSngMode()) {
			activity.getSocket().sendSngTableInfoRequest();
		}
	}

	/**
	 * Tier takes precedence over status when choosing the state. Tier 1 also resets both hole cards to
	 * -1. Tiers 3 and 4 give states 3 and 5 only when stack is nonzero, and 6 otherwise.
	 */
	private void processUserSit(int seatIndex, int uid, long stack, long roundBet, String nick, String photo_url, String userdata, String userInfo, String tag, int status, long money, int tier) {
		if (LanveriaApp.getInstance().isNetworkLogEnabled()) {
			Logger.logInfo(this, "ProcessUserSit", Integer.valueOf(seatIndex), Integer.valueOf(uid), Long.valueOf(stack), Long.valueOf(roundBet), nick, photo_url, userdata, userInfo, tag, Integer.valueOf(status), Long.valueOf(money), Integer.valueOf(tier));
		}
		// If userInfo does not parse to a JSON object, these defaults stand, so a new player gets
		// null city, grade and VIP level and zero experience and win counts.
		String sexId = null;	//性别标志
		String city = null;		//城市
		String MaxWinChips = null;//最大赢取筹码
		boolean hided = false;	//隐藏标志
		String grade = null;		//等级
		String userVip = null;		//vip
		int platformType = 0;			//平台类型
		int userExp = 0;		//经验
		int winTimes = 0;
		int loseTimes = 0;
		ArrayList tags = new ArrayList();
		JSONObject object = JsonHelper.parseObject(userInfo);
		if (object != null) {
			userExp = JsonHelper.getInt(object, "userSkillExp", 0);
			platformType = JsonHelper.getInt(object, "platformType", 1);
			// The grade string comes from GameDataStore's level description for the experience
			// value.
			grade = new GameDataStore().getLevelDesc(String.valueOf(userExp));
			sexId = JsonHelper.getString(object, "sexID", "");
			JsonHelper.getString(object, "gameCount", "");
			winTimes = JsonHelper.getInt(object, "winCount", 0);
			loseTimes = JsonHelper.getInt(object, "loseCount", 0);
			hided = JsonHelper.getBoolean(object, "mozhuanVip", false);
			userVip = JsonHelper.getString(object, "vipLevel", "");
			if (winTimes + loseTimes > 0) {
				new StringBuilder(String.valueOf((int) ((winTimes / ((float) (winTimes + loseTimes))) * 100.0f))).append("%").toString();
			}
			city = JsonHelper.getString(object, "city", "");
			MaxWinChips = String.valueOf(JsonHelper.getInt(object, "maxWinChips", 0));
			// bestCards is a JSON array carried as a string inside userInfo. tags ends up with
			// exactly five ints or none: an array of any other length is skipped, and a -1 entry,
			// including a missing one read with the -1 default, clears the list. For example
			// "[1,2,-1,4,5]" leaves tags empty.
			String bestcards = JsonHelper.getString(object, "bestCards", "");
			if (!bestcards.trim().equals("")) {
				JSONArray bestcardsarray = JsonHelper.parseArray(bestcards);
				if (bestcardsarray != null && bestcardsarray.length() == 5) {
					for (int i = 0; i < 5; i++) {
						int temp = JsonHelper.getInt(bestcardsarray, i, -1);
						if (-1 == temp) {
							tags.clear();
							break;
						} else {
							tags.add(Integer.valueOf(temp));
						}
					}
				}
			}
		}
		// An existing slot only gets identity, money, stack, round bet and state updated. Win stats, tags,
		// city, grade, VIP level and avatar are set only when a new player is created.
		RoomPlayer player = MessageManager.getInstance().getSlot(seatIndex);
		if (player != null) {
			synchronized (player) {
				// An empty or null URL keeps the icon the slot already had.
				if (!(photo_url == null || photo_url.equals(""))) {
					player.setIcon(photo_url);
				}
				player.setHidden(hided);
				player.setPlatformType(platformType);
				player.setSeatIndex(seatIndex);
				player.setName(nick);
				player.setMoney(money);
				player.setUid(uid);
				player.setStack(stack);
				player.setRoundBet(roundBet);
				// Tiers 5 and 6 give states 20 and 19, the same states processUpdateChips sets for
				// a round bet of one and two small blinds.
				if (tier == 1) {
					player.setHoleCard1(-1);
					player.setHoleCard2(-1);
					player.setState(0);
				} else if (tier == 2) {
					player.setState(4);
				} else if (tier == 3) {
					if (stack != 0) {
						player.setState(3);
					} else {
						player.setState(6);
					}
				} else if (tier == 4) {
					if (stack != 0) {
						player.setState(5);
					} else {
						player.setState(6);
					}
				} else if (tier == 5) {
					player.setState(20);
				} else if (tier == 6) {
					player.setState(19);
				} else if (tier == 7) {
					player.setState(6);
				} else if (status == 0) {
					if (SelfInfo.getInstance().getSngMode() == 1) {
						player.setState(21);
					}
					player.setState(0);
				} else {
					player.setState(22);
				}
			}
		} else {
			RoomPlayer player2 = new RoomPlayer();
			if (!(photo_url == null || photo_url.equals(""))) {
				player2.setIcon(photo_url);
			}
			player2.setHidden(hided);
			player2.setPlatformType(platformType);
			player2.setExp(userExp);
			player2.setSeatIndex(seatIndex);
			player2.setName(nick);
			player2.setMoney(money);
			player2.setUid(uid);
			player2.setStack(stack);
			player2.setRoundBet(roundBet);
			// A blank VIP level, the literal text "null", or a non-numeric value all store 0. For
			// example "3" stores 3 and "v3" stores 0 through parseIntOrZero.
			if (userVip != null && !userVip.trim().equals("") && !userVip.trim().equals("null")) {
				player2.setExtra(parseIntOrZero(userVip.trim()));
			} else {
				player2.setExtra(0);
			}
			// A cached bitmap is used at once. Otherwise, a URL longer than five characters posts
			// LoadImageAction with the new player, so the avatar is filled in later and not before
			// putSlot.
			Bitmap photo = MessageManager.getInstance().getCachedBitmap(photo_url);
			if (photo != null) {
				player2.setAvatar(photo);
			} else if (photo_url.length() > 5) {
				LoadImageAction task = new LoadImageAction(this, 240, null, photo_url, player2);
				task.post();
			}
			player2.updateWinStats(winTimes, loseTimes);
			player2.setDetail(MaxWinChips);
			player2.setCity(city);
			player2.setTags(tags);
			player2.setLevelTitle(grade);
			player2.setTier(tier);
			player2.setSexId(sexId);
			if (tier == 1) {
				player2.setHoleCard1(-1);
				player2.setHoleCard2(-1);
				player2.setState(0);
			} else if (tier == 2) {
				player2.setState(4);
			} else if (tier == 3) {
				if (stack != 0) {
					player2.setState(3);
				} else {
					player2.setState(6);
				}
			} else if (tier == 4) {
				if (stack != 0) {
					player2.setState(5);
				} else {
					player2.setState(6);
				}
			} else if (tier == 5) {
				player2.setState(20);
			} else if (tier == 6) {
				player2.setState(19);
			} else if (tier == 7) {
				player2.setState(6);
			} else if (status == 0) {
				player2.setState(0);
			} else {
				player2.setState(22);
			}
			// The slot is published only after every field and the state have been set.
			MessageManager.getInstance().putSlot(seatIndex, player2);
		}
	}
	/**
	 * Picks a buy-in from the local money and sends the sit request. Money of at least half the
	 * max buy-in sends exactly half; money between the min buy-in and that sends all of it;
	 * anything less returns 2 without sending. Example with max 2000 and min 400: 1500 sends 1000,
	 * 600 sends 600, and 300 returns 2.
	 */
	private int trySit(int pendingSeat) {
		if (SelfInfo.getInstance().getMmoney() >= MessageManager2.getInstance().getMaxBuyIn() / 2L) {
			this.activity.getSocket().sendSitRequest(pendingSeat, MessageManager2.getInstance().getMaxBuyIn() / 2L);
			// Records the seat so later searches skip it, and uses up one automatic attempt.
			recordSitRequest(pendingSeat);
			return 1;
		} else if (SelfInfo.getInstance().getMmoney() >= MessageManager2.getInstance().getMinBuyIn()) {
			this.activity.getSocket().sendSitRequest(pendingSeat, SelfInfo.getInstance().getMmoney());
			recordSitRequest(pendingSeat);
			return 1;
		} else {
			return 2;
		}
	}

	/**
	 * Match-room sit. The buy-in is exactly the entry fee plus the service fee: with an entry fee
	 * of 500 and a service fee of 50, it sends 550 when money is at least 550 and returns 2
	 * otherwise.
	 */
	private int tryMatchSit(int pendingSeat) {
		// Returns 0 when already seated, when the match state is nonzero, or while
		// exiting. Callers report that 0 the same way as "no free seat".
		if (MessageManager2.getInstance().isReady() || RoomMessageState.getInstance().getMatchState() != 0 || this.activity.exiting) {
			return 0;
		}
		RoomMessageState messageState = RoomMessageState.getInstance();
		long needMoney = messageState.getEntryFee() + messageState.getServiceFee();
		if (SelfInfo.getInstance().getMmoney() >= needMoney) {
			this.activity.getSocket().sendSitRequest(pendingSeat, needMoney);
			recordSitRequest(pendingSeat);
			return 1;
		}
		return 2;
	}

	// 0: no free seat, 1: sit request sent, 2: not enough money, 3: no attempts left, 4: cannot sit here
	private int getSitFailureCode() {
		// This local variable hides the pendingSeat field; the search below never touches the
		// field.
		int pendingSeat = 1;
		// The sitAttemptsLeft counter is the number of automatic sit attempts left. Room info sets it to 2
		// and each sent request lowers it by one. At 0 or below the result is 3.
		if (MessageManager2.getInstance().getSitAttemptsLeft() > 0) {
			// Only sngMode 0 and 1 have seat rules. Any other value ends in the trailing return
			// 0, the same as "no free seat".
			switch (SelfInfo.getInstance().getSngMode()) {
				case 0:
					// Both the money threshold and the small blind are compared against Constants
					// values as they stand. Either match, or exiting, reports code 4 before any
					// seat search.
					if (SelfInfo.getInstance().getMmoney() > Constants.SIZE_5M) {
						if (MessageManager2.getInstance().getSmallBlind() == Constants.SIZE_1K) {
							return 4;
						}
						if (this.activity.exiting) {
							return 4;
						}
					}
					if (MessageManager2.getInstance().getMaxSeats() == 5) {
						// Only the first empty seat allowed by the max-seats layout is tried. If the sit
						// is then refused for money, no other seat is attempted in the same call.
						for (pendingSeat = 3; pendingSeat <= 7; pendingSeat += 1) {
							// getRequestedSeat holds the seat of the last request sent (set in
							// recordSitRequest), so that seat is skipped even while its slot is
							// still empty.
							if (MessageManager.getInstance().getSlot(pendingSeat) == null && pendingSeat != MessageManager2.getInstance().getRequestedSeat()) {
								return trySit(pendingSeat);
							}
						}
						return 0;
					} else if (MessageManager2.getInstance().getMaxSeats() != 0) {
						// Each branch scans seats 1 to 9 in ascending order and tries the first
						// empty seat its layout allows: 2 seats use 4 and 6; 3 use 2, 5 and 8; 4
						// use 1, 4, 6 and 9; 6 skip 2, 5 and 8; 7 skip 1 and 9; 8 skip 5; any
						// other value uses all nine.
						if (MessageManager2.getInstance().getMaxSeats() == 2) {
							for (pendingSeat = 1; pendingSeat <= 9; pendingSeat += 1) {
								if ((pendingSeat == 4 || pendingSeat == 6) && MessageManager.getInstance().getSlot(pendingSeat) == null && pendingSeat != MessageManager2.getInstance().getRequestedSeat()) {
									return trySit(pendingSeat);
								}
							}
							return 0;
						} else if (MessageManager2.getInstance().getMaxSeats() == 3) {
							for (pendingSeat = 1; pendingSeat <= 9; pendingSeat += 1) {
								if ((pendingSeat == 2 || pendingSeat == 5 || pendingSeat == 8) && MessageManager.getInstance().getSlot(pendingSeat) == null && pendingSeat != MessageManager2.getInstance().getRequestedSeat()) {
									return trySit(pendingSeat);
								}
							}
							return 0;
						} else if (MessageManager2.getInstance().getMaxSeats() == 4) {
							for (pendingSeat = 1; pendingSeat <= 9; pendingSeat += 1) {
								if ((pendingSeat == 1 || pendingSeat == 4 || pendingSeat == 6 || pendingSeat == 9) && MessageManager.getInstance().getSlot(pendingSeat) == null && pendingSeat != MessageManager2.getInstance().getRequestedSeat()) {
									return trySit(pendingSeat);
								}
							}
							return 0;
						} else if (MessageManager2.getInstance().getMaxSeats() == 6) {
							for (pendingSeat = 1; pendingSeat <= 9; pendingSeat += 1) {
								if (pendingSeat != 2 && pendingSeat != 5 && pendingSeat != 8 && MessageManager.getInstance().getSlot(pendingSeat) == null && pendingSeat != MessageManager2.getInstance().getRequestedSeat()) {
									return trySit(pendingSeat);
								}
							}
							return 0;
						} else if (MessageManager2.getInstance().getMaxSeats() == 7) {
							for (pendingSeat = 1; pendingSeat <= 9; pendingSeat += 1) {
								if (pendingSeat != 1 && pendingSeat != 9 && MessageManager.getInstance().getSlot(pendingSeat) == null && pendingSeat != MessageManager2.getInstance().getRequestedSeat()) {
									return trySit(pendingSeat);
								}
							}
							return 0;
						} else if (MessageManager2.getInstance().getMaxSeats() == 8) {
							for (pendingSeat = 1; pendingSeat <= 9; pendingSeat += 1) {
								if (pendingSeat != 5) {
									if (MessageManager.getInstance().getSlot(pendingSeat) == null && pendingSeat != MessageManager2.getInstance().getRequestedSeat()) {
										return trySit(pendingSeat);
									}
								}
							}
							return 0;
						} else {
							for (pendingSeat = 1; pendingSeat <= 9; pendingSeat += 1) {
								if (MessageManager.getInstance().getSlot(pendingSeat) == null && pendingSeat != MessageManager2.getInstance().getRequestedSeat()) {
									return trySit(pendingSeat);
								}
							}
							return 0;
						}
					} else {
						return 4;
					}
				// Same seat layouts as sngMode 0, but with the match buy-in from tryMatchSit and
				// without the money and small-blind check.
				case 1:
					if (MessageManager2.getInstance().getMaxSeats() == 5) {
						for (pendingSeat = 3; pendingSeat <= 7; pendingSeat += 1) {
							if (MessageManager.getInstance().getSlot(pendingSeat) == null && pendingSeat != MessageManager2.getInstance().getRequestedSeat()) {
								return tryMatchSit(pendingSeat);
							}
						}
						return 0;
					} else if (MessageManager2.getInstance().getMaxSeats() != 0) {
						if (MessageManager2.getInstance().getMaxSeats() == 2) {
							for (pendingSeat = 1; pendingSeat <= 9; pendingSeat += 1) {
								if ((pendingSeat == 4 || pendingSeat == 6) && MessageManager.getInstance().getSlot(pendingSeat) == null && pendingSeat != MessageManager2.getInstance().getRequestedSeat()) {
									return tryMatchSit(pendingSeat);
								}
							}
							return 0;
						} else if (MessageManager2.getInstance().getMaxSeats() == 3) {
							for (pendingSeat = 1; pendingSeat <= 9; pendingSeat += 1) {
								if ((pendingSeat == 2 || pendingSeat == 5 || pendingSeat == 8) && MessageManager.getInstance().getSlot(pendingSeat) == null && pendingSeat != MessageManager2.getInstance().getRequestedSeat()) {
									return tryMatchSit(pendingSeat);
								}
							}
							return 0;
						} else if (MessageManager2.getInstance().getMaxSeats() == 4) {
							for (pendingSeat = 1; pendingSeat <= 9; pendingSeat += 1) {
								if ((pendingSeat == 1 || pendingSeat == 4 || pendingSeat == 6 || pendingSeat == 9) && MessageManager.getInstance().getSlot(pendingSeat) == null && pendingSeat != MessageManager2.getInstance().getRequestedSeat()) {
									return tryMatchSit(pendingSeat);
								}
							}
							return 0;
						} else if (MessageManager2.getInstance().getMaxSeats() == 6) {
							for (pendingSeat = 1; pendingSeat <= 9; pendingSeat += 1) {
								if (pendingSeat != 2 && pendingSeat != 5 && pendingSeat != 8 && MessageManager.getInstance().getSlot(pendingSeat) == null && pendingSeat != MessageManager2.getInstance().getRequestedSeat()) {
									return tryMatchSit(pendingSeat);
								}
							}
							return 0;
						} else if (MessageManager2.getInstance().getMaxSeats() == 7) {
							for (pendingSeat = 1; pendingSeat <= 9; pendingSeat += 1) {
								if (pendingSeat != 1 && pendingSeat != 9 && MessageManager.getInstance().getSlot(pendingSeat) == null && pendingSeat != MessageManager2.getInstance().getRequestedSeat()) {
									return tryMatchSit(pendingSeat);
								}
							}
							return 0;
						} else if (MessageManager2.getInstance().getMaxSeats() == 8) {
							for (pendingSeat = 1; pendingSeat <= 9; pendingSeat += 1) {
								if (pendingSeat != 5) {
									if (MessageManager.getInstance().getSlot(pendingSeat) == null && pendingSeat != MessageManager2.getInstance().getRequestedSeat()) {
										return tryMatchSit(pendingSeat);
									}
								}
							}
							return 0;
						} else {
							for (pendingSeat = 1; pendingSeat <= 9; pendingSeat += 1) {
								if (MessageManager.getInstance().getSlot(pendingSeat) == null && pendingSeat != MessageManager2.getInstance().getRequestedSeat()) {
									return tryMatchSit(pendingSeat);
								}
							}
							// When no seat is free, this break reaches the return 0 below, the
							// same result the other layouts return directly.
							break;
						}
					} else {
						return 4;
					}
			}
			return 0;
		}
		// Reached when no automatic attempts are left.
		return 3;
	}

	/**
	 * Maps the search result to text: 0 gives room_sit_failed_message1, 2 gives room_money_less2,
	 * and 3 gives room_sit_failed_message5. Codes 1 and 4 return the empty string, which
	 * processSitFailed treats as "show no dialog".
	 */
	private String getSitFailedMessage() {
		String message = "";
		// getSitFailureCode does more than classify. It looks for a free seat and may send a sit
		// request and decrement the sitAttemptsLeft counter, so every call here can be a new sit attempt.
		int mId = getSitFailureCode();
		if (mId == 0) {
			return this.activity.getString(R.string.room_sit_failed_message1);
		}
		if (mId == 2) {
			return this.activity.getString(R.string.room_money_less2);
		}
		if (mId != 3) {
			return message;
		}
		message = this.activity.getString(R.string.room_sit_failed_message5);
		return message;
	}


	/**
	 * The stored seat is what every search loop compares against with getRequestedSeat. The
	 * counter has no lower bound here; the positive check in getSitFailureCode is what stops
	 * further attempts.
	 */
	private void recordSitRequest(int seat) {
		MessageManager2.getInstance().setRequestedSeat(seat);
		MessageManager2.getInstance().setSitAttemptsLeft(MessageManager2.getInstance().getSitAttemptsLeft() - 1);
	}

	/**
	 * Posts BankruptcyPrizeAction with the seat; processUserStand can pass 0 when no seat was
	 * free.
	 */
	private void showSeatSuggestion(int pendingSeat) {
		BankruptcyPrizeAction task = new BankruptcyPrizeAction(this, 123, null, pendingSeat);
		task.post();
	}


	/**
	 * Only removes the turn timer listener and logs. receivePotsResult passes gin here, not a pot
	 * number.
	 */
	private void processPotsMove(int potNo) {
		MessageManager.getInstance().setListener((TimerBorderAnimation) null);
		if (LanveriaApp.getInstance().isNetworkLogEnabled()) {
			Logger.logInfo(this, "ProcessPotsMove", Integer.valueOf(potNo));
		}
	}

	/**
	 * The argument is a failure reason read from the packet, not a seat. Reasons 1 and 5 run the
	 * automatic seat search again through getSitFailedMessage, which may send a new sit request
	 * and return an empty message. Reasons 2 to 4 use fixed strings, and other values leave the
	 * message empty, so no dialog appears.
	 */
	private void processSitFailed(int seatIndex) {
		String message = "";
		if (LanveriaApp.getInstance().isNetworkLogEnabled()) {
			Logger.logInfo(this, "ProcessSitFailed", Integer.valueOf(seatIndex));
		}
		switch (seatIndex) {
			case 1:
				message = getSitFailedMessage();
				break;
			case 2:
				message = activity.getString(R.string.room_sit_failed_message2);
				break;
			case 3:
				message = activity.getString(R.string.room_sit_failed_message3);
				break;
			case 4:
				message = activity.getString(R.string.room_sit_failed_message4);
				break;
			case 5:
				message = getSitFailedMessage();
				break;

		}
		// No dialog is shown while the activity is exiting or when the message is empty.
		if (!this.activity.exiting && !message.equals("")) {
			new ShowDialogAction(this, 104, message).post();
		}
	}

	/**
	 * An empty table changes nothing locally; only sngMode 1 reports back with the table info
	 * request.
	 */
	private void processEmptyTableInfo(int userCount, int maxSeats, int handNo) {
		if (LanveriaApp.getInstance().isNetworkLogEnabled()) {
			Logger.logInfo(this, "ProcessEmptyTableinfo", Integer.valueOf(userCount), Integer.valueOf(maxSeats), Integer.valueOf(handNo));
		}
		if (SelfInfo.getInstance().getSngMode() == 1) {
			activity.getSocket().sendSngTableInfoRequest();
		}
	}

	/**
	 * Applies one winner entry of a pot result. It stores the five best cards and the hole cards,
	 * sets the state to type + 7, resets the bet mode and queues the chip reward animation. The
	 * local seat gets extra handling. For example type 3 gives state 10, and type 0, forced when
	 * gin is below 2, gives state 7.
	 */
	private void processMarkPots(int potNo, long potamount, int gin, int seatIndex,
								 long stack, int holeCard1, int holeCard2, int type,
								 int Card1, int Card2, int Card3, int Card4, int Card5) {

		if (LanveriaApp.getInstance().isNetworkLogEnabled()) {
			Logger.logInfo(this, "ProcessMarkPots", Integer.valueOf(potNo), Long.valueOf(potamount), Integer.valueOf(gin), Integer.valueOf(seatIndex), Long.valueOf(stack), Integer.valueOf(holeCard1), Integer.valueOf(holeCard2), Integer.valueOf(type), Integer.valueOf(Card1), Integer.valueOf(Card2), Integer.valueOf(Card3), Integer.valueOf(Card4), Integer.valueOf(Card5));
		}
		RoomPlayer player = MessageManager.getInstance().getSlot(seatIndex);
		if (player != null) {
			synchronized (player) {
				// The cards and the state are written together under the lock, so readers of this
				// player see a matching pair.
				player.setCards(Card1, Card2, Card3, Card4, Card5);
				player.setState(type + 7);
				player.setHoleCard1(holeCard1);
				player.setHoleCard2(holeCard2);
			}
			MessageManager2.getInstance().setBetMode(0);
			RewardCardAnimation rewardCardAnimation = new RewardCardAnimation(potamount, player.getSeatIndex(), stack, potNo);
			MessageManager.getInstance().queueAnimation(rewardCardAnimation);
			if (MessageManager2.getInstance().getOwnSeat() == seatIndex) {
				// The record is compared as a long and stored as an int.
				if (potamount > SelfInfo.getInstance().getMaxWinChips()) {
					SelfInfo.getInstance().setMaxWinChips((int) potamount);
				}
				// Runs UserAnimationFilter over the animation queue before the win banner is
				// added, so the filter does not see that banner.
				MessageManager.getInstance().forEachAnimation(new UserAnimationFilter(this));
				if (showPotAnimation) {
					WinBannerAnimation winBannerAnimation2 = new WinBannerAnimation();
					MessageManager.getInstance().enqueueAnimation(winBannerAnimation2);
				}
				showPotAnimation = true;
				// Marks that the local player won a pot in this hand; both game start handlers
				// reset it to false.
				MessageManager2.getInstance().setPotWon(true);
				Logger.logDebug(this, "processMarkPots type:" + (type + 7));
				// The pot animation and the best-hand record change only for a strictly better
				// hand by isBetterHand's rules. Type 0 never qualifies.
				if (isBetterHand(type, Card1, Card2, Card3, Card4, Card5)) {
					startPotAnimation(type, Card1, Card2, Card3, Card4, Card5);
					storeBestCards(type, Card1, Card2, Card3, Card4, Card5);
				}
			}
		}

	}

	/**
	 * Updates one seat's chips and derives its state from the round bet. handNo is only logged.
	 * Nothing happens for a seat with no player.
	 */
	private void processUpdateChips(int seatIndex, long stack, long roundBet, int handNo, long money) {

		if (LanveriaApp.getInstance().isNetworkLogEnabled()) {
			Logger.logInfo(this, "ProcessUpdataChips", Integer.valueOf(seatIndex), Long.valueOf(stack), Long.valueOf(roundBet), Integer.valueOf(handNo), Long.valueOf(money));
		}
		RoomPlayer player = MessageManager.getInstance().getSlot(seatIndex);
		if (player != null) {
			// The small blind is read once before the lock and compared against the round bet cast
			// to int.
			int smallBlind = MessageManager2.getInstance().getSmallBlind();
			synchronized (player) {
				player.setStack(stack);
				player.setMoney(money);
				player.setRoundBet(roundBet);
				// The round bet is compared with the small blind. For a small blind of 100, a round bet of 100
				// gives state 20, 200 gives state 19, and anything else gives 22.
				if (((int) roundBet) == smallBlind) {
					player.setState(20);
				} else if (((int) roundBet) == smallBlind * 2) {
					player.setState(19);
				} else {
					player.setState(22);
				}
			}
			// Own money is copied into SelfInfo only for the seat stored by setOwnSeat, and only while
			// seated.
			if (seatIndex == MessageManager2.getInstance().getOwnSeat() && MessageManager2.getInstance().isReady()) {
				SelfInfo.getInstance().setMoney(money);
			}
		}
	}

	/**
	 * Starts a turn. It marks the acting seat with state 1, recomputes the local player's preset
	 * call amount, records the turn seat and installs a timer border. When the acting seat is the
	 * local seat, it also notifies the player, stores the bet limits, and then either sends the
	 * preset action at once or picks a bet mode for the panel. An acting seat with no player does
	 * nothing beyond logging.
	 */
	private void processStartChipin(int seatNum, long callAmount, long minRaise, long maxRaise) {
		int actingSeat;
		long stack;
		long roundBet;
		if (LanveriaApp.getInstance().isNetworkLogEnabled()) {
			Logger.logInfo(this, "ProcessStartChipin", Integer.valueOf(seatNum), Long.valueOf(callAmount), Long.valueOf(minRaise), Long.valueOf(maxRaise));
		}
		RoomPlayer player = MessageManager.getInstance().getSlot(seatNum);
		if (player != null) {
			synchronized (player) {
				// The acting seat's values are copied under its lock and used afterwards without
				// holding it.
				actingSeat = player.getSeatIndex();
				stack = player.getStack();
				roundBet = player.getRoundBet();
				player.setState(1);
			}
			// The highest bet of the round is the acting seat's call amount plus that seat's round bet.
			long roundMaxBet = callAmount + roundBet;
			RoomPlayer me = RoomPlayer.getSelf();
			if (me != null) {
				long myStack;
				long myRoundBet;
				synchronized (me) {
					myStack = me.getStack();
					myRoundBet = me.getRoundBet();
				}
				// A positive lastChipInAmount consumes itself here. Both it and the preset call amount are reset
				// to 0 and no new preset call amount is computed for this turn.
				if (MessageManager2.getInstance().lastChipInAmount > 0L) {
					MessageManager2.getInstance().setPresetCallAmount(0L);
					MessageManager2.getInstance().lastChipInAmount = 0L;
				} else if (roundMaxBet - myRoundBet > myStack) {
					// A preset call (action 1) is dropped when the amount to call differs from the
					// amount it was chosen for, so an earlier choice does not carry over to a
					// different bet.
					if (myStack != MessageManager2.getInstance().getPresetCallAmount() && MessageManager2.getInstance().getPresetAction() == 1) {
						MessageManager2.getInstance().setPresetAction(0);
					}
					MessageManager2.getInstance().setPresetCallAmount(myStack);
				} else {
					if (roundMaxBet - myRoundBet != MessageManager2.getInstance().getPresetCallAmount() && MessageManager2.getInstance().getPresetAction() == 1) {
						MessageManager2.getInstance().setPresetAction(0);
					}
					MessageManager2.getInstance().setPresetCallAmount(roundMaxBet - myRoundBet);
				}
			}
			MessageManager2.getInstance().setTurnSeat(actingSeat);
			TimerBorderAnimation timerBorderAnimation = new TimerBorderAnimation(seatNum);
			MessageManager.getInstance().setListener(timerBorderAnimation);
			// In this branch the acting seat is the local seat, so stack and roundBet copied above
			// are the local player's own values.
			if (seatNum == MessageManager2.getInstance().getOwnSeat()) {
				// The notification is raised only when isTexasTask rejects the activity's task id.
				// Tapping it opens RoomActivity through the PendingIntent.
				if (!LanveriaApp.getInstance().isTexasTask(activity.getTaskId())) {
					Intent intent = new Intent(activity, RoomActivity.class);
					PendingIntent pi = PendingIntent.getActivity(activity, 0, intent, 0);
					Notification notification = new Notification();
					notification.icon = R.drawable.icon;
					notification.tickerText = activity.getString(R.string.chip_in_notication);
					notification.when = System.currentTimeMillis();
					notification.flags = Notification.FLAG_AUTO_CANCEL;
					notification.defaults = Notification.DEFAULT_SOUND;
					notification.setLatestEventInfo(activity, activity.getString(R.string.app_name), activity.getString(R.string.chip_in_notication), pi);
					LanveriaApp.getInstance().notify(1, notification);
				}
				if (MessageManager2.getInstance().isVisible()) {
					YourTurnNoticeAction task = new YourTurnNoticeAction(this, 141, null);
					task.post();
					// With repeat index 0, Android's Vibrator loops this pattern from its start
					// until vibration is cancelled.
					LanveriaApp.getInstance().vibrator.vibrate(new long[]{100, 100, 100, 1000}, 0);
				}
				reportAction("kdwj");
				MessageManager2.getInstance().setCallAmount(callAmount);
				MessageManager2.getInstance().setMinRaise(minRaise);
				MessageManager2.getInstance().setMaxRaise(maxRaise);
				// The preset action holds a preselected choice for the player's own turn. Values 1–3 send
				// a chip-in immediately and reset the preset action to 0 and the bet mode to 1. Value 0
				// and unknown values only choose a bet mode for the panel.
				switch (MessageManager2.getInstance().getPresetAction()) {
					case 0:
						// Example for a stack of 500: a call of 0 gives mode 3. A call of 200 with
						// minRaise 600 gives mode 6 when 200 plus the round bet equals maxRaise,
						// and mode 5 otherwise. A call of 600 gives mode 4. A call of 200 with
						// minRaise 300 gives mode 2.
						if (callAmount == 0) {
							MessageManager2.getInstance().setBetMode(3);
						} else if (minRaise >= stack && callAmount < stack) {
							if (callAmount + roundBet == maxRaise) {
								MessageManager2.getInstance().setBetMode(6);
							} else {
								MessageManager2.getInstance().setBetMode(5);
							}
						} else if (callAmount >= stack) {
							MessageManager2.getInstance().setBetMode(4);
						} else if (minRaise >= stack) {
							MessageManager2.getInstance().setBetMode(5);
						} else {
							MessageManager2.getInstance().setBetMode(2);
						}
						break;
					case 1:
						// With a stored preset call amount, the amount sent is min(callAmount, stack) using
						// action 3. If the room client is null, nothing is sent and the preset action
						// stays set.
						if (MessageManager2.getInstance().getPresetCallAmount() > 0) {
							if (callAmount >= stack) {
								if (this.activity.getSocket() != null) {
									this.activity.getSocket().sendChipIn(3, stack, SelfInfo.getInstance().getMtkey());
									MessageManager2.getInstance().setPresetAction(0);
									MessageManager2.getInstance().setBetMode(1);
								}
							} else if (callAmount < stack && this.activity.getSocket() != null) {
								this.activity.getSocket().sendChipIn(3, callAmount, SelfInfo.getInstance().getMtkey());
								MessageManager2.getInstance().setPresetAction(0);
								MessageManager2.getInstance().setBetMode(1);
							}
						} else if (callAmount == 0) {
							String mtkey = SelfInfo.getInstance().getMtkey();
							if (this.activity.getSocket() != null) {
								this.activity.getSocket().sendChipIn(2, callAmount, mtkey);
								MessageManager2.getInstance().setPresetAction(0);
								MessageManager2.getInstance().setBetMode(1);
							}
						} else {
							MessageManager2.getInstance().setPresetAction(0);
							if (minRaise >= stack && callAmount < stack) {
								if (callAmount + roundBet == maxRaise) {
									MessageManager2.getInstance().setBetMode(6);
								} else {
									MessageManager2.getInstance().setBetMode(5);
								}
							} else if (callAmount >= stack) {
								MessageManager2.getInstance().setBetMode(4);
							} else if (minRaise >= stack) {
								MessageManager2.getInstance().setBetMode(5);
							} else {
								MessageManager2.getInstance().setBetMode(2);
							}
						}
						break;
					// Sends action 2 when there is nothing to call and action 1 otherwise, both
					// with amount 0 and without looking at the stack.
					case 2:
						if (callAmount == 0) {
							if (this.activity.getSocket() != null) {
								this.activity.getSocket().sendChipIn(2, 0L, SelfInfo.getInstance().getMtkey());
								MessageManager2.getInstance().setPresetAction(0);
								MessageManager2.getInstance().setBetMode(1);
							}
						} else if (this.activity.getSocket() != null) {
							this.activity.getSocket().sendChipIn(1, 0L, SelfInfo.getInstance().getMtkey());
							MessageManager2.getInstance().setPresetAction(0);
							MessageManager2.getInstance().setBetMode(1);
						}
						break;
					// Like preset 1 with a stored amount, it sends action 3 with min(callAmount,
					// stack), and action 2 with 0 when the call is 0, but it needs no preset call
					// amount.
					case 3:
						if (callAmount == 0) {
							if (this.activity.getSocket() != null) {
								this.activity.getSocket().sendChipIn(2, 0L, SelfInfo.getInstance().getMtkey());
								MessageManager2.getInstance().setPresetAction(0);
								MessageManager2.getInstance().setBetMode(1);
							}
						} else if (callAmount >= stack) {
							if (this.activity.getSocket() != null) {
								this.activity.getSocket().sendChipIn(3, stack, SelfInfo.getInstance().getMtkey());
								MessageManager2.getInstance().setPresetAction(0);
								MessageManager2.getInstance().setBetMode(1);
							}
						} else if (callAmount < stack && this.activity.getSocket() != null) {
							this.activity.getSocket().sendChipIn(3, callAmount, SelfInfo.getInstance().getMtkey());
							MessageManager2.getInstance().setPresetAction(0);
							MessageManager2.getInstance().setBetMode(1);
						}
						break;
					// The same as preset 0 except that it never picks mode 6.
					default:
						if (callAmount == 0) {
							MessageManager2.getInstance().setBetMode(3);
						} else if (minRaise >= stack && callAmount < stack) {
							MessageManager2.getInstance().setBetMode(5);
						} else if (callAmount >= stack) {
							MessageManager2.getInstance().setBetMode(4);
						} else {
							MessageManager2.getInstance().setBetMode(2);
						}
						break;
				}
			}
		}

	}

	/**
	 * Handles a stand-up. In an sngMode 1 match with match state 1, the player is parked instead
	 * of removed. Otherwise a local player's final money, experience and win and loss counts go to
	 * SelfInfo, and the slot is cleared and removed. A local player who leaves with an empty stack
	 * then gets a seat search and possible prompts. The self argument is not read.
	 */
	private void processUserStand(int seatIndex, String nick, long money, boolean self) {
		boolean isSelf = false;
		if (LanveriaApp.getInstance().isNetworkLogEnabled()) {
			Logger.logInfo(this, "ProcessUserStand", Integer.valueOf(seatIndex), nick, Long.valueOf(money), Boolean.valueOf(self));
		}
		RoomPlayer player = MessageManager.getInstance().getSlot(seatIndex);
		if (player != null) {
			long stack;
			synchronized (player) {
				// Whether the slot is the local player is decided under the lock, before anything
				// is cleared.
				isSelf = RoomPlayer.isMe(player);
				stack = player.getStack();
			}
			ShowRoomPageAction popupCloseAction = new ShowRoomPageAction(this, 130, "ChipinPopupClose");
			popupCloseAction.post();
			// A stack of 0 at stand-up means the player left with no chips. Only then is a new
			// seat searched for the local player.
			boolean windup = stack == 0;
			// With sngMode 1 and a match state of exactly 1, the player keeps the seat in state 21 with
			// hole cards reset to -1 instead of being removed. The match notice goes only to others when
			// the local player is not also in state 21.
			if (!(SelfInfo.getInstance().getSngMode() != 1 || RoomMessageState.getInstance().getMatchState() != 1)) {
				synchronized (player) {
					player.setState(21);
					player.setHoleCard1(-1);
					player.setHoleCard2(-1);
				}
				if (isSelf) {
					SelfInfo.getInstance().setMoney(money);
					RoomMessageState.getInstance().setFlagged(true);
				}
				// self2 is the local player's own slot, which may differ from the player who
				// stood.
				RoomPlayer self2 = RoomPlayer.getSelf();
				if (self2 != null) {
					boolean selfflag = false;
					synchronized (self2) {
						if (self2.getState() == 21) {
							selfflag = true;
						}
					}
					if (!(isSelf || selfflag)) {
						MatchNoticeAction task = new MatchNoticeAction(this, 115, null);
						task.post();
					}
				}
			} else {
				if (isSelf) {
					this.activity.cancelCountDown();
					SelfInfo.getInstance().setMoney(money);
					// Experience and win and loss counts come from this player object, not from
					// the packet, so they must be read before clearAll below.
					SelfInfo.getInstance().setExperience(player.getExp() + "");
					SelfInfo.getInstance().setLoseCount(player.getLoseCount());
					SelfInfo.getInstance().setWinCount(player.getWinCount());
					SelfInfo.getInstance().setGameCount(player.getLoseCount() + player.getWinCount());
					MessageManager2.getInstance().clear();
					this.activity.closePanel(132);
					MessageManager.getInstance().setListener((TimerBorderAnimation) null);
				}
				// clearAll runs after the SelfInfo copy above, which still reads from this player.
				synchronized (player) {
					player.clearAll();
				}
				// Resetting here means a seat found at an earlier stand is never suggested again.
				this.pendingSeat = 0;
				MessageManager.getInstance().removeSlot(seatIndex);
				if (isSelf && windup) {
					int seat;
					// These seat patterns per max-seats value match those in getSitFailureCode. pendingSeat
					// stays 0 when no seat is free.
					if (MessageManager2.getInstance().getMaxSeats() == 5) {
						// Unlike getSitFailureCode, these loops do not skip the last requested
						// seat, and they only record a seat without sending a request.
						for (seat = 3; seat <= 7; seat++) {
							if (MessageManager.getInstance().getSlot(seat) == null) {
								this.pendingSeat = seat;
								break;
							}
						}
					} else if (MessageManager2.getInstance().getMaxSeats() != 0) {
						if (MessageManager2.getInstance().getMaxSeats() == 2) {
							// For 2 seats the step of 2 visits 4 then 6; for 3 seats the step of 3
							// visits 2, 5 then 8.
							for (seat = 4; seat <= 6; seat += 2) {
								if (MessageManager.getInstance().getSlot(seat) == null) {
									this.pendingSeat = seat;
									break;
								}
							}
						} else if (MessageManager2.getInstance().getMaxSeats() == 3) {
							for (seat = 2; seat <= 8; seat += 3) {
								if (MessageManager.getInstance().getSlot(seat) == null) {
									this.pendingSeat = seat;
									break;
								}
							}
						} else if (MessageManager2.getInstance().getMaxSeats() == 4) {
							for (seat = 1; seat <= 9; seat++) {
								if ((seat == 1 || seat == 4 || seat == 6 || seat == 9) && MessageManager.getInstance().getSlot(seat) == null) {
									this.pendingSeat = seat;
									break;
								}
							}
						} else if (MessageManager2.getInstance().getMaxSeats() == 6) {
							for (seat = 1; seat <= 9; seat++) {
								if (seat != 2 && seat != 5 && seat != 8 && MessageManager.getInstance().getSlot(seat) == null) {
									this.pendingSeat = seat;
									break;
								}
							}
						} else if (MessageManager2.getInstance().getMaxSeats() == 7) {
							for (seat = 1; seat <= 9; seat++) {
								if (seat != 1 && seat != 9 && MessageManager.getInstance().getSlot(seat) == null) {
									this.pendingSeat = seat;
									break;
								}
							}
						} else if (MessageManager2.getInstance().getMaxSeats() == 8) {
							for (seat = 1; seat <= 9; seat++) {
								if (seat != 5) {
									if (MessageManager.getInstance().getSlot(seat) == null) {
										this.pendingSeat = seat;
										break;
									}
								}
							}
						} else {
							for (seat = 1; seat <= 9; seat++) {
								if (MessageManager.getInstance().getSlot(seat) == null) {
									this.pendingSeat = seat;
									break;
								}
							}
						}
					}

					// The redeal prompt needs a seat found, sngMode other than 1, not exiting,
					// and money strictly above Constants.SIZE_20K. Money exactly equal to
					// that constant triggers neither this prompt nor the seat suggestion.
					if (!(this.pendingSeat == 0 || 1 == SelfInfo.getInstance().getSngMode() || this.activity.exiting || money <= Constants.SIZE_20K)) {
						// SelfInfo money was set from this packet's money above, so the min buy-in
						// test uses the value from the stand-up.
						if (SelfInfo.getInstance().getMmoney() < MessageManager2.getInstance().getMinBuyIn()) {
							this.activity.showMoneyLessDialog();
						} else {
							BankruptcyDialogShowAction task2 = new BankruptcyDialogShowAction(this, 124, null);
							task2.post();
						}
					}
					// pendingSeat may be 0 here when no seat was free, and the suggestion is
					// posted anyway.
					if (money < Constants.SIZE_20K) {
						showSeatSuggestion(this.pendingSeat);
					}
				}
			}
		}
	}

	/**
	 * Posts RewardExpAction; both game start handlers call it when isRoundDue reports true.
	 */
	private void showSeatDialog() {
		RewardExpAction task = new RewardExpAction(this, 131, null);
		task.post();
	}

	/**
	 * The tag is passed unchanged to playSound, for example "qp" for a fold.
	 */
	private void reportAction(String tag) {
		LanveriaApp.getInstance().playSound(tag);
	}

	/**
	 * The chat line is added to the chat log even when the sender holds no seat; the bubble over a
	 * seat appears only when findSlotByUid finds the sender.
	 */
	private void processUserChat(int userId, String signchat, String string) {

		if (LanveriaApp.getInstance().isNetworkLogEnabled()) {
			Logger.logInfo(this, "ProcessUserChat", Integer.valueOf(userId), signchat, string);
		}
		MessageManager2.getInstance().addChatMessage(signchat, string);
		RoomPlayer player = MessageManager.getInstance().findSlotByUid(userId);
		if (player != null) {
			synchronized (player) {
				int seatIndex = player.getSeatIndex();
				ShowMessageAction task = new ShowMessageAction(this, 104, string, seatIndex);
				task.post();
			}
		}
	}

	/**
	 * Posts SetColsAction with the five cards and the hand type; processMarkPots calls it only for
	 * a better hand.
	 */
	private void startPotAnimation(int type, int card1, int card2, int card3, int card4, int card5) {

		SetColsAction task = new SetColsAction(this, 220, null, card1, card2, card3, card4, card5, type);
		task.post();
	}

	/**
	 * Decides whether a hand beats the stored best. Type 0 never does, and a higher type always
	 * does. For an equal type, cards are compared position by position using the remainder mod
	 * 256. For example new {14,13,...} against stored {14,12,...} is better at the second
	 * position. A null stored array, or one shorter than five, gives false.
	 */
	private boolean isBetterHand(int Type, int Card1, int Card2, int Card3, int Card4, int Card5) {
		boolean result = false;
		SelfInfo userInfo = SelfInfo.getInstance();
		if (Type != 0) {
			if (Type >= userInfo.getBestCardType()) {
				if (Type > userInfo.getBestCardType()) {
					return true;
				}
				if (Type == userInfo.getBestCardType()) {
					// Only the low eight bits of each non-negative card take part, so two cards
					// equal in those bits count as equal.
					int[] cardTemps = new int[]{Card1 % 256, Card2 % 256, Card3 % 256, Card4 % 256, Card5 % 256};
					int[] bestCards = userInfo.getBestCards();
					if (bestCards != null && bestCards.length >= 5) {
						// Positions are scanned in order, and the first position where the values
						// differ decides: a higher new value makes the hand better, a lower one
						// does not. Equal values at every position return false.
						for (int i = 0; i < cardTemps.length; i++) {
							if (cardTemps[i] > bestCards[i] % 256) {
								return true;
							}
							if (cardTemps[i] < bestCards[i] % 256) {
								return false;
							}
						}
					}
				}
			}
		}
		return result;

	}

	/**
	 * Stores the local hole cards in MessageManager2; gin is only logged. The CardDealAnimation at
	 * the next game start reads these values.
	 */
	private void processDealHoleCards(int gin, int holeCard1, int holeCard2) {

		if (LanveriaApp.getInstance().isNetworkLogEnabled()) {
			Logger.logInfo(this, "ProcessDealFlop", Integer.valueOf(holeCard1), Integer.valueOf(holeCard2), Integer.valueOf(gin));
		}
		MessageManager2.getInstance().setHoleCard1(holeCard1);
		MessageManager2.getInstance().setHoleCard2(holeCard2);
	}

	private void processStartDealCard(int dealerSeat, int smallBlind) {

		if (LanveriaApp.getInstance().isNetworkLogEnabled()) {
			Logger.logInfo(this, "ProcessStartDealCard", Integer.valueOf(dealerSeat), Integer.valueOf(smallBlind));
		}
		// The small blind is replaced only by a positive value. receiveGameStart passes 0, so the
		// previous blind is kept.
		if (smallBlind > 0) {
			MessageManager2.getInstance().setSmallBlind(smallBlind);
		}
		MessageManager2.getInstance().setDealerSeat(dealerSeat);
		// An own seat of 0 means the local player is not seated, so the in-hand flag is left as it
		// was.
		if (MessageManager2.getInstance().getOwnSeat() != 0) {
			MessageManager2.getInstance().setInHand(true);
		}
	}

	/**
	 * Does nothing but log; receiveShowdownCards calls it once after all records are applied.
	 */
	private void processShowdown() {

		if (LanveriaApp.getInstance().isNetworkLogEnabled()) {
			Logger.logVerbose(this, "ProcessShowPreflop");
		}
	}

	private void processAddShowdownCards(int seatIndex, int holeCard1, int holeCard2, boolean showflag) {

		if (LanveriaApp.getInstance().isNetworkLogEnabled()) {
			Logger.logInfo(this, "ProcessAddShowPreflop", Integer.valueOf(seatIndex), Integer.valueOf(holeCard1), Integer.valueOf(holeCard2), Boolean.valueOf(showflag));
		}
		RoomPlayer player = MessageManager.getInstance().getSlot(seatIndex);
		if (player != null) {
			synchronized (player) {
				// Other players' hands stay hidden unless the packet flags them as shown, and then
				// their hole cards are zeroed.
				if (RoomPlayer.isMe(player) || showflag) {
					player.setHoleCard1(holeCard1);
					player.setHoleCard2(holeCard2);
				} else {
					// A hidden hand is also marked as not ready, besides having its cards zeroed.
					player.setReady(false);
					player.setHoleCard1(0);
					player.setHoleCard2(0);
				}
			}
		}
	}


	/**
	 * Wire order: seat byte, uid int, money int64, then nick, photo URL, user data, user info and
	 * tag strings, then the stack int64.
	 */
	public void receiveUserSitSimple(Packet buffer) {

		buffer.decryptBody();
		int seatIndex = Identities.passInt(this, buffer.readByte());
		int uid = Identities.identityInt(this, buffer.readInt());
		long money = Identities.identityLong(this, buffer.readInt64());
		String nick = Identities.identityString(this, buffer.readString());
		String photo_url = Identities.identityString(this, buffer.readString());
		String userdata = Identities.identityString(this, buffer.readString());
		String userInfo = Identities.identityString(this, buffer.readString());
		String tag = Identities.identityString(this, buffer.readString());
		long stack = Identities.identityLong(this, buffer.readInt64());
		// This packet has no round bet, status or tier. With these zeros processUserSit takes the
		// status == 0 branch and sets state 0.
		long roundBet = 0L;
		int status = 0;
		int tier = 0;
		processUserSit(seatIndex, uid, stack, roundBet, nick, photo_url, userdata, userInfo, tag, status, money, tier);
	}

	/**
	 * Wire order: seat byte, nick string, money int64. The self argument is always passed as true.
	 */
	public void receiveUserStand(Packet buffer) {

		buffer.decryptBody();
		int seatIndex = Identities.passInt(this, buffer.readByte());
		String nick = Identities.identityString(this, buffer.readString());
		long money = Identities.identityLong(this, buffer.readInt64());
		processUserStand(seatIndex, nick, money, true);
	}

	/**
	 * Starts a new hand. A leading byte is read and discarded, then come the hand number, dealer
	 * seat, seat count and one chip record per seat. State is reset before the chip records are
	 * applied, and the deal animation is queued after them.
	 */
	public void receiveGameStart(Packet buffer) {

		buffer.decryptBody();
		Identities.identityInt(this, buffer.readByte());
		int handNo = Identities.identityInt(this, buffer.readInt());
		int dealerSeat = Identities.passInt(this, buffer.readByte());
		int seatCount = Identities.identityInt(this, buffer.readByte());
		MessageManager.getInstance().clear();
		MessageManager2.getInstance().setPotWon(false);
		// The hole cards checked here are whatever MessageManager2 still holds;
		// processDealHoleCards is what replaces them.
		if (MessageManager2.getInstance().getHoleCard1() > 0) {
			MessageManager2.getInstance().setBetMode(1);
			MessageManager2.getInstance().setPresetAction(0);
		}
		MessageManager2.getInstance().setHandOver(false);
		for (int i = 0; i < seatCount; i++) {
			// Each record holds a seat byte and then stack, round bet and money int64s, and is
			// read in full even when processUpdateChips finds no player for that seat, so the
			// reads stay aligned.
			int seat = buffer.readByte();
			long stack = Identities.identityLong(this, buffer.readInt64());
			long roundBet = Identities.identityLong(this, buffer.readInt64());
			long money = Identities.identityLong(this, buffer.readInt64());
			processUpdateChips(seat, stack, roundBet, handNo, money);
		}
		// Dealing starts only with at least two seats in the packet and a non-negative dealer seat.
		if (seatCount >= 2 && dealerSeat >= 0) {
			processStartDealCard(dealerSeat, 0);
		}
		// The filter runs before the deal animation is queued, so it does not see that animation.
		MessageManager.getInstance().forEachAnimation(new RoomAnimationFilter(this));
		CardDealAnimation cardDealAnimation = new CardDealAnimation(MessageManager2.getInstance().getHoleCard1(), MessageManager2.getInstance().getHoleCard2());
		MessageManager.getInstance().enqueueAnimation(cardDealAnimation);
		AnimationState.setFlag(false);
		if (MessageManager2.getInstance().isRoundDue()) {
			showSeatDialog();
		}
	}

	/**
	 * Same layout as receiveGameStart except that the leading field is a small blind int, which
	 * reaches processStartDealCard. The bet-mode reset depends on having an own seat, not on held
	 * cards, and this handler runs no animation filter and does not call AnimationState.setFlag.
	 */
	public void receiveGameStartWithRoom(Packet buffer) {

		buffer.decryptBody();
		int smallBlind = Identities.identityInt(this, buffer.readInt());
		int handNo = Identities.identityInt(this, buffer.readInt());
		int dealerSeat = Identities.passInt(this, buffer.readByte());
		int seatCount = Identities.identityInt(this, buffer.readByte());
		MessageManager.getInstance().clear();
		MessageManager2.getInstance().setPotWon(false);
		if (MessageManager2.getInstance().getOwnSeat() > 0) {
			MessageManager2.getInstance().setBetMode(1);
			MessageManager2.getInstance().setPresetAction(0);
		}
		MessageManager2.getInstance().setHandOver(false);
		for (int i = 0; i < seatCount; i++) {
			int seat = buffer.readByte();
			long stack = Identities.identityLong(this, buffer.readInt64());
			long roundBet = Identities.identityLong(this, buffer.readInt64());
			long money = Identities.identityLong(this, buffer.readInt64());
			processUpdateChips(seat, stack, roundBet, handNo, money);
		}
		if (seatCount >= 2 && dealerSeat >= 0) {
			processStartDealCard(dealerSeat, smallBlind);
		}
		CardDealAnimation cardDealAnimation = new CardDealAnimation(MessageManager2.getInstance().getHoleCard1(), MessageManager2.getInstance().getHoleCard2());
		MessageManager.getInstance().enqueueAnimation(cardDealAnimation);
		if (MessageManager2.getInstance().isRoundDue()) {
			showSeatDialog();
		}
	}

	/**
	 * Settles one pot. Header: pot number byte, pot chips int64, gin byte, winner count byte. Each
	 * winner record holds a seat byte, a stack int64, two hole card shorts, a type byte and five
	 * card shorts, and goes to processMarkPots. The hand-over flag is set before the winners are
	 * applied.
	 */
	public void receivePotsResult(Packet buffer) {

		buffer.decryptBody();
		int potNo = Identities.identityInt(this, buffer.readByte());
		long potsChips = Identities.identityLong(this, buffer.readInt64());
		int gin = Identities.passInt(this, buffer.readByte());
		int winnerCount = Identities.identityInt(this, buffer.readByte());
		DismissRoomPage101Action popupCloseAction = new DismissRoomPage101Action(this, 130, "ChipinPopupClose");
		popupCloseAction.post();
		MessageManager2.getInstance().setHandOver(true);
		// syncVersion is compared with this snapshot after the winners are processed; if none of
		// them changed it, it is reset to 0.
		int previousGin = MedalManager.syncVersion;
		for (int i = 0; i < winnerCount; i++) {
			int seatIndex = Identities.passInt(this, buffer.readByte());
			long stack = Identities.identityLong(this, buffer.readInt64());
			int holeCard1 = Identities.keepInt(this, buffer.readShort());
			int holeCard2 = Identities.keepInt(this, buffer.readShort());
			int type = Identities.identityInt(this, buffer.readByte());
			int Card1 = Identities.keepInt(this, buffer.readShort());
			int Card2 = Identities.keepInt(this, buffer.readShort());
			int Card3 = Identities.keepInt(this, buffer.readShort());
			int Card4 = Identities.keepInt(this, buffer.readShort());
			int Card5 = Identities.keepInt(this, buffer.readShort());
			// With gin below 2 the type becomes 0, so processMarkPots sets state 7 and
			// isBetterHand rejects the hand.
			if (gin < 2) {
				type = 0;
			}
			processMarkPots(potNo, potsChips, gin, seatIndex, stack, holeCard1, holeCard2, type, Card1, Card2, Card3, Card4, Card5);
		}
		if (previousGin == MedalManager.syncVersion) {
			MedalManager.syncVersion = 0;
		}
		processPotsMove(gin);
	}

	/**
	 * Wire order: acting seat byte, then call amount, min raise and max raise int64s.
	 */
	public void receiveStartChipin(Packet buffer) {

		buffer.decryptBody();
		int seatNum = Identities.passInt(this, buffer.readByte());
		long callAmount = Identities.identityLong(this, buffer.readInt64());
		long minRaise = Identities.identityLong(this, buffer.readInt64());
		long maxRaise = Identities.identityLong(this, buffer.readInt64());
		processStartChipin(seatNum, callAmount, minRaise, maxRaise);
	}

	/**
	 * Wire order: seat byte, action type byte, count int, then stack, round bet and money int64s.
	 * count is only logged downstream.
	 */
	public void receiveUserAction(Packet buffer) {

		buffer.decryptBody();
		int seatNum = Identities.passInt(this, buffer.readByte());
		int actionType = Identities.identityInt(this, buffer.readByte());
		int count = Identities.identityInt(this, buffer.readInt());
		long stack = Identities.identityLong(this, buffer.readInt64());
		long roundBet = Identities.identityLong(this, buffer.readInt64());
		long money = Identities.identityLong(this, buffer.readInt64());
		processUserAction(seatNum, actionType, count, stack, roundBet, money);
	}

	/**
	 * Each record holds a seat byte, two hole card shorts and a shown flag byte, where any
	 * positive byte means shown.
	 */
	public void receiveShowdownCards(Packet buffer) {

		buffer.decryptBody();
		int num = Identities.identityInt(this, buffer.readByte());
		for (int i = 0; i < num; i++) {
			int seatIndex = Identities.passInt(this, buffer.readByte());
			int holeCard1 = Identities.keepInt(this, buffer.readShort());
			int holeCard2 = Identities.keepInt(this, buffer.readShort());
			boolean showflag = buffer.readByte() > 0;
			processAddShowdownCards(seatIndex, holeCard1, holeCard2, showflag);
		}
		if (num > 0) {
			processShowdown();
		}
	}

	/**
	 * Same fields as receiveUserSitSimple, followed by round bet int64, status byte and tier byte,
	 * which drive the state choice in processUserSit.
	 */
	public void receiveUserSit(Packet buffer) {

		buffer.decryptBody();
		int seatIndex = Identities.passInt(this, buffer.readByte());
		int uid = Identities.identityInt(this, buffer.readInt());
		long money = Identities.identityLong(this, buffer.readInt64());
		String nick = Identities.identityString(this, buffer.readString());
		String photo_url = Identities.identityString(this, buffer.readString());
		String userdata = Identities.identityString(this, buffer.readString());
		String userInfo = Identities.identityString(this, buffer.readString());
		String tag = Identities.identityString(this, buffer.readString());
		long stack = buffer.readInt64();
		long roundBet = Identities.identityLong(this, buffer.readInt64());
		int status = Identities.identityInt(this, buffer.readByte());
		int tier = Identities.identityInt(this, buffer.readByte());
		Logger.logVerbose(this, "reciveRoomUserSit", seatIndex, uid, stack, roundBet, nick, photo_url, userdata, userInfo, tag, status, money, tier);
		processUserSit(seatIndex, uid, stack, roundBet, nick, photo_url, userdata, userInfo, tag, status, money, tier);
	}

	/**
	 * Handles room info without user records. Header: board count, max seats, hand number, dealer
	 * seat, user count and last pot index, then the pots, the optional board cards, a turn seat
	 * short and the optional betting fields. The loading screen is dismissed and surface layers
	 * shown before parsing.
	 */
	public void receiveRoomInfo(Packet buffer) {

		// 获取房间信息时关闭loading界面
		DismissAction loadingAction = new DismissAction(this, 122, null);
		loadingAction.post();
		activity.getSurface().setShowLayers(true);

		buffer.decryptBody();
		int boardCount = Identities.identityInt(this, buffer.readByte());
		int maxSeats = Identities.identityInt(this, buffer.readByte());
		int handNo = Identities.identityInt(this, buffer.readInt());
		int dealerSeat = Identities.identityInt(this, buffer.readByte());
		int userCount = Identities.identityInt(this, buffer.readByte());
		// The pot loop runs lastPotIndex + 1 times, so 2 reads three pots and a negative value
		// reads none.
		int lastPotIndex = Identities.passInt(this, buffer.readByte());
		ArrayList pots = new ArrayList();
		for (int i = 0; i <= lastPotIndex; i++) {
			pots.add(Long.valueOf(Identities.identityLong(this, buffer.readInt64())));
		}
		ArrayList boardCards = new ArrayList();
		for (int i2 = 0; i2 < boardCount; i2++) {
			boardCards.add(Integer.valueOf(-1));
		}
		// Board card shorts are present only for 3 to 5 board cards. Otherwise every entry stays -1, which
		// processTableInfo skips.
		if (boardCount >= 3 && boardCount <= 5) {
			for (int i3 = 0; i3 < boardCount; i3++) {
				boardCards.set(i3, Integer.valueOf(buffer.readShort()));
			}
		}
		int turnSeat = buffer.readShort();
		long callAmount = 0;
		long minRaise = 0;
		long maxRaise = 0;
		// The three int64 fields follow only when turnSeat is nonzero. Otherwise they stay 0.
		if (turnSeat != 0) {
			callAmount = Identities.identityLong(this, buffer.readInt64());
			minRaise = Identities.identityLong(this, buffer.readInt64());
			maxRaise = Identities.identityLong(this, buffer.readInt64());
		}
		// Max seats is stored before the seat search or table restore, both of which read it.
		MessageManager2.getInstance().setMaxSeats(maxSeats);
		// Two automatic sit attempts are armed only on first entry: not exiting, not yet seated,
		// and a zero match state.
		if (!this.activity.exiting && !MessageManager2.getInstance().isReady() && RoomMessageState.getInstance().getMatchState() == 0) {
			MessageManager2.getInstance().setRequestedSeat(0);
			MessageManager2.getInstance().setSitAttemptsLeft(2);
			Logger.logDebug(this, "UserInfo.getInstance().getIsAutomaticseat():" + SelfInfo.getInstance().isAutoSeat());
		}
		Logger.logVerbose(this, "reciveRoominfo", Integer.valueOf(userCount), Integer.valueOf(boardCount), Integer.valueOf(turnSeat), Long.valueOf(callAmount), Long.valueOf(minRaise), Long.valueOf(maxRaise), Integer.valueOf(dealerSeat), boardCards, pots, Integer.valueOf(maxSeats), Integer.valueOf(handNo));
		// userCount decides the path even though this packet carries no user records.
		if (userCount >= 2 && dealerSeat >= 0) {
			processTableInfo(boardCount, turnSeat, callAmount, minRaise, maxRaise, dealerSeat, boardCards, pots, maxSeats, handNo);
		} else {
			processEmptyTableInfo(userCount, maxSeats, handNo);
		}
	}

	/**
	 * Same header as receiveRoomInfo, followed by userCount full user records. Users are seated
	 * before max seats is stored and before the automatic seat search, so the search sees their
	 * slots as taken.
	 */
	public void receiveRoomInfoWithUsers(Packet buffer) {
		DismissRoomAction loadingAction = new DismissRoomAction(this, 122, null);
		loadingAction.post();
		activity.getSurface().setShowLayers(true);

		buffer.decryptBody();
		int boardCount = Identities.identityInt(this, buffer.readByte());
		int maxSeats = Identities.identityInt(this, buffer.readByte());
		int handNo = Identities.identityInt(this, buffer.readInt());
		int dealerSeat = Identities.identityInt(this, buffer.readByte());
		int userCount = Identities.identityInt(this, buffer.readByte());
		int lastPotIndex = Identities.passInt(this, buffer.readByte());
		ArrayList pots = new ArrayList();
		for (int i = 0; i <= lastPotIndex; i++) {
			pots.add(Long.valueOf(Identities.identityLong(this, buffer.readInt64())));
		}
		ArrayList boardCards = new ArrayList();
		for (int i2 = 0; i2 < boardCount; i2++) {
			boardCards.add(Integer.valueOf(-1));
		}
		if (boardCount >= 3 && boardCount <= 5) {
			for (int i3 = 0; i3 < boardCount; i3++) {
				boardCards.set(i3, Integer.valueOf(buffer.readShort()));
			}
		}
		int turnSeat = buffer.readShort();
		long callAmount = 0;
		long minRaise = 0;
		long maxRaise = 0;
		if (turnSeat != 0) {
			callAmount = Identities.identityLong(this, buffer.readInt64());
			minRaise = Identities.identityLong(this, buffer.readInt64());
			maxRaise = Identities.identityLong(this, buffer.readInt64());
		}
		// Per-user records follow the optional int64 block, one for each count in
		// userCount.
		List users = new ArrayList();
		for (int i4 = 0; i4 < userCount; i4++) {
			int seatIndex = Identities.passInt(this, buffer.readByte());
			int uid = Identities.identityInt(this, buffer.readInt());
			long money = Identities.identityLong(this, buffer.readInt64());
			String nick = Identities.identityString(this, buffer.readString());
			String photo_url = Identities.identityString(this, buffer.readString());
			String userdata = Identities.identityString(this, buffer.readString());
			String userInfo = Identities.identityString(this, buffer.readString());
			String tag = Identities.identityString(this, buffer.readString());
			long stack = buffer.readInt64();
			long roundBet = Identities.identityLong(this, buffer.readInt64());
			int status = Identities.identityInt(this, buffer.readByte());
			int tier = Identities.identityInt(this, buffer.readByte());
			users.add(Integer.valueOf(seatIndex));
			processUserSit(seatIndex, uid, stack, roundBet, nick, photo_url, userdata, userInfo, tag, status, money, tier);
		}

		MessageManager2.getInstance().setMaxSeats(maxSeats);
		if (!this.activity.exiting && !MessageManager2.getInstance().isReady() && RoomMessageState.getInstance().getMatchState() == 0) {
			MessageManager2.getInstance().setRequestedSeat(0);
			MessageManager2.getInstance().setSitAttemptsLeft(2);
			Logger.logDebug(this, "UserInfo.getInstance().getIsAutomaticseat():" + SelfInfo.getInstance().isAutoSeat());
			// With auto seating on, the search runs right after the counter is armed. Code 2 opens
			// the money dialog instead of a toast, code 4 uses room_cannot_seat, and codes 1 and 3
			// leave the message empty, so no toast is posted.
			if (SelfInfo.getInstance().isAutoSeat()) {
				int mId = getSitFailureCode();
				String message = "";
				if (mId == 0) {
					message = activity.getString(R.string.room_sit_failed_message1);
				} else if (mId == 2) {
					activity.showMoneyLessDialog();
				} else if (mId == 4) {
					message = activity.getString(R.string.room_cannot_seat);
				}
				Logger.logDebug(this, "UserInfo.getInstance().message():" + message);
				if (!message.equals("")) {
					ToastAction task = new ToastAction(this, 104, message);
					// The toast is posted with a delay of 1000 instead of at once.
					task.postDelayed(1000);
				}
			}
		}
		if (userCount >= 2 && dealerSeat >= 0) {
			processTableInfo(boardCount, turnSeat, callAmount, minRaise, maxRaise, dealerSeat, boardCards, pots, maxSeats, handNo);
		} else {
			processEmptyTableInfo(userCount, maxSeats, handNo);
		}
	}

	/**
	 * Wire order: sender uid int, then the sign string and the chat text string.
	 */
	public void receiveUserChat(Packet buffer) {

		buffer.decryptBody();
		int userId = Identities.identityInt(this, buffer.readInt());
		String signchat = Identities.identityString(this, buffer.readString());
		String string = Identities.identityString(this, buffer.readString());
		processUserChat(userId, signchat, string);
	}

	/**
	 * Wire order: seat byte, nick string, then an int64 read as money, which seatPlayer stores as
	 * the stack.
	 */
	public void receiveSitSuccess(Packet buffer) {

		buffer.decryptBody();
		int seatIndex = Identities.passInt(this, buffer.readByte());
		String nick = Identities.identityString(this, buffer.readString());
		long money = Identities.identityLong(this, buffer.readInt64());
		seatPlayer(seatIndex, nick, money);
	}

	/**
	 * The failure reason is read as a full int, unlike the seat bytes used elsewhere.
	 */
	public void receiveSitFailed(Packet buffer) {

		buffer.decryptBody();
		int seatIndex = Identities.identityInt(this, buffer.readInt());
		processSitFailed(seatIndex);
	}

	/**
	 * Wire order: gin byte, then two hole card shorts.
	 */
	public void receiveHoleCards(Packet buffer) {

		buffer.decryptBody();
		int gin = Identities.passInt(this, buffer.readByte());
		int holeCard1 = Identities.keepInt(this, buffer.readShort());
		int holeCard2 = Identities.keepInt(this, buffer.readShort());
		processDealHoleCards(gin, holeCard1, holeCard2);
	}

	/**
	 * Parses one string of experience updates. The first and last characters are dropped, and the
	 * rest is split on commas into "uid:delta_exp" entries. For example "{101:5_230,102:-5_180}"
	 * sets uid 101 to experience 230 with a win added and text "5", and gives uid 102 a loss. A
	 * delta of 0 changes neither count. Entries with an unknown uid or the wrong shape leave their
	 * array slots as 0 and null.
	 */
	public void receiveExpUpdate(Packet buffer) {

		buffer.decryptBody();
		String content = buffer.readString();
		if (content.length() > 0) {
			String[] alluserexp = content.substring(1, content.length() - 1).split(",");
			int[] uids = new int[content.length()];
			String[] exps = new String[content.length()];
			for (int i = 0; i < alluserexp.length; i++) {
				String[] splitTemps = alluserexp[i].split(":");
				if (splitTemps != null && splitTemps.length == 2) {
					int uid = parseIntOrZero(splitTemps[0]);
					String[] valueTemps = splitTemps[1].split("_");
					RoomPlayer player = MessageManager.getInstance().findSlotByUid(uid);
					if (!(valueTemps == null || valueTemps.length != 2 || player == null)) {
						synchronized (player) {
							uids[i] = uid;
							exps[i] = valueTemps[0];
							player.setExp(parseIntOrZero(valueTemps[1]));
							if (parseIntOrZero(valueTemps[0]) > 0) {
								player.updateWinStats(player.getWinCount() + 1, player.getLoseCount());
							} else if (parseIntOrZero(valueTemps[0]) < 0) {
								player.updateWinStats(player.getWinCount(), player.getLoseCount() + 1);
							}
						}
					}
				}
			}
			// The animation receives the arrays indexed by entry position, so skipped entries
			// appear as 0 and null.
			ExpTextAnimation expTextAnimation = new ExpTextAnimation(uids, exps);
			MessageManager.getInstance().enqueueAnimation(expTextAnimation);
		}
	}

	/**
	 * The third argument is stored as the player's stack, not as money. Money comes from
	 * SelfInfo.
	 */
	public void seatPlayer(int seatIndex, String nick, long stack) {
		seatPlayerWithCards(seatIndex, nick, stack, 0, 0);
	}

	/**
	 * Builds the local player's slot from SelfInfo: uid, nick, hidden flag, level, win stats,
	 * city, max win, VIP, best cards, money, sex and photo. Only the seat, stack and hole cards
	 * come from the caller. It marks the local player as seated and records the own seat before
	 * the slot is published.
	 */
	public void seatPlayerWithCards(int seatIndex, String nick, long stack, int holeCard1, int holeCard2) {
		if (LanveriaApp.getInstance().isNetworkLogEnabled()) {
			Logger.logInfo(this, "ProcessSitSuccess", Integer.valueOf(seatIndex), nick, Long.valueOf(stack));
		}
		RoomPlayer player = new RoomPlayer();
		player.setSeatIndex(seatIndex);
		player.setHoleCard1(holeCard1);
		player.setHoleCard2(holeCard2);
		player.setUid(SelfInfo.getInstance().getSessionMid());
		player.setName(SelfInfo.getInstance().getMnick());
		player.setHidden(SelfInfo.getInstance().isMozhuanVip());
		player.setStack(stack);
		player.setLevelTitle(new GameDataStore().getLevelDesc(String.valueOf(SelfInfo.getInstance().getUserSkillExp())));
		player.updateWinStats(SelfInfo.getInstance().getWinCount(), SelfInfo.getInstance().getLoseCount());
		player.setCity(SelfInfo.getInstance().getCity());
		player.setDetail(String.valueOf(SelfInfo.getInstance().getMaxWinChips()));
		player.setExtra(SelfInfo.getInstance().getMvip());
		ArrayList<Integer> bc = new ArrayList<>();
		// Best cards become the player's tags so that they show like those of other players.
		if (!(SelfInfo.getInstance().getBestCards() == null || SelfInfo.getInstance().getBestCards().length <= 0)) {
			for (int cardTemp : SelfInfo.getInstance().getBestCards()) {
				bc.add(cardTemp);
			}
		}
		player.setTags(bc);
		MessageManager2.getInstance().setReady(true);
		// The own seat is recorded here. Elsewhere, getOwnSeat() == seatIndex is the test for "this is
		// the local player".
		MessageManager2.getInstance().setOwnSeat(seatIndex);
		player.setMoney(SelfInfo.getInstance().getMmoney());
		player.setSexId(SelfInfo.getInstance().getSexId());
		player.setState(0);
		player.setAvatar(SelfInfo.getInstance().getPhoto());
		// The offset turns the own seat into display seat 5: seat 2 gives 3, and seat 7 gives -2.
		MessageManager2.getInstance().setSeatOffset(5 - seatIndex);
		MessageManager.getInstance().setListener((TimerBorderAnimation) null);
		// Seat 5 needs no rotation, so seats stay settled. Any other seat clears isSeatsSettled,
		// which processUserAction checks before queueing a fold's card fly animation.
		if (seatIndex != 5) {
			MessageManager2.getInstance().setSeatsSettled(false);
			MessageManager.getInstance().enqueueAnimation(new SeatRotationAnimation());
		}
		MessageManager.getInstance().putSlot(seatIndex, player);
		// The treasure box opens only for sngMode 0.
		if (SelfInfo.getInstance().getSngMode() == 0) {
			activity.openTreasureBox(0);
		}
	}

	/**
	 * Only logs: concatenating a byte array prints its type and identity hash, not its contents.
	 */
	public void sendWeiboMessage(byte[] bytes) {
		Logger.logDebug(this, "sendSinaWeibo bytes:" + bytes);
	}




}
