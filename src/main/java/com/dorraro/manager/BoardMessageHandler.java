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
	 * Payload is an alter byte, a lastPotIndex byte, then 64-bit pots. Any failed read ends processing
	 * before shared state changes.
	 */
	public void processFinalRound(Packet packet){
		packet.decryptBody();
		int alter = (int) Identities.identityInt(this, packet.readByte());
		if (!packet.hasFailed()) {
			int lastPotIndex = (int) Identities.identityInt(this, packet.readByte());
			if (!packet.hasFailed()) {
				// The array holds lastPotIndex + 1 pots, not lastPotIndex. A lastPotIndex byte of 2 reads three pots.
				long[] pots = new long[lastPotIndex + 1];
				for (int i = 0; i <= lastPotIndex; i++) {
					long pot = Identities.identityLong(this, packet.readInt64());
					if (!packet.hasFailed()) {
						pots[i] = pot;
					} else {
						// A truncated pot list returns here, so turn seat, listener and the pot list stay
						// as they were.
						return;
					}
				}
				if (LanveriaApp.getInstance().isNetworkLogEnabled()) {
					Logger.logInfo(this, "ProcessFinalRound", pots, alter);
				}
				// Turn seat, listener and pots are reset first. The list is then filled, and the
				// animation is queued only after it is complete.
				MessageManager2.getInstance().setTurnSeat(0);
				MessageManager.getInstance().setListener((TimerBorderAnimation)null);
				MessageManager.getInstance().clearPots();
				for (int i = 0; i < pots.length; i++) {
					// Pots of zero or below are skipped, so only positive pots reach the list.
					if (pots[i] > 0)
						MessageManager.getInstance().addPot(pots[i]);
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
