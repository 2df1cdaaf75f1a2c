/*
 * Decodes room and sit-and-go match packets for the room activity and writes their fields into
 * shared singletons: RoomMessageState (match state, small blind, rank, level, attributes),
 * MessageManager seat slots, MessageManager2 (own seat, readiness, chat) and SelfInfo money. Every
 * handler starts with decryptBody, then reads fields in a fixed order; most check hasFailed after
 * each read and stop at the first failure. User-facing work is posted as PendingCallback
 * subclasses with an integer code instead of being done inline, and several posts are skipped
 * while activity.exiting is set. An existing slot's player is changed only while holding that
 * player's monitor.
 */
package com.dorraro.manager;

import android.graphics.Bitmap;

import com.lanveria.RoomActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.Logger;
import com.lanveria.db.GameDataStore;
import com.lanveria.message.SelfInfo;
import com.lanveria.php.JsonHelper;
import com.dorraro.message.MessageManager;
import com.dorraro.message.MessageManager2;
import com.dorraro.message.RoomMessageState;
import com.dorraro.message.RoomPlayer;
import com.dorraro.socket.Identities;
import com.dorraro.socket.Packet;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 
 * 处理有关房间属性方面的消息
 */
public class RoomMessageHandler {
	
	/**
	 * Package-private so the posted callbacks in this package can reach strings, panels and tasks
	 * through handler.activity.
	 */
	RoomActivity activity;

	public RoomMessageHandler(RoomActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * Reads type then count as ints; only count is stored, as the match state, and type is only
	 * logged.
	 */
	public void onSngTableState(Packet packet){
		packet.decryptBody();
		int type = (int) Identities.identityInt(this, packet.readInt());
		if (!packet.hasFailed()) {
			int count = (int) Identities.identityInt(this, packet.readInt());
			if (!packet.hasFailed()) {
				if (LanveriaApp.getInstance().isNetworkLogEnabled()) {
					Logger.logInfo(this, "ProcessSngTalbeState", type, count);
				}
				RoomMessageState.getInstance().setMatchState(count);
			}
		}
	}

	public void onSngTimeSmallBlind(Packet packet){
		packet.decryptBody();
		int present = (int) Identities.identityInt(this, packet.readInt());
		if (!packet.hasFailed()) {
			int rank = (int) Identities.identityInt(this, packet.readInt());
			if (!packet.hasFailed()) {
				if (LanveriaApp.getInstance().isNetworkLogEnabled()) {
					Logger.logInfo(this, "ProcessSngTimeSmallblin", present,
							rank);
				}
				// The second int is stored as the small blind before RaiseBlindNotice (code 114)
				// is posted, because that notice reads the blind from RoomMessageState when it
				// runs; the first int is only logged.
				RoomMessageState.getInstance().setSmallBlind(rank);
				new RaiseBlindNotice(this,
						114, null).post();
			}
		}
	}

	/**
	 * Payload: rank byte, 64-bit money, position int, type int. Only rank is stored; the rest are
	 * logged. When the room type is 4, a rank of 3 or more posts MatchLoseNotice (code 111) with
	 * the rank as its data unless the activity is exiting; lower ranks and other room types post
	 * nothing.
	 */
	public void onSngUserStandInfo(Packet packet){
		packet.decryptBody();
		int rank = (int) Identities.identityInt(this, packet.readByte());
		if (!packet.hasFailed()) {
			long money = Identities.identityLong(this, packet.readInt64());
			if (!packet.hasFailed()) {
				int position = (int) Identities.identityInt(this,
						packet.readInt());
				if (!packet.hasFailed()) {
					int type = (int) Identities.identityInt(this,
							packet.readInt());
					if (!packet.hasFailed()) {
						if (LanveriaApp.getInstance().isNetworkLogEnabled()) {
							Logger.logInfo(this, "ProcessSngUserStandInfo",
									rank, money, position, type);
						}
						RoomMessageState.getInstance().setRank(rank);
						switch (RoomMessageState.getInstance().getType()) {
						case 4:
							if (rank >= 3) {
								if(!activity.exiting){
									new MatchLoseNotice(this,
											111,
											rank).post();
								}
							}
							break;
						}
					}
				}
			}
		}
	}

	/**
	 * Payload: seat byte, title string, 64-bit chips, then reason, count and uid ints; title,
	 * chips, count and uid are only logged.
	 */
	public void onSysToUserChips(Packet packet){
		packet.decryptBody();
		int player = Identities.passInt(this, packet.readByte());
		if (!packet.hasFailed()) {
			String title = Identities.identityString(this, packet.readString());
			if (!packet.hasFailed()) {
				long chips = Identities.identityLong(this, packet.readInt64());
				if (!packet.hasFailed()) {
					int reason = Identities.identityInt(this, packet.readInt());
					if (!packet.hasFailed()) {
						int count = Identities.identityInt(this,
								packet.readInt());
						if (!packet.hasFailed()) {
							int uid = Identities.identityInt(this,
									packet.readInt());
							if (!packet.hasFailed()) {
								if (LanveriaApp.getInstance().isNetworkLogEnabled()) {
									Logger.logInfo(this,
											"ProcessSysToUserChips", player,
											title, chips, reason, count, uid);
								}
								// Only a packet for our own seat, from getOwnSeat(), shows the notice.
								// The reason value is passed as its data.
								if (player == MessageManager2.getInstance()
										.getOwnSeat()) {
									if(!activity.exiting){
										new SysToUserChipNotice(this, 109, reason).post();
									}
								}
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * 用户退出了房间
	 */
	public void onExitRoom(Packet packet){
		// The seat byte, name string and 64-bit value are read but not used; only the final int,
		// the remaining money, is applied.
		packet.decryptBody();
		Identities.passInt(this, packet.readByte());
		if(!packet.hasFailed()){
			Identities.identityString(this, packet.readString());
			if(!packet.hasFailed()){
				Identities.identityLong(this,packet.readInt64());
				if(!packet.hasFailed()){
					int remain = Identities.identityInt(this, packet.readInt());
					if(!packet.hasFailed()){
						SelfInfo.getInstance().setMoney(remain);
						
						// Both seat lookups read getOwnSeat() and must stay before MessageManager2 is
						// cleared below.
						RoomPlayer myself = MessageManager.getInstance().getSlot(MessageManager2.getInstance().getOwnSeat());
						if(myself != null){
							// clearAll runs under the player's monitor, as do the other writes to
							// slot players here.
							synchronized(myself){
								myself.clearAll();						
							}
						}
						
						MessageManager.getInstance().removeSlot(MessageManager2.getInstance().getOwnSeat());
						MessageManager2.getInstance().clear();
						// After the seat is freed, the countdown is cancelled and WaitDialogTask
						// (code 123) is posted, which starts BankruptcySaveTask when handled.
						activity.cancelCountDown();
						new WaitDialogTask(this,123,null).post();
					}
				}
			}
		}
	}

	/**
	 * Payload: a count byte, then per entry a position byte, type int, 64-bit fee and 64-bit
	 * stack. Each entry sets that seat's player stack; type and fee are only logged, and a seat
	 * with no player is skipped. A count of 0 or less changes nothing.
	 */
	public void onVenueCosts(Packet packet){
		packet.decryptBody();
		int count = (int) Identities.identityInt(this, packet.readByte());
		if (!packet.hasFailed()) {
			// A failed read stops the loop. Entries already applied keep their new stack.
			for (int i = 0; i < count; i++) {
				int position = Identities.passInt(this, packet.readByte());
				if (!packet.hasFailed()) {
					int type = (int) Identities
							.identityInt(this, packet.readInt());
					if (!packet.hasFailed()) {
						long fee = Identities.identityLong(this,
								packet.readInt64());
						if (!packet.hasFailed()) {
							long stack = Identities.identityLong(this,
									packet.readInt64());
							if (!packet.hasFailed()) {
								if (LanveriaApp.getInstance()
										.isNetworkLogEnabled()) {
									Logger.logInfo(this,
											"ProcessVenuecosts", position,
											type, fee, stack);
								}
								RoomPlayer player = MessageManager.getInstance()
										.getSlot(position);
								if (player != null) {
									synchronized (player) {
										player.setStack(stack);
									}
								}
							} else {
								return;
							}
						} else {
							return;
						}
					} else {
						return;
					}
				} else {
					return;
				}
			}
		}
	}

	/**
	 * An int count is followed by that many uid, name and content records; each complete record
	 * appends name and content to the MessageManager2 chat in order, and uid is only logged. A
	 * count of 0 or less adds nothing; a failed read returns, keeping the messages already added.
	 */
	public void onUserChat(Packet packet){
		packet.decryptBody();
		int count = (int) Identities.identityInt(this, packet.readInt());
		if (!packet.hasFailed()) {
			for (int i = 0; i < count; i++) {
				int uid = (int) Identities.identityInt(this, packet.readInt());
				if (!packet.hasFailed()) {
					String name = Identities.identityString(this,
							packet.readString());
					if (!packet.hasFailed()) {
						String content = Identities.identityString(this,
								packet.readString());
						if (!packet.hasFailed()) {
							if (LanveriaApp.getInstance().isNetworkLogEnabled()) {
								Logger.logInfo(this, "ProcessUserChat", uid,
										name, content);
							}
							MessageManager2.getInstance().addChatMessage(name,
									content);
						} else
							return;
					} else
						return;
				} else
					return;
			}
		}
	}

	public void onUserRankInfo(Packet packet){
		// Each record becomes an 11-element list in read order: uid, site, rank, chips, currency,
		// win, lose, verification, name, url, other. The branches after the loop read it by index,
		// such as 1 for site, 3 for chips and 7 for verification.
		ArrayList<ArrayList<Object>> arrayUserRank = new ArrayList<ArrayList<Object>>();
		packet.decryptBody();
		int type = (int) Identities.identityInt(this, packet.readByte());
		if (!packet.hasFailed()) {
			int count = (int) Identities.identityInt(this, packet.readByte());
			if (!packet.hasFailed()) {
				for (int i = 0; i < count; i++) {
					int uid = (int) Identities.identityInt(this,
							packet.readInt());
					int site = (int) Identities.passInt(this,packet.readInt());
					int rank = (int) Identities.identityInt(this,
							packet.readInt());
					long chips = Identities.identityLong(this,
							packet.readInt64());
					long currency = Identities.identityLong(this,
							packet.readInt64());
					int win = (int) Identities.identityInt(this,
							packet.readInt());
					int lose = (int) Identities.identityInt(this,
							packet.readInt());
					int verification = (int) Identities.identityInt(this,
							packet.readInt());
					String name = Identities.identityString(this,
							packet.readString());
					String url = Identities.identityString(this,packet.readString());
					String other = Identities.identityString(this,
							packet.readString());
					ArrayList<Object> alter = new ArrayList<Object>();
					alter.add(Integer.valueOf(uid));
					alter.add(Integer.valueOf(site));
					alter.add(Integer.valueOf(rank));
					alter.add(Long.valueOf(chips));
					alter.add(Long.valueOf(currency));
					alter.add(Integer.valueOf(win));
					alter.add(Integer.valueOf(lose));
					alter.add(Integer.valueOf(verification));
					alter.add(name);
					alter.add(url);
					alter.add(other);
					RoomPlayer player = MessageManager.getInstance().getSlot(
							site);
					// A seat that already has a player is left as it is; only an empty seat gets a
					// new RoomPlayer built from this record, with stack 0 and money from chips.
					if (player == null) {
						player = new RoomPlayer();
						player.setUid(uid);
						player.setSeatIndex(site);
						player.setMoney(chips);
						player.setStack(0L);
						player.setName(name);
						
						// A null url becomes empty, so the equals calls below cannot throw.
						if(url == null || url.equals("")){
							url = "";
						}
						if(!url.equals("")){
							// A cached bitmap is used at once; otherwise ImageLoadAction (code
							// 240) is posted only for urls longer than 5 characters, so a
							// 5-character url leaves the avatar unset.
							Bitmap background = MessageManager.getInstance().getCachedBitmap(url);
							if(background != null){
								player.setAvatar(background);
							}else{
								if(url.length() > 5){
									new ImageLoadAction(this,240,null,player,url).post();
								}
							}
						}
						
						// If parseObject gives null, experience, level title, sex, win stats,
						// extra, city, detail and tags all stay unset.
						JSONObject json = JsonHelper.parseObject(other);
						if (json != null) {
							int skill = JsonHelper.getInt(json, "userSkillExp",0);
							player.setExp(skill);
							GameDataStore store = new GameDataStore();
							// The level title is looked up in GameDataStore by the skill
							// experience as a decimal string, so 1200 looks up "1200".
							player.setLevelTitle(store.getLevelDesc(String.valueOf(skill)));
							
							String sex = JsonHelper.getString(json, "sexID","");
							player.setSexId(sex);
							
							int won = JsonHelper.getInt(json, "winCount", 0);
							int loss = JsonHelper.getInt(json, "loseCount", 0);
							player.updateWinStats(won,loss);
							
							String grade = JsonHelper.getString(json, "vipLevel","");
							// A missing, blank or literal "null" vipLevel sets extra to 0; any
							// other text is trimmed and goes through Integer.parseInt, so " 3 "
							// gives 3 and a non-numeric value throws NumberFormatException.
							if(grade == null || grade.trim().equals("") || grade.trim().equals("null")){
								player.setExtra(0);
							}else{
								int grades = Integer.parseInt(grade.trim());
								player.setExtra(grades);
							}
							
							String city = JsonHelper.getString(json, "city","");
							player.setCity(city);
							
							int max = JsonHelper.getInt(json, "maxWinChips",0);
							// maxWinChips is kept as its decimal string in the detail field.
							player.setDetail(String.valueOf(max));
							
							// bestCards must parse to a JSON array of exactly five entries. An
							// entry that reads as -1, the default given to getInt, clears the list
							// and stops, so tags get all five values or an empty list:
							// [3,14,-1,7,9] yields [].
							String bestvalue = JsonHelper.getString(json, "bestCards", "");
							ArrayList<Integer> value = new ArrayList<Integer>();
							if(!bestvalue.trim().equals("")){
								JSONArray array = JsonHelper.parseArray(bestvalue);
								if(array != null && array.length()==5){
									for (int k = 0;;) {
										if (k < 5) {
											int element = JsonHelper.getInt(array,k,-1);
											if(-1==element){
												value.clear();
												break;
											}
											value.add(element);
											k++;
										} else {
											break;
										}
									}
								}
							}
							player.setTags(value);
						}
						
						MessageManager.getInstance().putSlot(site, player);
					}
					if (LanveriaApp.getInstance().isNetworkLogEnabled()) {
						Logger.logInfo(this, "ProcessUserRankInfo1", chips,currency);
					}
					// Every record joins the list, whether or not a new player was created.
					arrayUserRank.add(alter);
				}
				if (LanveriaApp.getInstance().isNetworkLogEnabled()) {
					Logger.logInfo(this, "ProcessUserRankInfo", type,
							arrayUserRank.size());
				}
				// type is stored as the level first; the branches below act only when the room
				// type in RoomMessageState is 4.
				RoomMessageState.getInstance().setLevel(type);
				switch (RoomMessageState.getInstance().getType()) {
				case 4:
					// Type 1: when MessageManager2 is ready and a record's site equals our own
					// seat, SelfInfo money takes that record's chips from index 3.
					if (type == 1) {
						for (ArrayList<Object> temp : arrayUserRank) {
							int site = Integer.valueOf((Integer) temp.get(1));
							if(MessageManager2.getInstance().isReady()){
								if(site == MessageManager2.getInstance().getOwnSeat()){
									SelfInfo.getInstance().setMoney((Long)temp.get(3));
								}
							}
							RoomPlayer player = MessageManager.getInstance().getSlot(
									site);
							if (player != null) {
								synchronized (player) {
									int check = Integer.valueOf((Integer)temp.get(7));
									switch (check) {
									// Only verification 0 changes state. It sets 21 and resets the
									// hole cards to -1.
									case 0:
										player.setState(21);
										player.setHoleCard1(-1);
										player.setHoleCard2(-1);
										break;
									}
								}
							}
						}
					} else if (type == 2) {
						// Type 2: for each record whose seat (index 1) has a player, a copy of
						// that player goes into the getAttributes() map under key 1, 2 or 3 when
						// index 2 holds that value; any other value stores nothing.
						for (ArrayList<Object> temp : arrayUserRank) {
							int uid = Integer.valueOf((Integer) temp.get(1));
							HashMap<Integer, RoomPlayer> copy = RoomMessageState.getInstance().getAttributes();
							RoomPlayer player = MessageManager.getInstance()
									.getSlot(uid);
							if (player != null) {
								int uid1 = Integer.valueOf((Integer) temp.get(2));
								if(uid1==1){
									copy.put(1, player.copy());
								}else if(uid1==2){
									copy.put(2, player.copy());
								}else if(uid1==3){
									copy.put(3, player.copy());
								}
							}
						}
						// Afterwards RechargePopupAction (code 105) is posted unless exiting, then
						// readiness and own seat are reset to false and 0.
						if(!activity.exiting){
							new RechargePopupAction(this,105,null).post();
						}
						MessageManager2.getInstance().setReady(false);
						MessageManager2.getInstance().setOwnSeat(0);
					}
					break;
				}
			}
		}
	}
	
}
