/*
 * Central store of client configuration: server base URLs for several regions, RPC method names
 * written as "Module.method" with a timeout constant beside most of them, single-bit flag values,
 * assorted numeric codes, and a group of non-final static fields that describe the running client.
 * The final primitive and String fields are compile-time constants, so the compiler copies their
 * values into each class that reads them, and reading them does not initialise this class. The
 * non-final statics are read at run time instead. Reading one of them first runs the static block
 * at the end, which overwrites several of them with one regional profile.
 */
package com.lanveria.constants;

/**
 * API 相关常量.
 */
public class ApiConstants {

    public static final int QQ_get_Message = 20000;

    /**
     * ExpLevelLoader reads whatever defaultSystemDataUrl holds through a GZIPInputStream, so a
     * data URL assigned there must serve gzip-compressed content.
     */
    public static final String ID_SYSTEM_DATA_URL = "http://region-id.example/yinni/data/system_en.gz";
    public static final String TH_API_URL = "http://region-th.example/facebook/api/api.php";
    public static final String TH_SYSTEM_DATA_URL = "http://region-th.example/facebook/data/system_tl.gz";
    /**
     * Holds the same string as LOCAL38_API_URL_2 further down.
     */
    public static final String LOCAL38_API_URL = "http://dev38.example/texas/api/api.php";
    public static final String TW_SYSTEM_TH_DATA_URL = "http://region-tw.example/facebook/data/system_th.gz";
    public static final String TW_API_URL = "http://region-tw.example/facebook/api/api.php";
    /**
     * Holds the same string as TW_SYSTEM_TH_DATA_URL, so either name reaches the same file.
     */
    public static final String TW_SYSTEM_TH_DATA_URL_ALT = "http://region-tw.example/facebook/data/system_th.gz";
    public static final String APPLE_API_URL = "http://store.example/facebook/api/api.php";
    public static final String IP_API_URL = "http://203.0.113.5/api/api.php";
    // API
    public static final int CMD_1000 = 1000;

    public static final int CMD_1001 = 1001;

    public static final int CMD_1002 = 1002;

    /** API_KEY */
    public static final String APP_KEY = "YOUR_APP_KEY";

    /**
     * Platform tags are exact upper-case strings; KAIXIN_PLATFORM_TAG further down holds the same
     * value as PLATFORM_KAIXIN.
     */
    public static final String PLATFORM_KAIXIN = "KAIXIN";

    public static final String PLATFORM_RENREN = "RENREN";

    public static final String PLATFORM_FACEBOOK = "FACEBOOK";

    /** 充值相关地址 */
    public static final String PAY_CREATE_ORDER_URL = "http://billing.example/create_order.php";

    public static final String PAY_ORDER_URL = "http://billing.example/pay_order.php";

    public static final String PAY_ORDER_ALIPAY_URL = "http://billing.example/pay_order_alipay.php";

    // API
    public static final String LOCAL38_API_URL_2 = "http://dev38.example/texas/api/api.php";

    public static final String LOCAL146_API_URL = "http://dev146.example/texas/api/api.php";

    // 反馈API
    public static final String FEEDBACK_API_URL = "http://support.example/api/api.php";

    /**
     * The GREE JP and EN entries each pair an API URL with a system data URL on the same host;
     * when switching region, set defaultApiUrl and defaultSystemDataUrl from the same pair, as the
     * static block does with the ID pair.
     */
    public static final String GREE_JP_API_URL = "http://region-jp.example/texas/api/api.php";

    public static final String GREE_JP_SYSTEM_DATA_URL = "http://region-jp.example/texas/data/system_jp.xml";

    public static final String GREE_EN_API_URL = "http://region-en.example/texas/api/api.php";

    public static final String GREE_EN_SYSTEM_DATA_URL = "http://region-en.example/texas/data/system_en.gz";

    public static final String CN_API_URL = "http://region-cn.example/api/api.php";

    public static final String CN_SYSTEM_DATA_URL = "http://region-cn.example/data/system_zh.gz";

    public static final String DEMO_API_URL = "http://203.0.113.22/demo/api/api.php";

    // 印尼压包地址
    public static final String ID_API_URL = "http://region-id.example/yinni/api/api.php";

    // stats
    /**
     * 安装信息统计接口.
     */
    public static final String STATS_COUNT_INSTALL_INFO = "Stats.countInstallInfo";

    /**
     * Most *_TIMEOUT constants follow the method-name constant they belong to; this class fixes no
     * unit for them.
     */
    public static final int STATS_COUNT_INSTALL_TIMEOUT = 10000;

    /**
     * 启动信息统计接口.
     */
    public static final String STATS_COUNT_START_INFO = "Stats.countStartInfo";

    public static final int STATS_COUNT_START_TIMEOUT = 10000;

    // System
    /**
     * 加载环境相关数据.
     */
    public static final String SYSTEM_LOAD_INIT = "System.loadInit";

    public static final int SYSTEM_LOAD_INIT_TIMEOUT = 20000;

    // Tables
    /**
     * 获取游戏场信息.
     */
    public static final String TABLES_GET_ONE_GAME_ZONE = "Tables.getOneGameZone";

    /**
     * Sits right after TABLES_GET_ONE_GAME_ZONE but, unlike TABLES_GET_ONE_GAME_ZONE_TIMEOUT
     * (10000), it is non-final and holds 15000. Any code may reassign it, and readers see the new
     * value because it is not inlined.
     */
    public static int gameZoneTimeout = 15000;

    /**
     * 获取某个游戏场下的桌子列表.
     */
    public static final String TABLES_GET_GAME_ZONE_TABLES = "Tables.getGameZoneTables";

    public static final int TABLES_GET_GAME_ZONE_TABLES_TIMEOUT = 15000;

    /**
     * Declared apart from TABLES_GET_ONE_GAME_ZONE. It and the mutable gameZoneTimeout hold
     * different values (10000 vs 15000), so check which one a caller reads before changing either.
     */
    public static final int TABLES_GET_ONE_GAME_ZONE_TIMEOUT = 10000;

    /**
     * 获取比赛场桌子列表.
     */
    public static final String TABLES_GET_MATCH_ZONE_TABLES = "Tables.getMatchZoneTables";

    /**
     * 获取桌子详细信息接口.
     */
    public static final String TABLES_GET_TABLES_INFO = "Tables.getTablesInfo";

    /**
     * Named for the match-zone call; TABLES_GET_TABLES_INFO, declared between them, has no timeout
     * constant of its own in this class.
     */
    public static final int TABLES_GET_MATCH_ZONE_TIMEOUT = 10000;

    // Gifts
    /**
     * 购买并使用体验道具表情.
     */
    public static final String GIFTS_USE_PROPERTY = "Gifts.useProperty";

    public static final int GIFTS_USE_PROPERTY_TIMEOUT = 10000;

    /**
     * 获取SNG桌子详细信息接口.
     */
    public static final String TABLES_GET_SNG_TABLES_INFO = "Tables.getSngtablesInfo";

    public static final int TABLES_GET_SNG_TABLES_TIMEOUT = 15000;

    // Tasks
    public static final String GIFTS_PLAY_TASK = "Gifts.playTask";

    public static final int GIFTS_PLAY_TASK_TIMEOUT = 15000;

    /**
     * 获取SNG桌子列表接口.
     */
    public static final String TABLES_GET_ONE_GAME_ZONE_SNG = "Tables.getOneGameZoneSng";

    public static final int TABLES_GET_ONE_GAME_ZONE_SNG_TIMEOUT = 15000;

    // Members
    /**
     * 创建用户接口.
     */
    public static final String MEMBERS_CREATE = "Members.Create";

    public static final int MEMBERS_CREATE_TIMEOUT = 15000;

    /**
     * 获取用户胜率接口.
     */
    public static final String MEMBERS_GET_WIN = "Members.getWin";

    public static final int MEMBERS_GET_WIN_TIMEOUT = 15000;

    // 开心平台标识字段
    public static final String KAIXIN_PLATFORM_TAG = "KAIXIN";

    /**
     * Same value as ReturnCodes.CODE_501.
     */
    public static final int PLATFORM_CODE_501 = 501;

    public static final int RETRY_LIMIT_30 = 30;

    /** Client version, sent as "version" and "appVer". */
    public static float appVersion = 3.0f;

    public static final int HEARTBEAT_INTERVAL_MS = 4000;

    /** App id sent as "appid" to the feedback and FAQ server. */
    public static int appId = 4002;

    public static final String CHANNEL_TX = "tx";

    /**
     * DEFAULT_FLAG_ONE, FLAG_ONE, STATE_ONE and STATE_ONE_ALT all equal 1, so comparing against
     * one of them cannot tell which meaning a value carries.
     */
    public static final int DEFAULT_FLAG_ONE = 1;

    /**
     * 提交反馈.
     */
    public static final String FEEDBACK_SEND = "Feedback.sendFeedBack";

    public static final int FEEDBACK_SEND_TIMEOUT = 10000;

    /**
     * 获取反馈.
     */
    public static final String FEEDBACK_GET = "Feedback.mGetFeedback";

    public static final int FEEDBACK_GET_TIMEOUT = 15000;

    // Gifts
    /**
     * 取得内置道具卡列表.
     */
    public static final String GIFTS_GET_CARD_LIST = "Gifts.getCardList";

    public static final int GIFTS_GET_CARD_LIST_TIMEOUT = 15000;

    public static final String PAYMENT_GET_USER = "Payment.getUserPayment";

    public static final int PAYMENT_GET_USER_TIMEOUT = 15000;

    /**
     * 获取所有购买的道具卡.
     */
    public static final String GIFTS_GET_USER_PROP_LIST = "Gifts.getUserPropList";

    public static final int GIFTS_GET_USER_PROP_LIST_TIMEOUT = 10000;

    /**
     * 获取用户手机连续登录信息接口.
     */
    public static final String MEMBERS_PHONE_CONTINUOUS = "Members.phoneContinuous";

    /**
     * 获取用户购买的所有表情.
     */
    public static final String GIFTS_GET_USER_FACES = "Gifts.getUserFaces";

    public static final int GIFTS_GET_USER_FACES_TIMEOUT = 15000;

    /**
     * Equals SYSTEM_LOAD_INIT_TIMEOUT and QQ_get_Message; the name states the value, so changing
     * the value means renaming it too.
     */
    public static final int TIMEOUT_20000 = 20000;

    public static final int STATE_ONE = 1;

    public static final int STATE_ZERO = 0;

    public static final int STATE_ONE_ALT = 1;

    // Act
    public static final String ACT_GET_AWARD = "Act.getAward";

    public static final int ACT_GET_AWARD_TIMEOUT = 10000;

    /**
     * 获得抽奖信息.
     */
    public static final String ACT_GET_LOTTERY_INFO = "Act.getLotteryInfo";

    public static final int ACT_GET_LOTTERY_INFO_TIMEOUT = 10000;

    /**
     * 开始抽奖.
     */
    public static final String ACT_LOTTERY_START = "Act.lotteryStart";

    public static final int ACT_LOTTERY_START_TIMEOUT = 10000;

    // Misc
    /**
     * 设置用户字段.
     */
    public static final String MISC_SET_USER_FIELD = "Misc.setUserField";

    public static final int MISC_SET_USER_FIELD_TIMEOUT = 10000;

    /**
     * 添加好友的接口.
     */
    public static final String MEMBERS_ADD_FRIEND = "Members.addFriend";

    public static final int MEMBERS_ADD_FRIEND_TIMEOUT = 5000;

    /**
     * 在线人数信息接口.
     */
    public static final String TABLES_GET_ONLINE_INFO = "Tables.getOnlineInfo";

    public static final int TABLES_GET_ONLINE_INFO_TIMEOUT = 10000;

    public static final String MEMBERS_PHOTO_UPLOAD = "Members.PhotoUpload";

    public static final int MEMBERS_PHOTO_UPLOAD_TIMEOUT = 10000;

    public static final String ICON_PROSECUT_IMG = "Icon.prosecutImg";

    public static final String ICON_GET_PROSECUT = "Icon.getProsecut";

    // login
    public static final String MEMBERS_ONE_KEY_LOGIN = "Members.oneKeyLogin";

    public static final int MEMBERS_ONE_KEY_LOGIN_TIMEOUT = 10000;

    /**
     * Seven characters including the trailing space, so text appended to it starts after "Guest: "
     * with no separator needed.
     */
    public static final String GUEST_PREFIX = "Guest: ";

    public static final int GUEST_TIMEOUT = 10000;

    public static final String MEMBERS_FRIEND_REQUEST = "Members.friendRequest";

    public static final int MEMBERS_FRIEND_REQUEST_TIMEOUT = 10000;

    // GiftInfo
    public static final String GIFTS_BUY_CARD = "Gifts.buyCard";

    /**
     * Each FLAG_* value except FLAG_4194308 has exactly one bit set, so flags can be OR-ed into
     * one mask and tested with (mask & FLAG_X) != 0; e.g. FLAG_ONE | FLAG_FOUR = 5, and 5 &
     * FLAG_TWO = 0.
     */
    public static final int FLAG_ONE = 1;

    public static final int FLAG_TWO = 1 << 1;

    public static final int FLAG_FOUR = 1 << 2;

    public static final String TABLES_GET_SERVERS_INFO_BY_TID = "Tables.getServersInfoByTid";

    public static final int TABLES_GET_SERVERS_INFO_BY_TID_TIMEOUT = 15000;

    public static final String MEMBERS_GET_NOTICE_NUM = "Members.getNoticeNum";

    public static final int MEMBERS_GET_NOTICE_NUM_TIMEOUT = 15000;

    public static final String MEMBERS_GET_NOTICE_FOR_PHONE = "Members.getNoticeForPhone";

    public static final int MEMBERS_GET_NOTICE_FOR_PHONE_TIMEOUT = 15000;

    public static final String MEMBERS_SET_MONEY = "Members.setMoney";

    public static final int MEMBERS_SET_MONEY_TIMEOUT = 15000;

    public static final String MEMBERS_SET_COLS = "Members.setCols";

    public static final int MEMBERS_SET_COLS_TIMEOUT = 10000;

    public static final String TABLES_GET_GAME_ZONE_INFO = "Tables.getGameZoneInfo";

    public static final int TABLES_GET_GAME_ZONE_INFO_TIMEOUT = 15000;

    public static final String BANKRUPT_SAVE = "Bankrupt.save";
    public static final int BANKRUPT_SAVE_TIMEOUT = 15000;

    public static final String MEMBERS_REWARD_EXP = "Members.rewardExp";
    public static final int MEMBERS_REWARD_EXP_TIMEOUT = 15000;

    public static final String MEMBERS_ONLINE_REWARD = "Members.onlineReward";
    public static final int MEMBERS_ONLINE_REWARD_TIMEOUT = 15000;

    public static final String MEMBERS_GET_CONTINUOUS_CONF = "Members.getContinuousConf";
    public static final int MEMBERS_GET_CONTINUOUS_CONF_TIMEOUT = 10000;

    public static final String MEMBERS_GET_USER_NEW_INFO = "Members.getUserNewInfo";
    public static final int MEMBERS_GET_USER_NEW_INFO_TIMEOUT = 15000;

    public static final String MISC_SAVE_ERROR_LOGS = "Misc.saveErrorLogs";
    public static final int MISC_SAVE_ERROR_LOGS_TIMEOUT = 10000;

    /**
     * 获取当前活动.
     */
    public static final String ACT_GET_NOW = "Act.getNowAct";

    public static final int ACT_GET_NOW_TIMEOUT = 10000;

    /**
     * Continues the single-bit sequence at bit 3. FLAG_64, FLAG_32768 and FLAG_65536 are written
     * as shifts, 1 << 6, 1 << 15 and 1 << 16, and the rest as decimal literals.
     */
    public static final int FLAG_EIGHT = 8;

    public static final int FLAG_16 = 16;

    public static final int FLAG_32 = 32;

    public static final int FLAG_64 = 1 << 6;

    public static final int FLAG_128 = 128;

    public static final int FLAG_256 = 256;

    public static final int FLAG_512 = 512;

    public static final int FLAG_1024 = 1024;

    public static final int FLAG_2048 = 2048;

    public static final int FLAG_4096 = 4096;

    public static final int FLAG_8192 = 8192;

    public static final int FLAG_32768 = 1 << 15;

    public static final int FLAG_65536 = 1 << 16;

    /**
     * Not a single bit: 4194308 = 4194304 + 4, that is FLAG_4194304 | FLAG_FOUR, so (x &
     * FLAG_4194308) != 0 is also true when only the FLAG_FOUR bit is set.
     */
    public static final int FLAG_4194308 = 4194308;

    /**
     * Equals 1 << 22.
     */
    public static final int FLAG_4194304 = 4194304;
    // Misc

    /**
     * 获取用户字段.
     */
    public static final String MISC_GET_USER_FIELD = "Misc.getUserField";

    public static final int MISC_GET_USER_FIELD_TIMEOUT = 10000;
    // Members

    /**
     * 预登录接口.
     */
    public static final String MEMBERS_PRELOGIN = "Members.prelogin";

    public static final int MEMBERS_PRELOGIN_TIMEOUT = 5000;

    // Medal, begin
    public static final String MEMBERS_MEDAL_COUNT = "Members.medalCount";

    public static final int MEMBERS_MEDAL_COUNT_TIMEOUT = 10000;

    public static final String MEMBERS_GET_MEDAL = "Members.getMedal";

    public static final String MEMBERS_EARN_MEDAL = "Members.earnMedal";
    // Medal, end

    // Missions
    public static final String MISSIONS_GET_BY_ID = "Missions.getById";

    /* 接口和Url相关 */
    public static String clientVersion = "122";

    /**
     * Declared empty but assigned ID_API_URL by the static block. Reading a non-final static first
     * runs class initialisation, so callers never see the empty value.
     */
    public static String defaultApiUrl = "";

    /**
     * ExpLevelLoader passes this through HostSetting.url to fetch the gzip system data; after the
     * static block it holds ID_SYSTEM_DATA_URL.
     */
    public static String defaultSystemDataUrl = "";

    /** 客户端类型 */
    public static int clientType = 114;

    /** 运营商Id */
    public static int platformId = 2;

    /** 渠道号(初始的) */
    public static int channelId = 3;

    /**
     * siteId, sdkVersion and versionPrefix are replaced by the static block with "67", "32" and
     * "I"; buildCode keeps "79".
     */
    public static String siteId = "122";

    public static String buildCode = "79";

    public static String sdkVersion = "18";

    public static String versionPrefix = "V";

    static {
        // =====================印尼压包=====================
        defaultApiUrl = ID_API_URL;
        // Field initialisers and this block run in source order, so these assignments replace the
        // values declared above: clientVersion becomes "149" instead of "122" and appId 4006
        // instead of 4002. If the block were moved above those declarations, the initialisers
        // would overwrite it again.
        defaultSystemDataUrl = ID_SYSTEM_DATA_URL;
        // Reassigns the declared value 114. platformId, channelId and buildCode are not touched
        // and keep 2, 3 and "79".
        clientType = 114;
        siteId = "67";
        sdkVersion = "32";
        clientVersion = "149";
        versionPrefix = "I";
        appId = 4006;
        // Raised from 3.0f to 3.4f. Float.toString gives "3.4", but widened to double the value
        // reads 3.4000000953674316.
        appVersion = 3.4f;
    }
}
