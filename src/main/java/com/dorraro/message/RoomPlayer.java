/*
 * Holds one seated player: identity, profile text, win and loss statistics, money, stack, round
 * bet, two hole cards, a five-card array and an avatar bitmap. setStack and setRoundBet also
 * refresh the display labels through TableDisplayHelper, so the label and the number match only
 * when those setters are used. clear resets one hand and clearAll resets the whole player. Only
 * the avatar has its own lock. copy, and the seat callbacks SlotClearer, SlotCounter and
 * SlotFinder, lock on the player object, so a copy does not interleave with those callbacks. isMe
 * and getSelf connect a player to the own-seat number kept by MessageManager2.
 */
package com.dorraro.message;

import android.graphics.Bitmap;

import com.lanveria.common.Logger;
import com.dorraro.config.AvatarBitmaps;
import com.dorraro.config.TableDisplayHelper;

import java.util.ArrayList;
import java.util.Arrays;

public class RoomPlayer {
	private long money;
	private String levelTitle;
	private String city;
	private String roundBetLabel;
	private String stackLabel;
	private int seatIndex;
	private int uid;
	private String rankTitle;
	private String guildName;
	private String detail;
	private int winCount;
	private int loseCount;
	private int gameCount;
	private String winRate;
	private ArrayList tags;
	private String name;
	private int state;
	private String icon;
	private String sexId;
	private long roundBet;
	private int medal;
	private int tier;
	private int subTier;
	/**
	 * Always five entries. hasCard and setCards index 0 to 4. clear and clearAll fill it with -1.
	 */
	public int[] cards;
	private int exp;
	private int extra;
	private int platformType;
	private String notes;
	private int holeCard1;
	private int holeCard2;
	private long stack;
	private boolean hidden;
	private boolean ready;
	private Bitmap avatar;
	/**
	 * Guards only avatar. The other fields are read and written without this lock.
	 */
	private byte[] imageLock;

	/**
	 * cards start as zeros here, not -1 as after clear. stackLabel and roundBetLabel stay null
	 * until setStack, setRoundBet or their label setters are called.
	 */
	public RoomPlayer() {
		this.ready = true;

		this.exp = 0;

		this.hidden = false;

		this.cards = new int[5];

		this.avatar = null;
		this.imageLock = new byte[0];
		this.icon = null;
		this.platformType = 1;
		this.city = null;
		this.tags = new ArrayList();
		this.state = 0;
		this.holeCard1 = 0;
		this.holeCard2 = 0;
		this.roundBet = 0L;
	}

	/**
	 * True only when the player's seat equals MessageManager2's getOwnSeat value; getSelf looks up
	 * that same seat.
	 */
	public static boolean isMe(RoomPlayer player) {
		if (player == null) {
			return false;
		}
		int seatIndex = player.getSeatIndex();
		return (seatIndex == MessageManager2.getInstance().getOwnSeat());
	}

	/**
	 * Returns null when the own seat has no player.
	 */
	public static RoomPlayer getSelf() {
		return MessageManager.getInstance().getSlot(
				MessageManager2.getInstance().getOwnSeat());
	}

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	/**
	 * Example: -5 is logged with a stack trace and stored as 0.
	 */
	public void setMoney(long money) {
		if (money < 0) {
			Logger.logErrorWithStack(this, "money < 0");
			money = 0;
		}

		this.money = money;
	}

	public void setRankTitle(String s) {
		this.rankTitle = s;
	}

	public void setCity(String s) {
		this.city = s;
	}

	public void setLevelTitle(String s) {
		this.levelTitle = s;
	}

	public void setCards(int a, int b, int c, int d, int e) {
		this.cards[0] = a;
		this.cards[1] = b;
		this.cards[2] = c;
		this.cards[3] = d;
		this.cards[4] = e;
	}

	public void setGuildName(String s) {
		this.guildName = s;
	}

	public void setNotes(String s) {
		this.notes = s;
	}

	public void setSexId(String s) {
		this.sexId = s;
	}

	public void setDetail(String s) {
		this.detail = s;
	}

	public void setStackLabel(String str) {
		this.stackLabel = str;
	}

	public void setRoundBetLabel(String str) {
		this.roundBetLabel = str;
	}

	public void setIcon(String s) {
		this.icon = s;
	}

	public void setHoleCard1(int s) {
		this.holeCard1 = s;
	}

	public void setHoleCard2(int s) {
		this.holeCard2 = s;
	}

	/**
	 * Storing null makes getAvatar fall back to a default head.
	 */
	public void setAvatar(Bitmap o1) {
		synchronized (this.imageLock) {
			this.avatar = o1;
		}
	}

	/**
	 * Linear scan over the five entries. After clear, hasCard(-1) is true.
	 */
	public boolean hasCard(int card) {
		boolean result = false;

		for (int i = 0; i < 5; i++) {
			if (card == this.cards[i]) {
				result = true;
				break;
			}
		}
		return result;
	}

	public void setMedal(int medal) {
		this.medal = medal;
	}

	public void setSeatIndex(int v) {
		this.seatIndex = v;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public void setTier(int tier) {
		this.tier = tier;
	}

	public void setSubTier(int v) {
		this.subTier = v;
	}

	public void setExtra(int a) {
		this.extra = a;
	}

	public void setExp(int v) {
		this.exp = v;
	}

	public void setPlatformType(int v) {
		this.platformType = v;
	}

	/**
	 * Per-hand reset: holeCard1 and holeCard2 become -1 (clearAll uses 0), cards become -1 and
	 * ready becomes true. Identity, money and profile fields are kept.
	 */
	public void clear() {
		this.holeCard1 = -1;
		this.holeCard2 = -1;
		this.ready = true;
		this.roundBet = 0L;
		Arrays.fill(this.cards, -1);
	}

	/**
	 * Resets to constructor defaults, except that cards become -1. sexId, icon, stackLabel,
	 * roundBetLabel and extra are left untouched.
	 */
	public void clearAll() {
		this.seatIndex = 0;
		this.uid = 0;
		this.stack = 0L;
		this.roundBet = 0L;
		this.money = 0L;
		this.avatar = null;
		this.name = null;
		this.levelTitle = null;
		this.rankTitle = null;
		this.guildName = null;
		this.state = 0;
		this.tier = 0;
		this.subTier = 0;
		this.holeCard1 = 0;
		this.holeCard2 = 0;
		this.ready = true;
		this.gameCount = 0;
		this.loseCount = 0;
		this.winCount = 0;
		this.winRate = null;
		this.detail = null;
		this.tags.clear();
		this.notes = null;
		this.medal = 0;
		this.city = null;
		Arrays.fill(this.cards, -1);
		this.exp = 0;
		this.platformType = 1;
		this.hidden = false;
	}

	/**
	 * Keeps the caller's list itself, so a later clearAll also empties that list.
	 */
	public void setTags(ArrayList tags)

	{
		this.tags = tags;
	}

	public String getLevelTitle() {
		return this.levelTitle;
	}

	public String getCity() {
		return this.city;
	}

	/**
	 * Never returns null; a missing name reads as "".
	 */
	public String getName() {
		return this.name != null ? this.name : "";
	}

	public int getState() {
		return this.state;
	}

	public int getUid() {
		return this.uid;
	}

	/**
	 * gameCount is set to wins plus losses. The rate is cut to a whole percent, not rounded.
	 * Example: 2 wins and 1 loss gives 2/3 * 100 = 66.67, stored as "66%". With no games it is
	 * "0%".
	 */
	public void updateWinStats(int winCount, int loseCount)

	{
		this.gameCount = (winCount + loseCount);
		this.loseCount = loseCount;
		this.winCount = winCount;
		if (this.loseCount + winCount > 0)
			this.winRate = (new StringBuilder(String
					.valueOf((int) ((float) winCount
							/ (this.loseCount + winCount) * 100.0F)))).append("%")
					.toString();
		else
			this.winRate = "0%";
	}

	public long getStack() {
		return this.stack;
	}

	public int getHoleCard1() {
		return this.holeCard1;
	}

	public int getHoleCard2() {
		return this.holeCard2;
	}

	public long getRoundBet() {
		return this.roundBet;
	}

	/**
	 * The new player is built before the lock is taken; only the field reads happen under this
	 * player's monitor. The avatar bitmap is the same object in both. The tags list is new but
	 * holds the same elements. cards is copied by value.
	 */
	public RoomPlayer copy() {
		RoomPlayer ret = new RoomPlayer();
		synchronized (this) {
			ret.seatIndex = this.seatIndex;
			ret.uid = this.uid;
			ret.icon = this.icon;
			ret.stack = this.stack;

			if (this.sexId == null)
				ret.sexId = null;
			else {
				ret.sexId = new String(this.sexId);
			}
			ret.roundBet = this.roundBet;
			ret.money = this.money;
			ret.avatar = this.avatar;

			if (this.name == null)
				ret.name = null;
			else {
				ret.name = new String(this.name);
			}
			if (this.levelTitle == null)
				ret.levelTitle = null;
			else {
				ret.levelTitle = new String(this.levelTitle);
			}
			if (this.rankTitle == null)
				ret.rankTitle = null;
			else {
				ret.rankTitle = new String(this.rankTitle);
			}
			if (this.guildName == null)
				ret.guildName = null;
			else {
				ret.guildName = new String(this.guildName);
			}
			ret.gameCount = this.gameCount;

			ret.winCount = this.winCount;
			ret.loseCount = this.loseCount;
			if (this.winRate == null)
				ret.winRate = null;
			else {
				ret.winRate = new String(this.winRate);
			}
			if (this.detail == null)
				ret.detail = null;
			else {
				ret.detail = new String(this.detail);
			}
			if (this.city == null)
				ret.city = null;
			else {
				ret.city = new String(this.city);
			}
			ret.tags.addAll(this.tags);
			ret.state = this.state;
			ret.tier = this.tier;
			ret.subTier = this.subTier;
			ret.holeCard1 = this.holeCard1;
			ret.holeCard2 = this.holeCard2;
			ret.ready = this.ready;
			ret.exp = this.exp;
			ret.extra = this.extra;
			ret.hidden = this.hidden;
			if (this.notes == null)
				ret.notes = null;
			else {
				ret.notes = new String(this.notes);
			}
			if (this.stackLabel == null)
				ret.stackLabel = null;
			else {
				ret.stackLabel = new String(this.stackLabel);
			}
			if (this.roundBetLabel == null)
				ret.roundBetLabel = null;
			else {
				ret.roundBetLabel = new String(this.roundBetLabel);
			}
			ret.medal = this.medal;
			ret.platformType = this.platformType;

			System.arraycopy(this.cards, 0, ret.cards, 0, this.cards.length);
			return ret;
		}
	}

	public int getMedal() {
		return this.medal;
	}

	public int getSeatIndex() {
		return this.seatIndex;
	}

	public long getMoney() {
		return this.money;
	}

	// Falls back to a default head picture when no avatar is loaded;
	// a sexId of "1" selects the women's head.
	public Bitmap getAvatar() {
		Bitmap bmp = null;
		synchronized (this.imageLock) {
			if (this.avatar == null) {
				// Surrounding whitespace is ignored, so " 1" also selects the women's head.
				if ((this.sexId != null)
						&& (this.sexId.trim().equals("1")))
					bmp = AvatarBitmaps.getWomenHead();
				else
					bmp = AvatarBitmaps.getMenHead();
			} else {
				bmp = this.avatar;
			}
			return bmp;
		}
	}

	public String getRankTitle() {
		return this.rankTitle;
	}

	public String getGuildName() {
		return this.guildName;
	}

	public int getTier() {
		return this.tier;
	}

	public int getSubTier() {
		return this.subTier;
	}

	public boolean isReady() {
		return this.ready;
	}

	public String getNotes() {
		return this.notes;
	}

	public String getSexId() {
		return this.sexId;
	}

	public int getWinCount() {
		return this.winCount;
	}

	public int getLoseCount() {
		return this.loseCount;
	}

	public String getWinRate() {
		return this.winRate;
	}

	public String getDetail() {
		return this.detail;
	}

	public ArrayList getTags() {
		return this.tags;
	}

	public int getExtra() {
		return this.extra;
	}

	public String getStackLabel() {
		return this.stackLabel;
	}

	/**
	 * A null roundBetLabel is logged and read as "0". setRoundBet normally fills it.
	 */
	public String getRoundBetLabel() {
		String result;
		if (this.roundBetLabel == null) {
			Logger.logErrorWithStack(this, "");
			result = "0";
		} else {
			result = this.roundBetLabel;
		}
		return result;
	}

	public int getExp() {
		return this.exp;
	}

	public int getGameCount() {
		return this.gameCount;
	}

	public String getIcon() {
		return this.icon;
	}

	public int getPlatformType() {
		return this.platformType;
	}

	public boolean isHidden() {
		return this.hidden;
	}

	/**
	 * Also overwrites stackLabel with the abbreviated form of v, replacing any earlier setStackLabel value.
	 */
	public void setStack(long v) {
		setStackLabel(TableDisplayHelper.formatAbbreviated(v));
		this.stack = v;
	}

	/**
	 * Also overwrites roundBetLabel with the abbreviated form of v.
	 */
	public void setRoundBet(long v) {
		setRoundBetLabel(TableDisplayHelper.formatAbbreviated(v));
		this.roundBet = v;
	}

	public void setName(String v) {
		this.name = v;
	}

	public void setState(int v) {
		this.state = v;
	}

	public void setReady(boolean v) {
		this.ready = v;
	}
}
