/*
 * Decodes room packets about friend requests, chip transfers and notices, and turns them into
 * queued seat animations, expression playback, friend-list updates or posted popup and toast
 * tasks. Each on… method calls decryptBody() first, then reads fields in a fixed wire order and
 * checks hasFailed() after every read, so nothing is acted on from a partly read packet.
 * onUserFromToChips, onUserChipsBatch and the type 7 branch of onUserNotice all lead into
 * onChipsTransfer. onUserAddFriend and the type 10 notice both lead into onAddFriendRequest.
 */
package com.dorraro.manager;

import com.lanveria.RoomActivity;
import com.lanveria.common.Logger;
import com.lanveria.message.SelfInfo;
import com.lanveria.php.JsonHelper;
import com.dorraro.animation.ChipFlyAnimation;
import com.dorraro.animation.CoinMoveAnimation;
import com.dorraro.animation.ExpressionGIFView;
import com.dorraro.animation.FlyUpAnimation;
import com.dorraro.config.EmojiConfig;
import com.dorraro.message.MessageManager;
import com.dorraro.message.MessageManager2;
import com.dorraro.message.RoomPlayer;
import com.dorraro.socket.Identities;
import com.dorraro.socket.Packet;

import org.json.JSONException;
import org.json.JSONObject;

public class UserEventHandler
{

    /**
     * Package-visible so ExpressionPopupTask can build its popup and show its panel through
     * owner.activity. It is also handed to ExpressionGIFView.getManager when an expression plays.
     */
    RoomActivity activity;

    public UserEventHandler(RoomActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Runs on every friendship success. The fly-up animation is queued whichever seats are
     * involved, but the local friend list only gains toUid when the sender uid equals this
     * client's session mid. For example, with own mid 500, a success from 500 to 812 adds 812,
     * while one from 300 to 812 only animates.
     */
    private void onAddFriendSuccess(int fromSlot, int toSlot, int fromUid, int toUid)
    {
        FlyUpAnimation layout = new FlyUpAnimation(fromSlot, toSlot);
        MessageManager.getInstance().enqueueAnimation(layout);
        if (fromUid == SelfInfo.getInstance().getSessionMid())
        {
            MessageManager2.getInstance().addFriend(toUid, 0, false);
        }
    }

    /**
     * Every request animates coins between the two seats. The popup is offered only when the
     * target seat equals getOwnSeat() and canBeAddedAsFriend() allows it. canAddFriend() then chooses
     * between the popup and the friend-limit toast.
     */
    private void onAddFriendRequest(int fromSlot, int toSlot, int fromUid, int toUid, String quid)
    {
        // Queued before any seat check, so the coin animation shows even when this client holds
        // neither seat.
        CoinMoveAnimation layout = new CoinMoveAnimation(fromSlot, toSlot);
        MessageManager.getInstance().enqueueAnimation(layout);
        if ((toSlot == MessageManager2.getInstance().getOwnSeat()) && (MessageManager2.getInstance().canBeAddedAsFriend()))
        {
            if (MessageManager2.getInstance().canAddFriend())
            {
                // The task's constructor names its fourth and fifth parameters senderUid and targetUid. So
                // fromUid arrives under senderUid and toUid arrives under targetUid.
                new ExpressionPopupTask(this, 126, null, fromSlot, toSlot, fromUid, toUid).post();
            }
            else
            { 
                new FriendLimitTask(this, 141, null).post();
            }
        }
    }

    /**
     * effect selects the animation. 1 flies chips between the seats. 3 plays expression type at the
     * sender seat, but only if EmojiConfig has an icon id above 0 for it. Any other value does
     * nothing.
     */
    private void onChipsTransfer(int fromSlotId, long fromChips, int toSlotId, long toChips, int effect, int grade,
            long dhipsFlow, int type, String dest, int result)
    {
        if (effect == 1)
        {
            // From onUserChipsBatch, effect is that packet's result byte, so a batch with result 1
            // flies chips from its single sender to each listed seat. From the notice path both
            // amounts are 0.
            ChipFlyAnimation layout = new ChipFlyAnimation(fromSlotId, toSlotId, fromChips, toChips, dhipsFlow);
            MessageManager.getInstance().enqueueAnimation(layout);
        }
        else if (effect == 3)
        {
            if (EmojiConfig.getEmojiIcon(type) > 0)
            {
                // playExpression takes the expression id first and the seat second, so type goes
                // in first and fromSlotId second. grade becomes its index, and only index 0
                // deducts from the seat's stack there. A grade of 1 plays without a deduction.
                ExpressionGIFView.getManager(activity).playExpression(type, fromSlotId, grade);
            }
        }
    }

    /**
     * Wire order is sender seat byte, target seat byte, sender uid int, target uid int, then a
     * string. Only after all five read cleanly is the request logged and handled.
     */
    public void onUserAddFriend(Packet packet)
    {
        packet.decryptBody();
        int fromSlotId = Identities.passInt(this, packet.readByte());
        if (!packet.hasFailed())
        {
            int toSlotId = Identities.passInt(this, packet.readByte());
            if (!packet.hasFailed())
            {
                int fromUid = Identities.identityInt(this, packet.readInt());
                if (!packet.hasFailed())
                {
                    int toUid = Identities.identityInt(this, packet.readInt());
                    if (!packet.hasFailed())
                    {
                        String cuid = Identities.identityString(this, packet.readString());
                        if (!packet.hasFailed())
                        {
                            Logger
                                    .logInfo(this, "ProcessUserAddFriend",
                                            fromSlotId, toSlotId, fromUid, toUid, cuid);
                            onAddFriendRequest(fromSlotId, toSlotId, fromUid, toUid, cuid);
                        }
                    }
                }
            }
        }
    }

    /**
     * Same layout as onUserAddFriend without the trailing string. A clean read of all four fields
     * leads to onAddFriendSuccess.
     */
    public void onUserAddFriendSuccess(Packet packet)
    {
        packet.decryptBody();
        int fromSlotId = Identities.passInt(this, packet.readByte());
        if (!packet.hasFailed())
        {
            int toSlotId = Identities.passInt(this, packet.readByte());
            if (!packet.hasFailed())
            {
                int fromUid = Identities.identityInt(this, packet.readInt());
                if (!packet.hasFailed())
                {
                    int toUid = Identities.identityInt(this, packet.readInt());
                    if (!packet.hasFailed())
                    {
                        Logger
                                .logInfo(this, "ProcessUserAddFriendSuccess", fromSlotId,
                                        toSlotId, fromUid, toUid);
                        onAddFriendSuccess(fromSlotId, toSlotId, fromUid, toUid);
                    }
                }
            }
        }
    }

    /**
     * Wire order is sender seat byte, sender amount, target seat byte, target amount, effect byte,
     * grade byte, a 64-bit flow value, expression id int, a string and a result int. The width of
     * both amounts follows getSngMode() at the moment of reading, so it shifts the offset of every
     * later field.
     */
    public void onUserFromToChips(Packet packet)
    {
        packet.decryptBody();
        int fromSlotId = Identities.passInt(this, packet.readByte());
        if (!packet.hasFailed())
        {
            // chip amounts are 64-bit when getSngMode() is 0 and 32-bit when it is 1
            long fromChips = 0;
            // For any other getSngMode() value nothing is read here and the amount stays 0. The
            // following fields are then read from where the amount would have been.
            if (SelfInfo.getInstance().getSngMode() == 0)
            {
                fromChips = packet.readInt64();
            }
            else if (SelfInfo.getInstance().getSngMode() == 1)
            {
                fromChips = packet.readInt();
            }
            // The hasFailed() check below covers whichever read branch ran above.
            fromChips = Identities.identityLong(this, fromChips);
            if (!packet.hasFailed())
            {
                int toSlotId = Identities.passInt(this, packet.readByte());
                if (!packet.hasFailed())
                {
                    long toChips = 0;
                    // Same mode rule as the sender amount. In mode 1 the two amounts together span
                    // 8 bytes, and in mode 0 they span 16.
                    if (SelfInfo.getInstance().getSngMode() == 0)
                    {
                        toChips = packet.readInt64();
                    }
                    else if (SelfInfo.getInstance().getSngMode() == 1)
                    {
                        toChips = packet.readInt();
                    }
                    toChips = Identities.identityLong(this, toChips);
                    if (!packet.hasFailed())
                    {
                        int effect = Identities.identityInt(this, packet.readByte());
                        if (!packet.hasFailed())
                        {
                            int grade = Identities.identityInt(this, packet.readByte());
                            if (!packet.hasFailed())
                            {
                                // Unlike the two amounts, this value is 64-bit in every mode.
                                long dhipsFlow = Identities.identityLong(this, packet.readInt64());
                                if (!packet.hasFailed())
                                {
                                    // type is the expression id. onChipsTransfer only uses it when
                                    // effect is 3.
                                    int type = packet.readInt();
                                    if (!packet.hasFailed())
                                    {
                                        String dest = Identities.identityString(this, packet.readString());
                                        if (!packet.hasFailed())
                                        {
                                            int result = Identities.identityInt(this, packet.readInt());
                                            if (!packet.hasFailed())
                                            {
                                                Logger.logInfo(this, "ProceesUserFromToChips",
                                                        fromSlotId, fromChips, grade, type,
                                                        effect, dest);
                                                // For effect 3, grade becomes playExpression's
                                                // index, so the server decides here whether playback
                                                // deducts from the stack.
                                                onChipsTransfer(fromSlotId, fromChips, toSlotId,
                                                        toChips, effect, grade, dhipsFlow,
                                                        type, dest, result);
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
     * Layout is one sender seat, a 64-bit amount, a result byte used as the effect, a string, then
     * a count byte and that many seat/amount pairs. Each pair is animated as soon as it is read,
     * so a failed read part way through keeps the earlier pairs queued and drops the rest. For
     * example, with count 3 and a failed read on the second seat, only the first target animates.
     */
    public void onUserChipsBatch(Packet packet)
    {
        packet.decryptBody();
        int fromSlotId = Identities.passInt(this, packet.readByte());
        if (!packet.hasFailed())
        {
            long fromChips = Identities.identityLong(this, packet.readInt64());
            if (!packet.hasFailed())
            {
                int result = Identities.identityInt(this, packet.readByte());
                if (!packet.hasFailed())
                {
                    String dest = Identities.identityString(this, packet.readString());
                    if (!packet.hasFailed())
                    {
                        // A count of 0 or less skips the loop, and nothing is animated.
                        int num = packet.readByte();
                        int toSlotId = 0;
                        long toChips = 0;
                        for (int i = 0; i < num; i++)
                        {
                            toSlotId = Identities.passInt(this, packet.readByte());
                            if (packet.hasFailed()) break;
                            toChips = Identities.identityLong(this, packet.readInt64());
                            if (packet.hasFailed()) break;
                            // Only the target seat and toChips vary per pair. Grade, flow, type
                            // and the trailing result are passed as 0.
                            onChipsTransfer(fromSlotId, fromChips, toSlotId, toChips, result,
                                    0, 0, 0, dest, 0);
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads the sender seat, a notice type int and a string payload. Type 7 replays an expression
     * and type 10 raises a friend request. Every notice that reads cleanly is logged at the end,
     * whatever its type.
     */
    public void onUserNotice(Packet packet)
    {
        packet.decryptBody();
        int fromSlotId = Identities.passInt(this, packet.readByte());
        if (!packet.hasFailed())
        {
            int result = Identities.identityInt(this, packet.readInt());
            if (!packet.hasFailed())
            {
                String dest = Identities.identityString(this, packet.readString());
                if (!packet.hasFailed())
                {
                    // For the payload "2-15-5" this gives three parts: seat 2, expression 15 and
                    // cost 5.
                    String[] chipsStr = dest.split("-");
                    int fromSlot = 0;
                    int toSlot = 0;
                    int fromUid = 0;
                    int toUid = 0;

                    // type 7 carries "seat-expression-cost"
                    if ((result == 7) && (chipsStr != null) && (chipsStr.length == 3))
                    {
                        try
                        {
                            // The first part becomes the sender seat, the target seat is -1,
                            // effect is fixed at 3 and grade at 1, and the cost part is not passed
                            // on. Because grade 1 reaches playExpression as index 1, playback
                            // takes nothing from the seat's stack. The sending client has already
                            // deducted the cost in sendExpression.
                            onChipsTransfer(Integer.parseInt(chipsStr[0]), 0, -1, 0,
                                    3, 1, 0,
                                    Integer.parseInt(chipsStr[1]), "", 0);
                        }
                        catch (NumberFormatException e)
                        {
                            // A non-numeric seat or expression part is logged, and the notice then
                            // only gets the closing log.
                            Logger.logError(this, e);
                        }
                    }
                    else if (result == 10)
                    {
                        try
                        {
                            // The type 10 payload is JSON whose "sid" and "tid" keys hold seat
                            // numbers, each read with 0 as the fallback. For example,
                            // {"sid":3,"tid":5} looks up seats 3 and 5.
                            JSONObject root = new JSONObject(dest);
                            fromSlot = JsonHelper.getInt(root, "sid", 0);
                            toSlot = JsonHelper.getInt(root, "tid", 0);
                            Logger.logInfo(this, "ProcessUserNoticeAll", fromSlotId, result, dest, fromSlot, toSlot);
                            // A missing or zero seat in either key ends the handling, so seat 0
                            // can't be named here.
                            if ((fromSlot != 0) && (toSlot != 0))
                            {
                                RoomPlayer info = MessageManager.getInstance().getSlot(fromSlot);
                                if (info != null)
                                {
                                    fromUid = info.getUid();
                                }
                                info = MessageManager.getInstance().getSlot(toSlot);
                                if (info != null)
                                {
                                    toUid = info.getUid();
                                }
                                // Both seats must hold a player with a nonzero uid. The request
                                // uses the packet's sender seat as the from seat and the JSON tid
                                // as the target seat. The JSON sid only serves to find fromUid.
                                if ((fromUid != 0) && (toUid != 0))
                                {
                                    onAddFriendRequest(fromSlotId, toSlot, fromUid, toUid, "");
                                }
                            }
                        }
                        catch (JSONException e)
                        {
                            // Malformed JSON is logged, and the closing log below still runs.
                            Logger.logError(this, e);
                        }
                    }
                    // This runs for every notice that reads cleanly, so a well-formed type 10
                    // notice is logged twice.
                    Logger.logInfo(this, "ProcessUserNoticeAll", fromSlotId, result, dest);
                }
            }
        }
    }
}
