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

/**
 * Turns room login, bind, sit and logout packets into session state. UI work is posted as deferred
 * PendingCallback tasks rather than called directly.
 */
public class RoomManager
{
	RoomActivity activity;
	
	public RoomManager(RoomActivity activity)
	{
		this.activity = activity;
	}
	
	/**
	 * Stores the room name, id and times in MessageManager2, clears all seats and shows the table,
	 * then stores the pending count.
	 */
	private void saveSession(final String roomName, final int roomId, final long gameEndTime, final long gameStartTime, final long bet, final int pendingPlayer, final int messageId)
	{
		MessageManager2.getInstance().setRoomName(roomName);
		MessageManager2.getInstance().setRoomId(roomId);
		MessageManager2.getInstance().setGameStartTime(gameStartTime);
		MessageManager2.getInstance().setGameEndTime(gameEndTime);
		activity.getSocket().sendTableInfoRequest();
		activity.showTableTts();
		MessageManager2.getInstance().setPendingCount(pendingPlayer);
	}
	
	/**
	 * Maps a failure reason to its message. Reasons 1 to 9 have their own strings; any other
	 * value, including 0 and negatives, gets the generic one.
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
		
		// The reason is also the popup type. The popup's button logs out only for reason 1 and
		// goes back for any other reason.
		new ErrorPopupTask(this, 107, failedMessage, reason).post();
	}
	
	/**
	 * Only logs the user; nothing is stored.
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
	 * argument is only logged, and money is stored as the player's last time.
	 */
	public void onSitSuccess(final int index, final String name, final long money, final int status, final int combineType)
	{
		if (LanveriaApp.getInstance().isNetworkLogEnabled())
		{
			Logger.logInfo(this, "ProcessSitSuccess", index, name, money, status, combineType);
		}
		
		RoomPlayer player = new RoomPlayer();
		player.setSeatIndex(index);
		player.setWaitState(status);
		player.setQueueState(combineType);
		player.setUid(SelfInfo.getInstance().getSessionMid());
		player.setName(SelfInfo.getInstance().getMnick());
		player.setLastTime(money);
		// This portrait is overwritten below by the level description from GameDataStore.
		player.setPortrait(SelfInfo.getInstance().getLevel());
		player.updateWinStats(SelfInfo.getInstance().getWinCount(), SelfInfo.getInstance().getLoseCount());
		player.setCity(SelfInfo.getInstance().getCity());
		player.setDetail(String.valueOf(SelfInfo.getInstance().getMaxWinChips()));
		player.setExtra(SelfInfo.getInstance().getMvip());
		
		ArrayList<Integer> list = new ArrayList<Integer>();
		int[] handCardIds;
		
		// The tags stay an empty list when there are no best cards.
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
		MessageManager2.getInstance().setBet(index);
		player.setMoney(SelfInfo.getInstance().getMmoney());
		player.setPortrait((new GameDataStore()).getLevelDesc(String.valueOf(SelfInfo.getInstance().getUserSkillExp())));
		player.setPhotoUrl(SelfInfo.getInstance().getSexId());
		
		// Any positive wait status gives state 22; zero or a negative status gives 0.
		if (status > 0)
		{
			player.setState(22);
		}
		else
		{
			player.setState(0);
		}
		
		player.setAvatar(SelfInfo.getInstance().getPhoto());
		// The offset turns the player's own seat to index 5. For example, seat 2 gives offset 3,
		// and seat 5 gives 0, which needs no rotation.
		MessageManager2.getInstance().setSeatOffset(5 - index);
		MessageManager.getInstance().setListener(null);
		
		// The seats are marked as moving and a rotation is queued only when the seat is not already 5.
		if (index != 5)
		{
			MessageManager2.getInstance().setSeatsSettled(false);
			MessageManager.getInstance().enqueueAnimation(new SeatRotationAnimation());
		}
		
		// The slot is filled last, after any rotation has been queued.
		MessageManager.getInstance().putSlot(index, player);
	}

	/**
	 * The dismiss is posted before the body is read, so it happens whatever the reason turns out
	 * to be.
	 */
	public void onLoginFailed(Packet param)
	{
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
	 * An error reuses reason 9's message and popup type and posts no dismiss.
	 */
	public void onLoginError(Packet param)
	{
		showLoginFailure(9);
	}

	/**
	 * Reads the room id, end time, start time, name, last time and pending count in that order.
	 * The first failed read stops processing and leaves the session unchanged. The sngMode is
	 * reset to 0 before any read.
	 */
	public void onLoginSuccess(Packet param)
	{
		SelfInfo.getInstance().setSngMode(0);
		param.decryptBody();
		int position = param.readInt();

		if (!param.hasFailed())
		{
			int roomId = Identities.identityInt(this, position);
			
			// This value is read as bet but becomes the game end time.
			long bet = param.readInt64();

			if (!param.hasFailed())
			{
				long gameEndTime = Identities.identityLong(this, bet);
				
				long gameStartTime = param.readInt64();

				if (!param.hasFailed())
				{
					gameStartTime = Identities.identityLong(this, gameStartTime);
					
					String roomName = param.readString();

					if (!param.hasFailed())
					{
						roomName = Identities.identityString(this, roomName);
						
						long playerLastTime = param.readInt64();

						if (!param.hasFailed())
						{
							playerLastTime = Identities.identityLong(this, playerLastTime);
							
							int pendingCount = param.readInt();

							if (!param.hasFailed())
							{
								pendingCount = Identities.identityInt(this, pendingCount);
								
								if (LanveriaApp.getInstance().isNetworkLogEnabled())
								{
									Logger.logInfo(this, "ProcessLoginSuccess", roomId, gameEndTime, gameStartTime, roomName, playerLastTime, pendingCount);
								}
								
								// The player's last time is passed in the bet position, and 9 is
								// the message id.
								saveSession(roomName, roomId, gameEndTime, gameStartTime, playerLastTime, pendingCount, 9);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Posts a return from the room; the packet is not read.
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
	 * Tournament login. It sets the sngMode to 1 and reads, in this order: count byte, type,
	 * position, start and end time, value, total, three times, promotion, three out counts, name,
	 * bet and pending count. Any failed read stops processing.
	 */
	public void onSngLoginSuccess(Packet param)
	{
		SelfInfo.getInstance().setSngMode(1);
		param.decryptBody();
		// The count is a single byte, unlike the int fields that follow.
		byte rawCount = param.readByte();

		if (!param.hasFailed())
		{
			int count = Identities.identityInt(this, rawCount);
			
			int type = param.readInt();

			if (!param.hasFailed())
			{
				type = Identities.identityInt(this, type);
				
				int position = param.readInt();

				if (!param.hasFailed())
				{
					position = Identities.identityInt(this, position);
					
					long startTime = param.readInt64();

					if (!param.hasFailed())
					{
						startTime = Identities.identityLong(this, startTime);
						
						long endTime = param.readInt64();

						if (!param.hasFailed())
						{
							endTime = Identities.identityLong(this, endTime);
							
							int value = param.readInt();

							if (!param.hasFailed())
							{
								value = Identities.identityInt(this, value);
								
								int total = param.readInt();

								if (!param.hasFailed())
								{
									total = Identities.identityInt(this, total);
									
									long first_time = param.readInt64();

									if (!param.hasFailed())
									{
										first_time = Identities.identityLong(this, first_time);
										
										long second_time = param.readInt64();

										if (!param.hasFailed())
										{
											second_time = Identities.identityLong(this, second_time);
											
											long third_time = param.readInt64();

											if (!param.hasFailed())
											{
												third_time = Identities.identityLong(this, third_time);
												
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
																String userName = param.readString();

																if (!param.hasFailed())
																{
																	userName = Identities.identityString(this, userName);
																	long bet = param.readInt64();

																	if (!param.hasFailed())
																	{
																		bet = Identities.identityLong(this, bet);
																		
																		int pendingCount = param.readInt();
																		
																		if (!param.hasFailed())
																		{
																			pendingCount = Identities.identityInt(this, pendingCount);
																			
																			
																			if (LanveriaApp.getInstance().isNetworkLogEnabled())
																			{
																				Logger.logInfo(this, "ProcessSngLoginSuccess", count, type, position, startTime, endTime, value, total, first_time, second_time, third_time, promotion, succOut, totalOut, currentOut, userName, bet, pendingCount);
																			}
																			
																			RoomMessageState messageState = RoomMessageState.getInstance();
																			messageState.setCount(count);
																			messageState.setPosition(position);
																			messageState.setStartTime(startTime);
																			messageState.setEndTime(endTime);
																			messageState.setTotal(total);
																			messageState.setFirstTime(first_time);
																			messageState.setSecondTime(second_time);
																			messageState.setThirdTime(third_time);
																			messageState.setAmount(bet);
																			messageState.setType(type);
																			// The position serves as the room id, and both game
																			// times are stored as 0.
																			saveSession(userName, position, 0L, 0L, bet, pendingCount, 9);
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
	 * Same layout as onSngLoginSuccess up to bet, followed by a short seat id and the pending
	 * count. The surface is cleared first when one exists.
	 */
	public void onSngBindSuccess(Packet param)
	{
		SelfInfo.getInstance().setSngMode(1);

		if (activity.getSurface() != null)
		{
			activity.getSurface().clearAll();
		}

		param.decryptBody();
		byte rawCount = param.readByte();

		if (!param.hasFailed())
		{
			int count = Identities.identityInt(this, rawCount);

			int type = param.readInt();

			if (!param.hasFailed())
			{
				type = Identities.identityInt(this, type);

				int position = param.readInt();

				if (!param.hasFailed())
				{
					position = Identities.identityInt(this, position);

					long startTime = param.readInt64();

					if (!param.hasFailed())
					{
						startTime = Identities.identityLong(this, startTime);

						long endTime = param.readInt64();

						if (!param.hasFailed())
						{
							endTime = Identities.identityLong(this, endTime);

							int value = param.readInt();

							if (!param.hasFailed())
							{
								value = Identities.identityInt(this, value);

								int total = param.readInt();

								if (!param.hasFailed())
								{
									total = Identities.identityInt(this, total);

									long first_time = param.readInt64();

									if (!param.hasFailed())
									{
										first_time = Identities.identityLong(this, first_time);

										long second_time = param.readInt64();

										if (!param.hasFailed())
										{
											second_time = Identities.identityLong(this, second_time);

											long third_time = param.readInt64();

											if (!param.hasFailed())
											{
												third_time = Identities.identityLong(this, third_time);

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
																String userName = param.readString();

																if (!param.hasFailed())
																{
																	userName = Identities.identityString(this, userName);
																	
																	long bet = param.readInt64();

																	if (!param.hasFailed())
																	{
																		bet = Identities.identityLong(this, bet);
																		
																		short rawSeatId = param.readShort();

																		if (!param.hasFailed())
																		{
																			int seatId = Identities.passInt(this, rawSeatId);
																			
																			int status = 0;
																			int combineType = 0;
																			
																			// Seat id 0 means not seated, so the status and
																			// combine type shorts are not read.
																			if (seatId != 0)
																			{
																				short rawStatus = param.readShort();

																				if (!param.hasFailed())
																				{
																					status = Identities.keepInt(this, rawStatus);
																					
																					short rawCombineType = param.readShort();

																					if (param.hasFailed())
																					{
																						return;
																					}

																					combineType = Identities.keepInt(this, rawCombineType);
																				}
																				else
																				{
																					return;
																				}
																			}

																			int pendingCount = param.readInt();

																			if (!param.hasFailed())
																			{
																				pendingCount = Identities.identityInt(this, pendingCount);
																				
																				if (LanveriaApp.getInstance().isNetworkLogEnabled())
																				{
																					Logger.logInfo(this, "ProcessSngBindSuccess", userName, type, position, startTime, endTime, value, total, first_time, second_time, third_time, promotion, succOut, totalOut, currentOut, bet, seatId, status, combineType, pendingCount);
																				}
																				
																				RoomMessageState state = RoomMessageState.getInstance();
																				state.setCount(count);
																				state.setPosition(position);
																				state.setStartTime(startTime);
																				state.setEndTime(endTime);
																				state.setTotal(total);
																				state.setFirstTime(first_time);
																				state.setSecondTime(second_time);
																				state.setThirdTime(third_time);
																				state.setAmount(bet);
																				
																				state.setType(type);
																				
																				if (seatId != 0)
																				{
																					onSitSuccess(seatId, "", bet, status, combineType);
																				}
																				
																				saveSession(userName, position, 0L, 0L, bet, pendingCount, 9);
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
	 * Reads a count followed by that many id and nick pairs. A failed read stops the loop, and the
	 * entries already read stay logged. A count of zero or less reads nothing more.
	 */
	public void onUserListUpdate(Packet param)
	{
		param.decryptBody();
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
	 * Only logs the departing user; no state changes.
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
	 * before the pending count.
	 */
	public void onBindSuccess(Packet param)
	{
		activity.cancelCountDown();
		SelfInfo.getInstance().setSngMode(0);

		if (activity.getSurface() != null)
		{
			MessageManager.getInstance().clearAll();
			MessageManager2.getInstance().clear();
		}

		param.decryptBody();
		int roomId = Identities.identityInt(this, param.readInt());

		if (!param.hasFailed())
		{
			long gameEndTime = Identities.identityLong(this, param.readInt64());

			if (!param.hasFailed())
			{
				long gameStartTime = Identities.identityLong(this, param.readInt64());

				if (!param.hasFailed())
				{
					String roomName = Identities.identityString(this, param.readString());

					if (!param.hasFailed())
					{
						long playerLastTime = Identities.identityLong(this, param.readInt64());

						if (!param.hasFailed())
						{
							int seatIndex = Identities.passInt(this, param.readShort());

							if (!param.hasFailed())
							{
								int status = 0;
								int combineType = 0;
								
								if (seatIndex != 0)
								{
									status = Identities.keepInt(this, param.readShort());

									if (param.hasFailed())
									{
										return;
									}
									
									combineType = Identities.keepInt(this, param.readShort());

									if (param.hasFailed())
									{
										return;
									}
									
									// The treasure box is opened only for a seated player.
									activity.openTreasureBox(0);
								}

								int pendingCount = param.readInt();

								if (param.hasFailed())
								{
									return;
								}

								if (LanveriaApp.getInstance().isNetworkLogEnabled())
								{
									Logger.logInfo(this, "ProcessBindSuccess", roomName, roomId, gameEndTime, gameStartTime, playerLastTime, seatIndex, status, combineType, pendingCount);
								}

								if (seatIndex != 0)
								{
									onSitSuccess(seatIndex, "", playerLastTime, status, combineType);
								}

								saveSession(roomName, roomId, gameEndTime, gameStartTime, playerLastTime, pendingCount, 9);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Posts the net conflict alert whatever the packet holds.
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
