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
	 * Each handler is created once per dispatcher, bound to the same activity, and shared by all
	 * packets.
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

		// cmd is passed in, not read from the packet. Handled commands run from 16386 to 16453
		// (0x4002 to 0x4045) with gaps; 16410, 16420, 16421, 16429, 16430 and the other gaps fall
		// to default.
		switch (cmd) {
			case 16386:
				roomManager.onRoomEnter(packet);
				break;
			case 16387:
				roomManager.onRoomLeave(packet);
				break;
			case 16388:
				gameManager.onSeatPlayer(packet);
				break;
			case 16389:
				gameManager.onSitFailed(packet);
				break;
			case 16390:
				gameManager.onUserSit(packet);
				break;
			case 16391:
				gameManager.onUserStand(packet);
				break;
			// Packet.decompressBody inflates this command's body only for packet version 2,
			// sub-version 3.
			case 16392:
				gameManager.onTableInfoAuto(packet);
				break;
			case 16393:
				gameManager.onRoomFullInfo(packet);
				break;
			case 16394:
				gameManager.onDealFlop(packet);
				break;
			case 16395:
				itemManager.processFinalRound(packet);
				break;
			case 16396:
				itemManager.processDealFlop(packet);
				break;
			case 16397:
				itemManager.processDealRiver(packet);
				break;
			case 16398:
				gameManager.onUpdateChips(packet);
				break;
			case 16399:
				gameManager.onMarkPots(packet);
				break;
			case 16400:
				itemManager.processDealTurn(packet);
				break;
			case 16401:
				gameManager.onPotsUpdate(packet);
				break;
			case 16402:
				gameManager.onPreflopUpdate(packet);
				break;
			case 16403:
				gameManager.onBetsUpdate(packet);
				break;
            case 16404:
                roomManager.onRoomGift(packet);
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
                roomManager.onRoomSetting(packet);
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
				roomManager.onRoomStatus(packet);
				break;
			case 16414:
				chatManager.onGameReward(packet);
				break;
			case 16415:
				chatManager.onUserAddFriend(packet);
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
				roomManager.onRoomBuy(packet);
				break;
			case 16424:
				roomManager.onRoomRelax(packet);
				break;
			case 16425:
				gameManager.onRoomInfo(packet);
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
				roomManager.onRoomBox(packet);
				break;
			case 16432:
				roomManager.onRoomReward(packet);
				break;
			case 16433:
				tableManager.onSngTimeSmallBlind(packet);
				break;
			case 16437:
				gameManager.onMultiPoolSingle(packet);
				break;
			case 16444:
				roomManager.onRoomNotice(packet);
				break;
			case 16452:
				gameManager.onTableInfo(packet);
				break;
            case 16453:
                gameManager.onRoomUserSit(packet);
                break;
			// Unknown commands are dropped without logging.
			default:

				break;
		}
	}

	/**
	 * 释放各个处理类
	 */
	public void close() {
		// Clears handler references. dispatch must not run after this, since it would dereference
		// the cleared handlers.
		roomManager = null;
		itemManager = null;
		tableManager = null;
		tableManager = null;
		chatManager = null;
	}
}
