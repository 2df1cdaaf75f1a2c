/*
 * Runs vote-kick rounds from server packets and drives their dialogs, toasts and a single vote
 * tally. onVoteKickResponse starts a round: it resets the tally and stores the target's name as
 * MessageManager2's hint. onVoteResponse adds each vote to the tally. onVoteEnd replaces the tally
 * with the server's final counts, reads and clears the hint, and announces the outcome.
 * onKickUserResponse tells only the kicked client its result, and every display step is posted as
 * a task that reaches back through the package-visible fields.
 */
package com.dorraro.manager;

import android.text.Html;
import android.text.Spanned;

import com.lanveria.RoomActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.Logger;
import com.lanveria.fbid.R;
import com.lanveria.message.SelfInfo;
import com.solratro.KickResultPopup;
import com.dorraro.message.MessageManager;
import com.dorraro.message.MessageManager2;
import com.dorraro.message.RoomPlayer;
import com.dorraro.socket.Identities;
import com.dorraro.socket.Packet;

import java.util.Map;

public class VoteKickManager
{
    /**
     * The tally read by getVoteStatusHtml(). Agree and disagree start at 1 and go back to 1 at
     * each new round, and give-up starts and resets at 0. onVoteEnd sets agree and disagree to the
     * server's counts plus one.
     */
    int agreeCount = 1; 
    /**
     * Assigned by VotePopupTask.handle to a result popup built with the tally at that moment.
     */
    KickResultPopup votePopup;
    /**
     * Package-visible so the posted tasks can show their popups and panels through it.
     */
    RoomActivity activity;
    int disagreeCount = 1;
    int giveUpCount = 0;

    public VoteKickManager(RoomActivity roomActivity)
    {
        activity = roomActivity;
    }

    /**
     * Wire order is kicker uid int, kicker seat byte, target uid int, target seat byte, result int
     * and start type int. Result 1 starts a round and chooses between a plain dialog and a voting
     * popup. Results -1 to -5 map to failure toasts.
     */
    public void onVoteKickResponse(Packet packet)
    {
        String html;
        String str; 
        packet.decryptBody();
        int fromUid = Identities.identityInt(this, packet.readInt());
        if (!packet.hasFailed())
        {
            int fromSid = Identities.passInt(this, packet.readByte());
            if (!packet.hasFailed())
            {
                int toUid = Identities.identityInt(this, packet.readInt());
                if (!packet.hasFailed())
                {
                    int toSid = Identities.passInt(this, packet.readByte());
                    if (!packet.hasFailed())
                    {
                        int result = Identities.identityInt(this, packet.readInt());
                        if (!packet.hasFailed())
                        {
                            int startType = Identities.identityInt(this, packet.readInt());
                            if (!packet.hasFailed())
                            {
                                if (LanveriaApp.getInstance().isNetworkLogEnabled())
                                {
                                    Logger.logInfo(this, "ProcessVoteKiceUserResponse",
                                            fromUid, fromSid, toUid, toSid, result, startType);
                                }
                                // Reset so that any result other than 1 still posts the toast
                                // below; a value outside -1 to -5 carries none of the failure
                                // texts.
                                str = "";
                                if (result == 1)
                                { 
                                    // The tally is reset before any seat lookup. It is therefore
                                    // cleared even when a seat turns out empty below and no dialog
                                    // appears.
                                    agreeCount = 1;
                                    disagreeCount = 1;
                                    giveUpCount = 0;
                                    RoomPlayer me = MessageManager.getInstance()
                                            .getSlot(MessageManager2.getInstance().getOwnSeat());
                                    if (me != null)
                                    {
                                        int uid;
                                        synchronized (me)
                                        {
                                            // Own uid comes from the seat at getOwnSeat(). It decides
                                            // below whether this client is the kicker or the
                                            // target.
                                            uid = me.getUid();
                                        }
                                        // Kicker and target names are copied under each player's
                                        // lock. If either seat is empty, no dialog is posted and
                                        // the hint keeps its earlier value.
                                        RoomPlayer kicker = MessageManager.getInstance().getSlot(fromSid);
                                        if (kicker != null)
                                        {
                                            String kickerName = null;
                                            synchronized (kicker)
                                            {
                                                kickerName = new String(kicker.getName());
                                            }
                                            RoomPlayer kickedPlayer = MessageManager.getInstance().getSlot(toSid);
                                            if (kickedPlayer != null)
                                            {
                                                String kickedName = null;
                                                synchronized (kickedPlayer)
                                                {
                                                    kickedName = new String(kickedPlayer.getName());
                                                }
                                                // The target's name is saved as the hint so
                                                // onVoteEnd can still name them if the seat's uid no
                                                // longer matches by then.
                                                MessageManager2.getInstance().setHint(kickedName);
                                                // str puts the target's name over kick_notice2 and
                                                // is the dialog text. html underlines the kicker and
                                                // target names around kick_notice6 and kick_notice5
                                                // for the voting popup.
                                                str = kickedName + "\n"
                                                        + LanveriaApp.getInstance().getString(R.string.kick_notice2);
                                                html = "<U>" + kickerName + "</U> "
                                                        + LanveriaApp.getInstance().getString(R.string.kick_notice6)
                                                        + " <U>" + kickedName + "</U>"
                                                        + LanveriaApp.getInstance().getString(R.string.kick_notice5);

                                                // Only the client whose own uid is the kicker's
                                                // takes one from product count "37", and only while
                                                // that count is above 0. For example, 2 becomes 1, 0
                                                // stays 0, and a missing key changes nothing.
                                                if (fromUid == uid)
                                                {
                                                    Map<String, Integer> tools = SelfInfo.getInstance().getProductCounts();
                                                    if (tools != null && tools.containsKey("37"))
                                                    {
                                                        int num = tools.get("37");
                                                        if (num > 0)
                                                        {
                                                            --num;
                                                            tools.put("37", num);
                                                        }
                                                    }
                                                }
                                                // The kicker and the target get a plain dialog, and
                                                // every other client gets the voting popup with the
                                                // start type and kicker seat. For example, with
                                                // kicker uid 40 and target uid 77, a client whose
                                                // own uid is 40 posts ShowDialogTask, while one with
                                                // uid 90 posts VotePopupTask.
                                                if ((toUid == uid) || (fromUid == uid))
                                                {
                                                    new ShowDialogTask(this, 130, null, str, toSid).post();
                                                }
                                                else
                                                {
                                                    new VotePopupTask(this, 130, null, str, toSid,
                                                            Html.fromHtml(html), startType, fromSid).post();
                                                }
                                            }
                                        }
                                    }
                                }
                                else
                                {
                                    if (result == -1)
                                    {
                                        str = LanveriaApp.getInstance().getString(R.string.kick_fail_notice1);
                                    }
                                    else if (result == -2)
                                    {
                                        str = LanveriaApp.getInstance().getString(R.string.kick_fail_notice2);
                                    }
                                    else if (result == -3)
                                    {
                                        str = LanveriaApp.getInstance().getString(R.string.kick_fail_notice3);
                                    }
                                    else if (result == -4)
                                    {
                                        str = LanveriaApp.getInstance().getString(R.string.kick_fail_notice4);
                                    }
                                    else if (result == -5)
                                    {
                                        str = LanveriaApp.getInstance().getString(R.string.kick_fail_notice5);
                                    }
                                    new ShowToastTask(this, 130, null, str).post();
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads the voter's uid, seat and vote. 0 counts as give-up, 1 as agree and -1 as disagree,
     * and any other value leaves the tally unchanged. For example, from the reset tally of agree
     * 1, disagree 1 and give-up 0, one agree and one give-up give 2, 1 and 1.
     */
    public void onVoteResponse(Packet packet)
    {
        packet.decryptBody();
        int fromUid = Identities.identityInt(this, packet.readInt());
        if (!packet.hasFailed())
        {
            int fromSid = Identities.passInt(this, packet.readByte());
            if (!packet.hasFailed())
            {
                int result = Identities.identityInt(this, packet.readInt());
                if (!packet.hasFailed())
                {
                    if (LanveriaApp.getInstance().isNetworkLogEnabled())
                    {
                        Logger.logInfo(this, "ProcessVoteResponse", fromUid, fromSid, result);
                    }
                    if (result == 0)
                    {
                        ++giveUpCount; 
                    }
                    else if(result == 1){
                        ++agreeCount; 
                    }
                    else if(result == -1){
                        ++disagreeCount; 
                    }
                    // Posted on every clean read, including unrecognised votes, so the shown tally
                    // is refreshed after each vote packet.
                    new RefreshDialogTask(this, 130, null).post();
                }
            }
        }
    }

    /**
     * Wire order is kicker uid, kicker seat, target uid, target seat, then give-up, agree and
     * disagree counts as bytes, a flag int and an end type int. Nothing happens unless the target
     * seat still holds a player; otherwise the tally and the hint stay as they were.
     */
    public void onVoteEnd(Packet packet)
    {
        String str;
        packet.decryptBody();
        int fromUid = Identities.identityInt(this, packet.readInt());
        if (!packet.hasFailed())
        {
            int fromSid = Identities.passInt(this, packet.readByte());
            if (!packet.hasFailed())
            {
                int toUid = Identities.identityInt(this, packet.readInt());
                if (!packet.hasFailed())
                {
                    int toSid = Identities.passInt(this, packet.readByte());
                    if (!packet.hasFailed())
                    { 
                        int newGiveUpCount = Identities.identityInt(this, packet.readByte());
                        if (!packet.hasFailed())
                        {
                            int newAgreeCount = Identities.identityInt(this, packet.readByte());
                            if (!packet.hasFailed())
                            {
                                int newDisagreeCount = Identities.identityInt(this, packet.readByte());
                                if (!packet.hasFailed())
                                {
                                    int flag = Identities.identityInt(this, packet.readInt());
                                    if (!packet.hasFailed())
                                    {
                                        int endType = Identities.identityInt(this, packet.readInt());
                                        if (!packet.hasFailed())
                                        {
                                            if (LanveriaApp.getInstance().isNetworkLogEnabled())
                                            {
                                                Logger.logInfo(this, "ProcessVoteEnd", fromUid,
                                                        fromSid, toUid, endType, newGiveUpCount,
                                                        newAgreeCount, newDisagreeCount, flag);
                                            }
                                            RoomPlayer player = MessageManager.getInstance().getSlot(toSid);
                                            if (player != null)
                                            {
                                                String shortName = null;
                                                synchronized (player)
                                                {
                                                    // If the seat at toSid still holds uid toUid, that
                                                    // player's current name is used; otherwise the name
                                                    // saved as the hint at round start is used. The hint
                                                    // is cleared either way, while the player's lock is
                                                    // held.
                                                    if (player.getUid() == toUid)
                                                    {
                                                        shortName = new String(player.getName());
                                                    }
                                                    else
                                                    {
                                                        shortName = new String(MessageManager2.getInstance().getHint());
                                                    }
                                                    MessageManager2.getInstance().setHint("");
                                                }
                                                String reason = "";
                                                // Flag 0 adds the kick_cannot text as the reason,
                                                // and any other flag leaves the reason empty.
                                                if (flag == 0)
                                                { 
                                                    reason = " " + LanveriaApp.getInstance().getString(R.string.kick_cannot) + " ";
                                                }
                                                // Every client except the one at the target seat
                                                // gets kick_notice1 formatted with the name, then
                                                // the reason in red, then kick_notice2. The kicked
                                                // client gets kick_notice3 formatted with only the
                                                // reason.
                                                if (MessageManager2.getInstance().getOwnSeat() != toSid)
                                                { 
                                                    str = String.format(LanveriaApp.getInstance().getString(R.string.kick_notice1),
                                                            new Object[] { shortName })
                                                            + " <font size=\"3\" color=\"red\">" + reason + "</font>"
                                                            + LanveriaApp.getInstance().getString(R.string.kick_notice2);
                                                }
                                                else
                                                {
                                                    str = String.format(LanveriaApp.getInstance().getString(R.string.kick_notice3),
                                                            new Object[] { reason });
                                                }
                                                // Server counts are stored with the same +1 on agree
                                                // and disagree as at reset. For example, reported
                                                // counts of 3 agree, 0 disagree and 2 give-up show
                                                // as 4, 1 and 2.
                                                agreeCount = newAgreeCount + 1;
                                                disagreeCount = newDisagreeCount + 1;
                                                giveUpCount = newGiveUpCount;
                                                // The popup refresh is posted at once, and the
                                                // outcome message is posted after it with a delay of
                                                // 2000.
                                                new RefreshPopupTask(this, 133, null).post();
                                                new ShowSpannedMessageTask(this, 130, null, Html.fromHtml(str))
                                                        .postDelayed(2000);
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
     * Reads kicker uid and seat, target uid and seat, and a result int. Only the client whose own
     * seat equals the target seat shows a message, with the result formatted into kick_notice4.
     * Other clients do nothing beyond the optional log.
     */
    public void onKickUserResponse(Packet packet)
    {
        packet.decryptBody();
        int fromUid = Identities.identityInt(this, packet.readInt());
        if (!packet.hasFailed())
        {
            int fromSid = Identities.passInt(this, packet.readByte());
            if (!packet.hasFailed())
            {
                int toUid = Identities.identityInt(this, packet.readInt());
                if (!packet.hasFailed())
                {
                    int toSid = Identities.passInt(this, packet.readByte());
                    if (!packet.hasFailed())
                    {
                        int result = Identities.identityInt(this, packet.readInt());
                        if (!packet.hasFailed())
                        {
                            if (LanveriaApp.getInstance().isNetworkLogEnabled())
                            {
                                Logger.logInfo(this, "ProcessKickUserResponse", fromUid,
                                        fromSid, toUid, toSid, result);
                            }
                            int ownSeat = MessageManager2.getInstance().getOwnSeat();
                            if (ownSeat == toSid)
                            {
                                String content = String.format(LanveriaApp.getInstance()
                                        .getString(R.string.kick_notice4), new Object[] { result });
                                new ShowMessageTask(this, 130, null, content).post();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the tally line as green agree, red disagree and white give-up spans, separated by two
     * non-breaking spaces each. With the reset tally it reads agree 1, disagree 1 and give-up 0.
     * Each call reads the counters as they are at that moment.
     */
    public Spanned getVoteStatusHtml()
    {
        return Html.fromHtml("<font size=\"3\" color=\"green\">"
                + LanveriaApp.getInstance().getString(R.string.kick_agree) + ":" + agreeCount
                + "</font><font size=\"3\" color=\"red\">&nbsp;&nbsp;"
                + LanveriaApp.getInstance().getString(R.string.kick_disagree) + ":" + disagreeCount
                + "</font><font size=\"3\" color=\"white\">&nbsp;&nbsp;"
                + LanveriaApp.getInstance().getString(R.string.kick_giveup) + ":" + giveUpCount
                + "</font>");
    }
}
