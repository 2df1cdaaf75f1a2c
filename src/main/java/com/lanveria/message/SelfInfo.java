/*
 * Holds the logged-in player's profile as a lazily created singleton. parseSelfInfo reads the
 * server's user-info JSON, including a nested "mother" object sent as a string, routes it through
 * the setters and then rebuilds userInfoJson from the stored fields. Photos arrive two ways:
 * setPhotoUrl pulls a cached bitmap from SdBitmapCache, while setBigImageUrl posts a PhotoLoadTask
 * whose PhotoDecodeTask later writes the bitmaps back here. Both bitmaps are guarded by the lock
 * object, and the getters fall back to stock avatars chosen by sexId. Seat numbers are mapped
 * between server and screen around seatIndex on a nine-seat table, and mid and mtkey are read from
 * LoginSession.
 */
package com.lanveria.message;

import android.graphics.Bitmap;

import com.lanveria.common.LanveriaApp;
import com.lanveria.common.Logger;
import com.lanveria.common.SdBitmapCache;
import com.lanveria.constants.ApiConstants;
import com.lanveria.fbid.R;
import com.lanveria.php.JsonHelper;
import com.dorraro.config.AvatarBitmaps;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelfInfo {

    /**
     * Created by getInstance and replaced by resetInstance; objects that captured the old
     * instance, such as a pending PhotoLoadTask, keep writing to it.
     */
    private static SelfInfo instance;

    /** 上次操作时间戳，用于频率限制 */
    public static long lastThrottleTime = 0;

    private String sitemid = "";
    private String mnick = "";
    private long mmoney = 0;
    private int winCount;
    private int loseCount;
    private int gameCount;
    /**
     * Set only by setTableId; the "tid" value in parseSelfInfo goes to serverTableId instead.
     */
    private int tid = 0;

    private int serverTableId = 0;
    private int isFirstLogin;
    private long lastPlayTime;
    private long lastCheckTime;
    private int gameCountToday;
    private String photoUrl = "";
    /**
     * Written only by setBigImageUrl after slash cleanup; buildUserInfo sends it as "mbig".
     */
    private String bigImageUrl = "";
    private String title = "";
    private int mvip;
    private String level = "";
    private String experience = "";
    private int everyDayAcca;
    private String city = "";
    /**
     * "1" selects the female stock avatars in getPhoto and getSmallPhoto; any other value,
     * including "" from a missing sexID, selects the male ones.
     */
    private String sexId = "0";
    private int bigImageStatus;
    private long lastSyncTime;
    private long lastUpdateTime;
    private boolean enableFlag = false;
    private String appName = "lanveria";
    private int winRank;
    private int rank;
    private boolean loading = false;
    private int bestCardType;
    /**
     * Rebuilt by buildUserInfo at the end of each parseSelfInfo, or replaced directly through
     * setUserInfoJson.
     */
    private String userInfoJson = "";
    private int winStreak;
    private int userSkillExp;
    private int expLevel;
    /**
     * Five card values parsed from bestCardsJson; null until a long enough bestCards string
     * arrives, and otherwise kept from the last qualifying parse.
     */
    private int bestCards[];
    public String reportText;
    private String bestCardsJson = "";
    private int titleLevel;
    private long entryMoney = 0;
    private int maxWinChips;
    private String ownerName = "";
    private int maxOwnChips;
    /**
     * When true, the next getPhoto drops photo and returns the stock avatar, then clears this
     * flag.
     */
    private boolean needRefreshPhoto;
    /**
     * Package-private so PhotoDecodeTask can read both bitmaps directly; writes go through
     * setPhoto and setSmallPhoto under lock.
     */
    Bitmap photo = null;
    Bitmap smallPhoto = null;
    private int byCoins;
    private int levelUpCount;
    private int sngSub;
    private int sngMode;
    private boolean sendingFlag = false;
    private long lastChipSendTime = 0;
    private int sngDeskCount = 0;
    private String checkNum = "";
    private int havePromo = 0;
    private int onlineCount;
    private int mpAmount = 0;
    private int type = 0;
    private int giftLevel;
    public int reportsLeft = 10;
    private boolean mozhuanVip;
    private boolean autoSeat;
    private String unusedProducts = "";
    private boolean goodsStale = true;
    private int dailyBonus;
    private int extraPoints;
    /**
     * Default JSON text; buildUserInfo writes platformType 3 as a number on its own and does not
     * read this field.
     */
    private String platformInfo = "{\"platformType\":\"3\"}";
    private int gameSubType;
    private int unreadMessageCount = 0;
    private int lastRoomLevel;
    private boolean quickNotifyPending = true;
    public int reportDays = 0;
    public boolean reportPending = false;
    public boolean photoReady = false;
    public JSONArray infoArray = null;
    public String infoText = null;
    public boolean activeFlag = true;
    public boolean visibleFlag = true;
    private int sngLoseCount;
    private int sngWinCount;
    private String pendingMessage = "";
    private int noticeCount;
    private int dailyLoginState = 0;
    /**
     * Zero-length array used only as the monitor for photo and smallPhoto; the seat methods
     * synchronize on this object instead.
     */
    private byte[] lock = new byte[0];
    private int ppoints = 0;
    private int seatIndex = 0;
    private int newYearFace = 0;
    private String pendingTip = "";
    private int dailyCount = 0;
    private int sngWinStreak = 0;
    private ArrayList storeProducts = new ArrayList();
    /**
     * Product id to count; setUnusedProducts merges into whichever map is current, and
     * setProductCounts swaps the map reference itself.
     */
    private Map productCounts = new HashMap();

    /**
     * Index 0 holds rank0001 through index 24 holding rank0025.
     */
    public int[] rankIcons = {
        R.drawable.rank0001, R.drawable.rank0002, R.drawable.rank0003, R.drawable.rank0004,
        R.drawable.rank0005, R.drawable.rank0006, R.drawable.rank0007, R.drawable.rank0008,
        R.drawable.rank0009, R.drawable.rank0010, R.drawable.rank0011, R.drawable.rank0012,
        R.drawable.rank0013, R.drawable.rank0014, R.drawable.rank0015, R.drawable.rank0016,
        R.drawable.rank0017, R.drawable.rank0018, R.drawable.rank0019, R.drawable.rank0020,
        R.drawable.rank0021, R.drawable.rank0022, R.drawable.rank0023, R.drawable.rank0024,
        R.drawable.rank0025
    };

    private SelfInfo() {}

    public static SelfInfo getInstance() {
        if (instance == null) {
            instance = new SelfInfo();
        }
        return instance;
    }

    public void setTableId(int tableId) {
        this.tid = tableId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPhoto(Bitmap bitmap) {
        // Marked ready even when bitmap is null and before the lock is taken; a null bitmap leaves
        // the previous photo in place.
        photoReady = true;
        synchronized (lock) {
            if (bitmap != null) {
                photo = bitmap;
            }
        }
    }

    public void setProductCounts(Map productCounts) {
        this.productCounts = productCounts;
    }

    /**
     * True once at least 60000 ms (one minute) have passed since lastChipSendTime. Each call also
     * stores the current time as lastCheckTime.
     */
    public boolean canSendChips(long lastTime, long interval) {
        lastCheckTime = System.currentTimeMillis();
        // E.g. a lastChipSendTime of 1,000,000 allows sending from 1,060,000 on; with the initial
        // 0, any real clock time passes.
        if (lastCheckTime - lastChipSendTime >= 60000) {
            return true;
        }
        return false;
    }

    public void setWinRank(int winRank) {
        this.winRank = winRank;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setEveryDayAcca(int count) {
        everyDayAcca = count;
    }

    /**
     * mnick is also read by LoginSession.buildRequestParams for its username entry.
     */
    public void setNickname(String nickname) {
        mnick = nickname;
    }

    /**
     * 设置座位号（线程安全）
     */
    public synchronized void setSeatIndex(int index) {
        seatIndex = index;
    }

    public void setSexId(String sexID) {
        sexId = sexID;
    }

    public void setServerTableId(int tableId) {
        serverTableId = tableId;
    }

    public void setPhotoUrl(String url) {
        photoUrl = url;
        // URLs of five characters or fewer are stored but never looked up in the cache; a null url
        // fails at this length call.
        if (url.length() > 5) {
            // Looks the bitmap up by URL with the app context; a miss leaves both photos
            // unchanged.
            Bitmap cachedBitmap = SdBitmapCache.loadBitmap(LanveriaApp.getInstance(), url);
            if (cachedBitmap != null) {
                setPhoto(cachedBitmap);
                // Derives the 142x142 small photo from the cached one only if no small photo
                // exists yet, so an earlier small photo is kept.
                if (smallPhoto == null && photo != null) {
                    setSmallPhoto(photo);
                }
                if (LanveriaApp.getInstance().isNetworkLogEnabled()) {
                    Logger.logDebug("DEBUG", "usrphoto = " + url);
                }
            }
        }
    }

    /**
     * 将相对座位号转换为本地座位号
     *
     * @param remotePos 远程座位号（1-9）
     * @return 本地座位号（1-9）
     */
    public synchronized int toLocalSeat(int remotePos) {
        // E.g. seatIndex 3, remotePos 8: (3 + 8 - 1) % 9 + 1 = 2; a remotePos of 1 always lands on
        // seatIndex + 1, wrapped into 1-9.
        return (seatIndex + remotePos - 1) % 9 + 1;
    }

    public void setBestCardsJson(String json) {
        bestCardsJson = json;
    }

    /**
     * 将本地座位号转换为远程座位号
     *
     * @param localPos 本地座位号（1-9）
     * @return 远程座位号（1-9）
     */
    public int toRemoteSeat(int localPos) {
        // Inverse of toLocalSeat: seatIndex 3, localPos 2 gives (2 + 9 - 3 - 1) % 9 + 1 = 8,
        // matching the example there; the +9 keeps the operand non-negative only while seatIndex
        // is at most localPos + 8.
        return (localPos + 9 - seatIndex - 1) % 9 + 1;
    }

    /**
     * 构建用户信息 JSON
     *
     * @param cards 最佳手牌字符串
     */
    public void buildUserInfo(String cards) {
        // Snapshot of the current fields; cards goes in as the raw string, not as an array.
        JSONObject obj = new JSONObject();
        try {
            obj.put("mbig", bigImageUrl);
            obj.put("userSkillExp", getUserSkillExp());
            obj.put("sexID", getSexId());
            obj.put("gameCount", getGameCount());
            obj.put("winCount", getWinCount());
            obj.put("loseCount", getLoseCount());
            obj.put("vipLevel", getMvip());
            obj.put("bestCards", cards);
            obj.put("city", getCity());
            obj.put("maxWinChips", getMaxWinChips());
            obj.put("platformType", 3);
            obj.put("sitemid", getSitemid());
            obj.put("checkNum", getCheckNum());
            obj.put("mozhuanVip", mozhuanVip);
        } catch (JSONException e) {
            Logger.logError("UserSelf", "jsoncuowu");
        }
        // Runs after a JSONException too, storing whatever keys were put before it.
        userInfoJson = obj.toString();
    }

    public void setGameSubType(int gameSubType) {
        this.gameSubType = gameSubType;
    }

    public void setPlatformInfo(String info) {
        platformInfo = info;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setUserSkillExp(int exp) {
        userSkillExp = exp;
    }

    public void setUserInfoJson(String json) {
        userInfoJson = json;
    }

    public void setMaxOwnChips(int chips) {
        maxOwnChips = chips;
    }

    public void setCheckNum(String checkNum) {
        this.checkNum = checkNum;
    }

    public void setMaxWinChips(int winChips) {
        maxWinChips = winChips;
    }

    public void setPendingTip(String tip) {
        pendingTip = tip;
    }

    public void setBestCardType(int type) {
        bestCardType = type;
    }

    public void setPendingMessage(String message) {
        pendingMessage = message;
    }

    public void setGameCount(int gameCount) {
        this.gameCount = gameCount;
    }

    public void setUnusedProducts(String productsJson) {
        unusedProducts = productsJson;
        Logger.logDebug("DEBUG", "unUserProduct=" + productsJson);

        // productsJson maps product id to count, e.g. {"12":3} puts "12" → 3; existing keys are
        // overwritten, others stay, and a null parse result leaves the map unchanged.
        JSONObject json = JsonHelper.parseObject(productsJson);
        if (json != null) {
            Iterator keys = json.keys();
            while (keys.hasNext()) {
                String key = (String) keys.next();
                int value = JsonHelper.getInt(json, key, 0);
                Logger.logDebug("DEBUG", "procuctID=" + key + " productNum = " + value);
                productCounts.put(key, value);
            }
        }
    }

    public void setGameCountToday(int count) {
        gameCountToday = count;
    }

    public void setWinCount(int winCount) {
        this.winCount = winCount;
    }

    public void setLoseCount(int loseCount) {
        this.loseCount = loseCount;
    }

    public void setSngWinCount(int sngWinCount) {
        this.sngWinCount = sngWinCount;
    }

    public void setSngLoseCount(int sngLoseCount) {
        this.sngLoseCount = sngLoseCount;
    }

    public void setWinStreak(int winStreak) {
        this.winStreak = winStreak;
    }

    public void setSngWinStreak(int sngWinStreak) {
        this.sngWinStreak = sngWinStreak;
    }

    public void setLevelUpCount(int levelUpCount) {
        this.levelUpCount = levelUpCount;
    }

    public void setPpoints(int points) {
        ppoints = points;
    }

    public void setLastRoomLevel(int lastRoomLevel) {
        this.lastRoomLevel = lastRoomLevel;
    }

    public void setNewYearFace(int newYearFace) {
        this.newYearFace = newYearFace;
    }

    public void setExtraPoints(int points) {
        extraPoints = points;
    }

    public void setHavePromo(int havePromo) {
        this.havePromo = havePromo;
    }

    public void setDailyLoginState(int dailyLoginState) {
        this.dailyLoginState = dailyLoginState;
    }

    public void setOnlineCount(int count) {
        onlineCount = count;
    }

    public void setNoticeCount(int noticeCount) {
        this.noticeCount = noticeCount;
    }

    public void setUnreadMessageCount(int count) {
        unreadMessageCount = count;
    }

    public void setDailyBonus(int bonus) {
        dailyBonus = bonus;
    }

    public void setGiftLevel(int level) {
        giftLevel = level;
    }

    public void setDailyCount(int count) {
        dailyCount = count;
    }

    public void setIsFirstLogin(int firstLogin) {
        isFirstLogin = firstLogin;
    }

    public void setMpAmount(int amount) {
        mpAmount = amount;
    }

    public void setSngSub(int sub) {
        sngSub = sub;
    }

    public void setSngMode(int mode) {
        sngMode = mode;
    }

    public void setSitemid(String sitemid) {
        this.sitemid = sitemid;
    }

    public void setSngDeskCount(int count) {
        sngDeskCount = count;
    }

    public void setByCoins(int byCoins) {
        this.byCoins = byCoins;
    }

    public void setVip(int vip) {
        this.mvip = vip;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleLevel(int titleLevel) {
        this.titleLevel = titleLevel;
    }

    public void setBigImageUrl(String bigImageUrl) {
        // Shorter values, including "", are ignored entirely and keep the previous URL and photo;
        // a null value fails at length().
        if (bigImageUrl.length() > 5) {
            // "////" holds no regex metacharacters, so each run of four slashes becomes one, e.g.
            // "a////b" gives "a/b"; double slashes stay.
            bigImageUrl = bigImageUrl.replaceAll("////", "/");
            this.bigImageUrl = bigImageUrl;
            // Posts the callback with id 117; the download begins only when its handle runs.
            new PhotoLoadTask(this, 117, null, bigImageUrl).post();
        }
    }

    public void setBigImageStatus(int status) {
        bigImageStatus = status;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public void setExpLevel(int level) {
        expLevel = level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setSmallPhoto(Bitmap bitmap) {
        synchronized (lock) {
            if (bitmap != null) {
                // Scales to 142x142 with filtering; a null bitmap leaves the previous small photo.
                smallPhoto = Bitmap.createScaledBitmap(bitmap, 142, 142, true);
            }
        }
    }

    /**
     * 解析当前用户信息
     */
    public boolean parseSelfInfo(JSONObject json) {
        Logger.logDebug("processSelfInfo", "processSelfInfo: " + json.toString());

        // Overwrites the global ApiConstants.siteId, defaulting to "13". stateW becomes 0
        // only when the value is "79", and 1 otherwise.
        ApiConstants.siteId = JsonHelper.getString(json, "sid", "13");
        if (!ApiConstants.siteId.equals("79")) {
            LanveriaApp.getInstance().stateW = 1;
        } else {
            LanveriaApp.getInstance().stateW = 0;
        }

        String nick = JsonHelper.getString(json, "mnick", "");
        // An empty or missing nick or micon leaves the previous nickname and photo URL, unlike
        // most fields below, which are overwritten with defaults.
        if (!nick.equals("")) {
            setNickname(nick);
        }

        String micon = JsonHelper.getString(json, "micon", "");
        if (!micon.equals("")) {
            setPhotoUrl(micon);
        }

        setVip(JsonHelper.getInt(json, "mvip", 0));
        setSngSub(JsonHelper.getInt(json, "sngsub", 0));
        setLevel(JsonHelper.getString(json, "mlevel", ""));
        setMoney(JsonHelper.getLong(json, "mmoney", 0L));
        setServerTableId(JsonHelper.getInt(json, "tid", 0));

        String motherStr = JsonHelper.getString(json, "mother", "").toString();
        // mother arrives as a JSON string inside the reply and is parsed separately; its fields
        // fill the statistics below.
        JSONObject mother = JsonHelper.parseObject(motherStr);

        // City is the one mother field that keeps its old value when the new one is empty.
        String cusCity = JsonHelper.getString(mother, "city", "");
        if (!cusCity.equals("")) {
            setCity(JsonHelper.getString(mother, "city", ""));
        }

        // From here on, fields are set even when missing, e.g. an absent sexID stores "" and
        // switches to the male stock avatar; setBigImageUrl alone ignores short values.
        setExperience(JsonHelper.getString(mother, "experience", ""));
        String mbig = JsonHelper.getString(mother, "mbig", "");
        setBigImageUrl(mbig);
        setSexId(JsonHelper.getString(mother, "sexID", ""));
        setUserSkillExp(JsonHelper.getInt(mother, "userSkillExp", 0));
        setMaxOwnChips(JsonHelper.getInt(mother, "maxOwnChips", 0));
        setMaxWinChips(JsonHelper.getInt(mother, "maxWinChips", 0));
        setBestCardType(JsonHelper.getInt(mother, "bestCardType", 0));
        setGameCount(JsonHelper.getInt(mother, "gameCount", 0));
        setGameCountToday(JsonHelper.getInt(mother, "gameCountToday", 0));
        setWinCount(JsonHelper.getInt(mother, "winCount", 0));
        setLoseCount(JsonHelper.getInt(mother, "loseCount", 0));
        setSngWinCount(JsonHelper.getInt(mother, "sngwinCount", 0));
        setSngLoseCount(JsonHelper.getInt(mother, "sngloseCount", 0));

        String bestCardsStr = JsonHelper.getString(mother, "bestCards", "");
        bestCardsJson = bestCardsStr;
        Logger.logDebug("PHP", "userinfo  cards = " + bestCardsStr);

        // Needs at least five characters after trimming; shorter strings keep the previous
        // bestCards array, while bestCardsJson has already been updated above.
        if (!bestCardsStr.equals("") && bestCardsStr.trim().length() >= 5) {
            bestCards = new int[5];
            JSONArray array = JsonHelper.parseArray(bestCardsStr.toString());
            Logger.logDebug("PHP", "userinfo bestCards.length =" + array.length());
            // Always fills five slots; an index the array lacks throws, gets printed and leaves 0
            // there, e.g. [3,7] gives {3,7,0,0,0}.
            for (int i = 0; i < 5; i++) {
                try {
                    bestCards[i] = array.getInt(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            Logger.logDebug("PHP", "usserinfo  besstcards = " + array.toString());
        }

        // mbycoins lives in the separate "mvars" object of the top-level reply, not in mother.
        setByCoins(JsonHelper.getInt(JsonHelper.getObject(json, "mvars"), "mbycoins", 0));

        // Rebuilt last so userInfoJson reflects every value set above; the method returns true
        // whenever it reaches the end.
        buildUserInfo(bestCardsStr);
        return true;
    }

    /**
     * Read from the LoginSession singleton; SelfInfo keeps no mid of its own.
     */
    public int getSessionMid() {
        return LoginSession.getInstance().getMid();
    }

    public void setBestCards(int[] cards) {
        bestCards = cards;
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public int getDailyBonus() {
        return dailyBonus;
    }

    public int getGiftLevel() {
        return giftLevel;
    }

    public int getDailyCount() {
        return dailyCount;
    }

    public long getLastChipSendTime() {
        return lastChipSendTime;
    }

    public long getLastCheckTime() {
        return lastCheckTime;
    }

    public int getSngSub() {
        return sngSub;
    }

    public int getSngMode() {
        return sngMode;
    }

    public int getSngDeskCount() {
        return sngDeskCount;
    }

    public Bitmap getPhoto() {
        Bitmap result;
        synchronized (lock) {
            // A pending refresh discards photo for good, so this call and later ones return the
            // stock avatar until setPhoto supplies a new bitmap.
            if (needRefreshPhoto) {
                photo = null;
            }
            if (photo == null || needRefreshPhoto) {
                needRefreshPhoto = false;
                result = sexId.equals("1") ? AvatarBitmaps.getWomenHead() : AvatarBitmaps.getMenHead();
            } else {
                result = photo;
            }
        }
        return result;
    }

    public Bitmap getSmallPhoto() {
        Bitmap result;
        synchronized (lock) {
            // smallPhoto has no refresh flag; the scaled stock avatar is used only while no small
            // photo has been set.
            if (smallPhoto == null) {
                result = sexId.equals("1") ? AvatarBitmaps.getWomenHeadScaled() : AvatarBitmaps.getMenHeadScaled();
            } else {
                result = smallPhoto;
            }
        }
        return result;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public int getByCoins() {
        return byCoins;
    }

    public int getTitleLevel() {
        return titleLevel;
    }

    public String getBigImageUrl() {
        return bigImageUrl;
    }

    public String getExperience() {
        return experience;
    }

    public int getBigImageStatus() {
        return bigImageStatus;
    }

    public int getExpLevel() {
        return expLevel;
    }

    public int getRank() {
        return rank;
    }

    public int getWinRank() {
        return winRank;
    }

    public String getLevel() {
        return level;
    }

    public String getAppName() {
        return appName;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isEnableFlag() {
        return enableFlag;
    }

    public String getSexId() {
        return sexId;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public long getLastSyncTime() {
        return lastSyncTime;
    }

    public int getHavePromo() {
        return havePromo;
    }

    public int getDailyLoginState() {
        return dailyLoginState;
    }

    public Map getProductCounts() {
        // Returns the live map, so changes made by the caller affect this profile.
        return productCounts;
    }

    public int getOnlineCount() {
        return onlineCount;
    }

    public int getNoticeCount() {
        return noticeCount;
    }

    public void setNeedRefreshPhoto(boolean needRefresh) {
        needRefreshPhoto = needRefresh;
    }

    public void setLastUpdateTime(long timeMillis) {
        lastUpdateTime = timeMillis;
    }

    public String getUnusedProducts() {
        return unusedProducts;
    }

    public int getNewYearFace() {
        return newYearFace;
    }

    public ArrayList getStoreProducts() {
        return storeProducts;
    }

    public int getExtraPoints() {
        return extraPoints;
    }

    public boolean isMozhuanVip() {
        return mozhuanVip;
    }

    public long getLastPlayTime() {
        return lastPlayTime;
    }

    public boolean isAutoSeat() {
        return autoSeat;
    }

    /**
     * 重置实例
     */
    public void resetInstance() {
        // Replaces the singleton without clearing this object; the static lastThrottleTime and any
        // references to the old object survive.
        instance = new SelfInfo();
    }

    public int getSeatIndex() {
        return seatIndex;
    }

    public int getServerTableId() {
        return serverTableId;
    }

    public boolean isSendingFlag() {
        return sendingFlag;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getBestCardsJson() {
        return bestCardsJson;
    }

    public String getPlatformInfo() {
        return platformInfo;
    }

    public int getGameSubType() {
        return gameSubType;
    }

    public int getUserSkillExp() {
        return userSkillExp;
    }

    public int getMaxOwnChips() {
        return maxOwnChips;
    }

    public int getMaxWinChips() {
        return maxWinChips;
    }

    public int getBestCardType() {
        return bestCardType;
    }

    /**
     * Returns the stored array itself, null before the first qualifying parse.
     */
    public int[] getBestCards() {
        return bestCards;
    }

    public int getSngWinCount() {
        return sngWinCount;
    }

    public int getSngLoseCount() {
        return sngLoseCount;
    }

    public int getWinStreak() {
        return winStreak;
    }

    public int getSngWinStreak() {
        return sngWinStreak;
    }

    public int getLevelUpCount() {
        return levelUpCount;
    }

    public String getUserInfoJson() {
        return userInfoJson;
    }

    public String getCheckNum() {
        return checkNum;
    }

    public long getEntryMoney() {
        return entryMoney;
    }

    public String getPendingTip() {
        return pendingTip;
    }

    public String getPendingMessage() {
        return pendingMessage;
    }

    public int getPpoints() {
        return ppoints;
    }

    public boolean isQuickNotifyPending() {
        return quickNotifyPending;
    }

    public int getLastRoomLevel() {
        return lastRoomLevel;
    }

    public boolean isGoodsStale() {
        return goodsStale;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setLastSyncTime(long timeMillis) {
        lastSyncTime = timeMillis;
    }

    public void setEnableFlag(boolean enableFlag) {
        this.enableFlag = enableFlag;
    }

    /**
     * 频率限制检查
     *
     * @param intervalMs 时间间隔（毫秒）
     * @return 是否允许执行操作
     */
    public boolean checkThrottle(long intervalMs) {
        long currentTime = System.currentTimeMillis();
        // Strictly greater: with intervalMs 500 and lastThrottleTime 1000, a call at 1500 is
        // refused and one at 1501 passes and becomes the new mark. Refused calls leave the mark
        // alone, and the static mark is shared across instances.
        if (currentTime - lastThrottleTime > intervalMs) {
            lastThrottleTime = currentTime;
            return true;
        }
        return false;
    }

    public void setLastChipSendTime(long timeMillis) {
        lastChipSendTime = timeMillis;
    }

    public void setSendingFlag(boolean sendingFlag) {
        this.sendingFlag = sendingFlag;
    }

    public void setLastCheckTime(long timeMillis) {
        lastCheckTime = timeMillis;
    }

    public void setQuickNotifyPending(boolean quickNotifyPending) {
        this.quickNotifyPending = quickNotifyPending;
    }

    public void setGoodsStale(boolean goodsStale) {
        this.goodsStale = goodsStale;
    }

    public void setMoney(long money) {
        mmoney = money;
    }

    public void setMozhuanVip(boolean vip) {
        mozhuanVip = vip;
    }

    public void setEntryMoney(long money) {
        entryMoney = money;
    }

    public void setAutoSeat(boolean on) {
        autoSeat = on;
    }

    public void setLastPlayTime(long timeMillis) {
        lastPlayTime = timeMillis;
    }

    public int getTid() {
        return tid;
    }

    public int getTtype() {
        return type;
    }

    public int getWinCount() {
        return winCount;
    }

    public String getCity() {
        return city;
    }

    public int getEveryDayAcca() {
        return everyDayAcca;
    }

    public int getGameCount() {
        return gameCount;
    }

    public int getGameCountToday() {
        return gameCountToday;
    }

    public int getIsFirstLogin() {
        return isFirstLogin;
    }

    public int getLoseCount() {
        return loseCount;
    }

    public long getMmoney() {
        return mmoney;
    }

    public String getMnick() {
        return mnick;
    }

    public int getMpamount() {
        return mpAmount;
    }

    public String getMtkey() {
        // Delegates to LoginSession; SelfInfo stores no token of its own.
        return LoginSession.getInstance().getMtkey();
    }

    public int getMvip() {
        return mvip;
    }

    public String getSitemid() {
        return sitemid;
    }

    public String getTitle() {
        return title;
    }

    public void reset() {
    }

    /** Lottery: true while the wheel may be spun again (set from the award check). */
    public boolean spinAllowed;
    /** Lottery: id of the slice just won ("thisGift"), null before a spin. */
    public String wonGift;
    public boolean showHint;
    /** Above 0 the head-setting icon stays hidden. */
    public int headStatus;
    /** Forces the hall to reload its counts on the next showing. */
    public boolean needRefresh;
    private int resultPopupFlag;
    private int state;
    private int messageCode;

    /** 1 suppresses the game-result popup in the hall. */
    public int getResultPopupFlag() {
        return resultPopupFlag;
    }

    /** 1 suppresses the bankruptcy recharge dialog. */
    public int getState() {
        return state;
    }

    public void setMessageCode(int messageCode) {
        this.messageCode = messageCode;
    }

    /** Sent with the room login: the client version. */
    public String getGameVersion() {
        return ApiConstants.clientVersion;
    }

    /** Sent with the room login: the channel id. */
    public String getChannel() {
        return String.valueOf(ApiConstants.channelId);
    }
}
