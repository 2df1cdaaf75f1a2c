/*
 * Turns room server replies into client state and screen actions. Most handlers that read a Packet
 * decrypt its body, read fields in a fixed order and stop at the first failed read, and their
 * results go into the shared MessageManager, MessageManager2, RoomMessageState and SelfInfo
 * instances. Login-success and bind replies end in saveSession, and bind replies with a nonzero
 * seat call onSitSuccess just before it. Those handlers set sngMode before reading, 0 for regular
 * rooms and 1 for tournaments. Failures, logout and kicks post PendingCallback tasks that show
 * popups, go back or dismiss the room through the activity.
 */
package com.dorraro.manager;

import com.lanveria.RoomActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.Logger;
import com.lanveria.db.GameDataStore;
import com.lanveria.fbid.R;
import com.lanveria.message.SelfInfo;
import com.dorraro.animation.SeatRotationAnimation;
import com.dorraro.message.MessageManager;
import com.dorraro.message.MessageManager2;
import com.dorraro.message.RoomMessageState;
import com.dorraro.message.RoomPlayer;
import com.dorraro.socket.Identities;
import com.dorraro.socket.Packet;

import java.util.ArrayList;

public class RoomManager
{
	/**
	 * Room activity that the handlers, and the tasks and listeners of this package, act on through
	 * this field.
	 */
	RoomActivity activity;
	
	public RoomManager(RoomActivity activity)
	{
		this.activity = activity;
	}
	
	/**
	 * Stores the room name, small blind and buy-in limits in MessageManager2, clears all seats and shows the table,
	 * then stores the turn seconds.
	 */
	private void saveSession(final String roomName, final int smallBlind, final long minBuyIn, final long maxBuyIn, final long stack, final int turnSeconds, final int messageId)
	{
		// Tournament callers pass 0 for both buy-in limits, so MessageManager2 holds 0 for them in
		// a tournament room.
		MessageManager2.getInstance().setRoomName(roomName);
		MessageManager2.getInstance().setSmallBlind(smallBlind);
		MessageManager2.getInstance().setMaxBuyIn(maxBuyIn);
		MessageManager2.getInstance().setMinBuyIn(minBuyIn);
		activity.getSocket().sendTableInfoRequest();
		activity.showTableTts();
		MessageManager2.getInstance().setTurnSeconds(turnSeconds);
	}
	
	/**
	 * Maps a failure reason to its message: 1 to 9 each have their own string, and any other
	 * value, such as 0 or 12, uses the generic one. The reason also becomes the popup type, so
	 * after reason 1 button 0 logs out, while after any other reason it goes back.
	 */
	private void showLoginFailure(final int reason)
	{
		String failedMessage;
		
		switch (reason)
		{
			default:
				failedMessage = activity.getString(R.string.room_login_failed_messagex);
				break;
			case 1:
				failedMessage = activity.getString(R.string.room_login_failed_message1);
				break;
			case 2:
				failedMessage = activity.getString(R.string.room_login_failed_message2);
				break;
			case 3:
				failedMessage = activity.getString(R.string.room_login_failed_message3);
				break;
			case 4:
				failedMessage = activity.getString(R.string.room_login_failed_message4);
				break;
			case 5:
				failedMessage = activity.getString(R.string.room_login_failed_message5);
				break;
			case 6:
				failedMessage = activity.getString(R.string.room_login_failed_message6);
				break;
			case 7:
				failedMessage = activity.getString(R.string.room_login_failed_message7);
				break;
			case 8:
				failedMessage = activity.getString(R.string.room_login_failed_message8);
				break;
			case 9:
				failedMessage = activity.getString(R.string.room_login_failed_message9);
				break;
		}
		
		// Id 107 is the id of the task, and the message string is the object that ErrorPopupTask
		// casts back.
		new ErrorPopupTask(this, 107, failedMessage, reason).post();
	}
	
	/**
	 * Logs one user from a user list reply, only when network logging is on.
	 */
	private void reportUserLogin(final int uid, final String nick)
	{
		if (LanveriaApp.getInstance().isNetworkLogEnabled())
		{
			Logger.logInfo(this, "userLoginSucess", uid, nick);
		}
	}
	
	/**
	 * Builds the local player from SelfInfo for the given seat and puts it in that slot. The name
	 * argument is only logged, and stack is stored as the player's stack.
	 */
	public void onSitSuccess(final int index, final String name, final long stack, final int holeCard1, final int holeCard2)
	{
		if (LanveriaApp.getInstance().isNetworkLogEnabled())
		{
			Logger.logInfo(this, "ProcessSitSuccess", index, name, stack, holeCard1, holeCard2);
		}
		
		// Identity, money, records and avatar come from SelfInfo rather than the packet; only
		// seat, stack and hole cards are taken from the arguments.
		RoomPlayer player = new RoomPlayer();
		player.setSeatIndex(index);
		player.setHoleCard1(holeCard1);
		player.setHoleCard2(holeCard2);
		player.setUid(SelfInfo.getInstance().getSessionMid());
		player.setName(SelfInfo.getInstance().getMnick());
		player.setStack(stack);
		// This level title is overwritten below by the level description from GameDataStore.
		player.setLevelTitle(SelfInfo.getInstance().getLevel());
		player.updateWinStats(SelfInfo.getInstance().getWinCount(), SelfInfo.getInstance().getLoseCount());
		player.setCity(SelfInfo.getInstance().getCity());
		// The maximum chips won are stored as a decimal string, so 1500 becomes "1500".
		player.setDetail(String.valueOf(SelfInfo.getInstance().getMaxWinChips()));
		player.setExtra(SelfInfo.getInstance().getMvip());
		
		// The best cards are copied one by one into the tags; a null or empty array leaves an
		// empty list, so setTags never gets null.
		ArrayList<Integer> list = new ArrayList<Integer>();
		int[] handCardIds;
		
		if (SelfInfo.getInstance().getBestCards() != null && SelfInfo.getInstance().getBestCards().length > 0)
		{
			handCardIds = SelfInfo.getInstance().getBestCards();
			
			for (int i = 0; i < handCardIds.length; i++)
			{
				list.add(handCardIds[i]);
			}
		}
		
		player.setTags(list);
		MessageManager2.getInstance().setReady(true);
		MessageManager2.getInstance().setOwnSeat(index);
		// Money comes from the SelfInfo mmoney value and is kept apart from the stack passed in.
		player.setMoney(SelfInfo.getInstance().getMmoney());
		player.setLevelTitle((new GameDataStore()).getLevelDesc(String.valueOf(SelfInfo.getInstance().getUserSkillExp())));
		player.setSexId(SelfInfo.getInstance().getSexId());
		
		// Any positive first hole card gives state 22; zero or a negative one gives 0.
		if (holeCard1 > 0)
		{
			player.setState(22);
		}
		else
		{
			player.setState(0);
		}
		
		player.setAvatar(SelfInfo.getInstance().getPhoto());
		// The offset shifts the own seat to position 5: seat 2 gives offset 3, and seat 5 gives 0.
		MessageManager2.getInstance().setSeatOffset(5 - index);
		// The MessageManager listener is cleared before a rotation is queued or the slot is
		// filled.
		MessageManager.getInstance().setListener(null);
		
		// The seats are marked as moving and a rotation is queued only when the seat is not already 5.
		if (index != 5)
		{
			// With the own seat already at 5 the offset is 0, so seats-settled keeps its earlier
			// value and no rotation is queued.
			MessageManager2.getInstance().setSeatsSettled(false);
			MessageManager.getInstance().enqueueAnimation(new SeatRotationAnimation());
		}
		
		// The slot is filled last, after the rotation, if any, has been queued.
		MessageManager.getInstance().putSlot(index, player);
	}

	/**
	 * Posts DismissRoomTask with id 122, reads one int reason and shows the message for it through
	 * showLoginFailure.
	 */
	public void onLoginFailed(Packet param)
	{
		// The dismiss task is posted before the body is decrypted, so the room is dismissed
		// whatever the reason turns out to be.
		DismissRoomTask task = new DismissRoomTask(this, 122, null);
		task.post();
		param.decryptBody();
		int reason = Identities.identityInt(this, param.readInt());

		if (LanveriaApp.getInstance().isNetworkLogEnabled())
		{
			Logger.logInfo(this, "ProcessLoginFailed", reason);
		}

		showLoginFailure(reason);
	}

	/**
	 * Shows the message for reason 9 without reading the packet; 9 is not 1, so the popup button
	 * goes back rather than logging out.
	 */
	public void onLoginError(Packet param)
	{
		showLoginFailure(9);
	}

	/**
	 * Reads the small blind, minimum buy-in, maximum buy-in, name, stack and turn seconds in that order.
	 * The first failed read stops processing and leaves the session unchanged. The sngMode is
	 * reset to 0 before any read.
	 */
	public void onLoginSuccess(Packet param)
	{
		// Because sngMode is set before decrypting, even a reply that fails at its first read
		// leaves it at 0.
		SelfInfo.getInstance().setSngMode(0);
		param.decryptBody();
		// The small blind and turn seconds are int reads, while both buy-in limits and the stack
		// are readInt64 reads.
		int rawSmallBlind = param.readInt();

		if (!param.hasFailed())
		{
			int smallBlind = Identities.identityInt(this, rawSmallBlind);
			
			// This value is read raw and becomes the minimum buy-in.
			long rawMinBuyIn = param.readInt64();

			if (!param.hasFailed())
			{
				long minBuyIn = Identities.identityLong(this, rawMinBuyIn);
				
				long maxBuyIn = param.readInt64();

				if (!param.hasFailed())
				{
					maxBuyIn = Identities.identityLong(this, maxBuyIn);
					
					String roomName = param.readString();

					if (!param.hasFailed())
					{
						roomName = Identities.identityString(this, roomName);
						
						long stack = param.readInt64();

						if (!param.hasFailed())
						{
							stack = Identities.identityLong(this, stack);
							
							int turnSeconds = param.readInt();

							if (!param.hasFailed())
							{
								turnSeconds = Identities.identityInt(this, turnSeconds);
								
								if (LanveriaApp.getInstance().isNetworkLogEnabled())
								{
									Logger.logInfo(this, "ProcessLoginSuccess", smallBlind, minBuyIn, maxBuyIn, roomName, stack, turnSeconds);
								}
								
								// The player's stack is passed in the stack position, and 9 is
								// the message id.
								saveSession(roomName, smallBlind, minBuyIn, maxBuyIn, stack, turnSeconds, 9);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Logs with a leading 0 argument, then posts BackTask with id 113 so the activity goes back
	 * when the task is handled; the packet is not read.
	 */
	public void onLogoutSuccess(Packet param)
	{
		if (LanveriaApp.getInstance().isNetworkLogEnabled())
		{
			Logger.logInfo(Integer.valueOf(0), this, "ProceesLoginOutSuccess");
		}

		BackTask task = new BackTask(this, 113, null);
		task.post();
	}

	/**
	 * Tournament login. It sets the sngMode to 1 and reads, in this order: match state byte, type,
	 * small blind, entry and service fee, value, total, three prizes, promotion, three out counts, name,
	 * stack and turn seconds. Any failed read stops processing.
	 */
	public void onSngLoginSuccess(Packet param)
	{
		// sngMode becomes 1 before decrypting, so it stays 1 even when a later read fails.
		SelfInfo.getInstance().setSngMode(1);
		param.decryptBody();
		// The match state is a single byte, unlike the int fields that follow.
		byte rawMatchState = param.readByte();

		if (!param.hasFailed())
		{
			// The match state byte goes through Identities.identityInt and is kept as an int from
			// here on.
			int matchState = Identities.identityInt(this, rawMatchState);
			
			int type = param.readInt();

			if (!param.hasFailed())
			{
				type = Identities.identityInt(this, type);
				
				int smallBlind = param.readInt();

				if (!param.hasFailed())
				{
					smallBlind = Identities.identityInt(this, smallBlind);
					
					long entryFee = param.readInt64();

					if (!param.hasFailed())
					{
						entryFee = Identities.identityLong(this, entryFee);
						
						long serviceFee = param.readInt64();

						if (!param.hasFailed())
						{
							serviceFee = Identities.identityLong(this, serviceFee);
							
							// The value, promotion and out counts sit between the prizes and the
							// name, so each must be read for the name, stack and turn seconds to
							// line up.
							int value = param.readInt();

							if (!param.hasFailed())
							{
								value = Identities.identityInt(this, value);
								
								int total = param.readInt();

								if (!param.hasFailed())
								{
									total = Identities.identityInt(this, total);
									
									long firstPrize = param.readInt64();

									if (!param.hasFailed())
									{
										firstPrize = Identities.identityLong(this, firstPrize);
										
										long secondPrize = param.readInt64();

										if (!param.hasFailed())
										{
											secondPrize = Identities.identityLong(this, secondPrize);
											
											long thirdPrize = param.readInt64();

											if (!param.hasFailed())
											{
												thirdPrize = Identities.identityLong(this, thirdPrize);
												
												int promotion = param.readInt();

												if (!param.hasFailed())
												{
													promotion = Identities.identityInt(this, promotion);
													
													int succOut = param.readInt();

													if (!param.hasFailed())
													{
														succOut = Identities.identityInt(this, succOut);
														
														int totalOut = param.readInt();

														if (!param.hasFailed())
														{
															totalOut = Identities.identityInt(this, totalOut);
															
															int currentOut = param.readInt();

															if (!param.hasFailed())
															{
																currentOut = Identities.identityInt(this, currentOut);
																String roomName = param.readString();

																if (!param.hasFailed())
																{
																	roomName = Identities.identityString(this, roomName);
																	long stack = param.readInt64();

																	if (!param.hasFailed())
																	{
																		stack = Identities.identityLong(this, stack);
																		
																		int turnSeconds = param.readInt();
																		
																		if (!param.hasFailed())
																		{
																			turnSeconds = Identities.identityInt(this, turnSeconds);
																			
																			
																			if (LanveriaApp.getInstance().isNetworkLogEnabled())
																			{
																				Logger.logInfo(this, "ProcessSngLoginSuccess", matchState, type, smallBlind, entryFee, serviceFee, value, total, firstPrize, secondPrize, thirdPrize, promotion, succOut, totalOut, currentOut, roomName, stack, turnSeconds);
																			}
																			
																			// The match state, type, blind, fees, total, three
																			// prizes and the stack, stored as the amount, go
																			// into the shared RoomMessageState.
																			RoomMessageState messageState = RoomMessageState.getInstance();
																			messageState.setMatchState(matchState);
																			messageState.setSmallBlind(smallBlind);
																			messageState.setEntryFee(entryFee);
																			messageState.setServiceFee(serviceFee);
																			messageState.setTotal(total);
																			messageState.setFirstPrize(firstPrize);
																			messageState.setSecondPrize(secondPrize);
																			messageState.setThirdPrize(thirdPrize);
																			messageState.setAmount(stack);
																			messageState.setType(type);
																			// The small blind is stored as in a regular room, and both buy-in
																			// limits are stored as 0.
																			saveSession(roomName, smallBlind, 0L, 0L, stack, turnSeconds, 9);
																			// This dismiss is posted only after the session is
																			// saved, so a reply that fails any read above posts
																			// no dismiss.
																			new DismissTask(this, 122, null).post();
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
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
	 * Same layout as onSngLoginSuccess up to stack, followed by a short seat id and the turn
	 * seconds. The surface is cleared first when one exists.
	 */
	public void onSngBindSuccess(Packet param)
	{
		// sngMode is set and the surface cleared before decrypting, so both happen even if a read
		// fails later.
		SelfInfo.getInstance().setSngMode(1);

		if (activity.getSurface() != null)
		{
			activity.getSurface().clearAll();
		}

		param.decryptBody();
		byte rawMatchState = param.readByte();

		if (!param.hasFailed())
		{
			int matchState = Identities.identityInt(this, rawMatchState);

			int type = param.readInt();

			if (!param.hasFailed())
			{
				type = Identities.identityInt(this, type);

				int smallBlind = param.readInt();

				if (!param.hasFailed())
				{
					smallBlind = Identities.identityInt(this, smallBlind);

					long entryFee = param.readInt64();

					if (!param.hasFailed())
					{
						entryFee = Identities.identityLong(this, entryFee);

						long serviceFee = param.readInt64();

						if (!param.hasFailed())
						{
							serviceFee = Identities.identityLong(this, serviceFee);

							int value = param.readInt();

							if (!param.hasFailed())
							{
								value = Identities.identityInt(this, value);

								int total = param.readInt();

								if (!param.hasFailed())
								{
									total = Identities.identityInt(this, total);

									long firstPrize = param.readInt64();

									if (!param.hasFailed())
									{
										firstPrize = Identities.identityLong(this, firstPrize);

										long secondPrize = param.readInt64();

										if (!param.hasFailed())
										{
											secondPrize = Identities.identityLong(this, secondPrize);

											long thirdPrize = param.readInt64();

											if (!param.hasFailed())
											{
												thirdPrize = Identities.identityLong(this, thirdPrize);

												int promotion = param.readInt();

												if (!param.hasFailed())
												{
													promotion = Identities.identityInt(this, promotion);

													int succOut = param.readInt();

													if (!param.hasFailed())
													{
														succOut = Identities.identityInt(this, succOut);

														int totalOut = param.readInt();

														if (!param.hasFailed())
														{
															totalOut = Identities.identityInt(this, totalOut);

															int currentOut = param.readInt();

															if (!param.hasFailed())
															{
																currentOut = Identities.identityInt(this, currentOut);
																String roomName = param.readString();

																if (!param.hasFailed())
																{
																	roomName = Identities.identityString(this, roomName);
																	
																	long stack = param.readInt64();

																	if (!param.hasFailed())
																	{
																		stack = Identities.identityLong(this, stack);
																		
																		// The seat id is a short and goes through
																		// Identities.passInt, unlike the int and long fields
																		// above.
																		short rawSeatId = param.readShort();

																		if (!param.hasFailed())
																		{
																			int seatId = Identities.passInt(this, rawSeatId);
																			
																			int holeCard1 = 0;
																			int holeCard2 = 0;
																			
																			// Seat id 0 means not seated, so the two hole
																			// card shorts are not read.
																			if (seatId != 0)
																			{
																				short rawHoleCard1 = param.readShort();

																				if (!param.hasFailed())
																				{
																					holeCard1 = Identities.keepInt(this, rawHoleCard1);
																					
																					short rawHoleCard2 = param.readShort();

																					if (param.hasFailed())
																					{
																						// A body that ends after the first hole card returns
																						// here, before any state is stored.
																						return;
																					}

																					holeCard2 = Identities.keepInt(this, rawHoleCard2);
																				}
																				else
																				{
																					return;
																				}
																			}

																			// When seated, the turn seconds follow the two hole
																			// cards; for seat id 0 they follow the seat id
																			// directly.
																			int turnSeconds = param.readInt();

																			if (!param.hasFailed())
																			{
																				turnSeconds = Identities.identityInt(this, turnSeconds);
																				
																				if (LanveriaApp.getInstance().isNetworkLogEnabled())
																				{
																					Logger.logInfo(this, "ProcessSngBindSuccess", roomName, type, smallBlind, entryFee, serviceFee, value, total, firstPrize, secondPrize, thirdPrize, promotion, succOut, totalOut, currentOut, stack, seatId, holeCard1, holeCard2, turnSeconds);
																				}
																				
																				// The same RoomMessageState fields as in
																				// onSngLoginSuccess are stored, but no DismissTask
																				// is posted here.
																				RoomMessageState state = RoomMessageState.getInstance();
																				state.setMatchState(matchState);
																				state.setSmallBlind(smallBlind);
																				state.setEntryFee(entryFee);
																				state.setServiceFee(serviceFee);
																				state.setTotal(total);
																				state.setFirstPrize(firstPrize);
																				state.setSecondPrize(secondPrize);
																				state.setThirdPrize(thirdPrize);
																				state.setAmount(stack);
																				
																				state.setType(type);
																				
																				// Seating runs before saveSession, so the own seat
																				// and its offset are set before the table info
																				// request goes out.
																				if (seatId != 0)
																				{
																					onSitSuccess(seatId, "", stack, holeCard1, holeCard2);
																				}
																				
																				saveSession(roomName, smallBlind, 0L, 0L, stack, turnSeconds, 9);
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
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
	 * Reads a user count, then that many uid and nick pairs, and logs each one through
	 * reportUserLogin. A count of 0 or less reads nothing more, and a failed read stops the loop:
	 * with a count of 3 and a body cut after the second nick, two users are logged.
	 */
	public void onUserListUpdate(Packet param)
	{
		param.decryptBody();
		// The count is passed through Identities before the failure check, but it is used only
		// once the read has succeeded.
		int userCount = Identities.identityInt(this, param.readInt());

		if (!param.hasFailed())
		{
			for (int i = 0; i < userCount; i++)
			{
				int uid = Identities.identityInt(this, param.readInt());

				if (param.hasFailed())
				{
					return;
				}

				String nick = Identities.identityString(this, param.readString());

				if (param.hasFailed())
				{
					return;
				}

				reportUserLogin(uid, nick);
			}
		}
	}

	/**
	 * Reads a uid and nick and logs them when network logging is on; no room state changes.
	 */
	public void onUserLogOut(Packet param)
	{
		param.decryptBody();
		int uid = Identities.identityInt(this, param.readInt());

		if (!param.hasFailed())
		{
			String nick = Identities.identityString(this, param.readString());

			if (!param.hasFailed())
			{
				if (LanveriaApp.getInstance().isNetworkLogEnabled())
				{
					Logger.logInfo(this, "ProcessUserLogOut", uid, nick);
				}
			}
		}
	}

	/**
	 * Regular-room bind. It cancels the count down, resets the sngMode to 0 and clears message
	 * state when a surface exists. The layout matches onLoginSuccess, with a short seat index
	 * before the turn seconds.
	 */
	public void onBindSuccess(Packet param)
	{
		// The count down is cancelled before decrypting, so it stops even when the body fails to
		// parse.
		activity.cancelCountDown();
		SelfInfo.getInstance().setSngMode(0);

		// Without a surface, MessageManager and MessageManager2 keep their earlier state into the
		// new bind.
		if (activity.getSurface() != null)
		{
			MessageManager.getInstance().clearAll();
			MessageManager2.getInstance().clear();
		}

		param.decryptBody();
		// Unlike onLoginSuccess, each value goes through Identities right after reading, before
		// its hasFailed check.
		int smallBlind = Identities.identityInt(this, param.readInt());

		if (!param.hasFailed())
		{
			long minBuyIn = Identities.identityLong(this, param.readInt64());

			if (!param.hasFailed())
			{
				long maxBuyIn = Identities.identityLong(this, param.readInt64());

				if (!param.hasFailed())
				{
					String roomName = Identities.identityString(this, param.readString());

					if (!param.hasFailed())
					{
						long stack = Identities.identityLong(this, param.readInt64());

						if (!param.hasFailed())
						{
							// A short seat index follows the stack and goes through
							// Identities.passInt, as in onSngBindSuccess.
							int seatIndex = Identities.passInt(this, param.readShort());

							if (!param.hasFailed())
							{
								int holeCard1 = 0;
								int holeCard2 = 0;
								
								// For seat 3, two hole card shorts follow and the treasure box
								// opens with 0; for seat 0, the turn seconds come right after the
								// seat index.
								if (seatIndex != 0)
								{
									holeCard1 = Identities.keepInt(this, param.readShort());

									if (param.hasFailed())
									{
										return;
									}
									
									holeCard2 = Identities.keepInt(this, param.readShort());

									if (param.hasFailed())
									{
										return;
									}
									
									// The box opens once both hole cards are read but before the
									// turn seconds, so it opens even if that last read fails.
									activity.openTreasureBox(0);
								}

								int turnSeconds = param.readInt();

								if (param.hasFailed())
								{
									return;
								}

								if (LanveriaApp.getInstance().isNetworkLogEnabled())
								{
									Logger.logInfo(this, "ProcessBindSuccess", roomName, smallBlind, minBuyIn, maxBuyIn, stack, seatIndex, holeCard1, holeCard2, turnSeconds);
								}

								// Seating comes before saveSession here, as in onSngBindSuccess,
								// and after the message state was cleared above.
								if (seatIndex != 0)
								{
									onSitSuccess(seatIndex, "", stack, holeCard1, holeCard2);
								}

								// The regular bind passes the buy-in limits it read, where the
								// tournament handlers pass 0.
								saveSession(roomName, smallBlind, minBuyIn, maxBuyIn, stack, turnSeconds, 9);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Posts NetConflictTask with id 116, which shows the net conflict alert; the packet is not
	 * read.
	 */
	public void onUserKicked(Packet param)
	{
		if (LanveriaApp.getInstance().isNetworkLogEnabled())
		{
			Logger.logDebug(this, "ProcessUserKick");
		}
		new NetConflictTask(this, 116, null).post();
	}
}
