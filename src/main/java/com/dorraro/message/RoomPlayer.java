package com.dorraro.message;

import android.graphics.Bitmap;

import com.lanveria.common.Logger;
import com.dorraro.config.AvatarBitmaps;
import com.dorraro.config.TableDisplayHelper;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Per-seat player record. Code needing a consistent view locks the player itself, as copy and the
 * slot listeners do; only the avatar uses imageLock.
 */
public class RoomPlayer {
	private long money;
	private String portrait;
	private String city;
	private String signature;
	private String place;
	private int seatIndex;
	private int uid;
	private String rankTitle;
	private String guildName;
	private String detail;
	private int winCount;
	private int loseCount;
	private int totalScore;
	private String winRate;
	private ArrayList tags;
	private String name;
	private int state;
	private String icon;
	private String photoUrl;
	private long playTime;
	private int medal;
	private int tier;
	private int subTier;
	/**
	 * Always five entries. A new player starts with 0s, so hasCard(0) is true; clear and clearAll
	 * fill the array with -1.
	 */
	public int[] cards;
	private int status;
	private int extra;
	private int gender;
	private String notes;
	private int waitState;
	private int queueState;
	private long lastTime;
	private boolean hidden;
	private boolean ready;
	private Bitmap avatar;
	private byte[] imageLock;

	public RoomPlayer() {
		this.ready = true;

		this.status = 0;

		this.hidden = false;

		this.cards = new int[5];

		this.avatar = null;
		this.imageLock = new byte[0];
		this.icon = null;
		this.gender = 1;
		this.city = null;
		this.tags = new ArrayList();
		this.state = 0;
		this.waitState = 0;
		this.queueState = 0;
		this.playTime = 0L;
	}

	/**
	 * True only when the player's seat equals MessageManager2's getBet value; getSelf looks up
	 * that same seat.
	 */
	public static boolean isMe(RoomPlayer player) {
		if (player == null) {
			return false;
		}
		int seatIndex = player.getSeatIndex();
		return (seatIndex == MessageManager2.getInstance().getBet());
	}

	public static RoomPlayer getSelf() {
		return MessageManager.getInstance().getSlot(
				MessageManager2.getInstance().getBet());
	}

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	public void setMoney(long money) {
		// A negative amount is logged and stored as 0.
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

	public void setPortrait(String s) {
		this.portrait = s;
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

	public void setPhotoUrl(String s) {
		this.photoUrl = s;
	}

	public void setDetail(String s) {
		this.detail = s;
	}

	public void setPlace(String str) {
		this.place = str;
	}

	public void setSignature(String str) {
		this.signature = str;
	}

	public void setIcon(String s) {
		this.icon = s;
	}

	public void setWaitState(int s) {
		this.waitState = s;
	}

	public void setQueueState(int s) {
		this.queueState = s;
	}

	public void setAvatar(Bitmap o1) {
		synchronized (this.imageLock) {
			this.avatar = o1;
		}
	}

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

	public void setStatus(int v) {
		this.status = v;
	}

	public void setGender(int v) {
		this.gender = v;
	}

	/**
	 * Per-hand reset: waitState and queueState become -1 (clearAll uses 0), cards become -1 and
	 * ready becomes true. Identity, money and profile fields are kept.
	 */
	public void clear() {
		this.waitState = -1;
		this.queueState = -1;
		this.ready = true;
		this.playTime = 0L;
		Arrays.fill(this.cards, -1);
	}

	/**
	 * Resets to constructor defaults, except that cards become -1. photoUrl, icon, place,
	 * signature and extra are left untouched.
	 */
	public void clearAll() {
		this.seatIndex = 0;
		this.uid = 0;
		this.lastTime = 0L;
		this.playTime = 0L;
		this.money = 0L;
		this.avatar = null;
		this.name = null;
		this.portrait = null;
		this.rankTitle = null;
		this.guildName = null;
		this.state = 0;
		this.tier = 0;
		this.subTier = 0;
		this.waitState = 0;
		this.queueState = 0;
		this.ready = true;
		this.totalScore = 0;
		this.loseCount = 0;
		this.winCount = 0;
		this.winRate = null;
		this.detail = null;
		this.tags.clear();
		this.notes = null;
		this.medal = 0;
		this.city = null;
		Arrays.fill(this.cards, -1);
		this.status = 0;
		this.gender = 1;
		this.hidden = false;
	}

	/**
	 * Stores the caller's list itself, so a later clearAll empties that same list.
	 */
	public void setTags(ArrayList tags)

	{
		this.tags = tags;
	}

	public String getPortrait() {
		return this.portrait;
	}

	public String getCity() {
		return this.city;
	}

	public String getName() {
		return this.name != null ? this.name : "";
	}

	public int getState() {
		return this.state;
	}

	public int getUid() {
		return this.uid;
	}

	public void updateWinStats(int winCount, int loseCount)

	{
		// The rate truncates toward zero: 2 wins and 1 loss give 66.66, shown as "66%". Zero games
		// give "0%".
		this.totalScore = (winCount + loseCount);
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

	public long getLastTime() {
		return this.lastTime;
	}

	public int getWaitState() {
		return this.waitState;
	}

	public int getQueueState() {
		return this.queueState;
	}

	public long getPlayTime() {
		return this.playTime;
	}

	/**
	 * Copies under this player's lock. Strings and cards are copied by value and tags go into a
	 * new list, but the avatar Bitmap and the tag elements are shared.
	 */
	public RoomPlayer copy() {
		RoomPlayer ret = new RoomPlayer();
		synchronized (this) {
			ret.seatIndex = this.seatIndex;
			ret.uid = this.uid;
			ret.icon = this.icon;
			ret.lastTime = this.lastTime;

			if (this.photoUrl == null)
				ret.photoUrl = null;
			else {
				ret.photoUrl = new String(this.photoUrl);
			}
			ret.playTime = this.playTime;
			ret.money = this.money;
			ret.avatar = this.avatar;

			if (this.name == null)
				ret.name = null;
			else {
				ret.name = new String(this.name);
			}
			if (this.portrait == null)
				ret.portrait = null;
			else {
				ret.portrait = new String(this.portrait);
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
			ret.totalScore = this.totalScore;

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
			ret.waitState = this.waitState;
			ret.queueState = this.queueState;
			ret.ready = this.ready;
			ret.status = this.status;
			ret.extra = this.extra;
			ret.hidden = this.hidden;
			if (this.notes == null)
				ret.notes = null;
			else {
				ret.notes = new String(this.notes);
			}
			if (this.place == null)
				ret.place = null;
			else {
				ret.place = new String(this.place);
			}
			if (this.signature == null)
				ret.signature = null;
			else {
				ret.signature = new String(this.signature);
			}
			ret.medal = this.medal;
			ret.gender = this.gender;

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
	// a photoUrl of "1" selects the women's head.
	public Bitmap getAvatar() {
		Bitmap bmp = null;
		synchronized (this.imageLock) {
			if (this.avatar == null) {
				if ((this.photoUrl != null)
						&& (this.photoUrl.trim().equals("1")))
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

	public String getPhotoUrl() {
		return this.photoUrl;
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

	public String getPlace() {
		return this.place;
	}

	/**
	 * A null signature is logged and read as "0". setPlayTime normally fills it.
	 */
	public String getSignature() {
		String result;
		if (this.signature == null) {
			Logger.logErrorWithStack(this, "");
			result = "0";
		} else {
			result = this.signature;
		}
		return result;
	}

	public int getStatus() {
		return this.status;
	}

	public int getTotalScore() {
		return this.totalScore;
	}

	public String getIcon() {
		return this.icon;
	}

	public int getGender() {
		return this.gender;
	}

	public boolean isHidden() {
		return this.hidden;
	}

	/**
	 * Also overwrites place with the abbreviated form of v, replacing any earlier setPlace value.
	 */
	public void setLastTime(long v) {
		setPlace(TableDisplayHelper.formatAbbreviated(v));
		this.lastTime = v;
	}

	/**
	 * Also overwrites signature with the abbreviated form of v.
	 */
	public void setPlayTime(long v) {
		setSignature(TableDisplayHelper.formatAbbreviated(v));
		this.playTime = v;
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
