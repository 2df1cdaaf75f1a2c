/*
 * Keeps the client's state for one card-table session in a single lazily created instance: seats,
 * blinds, buy-in and raise limits, hole cards, turn and preset actions, a friend list and a round
 * timer. A static, lock-guarded queue holds chat lines; addChatMessage trims it, stamps each line
 * with the time and sender, and appends. The constructor calls loadFriends, which fills the friend
 * list and the round-threshold list, and friend changes can be mirrored into GameDataStore.
 * isRoundDue and recordRound work as a pair: the first call to isRoundDue starts the clock, and
 * recordRound restarts it and consumes the head threshold. Seat numbers 1 to 9 are rotated by
 * seatOffset only while ready.
 */
package com.dorraro.message;

import com.lanveria.common.LanveriaApp;
import com.lanveria.common.Logger;
import com.lanveria.db.GameDataStore;
import com.lanveria.db.TableRef;
import com.lanveria.fbid.R;
import com.dorraro.config.TableDisplayHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;

public class MessageManager2
{

    /**
     * Built only through getInstance. loadFriends overwrites friends and roundTimeList, so it has
     * to run after the assignments above, or they would reset what it loaded.
     */
    private MessageManager2()
    {
        smallBlindLabel = "";
        bigBlindLabel = "";
        potWon = false;
        ready = false;
        inHand = false;
        locked = false;
        turnSeat = 0;
        ownSeat = 0;
        presetAction = 0;
        betMode = 0;
        pressedButton = 0;
        pressedSeat = 0;
        seatOffset = 0;
        seatsSettled = true;
        maxSeats = 0;
        lastInviteTime = 0L;
        lastFriendTime = 0L;
        handType = 0;
        visible = false;
        turnSeconds = 0;
        handOver = false;
        roundTime = 0L;
        roundPlusTime = 0L;
        roundTimeList = null;
        handCount = 0;
        hint = "";
        presetCallAmount = 0L;
        lastChipInAmount = 0L;
        note = "";
        boxSwingAngle = 0;
        requestedSeat = 0;
        sitAttemptsLeft = 0;
        desc = "";
        friends = new ArrayList();
        friendLock = new byte[0];
        loadFriends();
    }

    /**
     * The queue is static, so every instance shares it, and all access goes through
     * messageQueueLock.
     */
    public static void addMessage(ChatMessage chatmessage)
    {
        synchronized(messageQueueLock)
        {
            messageQueue.add(chatmessage);
        }
    }

    /**
     * Appends a snapshot of the queue, oldest first, to the caller's list without clearing that
     * list; holding the lock keeps the copy consistent with concurrent adds and removals.
     */
    public static void addallMessage(LinkedList linkedlist)
    {
        synchronized(messageQueueLock)
        {
            for(int i = 0; i < messageQueue.size(); i++)
                linkedlist.add(messageQueue.get(i));

        }
    }

    /**
     * Removes by position, 0 being the oldest; an index outside the queue makes LinkedList.remove
     * throw IndexOutOfBoundsException.
     */
    public static void delMessage(int i)
    {
        synchronized(messageQueueLock)
        {
            messageQueue.remove(i);
        }
    }

    /**
     * Drops only the single oldest entry, and only when more than five are queued. Because
     * addChatMessage calls this before each add, that path keeps the queue at six at most: at 6 it
     * trims to 5, then the add makes 6 again.
     */
    public static void delMaxMessage()
    {
        synchronized(messageQueueLock)
        {
            if(messageQueue.size() > 5)
                messageQueue.remove(0);
        }
    }

    public static void delAllMessage()
    {
        synchronized(messageQueueLock)
        {
            messageQueue.clear();
        }
    }

    /**
     * The first call constructs the instance, which also loads friends from the store.
     */
    public static MessageManager2 getInstance()
    {
        if(mes == null)
            mes = new MessageManager2();
        return mes;
    }

    public void setVisible(boolean flag)
    {
        visible = flag;
    }

    public void setPotWon(boolean flag)
    {
        potWon = flag;
    }

    public void setSeatsSettled(boolean flag)
    {
        seatsSettled = flag;
    }

    public void setLocked(boolean flag)
    {
        locked = flag;
    }

    /**
     * Resets handType to 0 both when the hand ends and when it starts.
     */
    public void setHandOver(boolean flag)
    {
        handType = 0;
        handOver = flag;
    }

    public void setRewardPending(boolean flag)
    {
        rewardPending = flag;
    }

    /**
     * Replaces the in-memory friend list with the ids the store returns, then rebuilds the
     * threshold list from scratch, restoring thresholds already consumed by recordRound. The debug
     * log appends the friend count.
     */
    public void loadFriends()
    {
        friends = (new GameDataStore()).getAllFriendIds();
        if(LanveriaApp.getInstance().isNetworkLogEnabled())
            Logger.logDebug("DEBUG", (new StringBuilder("\u724C\u53CB\u4E2A\u6570")).append(friends.size()).toString());
        // round thresholds in seconds
        roundTimeList = new ArrayList();
        // These are 5, 15, 30, 60, 90 and 120 minutes; isRoundDue reads only the head and
        // recordRound pops it, so they are used in this order.
        roundTimeList.add(Integer.valueOf(300));
        roundTimeList.add(Integer.valueOf(900));
        roundTimeList.add(Integer.valueOf(1800));
        roundTimeList.add(Integer.valueOf(3600));
        roundTimeList.add(Integer.valueOf(5400));
        roundTimeList.add(Integer.valueOf(7200));
    }

    public void setMaxBuyIn(long l)
    {
        maxBuyIn = l;
    }

    public void setMinBuyIn(long l)
    {
        minBuyIn = l;
    }

    public void setCallAmount(long l)
    {
        callAmount = l;
    }

    public void setMinRaise(long l)
    {
        minRaise = l;
    }

    public void setMaxRaise(long l)
    {
        maxRaise = l;
    }

    public void setLastInviteTime(long l)
    {
        lastInviteTime = l;
    }

    public void setPresetCallAmount(long l)
    {
        presetCallAmount = l;
    }

    /**
     * A duplicate id changes nothing, in memory or in the store. When flag is true the pair (i, j)
     * is also written to GameDataStore; when false only memory changes.
     */
    public void addFriend(int i, int j, boolean flag)
    {
        if(!containsFriend(i))
        {
            synchronized(friendLock)
            {
                friends.add(Integer.valueOf(i));
            }
            if(flag)
                (new GameDataStore()).insertFriend(new TableRef(i, j));
        }
    }

    public void setTableSeat(int i)
    {
        tableSeat = i;
    }

    public void setPlayerSeat(int i)
    {
        playerSeat = i;
    }

    public void setSmallBlind(int i)
    {
        smallBlind = i;
        // The big blind label uses twice the small blind, computed in long so blinds above Integer.MAX_VALUE /
        // 2 do not overflow. For example, 1,500,000,000 × 2 = 3,000,000,000.
        smallBlindLabel = TableDisplayHelper.formatAbbreviated(i);
        bigBlindLabel = TableDisplayHelper.formatAbbreviated(i * 2L);
    }

    public void setHint(String s)
    {
        hint = s;
    }

    public void setRoomName(String s)
    {
        roomName = s;
    }

    public void setSmallBlindLabel(String s)
    {
        smallBlindLabel = s;
    }

    public void setBigBlindLabel(String s)
    {
        bigBlindLabel = s;
    }

    public void setNote(String s)
    {
        note = s;
    }

    public void setDesc(String s)
    {
        desc = s;
    }

    public void setHoleCard1(int i)
    {
        holeCard1 = i;
    }

    public void setHoleCard2(int i)
    {
        holeCard2 = i;
    }

    public void setOwnSeat(int i)
    {
        ownSeat = i;
    }

    public void setHandCount(int i)
    {
        handCount = i;
    }

    /**
     * Boxing i makes contains compare by Integer equality against the boxed ids.
     */
    public boolean containsFriend(int i)
    {
        boolean flag = false;
        synchronized(friendLock)
        {
            if(friends.contains(Integer.valueOf(i)))
                flag = true;
        }
        return flag;
    }

    /**
     * Integer.valueOf selects ArrayList.remove(Object), so the value i is removed rather than the
     * element at index i. The store row is deleted only when the id was present in memory, and the
     * store call runs after friendLock is released.
     */
    public void removeFriend(int i)
    {
        boolean flag = false;
        synchronized(friendLock)
        {
            if(friends.contains(Integer.valueOf(i)))
            {
                friends.remove(Integer.valueOf(i));
                flag = true;
            }
        }
        if(flag)
            (new GameDataStore()).deleteFriend(i);
    }

    public void setDealerSeat(int i)
    {
        dealerSeat = i;
    }

    public void setTurnSeat(int i)
    {
        turnSeat = i;
    }

    public void setPresetAction(int i)
    {
        presetAction = i;
    }

    public void setBetMode(int i)
    {
        betMode = i;
    }

    public void setSeatOffset(int i)
    {
        seatOffset = i;
    }

    // rotates a seat number (1..9) by the seat offset, wrapping around the table
    public int shiftSeatForward(int i)
    {
        // Out-of-range seats map to 1; while not ready, a valid seat comes back unchanged.
        // Wrapping: offset 3 and seat 8 give 11, so 11 − 9 = 2; offset −3 and seat 2 give −1, so
        // −1 + 9 = 8. Offset 0 takes the second branch and leaves the seat as is.
        if(i < 1 || i > 9)
            return 1;
        if(isReady())
            if(seatOffset > 0)
            {
                if(seatOffset + i <= 9)
                    i += seatOffset;
                else
                    i = (i + seatOffset) - 9;
            } else
            if(seatOffset + i > 0)
                i += seatOffset;
            else
                i = (i + seatOffset) + 9;
        return i;
    }

    // inverse of shiftSeatForward
    public int shiftSeatBack(int i)
    {
        // Undoes shiftSeatForward: offset 3 maps seat 2 to 2 − 3 + 9 = 8, and offset −3 maps seat
        // 8 to 8 + 3 − 9 = 2. It also applies only while ready, so both calls must see the same
        // ready flag and offset to round-trip a seat.
        if(isReady())
            if(seatOffset > 0)
            {
                if(i - seatOffset > 0)
                    i -= seatOffset;
                else
                    i = (i - seatOffset) + 9;
            } else
            if(i - seatOffset < 10)
                i -= seatOffset;
            else
                i = (i - seatOffset) - 9;
        return i;
    }

    public void setMaxSeats(int i)
    {
        maxSeats = i;
    }

    public void setHandType(int i)
    {
        handType = i;
    }

    public void setRequestedSeat(int i)
    {
        requestedSeat = i;
    }

    public void setSitAttemptsLeft(int i)
    {
        sitAttemptsLeft = i;
    }

    public void setPressedSeat(int i)
    {
        pressedSeat = i;
    }

    public void setPressedButton(int i)
    {
        pressedButton = i;
    }

    /**
     * Resets per-hand state only. Room identity, seats, hole cards, seat offset, roundPlusTime,
     * thresholds, friends and messages are kept. Zeroing roundTime makes the next isRoundDue call
     * restart the timer.
     */
    public void clear()
    {
        potWon = false;
        ready = false;
        ownSeat = 0;
        presetAction = 0;
        betMode = 0;
        inHand = false;
        callAmount = 0L;
        minRaise = 0L;
        maxRaise = 0L;
        locked = false;
        handType = 0;
        roundTime = 0L;
        rewardPending = false;
        boxSwingAngle = 0;
        requestedSeat = 0;
        sitAttemptsLeft = 0;
        pressedButton = 0;
        pressedSeat = 0;
    }

    /**
     * Leaves visible, handCount, hint, presetCallAmount and lastChipInAmount untouched. The threshold list
     * ends up empty, so isRoundDue returns false until loadFriends refills it. Friends are cleared
     * in memory only; the store keeps them.
     */
    public void clearAll()
    {
        desc = "";
        roomName = "";
        dealerSeat = 0;
        smallBlind = 0;
        smallBlindLabel = "";
        bigBlindLabel = "";
        potWon = false;
        ready = false;
        inHand = false;
        maxBuyIn = 0L;
        minBuyIn = 0L;
        tableSeat = 0;
        playerSeat = 0;
        locked = false;
        turnSeat = 0;
        ownSeat = 0;
        presetAction = 0;
        betMode = 0;
        pressedButton = 0;
        pressedSeat = 0;
        callAmount = 0L;
        minRaise = 0L;
        maxRaise = 0L;
        holeCard1 = 0;
        holeCard2 = 0;
        seatOffset = 0;
        seatsSettled = true;
        maxSeats = 0;
        turnSeconds = 0;
        lastInviteTime = 0L;
        lastFriendTime = 0L;
        handType = 0;
        handOver = false;
        roundTime = 0L;
        roundPlusTime = 0L;
        if(roundTimeList != null)
        {
            // Clearing in place, rather than assigning a new list, keeps the object that
            // isRoundDue and recordRound synchronize on.
            synchronized(roundTimeList)
            {
                roundTimeList.clear();
            }
        }
        note = "";
        rewardPending = false;
        boxSwingAngle = 0;
        requestedSeat = 0;
        sitAttemptsLeft = 0;
        // The chat queue is static, so this empties it for every holder, not just this instance.
        delAllMessage();
        clearFriends();
    }

    public void setBoxSwingAngle(int i)
    {
        boxSwingAngle = i;
    }

    public void setTurnSeconds(int i)
    {
        turnSeconds = i;
    }

    public int getTableSeat()
    {
        return tableSeat;
    }

    public int getPlayerSeat()
    {
        return playerSeat;
    }

    public int getSmallBlind()
    {
        return smallBlind;
    }

    public boolean isReady()
    {
        return ready;
    }

    public boolean isInHand()
    {
        return inHand;
    }

    public void setReady(boolean flag)
    {
        ready = flag;
    }

    public int getHoleCard1()
    {
        return holeCard1;
    }

    public int getHoleCard2()
    {
        return holeCard2;
    }

    public void setInHand(boolean flag)
    {
        inHand = flag;
    }

    /**
     * Restarts the timer at now, stores j as seconds already counted toward the next threshold,
     * and pops the head so isRoundDue compares against the next one. Example: after the 300
     * threshold, recordRound(x, 40) makes the 900 one due after 860 more seconds. The list must
     * not be empty, as after clearAll: ArrayList.remove(0) would throw IndexOutOfBoundsException.
     */
    public void recordRound(int i, int j)
    {
        roundTime = (new Date()).getTime();
        roundPlusTime = j;
        if(roundTimeList != null)
        {
            synchronized(roundTimeList)
            {
                roundTimeList.remove(0);
            }
        }
    }

    public boolean isVisible()
    {
        return visible;
    }

    public void clearFriends()
    {
        synchronized(friendLock)
        {
            friends.clear();
        }
    }

    /**
     * Returns true while 50 or fewer ids are held, so a 51st can still be added; at 51 it returns
     * false.
     */
    public boolean canAddFriend()
    {
        boolean flag;
        synchronized(friendLock)
        {
            flag = friends.size() <= 50;
        }
        return flag;
    }

    public int getDealerSeat()
    {
        return dealerSeat;
    }

    public boolean isPotWon()
    {
        return potWon;
    }

    public long getMaxBuyIn()
    {
        return maxBuyIn;
    }

    public long getMinBuyIn()
    {
        return minBuyIn;
    }

    public int getTurnSeat()
    {
        return turnSeat;
    }

    public int getPresetAction()
    {
        return presetAction;
    }

    public int getBetMode()
    {
        return betMode;
    }

    public long getCallAmount()
    {
        return callAmount;
    }

    public long getMinRaise()
    {
        return minRaise;
    }

    public long getMaxRaise()
    {
        return maxRaise;
    }

    public int getSeatOffset()
    {
        return seatOffset;
    }

    public boolean isSeatsSettled()
    {
        return seatsSettled;
    }

    public int getMaxSeats()
    {
        return maxSeats;
    }

    public String getRoomName()
    {
        return roomName;
    }

    public boolean isLocked()
    {
        return locked;
    }

    public String getSmallBlindLabel()
    {
        return smallBlindLabel;
    }

    public String getBigBlindLabel()
    {
        return bigBlindLabel;
    }

    public boolean isHandOver()
    {
        return handOver;
    }

    public int getHandType()
    {
        return handType;
    }

    // true once the elapsed seconds reach the next threshold; the first call only starts the timer
    public boolean isRoundDue()
    {
        // While not ready it returns false and leaves roundTime alone.
        if(!ready)
            return false;
        if(roundTimeList == null)
            return false;
        int i;
        synchronized(roundTimeList)
        {
            if(roundTimeList.size() == 0)
                return false;
            // Only the head threshold is read, and the lock is released before the clock math,
            // which works on the copied value.
            i = ((Integer)roundTimeList.get(0)).intValue();
        }
        long l = (new Date()).getTime();
        // A roundTime of 0 means the timer has not started: this call stores now and reports
        // false, so a true result can only come on a later call.
        if(roundTime == 0L)
        {
            roundTime = l;
            return false;
        }
        // Whole elapsed seconds plus roundPlusTime, cast to int. Example: head 900, roundPlusTime
        // 40 and 860,500 ms elapsed give 860 + 40 = 900, which is due.
        int j = (int)((l - roundTime) / 1000L + roundPlusTime);
        return j >= i;
    }

    public int getOwnSeat()
    {
        return ownSeat;
    }

    public String getHint()
    {
        return hint;
    }

    public int getHandCount()
    {
        return handCount;
    }

    /**
     * Allows one invite per 60 seconds after lastInviteTime. It only reads the time, so the caller
     * has to record each invite through setLastInviteTime. With lastInviteTime still 0 it returns
     * true.
     */
    public boolean canInvite()
    {
        long l = System.currentTimeMillis();
        boolean flag;
        if(l - lastInviteTime < 60000L)
            flag = false;
        else
            flag = true;
        return flag;
    }

    /**
     * Unlike canInvite, a true result also stamps lastFriendTime, so the check itself starts the
     * next 10-second window: a call 4 s after a true gets false, and one 10 s after gets true. A
     * false result leaves the stamp unchanged, so repeated refusals don't extend the wait.
     */
    public boolean canBeAddedAsFriend()
    {
        long l = System.currentTimeMillis();
        if(l - lastFriendTime < 10000L)
        {
            if(LanveriaApp.getInstance().isNetworkLogEnabled())
                Logger.logDebug("Friend", "\u4E0D\u80FD\u88AB\u52A0\u724C\u53CB");
            return false;
        } else
        {
            lastFriendTime = l;
            if(LanveriaApp.getInstance().isNetworkLogEnabled())
                Logger.logDebug("Friend", "\u80FD\u88AB\u52A0\u724C\u53CB");
            return true;
        }
    }

    public String getNote()
    {
        return note;
    }

    public int getRequestedSeat()
    {
        return requestedSeat;
    }

    public int getSitAttemptsLeft()
    {
        return sitAttemptsLeft;
    }

    public int getPressedSeat()
    {
        return pressedSeat;
    }

    public int getPressedButton()
    {
        return pressedButton;
    }

    public int getBoxSwingAngle()
    {
        return boxSwingAngle;
    }

    public boolean isRewardPending()
    {
        return rewardPending;
    }

    public String getDesc()
    {
        return desc;
    }

    public int getTurnSeconds()
    {
        return turnSeconds;
    }

    public long getPresetCallAmount()
    {
        return presetCallAmount;
    }

    /**
     * s becomes part of the sender prefix and s1 the message text. Trimming runs before the add so
     * the queue holds at most six lines.
     */
    public void addChatMessage(String s, String s1)
    {
        delMaxMessage();
        Calendar calendar = Calendar.getInstance();
        StringBuffer stringbuffer = new StringBuffer();
        // Calendar field 9 is AM_PM: 0 picks the am string resource and 1 the pm one.
        if(calendar.get(9) == 0)
            stringbuffer.append(LanveriaApp.getInstance().getResources().getString(R.string.am));
        else
        if(calendar.get(9) == 1)
            stringbuffer.append(LanveriaApp.getInstance().getResources().getString(R.string.pm));
        // Field 12 is MINUTE, padded to two digits, so 7 becomes 07.
        String s2 = (new StringBuilder("")).append(calendar.get(12)).toString();
        if(calendar.get(12) < 10)
            s2 = (new StringBuilder("0")).append(calendar.get(12)).toString();
        // Field 10 is HOUR on the 12-hour clock, 0 to 11, so 12:07 in the afternoon renders as the
        // pm label, 0:07, a bracket, a space, the sender and a trailing separator character.
        StringBuffer stringbuffer1 = stringbuffer.append((new StringBuilder(String.valueOf(calendar.get(10)))).append(":").append(s2).append("]").append(" ").append(s).append("\uFF1A").toString());
        // name holds the whole prefix, not just the sender.
        ChatMessage chatmessage = new ChatMessage(this);
        chatmessage.name = stringbuffer1.toString();
        chatmessage.text = s1;
        addMessage(chatmessage);
    }

    /**
     * The single instance handed out by getInstance.
     */
    private static MessageManager2 mes;
    /**
     * Zero-length array used only as the monitor for messageQueue.
     */
    private static byte messageQueueLock[] = new byte[0];
    /**
     * Chat lines, oldest first; delMaxMessage trims from the front.
     */
    private static LinkedList messageQueue = new LinkedList();
    private int tableSeat;
    private int playerSeat;
    private int smallBlind;
    private String roomName;
    private String smallBlindLabel;
    private String bigBlindLabel;
    private int dealerSeat;
    private boolean potWon;
    private boolean ready;
    private boolean inHand;
    private long maxBuyIn;
    private long minBuyIn;
    private boolean locked;
    private int turnSeat;
    private int presetAction;
    private int ownSeat;
    private int betMode;
    private int pressedButton;
    private int pressedSeat;
    private long callAmount;
    private long minRaise;
    private long maxRaise;
    private int holeCard1;
    private int holeCard2;
    /**
     * Seat rotation used by shiftSeatForward and shiftSeatBack while ready; a positive offset
     * moves seats forward, a negative one back.
     */
    private int seatOffset;
    private boolean seatsSettled;
    private int maxSeats;
    private long lastInviteTime;
    /**
     * Time of the last true result from canBeAddedAsFriend.
     */
    private long lastFriendTime;
    private int handType;
    private boolean visible;
    private int turnSeconds;
    private boolean handOver;
    /**
     * Start of the current round timer in epoch milliseconds; 0 means not started.
     */
    private long roundTime;
    /**
     * Seconds added to elapsed time in isRoundDue, set by recordRound.
     */
    private long roundPlusTime;
    /**
     * Remaining thresholds in seconds, head first; code here synchronizes on the list itself.
     */
    private ArrayList roundTimeList;
    private int handCount;
    private String hint;
    private long presetCallAmount;
    public long lastChipInAmount;
    private boolean rewardPending;
    private String note;
    private int boxSwingAngle;
    private int requestedSeat;
    private int sitAttemptsLeft;
    private String desc;
    /**
     * Friend ids as Integer; this class guards every access with friendLock.
     */
    public ArrayList friends;
    /**
     * Zero-length array used only as the monitor for friends.
     */
    private byte friendLock[];
}
