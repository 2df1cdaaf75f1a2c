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
     * Fields are reset here and loadFriends then replaces the friend list and builds the round
     * thresholds, so both are populated once construction finishes.
     */
    private MessageManager2()
    {
        roomLabel = "";
        roomLabelAlt = "";
        inGame = false;
        ready = false;
        waiting = false;
        locked = false;
        rank = 0;
        bet = 0;
        score = 0;
        chips = 0;
        blind = 0;
        ante = 0;
        seatOffset = 0;
        seatsSettled = true;
        level = 0;
        lastInviteTime = 0L;
        lastFriendTime = 0L;
        turn = 0;
        visible = false;
        pendingCount = 0;
        paused = false;
        roundTime = 0L;
        roundPlusTime = 0L;
        roundTimeList = null;
        handCount = 0;
        hint = "";
        lastTipTime = 0L;
        sessionTime = 0L;
        note = "";
        sideBet = 0;
        spectators = 0;
        queued = 0;
        desc = "";
        friends = new ArrayList();
        friendLock = new byte[0];
        loadFriends();
    }

    /**
     * The queue is static, so every instance shares it. The zero-length byte array serves only as
     * the lock.
     */
    public static void addMessage(ChatMessage chatmessage)
    {
        synchronized(messageQueueLock)
        {
            messageQueue.add(chatmessage);
        }
    }

    /**
     * Appends a copy of the queue, oldest first, taken under the lock. The target list is not
     * cleared first.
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
     * The index must be in range, or LinkedList throws IndexOutOfBoundsException.
     */
    public static void delMessage(int i)
    {
        synchronized(messageQueueLock)
        {
            messageQueue.remove(i);
        }
    }

    /**
     * Removes at most one entry, the oldest, and only when there are more than 5. Because
     * addChatMessage calls this before adding, a queue fed only through it settles at 6 entries: 6
     * drops to 5, then the add makes 6.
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
     * Created lazily on first call. Construction reads all friend ids from GameDataStore.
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

    public void setInGame(boolean flag)
    {
        inGame = flag;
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
     * Resets turn to 0 on both pause and resume.
     */
    public void setPaused(boolean flag)
    {
        turn = 0;
        paused = flag;
    }

    public void setHidden(boolean flag)
    {
        hidden = flag;
    }

    public void loadFriends()
    {
        friends = (new GameDataStore()).getAllFriendIds();
        if(LanveriaApp.getInstance().isNetworkLogEnabled())
            Logger.logDebug("DEBUG", (new StringBuilder("\u724C\u53CB\u4E2A\u6570")).append(friends.size()).toString());
        // round thresholds in seconds
        roundTimeList = new ArrayList();
        roundTimeList.add(Integer.valueOf(300));
        roundTimeList.add(Integer.valueOf(900));
        roundTimeList.add(Integer.valueOf(1800));
        roundTimeList.add(Integer.valueOf(3600));
        roundTimeList.add(Integer.valueOf(5400));
        roundTimeList.add(Integer.valueOf(7200));
    }

    public void setGameStartTime(long l)
    {
        gameStartTime = l;
    }

    public void setGameEndTime(long l)
    {
        gameEndTime = l;
    }

    public void setIdleStartTime(long l)
    {
        idleStartTime = l;
    }

    public void setLastSendTime(long l)
    {
        lastSendTime = l;
    }

    public void setLastRecvTime(long l)
    {
        lastRecvTime = l;
    }

    public void setLastInviteTime(long l)
    {
        lastInviteTime = l;
    }

    public void setLastTipTime(long l)
    {
        lastTipTime = l;
    }

    /**
     * An id already in the list is ignored. The second argument is used only for the stored
     * record, and the row is written only when the flag is true.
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

    public void setRoomId(int i)
    {
        roomId = i;
        // The alternate label uses twice the id, computed in long so ids above Integer.MAX_VALUE /
        // 2 do not overflow. For example, 1,500,000,000 × 2 = 3,000,000,000.
        roomLabel = TableDisplayHelper.formatAbbreviated(i);
        roomLabelAlt = TableDisplayHelper.formatAbbreviated(i * 2L);
    }

    public void setHint(String s)
    {
        hint = s;
    }

    public void setRoomName(String s)
    {
        roomName = s;
    }

    public void setRoomLabel(String s)
    {
        roomLabel = s;
    }

    public void setRoomLabelAlt(String s)
    {
        roomLabelAlt = s;
    }

    public void setNote(String s)
    {
        note = s;
    }

    public void setDesc(String s)
    {
        desc = s;
    }

    public void setMaxBet(int i)
    {
        maxBet = i;
    }

    public void setMinBet(int i)
    {
        minBet = i;
    }

    public void setBet(int i)
    {
        bet = i;
    }

    public void setHandCount(int i)
    {
        handCount = i;
    }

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

    public void removeFriend(int i)
    {
        boolean flag = false;
        synchronized(friendLock)
        {
            // Integer.valueOf makes remove() match by value, not by index. Removing with a plain
            // int would drop the entry at that position.
            if(friends.contains(Integer.valueOf(i)))
            {
                friends.remove(Integer.valueOf(i));
                flag = true;
            }
        }
        // The store is touched only when the id was actually in the in-memory list.
        if(flag)
            (new GameDataStore()).deleteFriend(i);
    }

    public void setRoomLevel(int i)
    {
        roomLevel = i;
    }

    public void setRank(int i)
    {
        rank = i;
    }

    public void setScore(int i)
    {
        score = i;
    }

    public void setChips(int i)
    {
        chips = i;
    }

    public void setSeatOffset(int i)
    {
        seatOffset = i;
    }

    // rotates a seat number (1..9) by the seat offset, wrapping around the table
    public int shiftSeatForward(int i)
    {
        // Out-of-range input maps to seat 1. When not ready, a valid seat is returned unchanged.
        if(i < 1 || i > 9)
            return 1;
        if(isReady())
            if(seatOffset > 0)
            {
                // Offset 3: seat 8 becomes 8+3-9 = 2. Offset -3: seat 2 becomes 2-3+9 = 8.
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
        // Has no range check. Offset 3: seat 2 becomes 2-3+9 = 8, which reverses the forward
        // example.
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

    public void setLevel(int i)
    {
        level = i;
    }

    public void setTurn(int i)
    {
        turn = i;
    }

    public void setSpectators(int i)
    {
        spectators = i;
    }

    public void setQueued(int i)
    {
        queued = i;
    }

    public void setAnte(int i)
    {
        ante = i;
    }

    public void setBlind(int i)
    {
        blind = i;
    }

    /**
     * Resets per-hand state only. Room identity, seats, bet limits, seat offset, roundPlusTime,
     * thresholds, friends and messages are kept. Zeroing roundTime makes the next isRoundDue call
     * restart the timer.
     */
    public void clear()
    {
        inGame = false;
        ready = false;
        bet = 0;
        score = 0;
        chips = 0;
        waiting = false;
        idleStartTime = 0L;
        lastSendTime = 0L;
        lastRecvTime = 0L;
        locked = false;
        turn = 0;
        roundTime = 0L;
        hidden = false;
        sideBet = 0;
        spectators = 0;
        queued = 0;
        blind = 0;
        ante = 0;
    }

    /**
     * Leaves visible, handCount, hint, lastTipTime and sessionTime untouched. The threshold list
     * ends up empty, so isRoundDue returns false until loadFriends refills it. Friends are cleared
     * in memory only; the store keeps them.
     */
    public void clearAll()
    {
        desc = "";
        roomName = "";
        roomLevel = 0;
        roomId = 0;
        roomLabel = "";
        roomLabelAlt = "";
        inGame = false;
        ready = false;
        waiting = false;
        gameStartTime = 0L;
        gameEndTime = 0L;
        tableSeat = 0;
        playerSeat = 0;
        locked = false;
        rank = 0;
        bet = 0;
        score = 0;
        chips = 0;
        blind = 0;
        ante = 0;
        idleStartTime = 0L;
        lastSendTime = 0L;
        lastRecvTime = 0L;
        maxBet = 0;
        minBet = 0;
        seatOffset = 0;
        seatsSettled = true;
        level = 0;
        pendingCount = 0;
        lastInviteTime = 0L;
        lastFriendTime = 0L;
        turn = 0;
        paused = false;
        roundTime = 0L;
        roundPlusTime = 0L;
        if(roundTimeList != null)
        {
            synchronized(roundTimeList)
            {
                roundTimeList.clear();
            }
        }
        note = "";
        hidden = false;
        sideBet = 0;
        spectators = 0;
        queued = 0;
        delAllMessage();
        clearFriends();
    }

    public void setSideBet(int i)
    {
        sideBet = i;
    }

    public void setPendingCount(int i)
    {
        pendingCount = i;
    }

    public int getTableSeat()
    {
        return tableSeat;
    }

    public int getPlayerSeat()
    {
        return playerSeat;
    }

    public int getRoomId()
    {
        return roomId;
    }

    public boolean isReady()
    {
        return ready;
    }

    public boolean isWaiting()
    {
        return waiting;
    }

    public void setReady(boolean flag)
    {
        ready = flag;
    }

    public int getMaxBet()
    {
        return maxBet;
    }

    public int getMinBet()
    {
        return minBet;
    }

    public void setWaiting(boolean flag)
    {
        waiting = flag;
    }

    /**
     * Drops the head threshold so the next check uses the following one, and carries the second
     * argument into the elapsed count. On an empty list, remove(0) throws
     * IndexOutOfBoundsException.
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
     * True while the count is at most 50, so an add at exactly 50 still succeeds and reaches 51.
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

    public int getRoomLevel()
    {
        return roomLevel;
    }

    public boolean isInGame()
    {
        return inGame;
    }

    public long getGameStartTime()
    {
        return gameStartTime;
    }

    public long getGameEndTime()
    {
        return gameEndTime;
    }

    public int getRank()
    {
        return rank;
    }

    public int getScore()
    {
        return score;
    }

    public int getChips()
    {
        return chips;
    }

    public long getIdleStartTime()
    {
        return idleStartTime;
    }

    public long getLastSendTime()
    {
        return lastSendTime;
    }

    public long getLastRecvTime()
    {
        return lastRecvTime;
    }

    public int getSeatOffset()
    {
        return seatOffset;
    }

    public boolean isSeatsSettled()
    {
        return seatsSettled;
    }

    public int getLevel()
    {
        return level;
    }

    public String getRoomName()
    {
        return roomName;
    }

    public boolean isLocked()
    {
        return locked;
    }

    public String getRoomLabel()
    {
        return roomLabel;
    }

    public String getRoomLabelAlt()
    {
        return roomLabelAlt;
    }

    public boolean isPaused()
    {
        return paused;
    }

    public int getTurn()
    {
        return turn;
    }

    // true once the elapsed seconds reach the next threshold; the first call only starts the timer
    public boolean isRoundDue()
    {
        if(!ready)
            return false;
        if(roundTimeList == null)
            return false;
        int i;
        synchronized(roundTimeList)
        {
            if(roundTimeList.size() == 0)
                return false;
            i = ((Integer)roundTimeList.get(0)).intValue();
        }
        long l = (new Date()).getTime();
        if(roundTime == 0L)
        {
            roundTime = l;
            return false;
        }
        // Example: roundTime set 200 s ago and roundPlusTime 100 gives 300, which meets a 300
        // threshold.
        int j = (int)((l - roundTime) / 1000L + roundPlusTime);
        return j >= i;
    }

    public int getBet()
    {
        return bet;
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
     * Does not update lastInviteTime; callers record it with setLastInviteTime. With the initial
     * 0, the first check passes.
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
     * A successful check stamps lastFriendTime, so each true result starts a new 10-second window.
     * A refused check leaves the stamp alone.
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

    public int getSpectators()
    {
        return spectators;
    }

    public int getQueued()
    {
        return queued;
    }

    public int getAnte()
    {
        return ante;
    }

    public int getBlind()
    {
        return blind;
    }

    public int getSideBet()
    {
        return sideBet;
    }

    public boolean isHidden()
    {
        return hidden;
    }

    public String getDesc()
    {
        return desc;
    }

    public int getPendingCount()
    {
        return pendingCount;
    }

    public long getLastTipTime()
    {
        return lastTipTime;
    }

    public void addChatMessage(String s, String s1)
    {
        delMaxMessage();
        Calendar calendar = Calendar.getInstance();
        StringBuffer stringbuffer = new StringBuffer();
        // Calendar field 9 is AM_PM, 10 is HOUR (0 to 11) and 12 is MINUTE. At 14:05 the name
        // becomes the pm text followed by "2:05] " and the sender. Noon and midnight show hour 0.
        if(calendar.get(9) == 0)
            stringbuffer.append(LanveriaApp.getInstance().getResources().getString(R.string.am));
        else
        if(calendar.get(9) == 1)
            stringbuffer.append(LanveriaApp.getInstance().getResources().getString(R.string.pm));
        String s2 = (new StringBuilder("")).append(calendar.get(12)).toString();
        // Pads single-digit minutes, so 5 becomes "05".
        if(calendar.get(12) < 10)
            s2 = (new StringBuilder("0")).append(calendar.get(12)).toString();
        StringBuffer stringbuffer1 = stringbuffer.append((new StringBuilder(String.valueOf(calendar.get(10)))).append(":").append(s2).append("]").append(" ").append(s).append("\uFF1A").toString());
        ChatMessage chatmessage = new ChatMessage(this);
        chatmessage.name = stringbuffer1.toString();
        chatmessage.text = s1;
        addMessage(chatmessage);
    }

    private static MessageManager2 mes;
    private static byte messageQueueLock[] = new byte[0];
    private static LinkedList messageQueue = new LinkedList();
    private int tableSeat;
    private int playerSeat;
    private int roomId;
    private String roomName;
    private String roomLabel;
    private String roomLabelAlt;
    private int roomLevel;
    private boolean inGame;
    private boolean ready;
    private boolean waiting;
    private long gameStartTime;
    private long gameEndTime;
    private boolean locked;
    private int rank;
    private int score;
    private int bet;
    private int chips;
    private int blind;
    private int ante;
    private long idleStartTime;
    private long lastSendTime;
    private long lastRecvTime;
    private int maxBet;
    private int minBet;
    private int seatOffset;
    private boolean seatsSettled;
    private int level;
    private long lastInviteTime;
    private long lastFriendTime;
    private int turn;
    private boolean visible;
    private int pendingCount;
    private boolean paused;
    private long roundTime;
    private long roundPlusTime;
    private ArrayList roundTimeList;
    private int handCount;
    private String hint;
    private long lastTipTime;
    public long sessionTime;
    private boolean hidden;
    private String note;
    private int sideBet;
    private int spectators;
    private int queued;
    private String desc;
    public ArrayList friends;
    private byte friendLock[];
}
