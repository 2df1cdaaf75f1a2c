/*
 * Routes each received packet to one handler method, chosen by command number. The constructor
 * builds six handler objects that all share the given RoomActivity; dispatch calls exactly one of
 * them per listed command, and close drops them. Commands with no case are ignored.
 */
package com.dorraro.socket;

import com.lanveria.RoomActivity;
import com.dorraro.manager.BoardMessageHandler;
import com.dorraro.manager.RoomManager;
import com.dorraro.manager.RoomMessageHandler;
import com.dorraro.manager.RoomPacketHandler;
import com.dorraro.manager.UserEventHandler;
import com.dorraro.manager.VoteKickManager;

/**
 * 网络包解释，分发给各个处理逻辑
 */
public class PacketDispatcher {
	/**
	 * Field names do not match the types they hold: itemManager holds a BoardMessageHandler,
	 * chatManager a UserEventHandler and rewardManager a VoteKickManager. Go by the type when
	 * adding cases.
	 */
	private RoomActivity activity;
	private RoomManager roomManager;
	private BoardMessageHandler itemManager;
	private RoomMessageHandler tableManager;
	private RoomPacketHandler gameManager;
	private UserEventHandler chatManager;
	private VoteKickManager rewardManager;

	/**
	 * 构造函数，初始化各个处理类
	 * @param activity
	 */
	public PacketDispatcher(RoomActivity activity) {
		this.activity = activity;
		// Each handler is created once here and reused by every later dispatch call on this
		// instance.
		roomManager = new RoomManager(activity);
		itemManager = new BoardMessageHandler(activity);
		tableManager = new RoomMessageHandler(activity);
		gameManager = new RoomPacketHandler(activity);
		chatManager = new UserEventHandler(activity);
		rewardManager = new VoteKickManager(activity);
	}

	/**
	 * 按命令ID分发收到的数据包
	 * @param packet 数据包
	 * @param cmd 命令ID
	 */
	public void dispatch(Packet packet,int cmd) {

		// The switch uses the cmd argument, not packet.getCmd(), so callers must pass the command
		// the packet arrived with. Numbers without a case, such as 16410, 16420 and 16421, fall
		// through to default.
		switch (cmd) {
			case 16386:
				roomManager.onLoginFailed(packet);
				break;
			case 16387:
				roomManager.onLoginSuccess(packet);
				break;
			case 16388:
				gameManager.receiveSitSuccess(packet);
				break;
			case 16389:
				gameManager.receiveSitFailed(packet);
				break;
			case 16390:
				gameManager.receiveUserSitSimple(packet);
				break;
			case 16391:
				gameManager.receiveUserStand(packet);
				break;
			case 16392:
				// 16392 is also the command whose body Packet.decompressBody decrypts and inflates
				// at packet version 2, sub-version 3.
				gameManager.receiveRoomInfoWithUsers(packet);
				break;
			case 16393:
				gameManager.receiveGameStart(packet);
				break;
			case 16394:
				gameManager.receiveHoleCards(packet);
				break;
			case 16395:
				itemManager.processDealFlop(packet);
				break;
			case 16396:
				itemManager.processDealTurn(packet);
				break;
			case 16397:
				itemManager.processDealRiver(packet);
				break;
			case 16398:
				gameManager.receiveStartChipin(packet);
				break;
			case 16399:
				gameManager.receiveUserAction(packet);
				break;
			case 16400:
				itemManager.processFinalRound(packet);
				break;
			case 16401:
				gameManager.receivePotsResult(packet);
				break;
			case 16402:
				gameManager.receiveShowdownCards(packet);
				break;
			case 16403:
				gameManager.receiveUserChat(packet);
				break;
            case 16404:
                roomManager.onBindSuccess(packet);
			    break;
			case 16405:
				chatManager.onUserFromToChips(packet);
				break;
			case 16406:
				chatManager.onUserChipsBatch(packet);
				break;
			case 16407:
				chatManager.onUserNotice(packet);
				break;
            case 16408:
                roomManager.onUserKicked(packet);
                break;
			case 16409:
				tableManager.onUserChat(packet);
				break;
			case 16411:
				tableManager.onSysToUserChips(packet);
				break;
			case 16412:
				tableManager.onExitRoom(packet);
				break;
			case 16413:
				roomManager.onLogoutSuccess(packet);
				break;
			case 16414:
				chatManager.onUserAddFriend(packet);
				break;
			case 16415:
				chatManager.onUserAddFriendSuccess(packet);
				break;
			case 16416:
				rewardManager.onVoteKickResponse(packet);
				break;
			case 16417:
				rewardManager.onVoteResponse(packet);
				break;
			case 16418:
				rewardManager.onVoteEnd(packet);
				break;
			case 16419:
				rewardManager.onKickUserResponse(packet);
				break;
			case 16422:
				tableManager.onVenueCosts(packet);
				break;
			case 16423:
				roomManager.onSngLoginSuccess(packet);
				break;
			case 16424:
				roomManager.onSngBindSuccess(packet);
				break;
			case 16425:
				gameManager.receiveGameStartWithRoom(packet);
				break;
			case 16426:
				tableManager.onSngUserStandInfo(packet);
				break;
			case 16427:
				tableManager.onSngTableState(packet);
				break;
			case 16428:
				tableManager.onUserRankInfo(packet);
				break;
			case 16431:
				roomManager.onUserListUpdate(packet);
				break;
			case 16432:
				roomManager.onUserLogOut(packet);
				break;
			case 16433:
				tableManager.onSngTimeSmallBlind(packet);
				break;
			case 16437:
				gameManager.receiveExpUpdate(packet);
				break;
			case 16444:
				roomManager.onLoginError(packet);
				break;
			case 16452:
				gameManager.receiveRoomInfo(packet);
				break;
            case 16453:
                gameManager.receiveUserSit(packet);
                break;
			default:

				// Unknown commands are dropped without any log, and the packet goes to no handler.
				break;
		}
	}

	/**
	 * 释放各个处理类
	 */
	public void close() {
		// After close every handler field is null, so dispatching any listed command would throw
		// NullPointerException; the activity field is not cleared.
		roomManager = null;
		itemManager = null;
		tableManager = null;
		gameManager = null;
		rewardManager = null;
		chatManager = null;
	}
}
