package com.dorraro.manager;

import com.lanveria.RoomActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.Logger;
import com.dorraro.animation.CardFlipAnimation;
import com.dorraro.animation.ChipStackAnimation;
import com.dorraro.animation.TimerBorderAnimation;
import com.dorraro.message.MessageManager;
import com.dorraro.message.MessageManager2;
import com.dorraro.socket.Identities;
import com.dorraro.socket.Packet;

/**
 * 
 * 处理有关公共牌显示的消息
 */
public class BoardMessageHandler{
	
	private RoomActivity activity;

	public BoardMessageHandler(RoomActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * Payload is an alter byte, a count byte, then 64-bit ids. Any failed read ends processing
	 * before shared state changes.
	 */
	public void processFinalRound(Packet packet){
		packet.decryptBody();
		int alter = (int) Identities.identityInt(this, packet.readByte());
		if (!packet.hasFailed()) {
			int count = (int) Identities.identityInt(this, packet.readByte());
			if (!packet.hasFailed()) {
				// The array holds count + 1 ids, not count. A count byte of 2 reads three ids.
				long[] position = new long[count + 1];
				for (int i = 0; i <= count; i++) {
					long id = Identities.identityLong(this, packet.readInt64());
					if (!packet.hasFailed()) {
						position[i] = id;
					} else {
						// A truncated id list returns here, so rank, listener and the id list stay
						// as they were.
						return;
					}
				}
				if (LanveriaApp.getInstance().isNetworkLogEnabled()) {
					Logger.logInfo(this, "ProcessFinalRound", position, alter);
				}
				// Rank, listener and ids are reset first. The list is then filled, and the
				// animation is queued only after it is complete.
				MessageManager2.getInstance().setRank(0);
				MessageManager.getInstance().setListener((TimerBorderAnimation)null);
				MessageManager.getInstance().clearIds();
				for (int i = 0; i < position.length; i++) {
					// Ids of zero or below are skipped, so only positive ids reach the list.
					if (position[i] > 0)
						MessageManager.getInstance().addId(position[i]);
				}
				MessageManager.getInstance().queueAnimation(new ChipStackAnimation());
			}
		}
	}

	public void processDealFlop(Packet packet){
		packet.decryptBody();
		int card1 = (int) Identities.keepInt(this, packet.readShort());
		if (!packet.hasFailed()) {
			int card2 = (int) Identities.keepInt(this, packet.readShort());
			if (!packet.hasFailed()) {
				int card3 = (int) Identities.keepInt(this, packet.readShort());
				if (!packet.hasFailed()) {
					if (LanveriaApp.getInstance().isNetworkLogEnabled()) {
						Logger.logInfo(this, "ProcessDealFlop", card1, card2,
								card3);
					}
					// All three cards go into one animation, queued only when all three reads
					// succeed.
					MessageManager.getInstance().enqueueAnimation(
							new CardFlipAnimation(new int[] { card1, card2,
									card3 }));
				}
			}
		}
	}

	public void processDealTurn(Packet packet){
		packet.decryptBody();
		int card = (int) Identities.keepInt(this, packet.readShort());
		if (!packet.hasFailed()) {
			if (LanveriaApp.getInstance().isNetworkLogEnabled()) {
				Logger.logInfo(this, "ProcessDealTurn", card);
			}
			// The turn passes 1 and the river passes 2 as the second argument. Keep the two
			// distinct.
			MessageManager.getInstance().enqueueAnimation(
					new CardFlipAnimation(card, 1));
		}
	}
	
	public void processDealRiver(Packet packet){
		packet.decryptBody();
		int card = (int) Identities.keepInt(this, packet.readShort());
		if (!packet.hasFailed()) {
			if (LanveriaApp.getInstance().isNetworkLogEnabled()) {
				Logger.logInfo(this, "ProcessDealRiver", card);
			}
			MessageManager.getInstance().enqueueAnimation(
					new CardFlipAnimation(card, 2));
		}
	}
	
}
