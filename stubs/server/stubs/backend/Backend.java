// Stand-in for the game's backend hosts: PHP API (JSON and protobuf), feedback API, photo upload, promo API, static data, images, payment pages (always unpaid).
package stubs.backend;

import com.google.protobuf.MessageLite;
import com.lanveria.protobuf.Common;
import com.lanveria.protobuf.GetGameZoneTables;
import com.lanveria.protobuf.GetTablesInfo;
import com.lanveria.protobuf.LoadInit;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import stubs.game.GameServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.GZIPOutputStream;

/**
 * One HTTP server on 127.0.0.1 answering every host of the app by path and body (the app's host
 * setting sends each URL here with its own path and query): the PHP API (form field {@code api} =
 * signed JSON with "method"; or protobuf bodies with {@code ?method=}), feedback, photo upload
 * (multipart), promo (form {@code api} JSON without "method"), {@code *.gz} data, images, and
 * {@code create_order.php}/{@code pay_order.php}. All state is in memory, one record per user.
 * Joined to the game stand-in, it is that server's bank and hears who sits at each table and how
 * each hand ended.
 */
public class Backend implements HttpHandler, GameServer.Bank {
    static final long START_MONEY = 50000, RELIEF = 10000;
    static final int START_COINS = 20, TABLE_DATA_VERSION = 1700000000, GOODS_TIME = 1700000000, LATEST_UNID = 149, KICK_CARD = 37;
    static final String[] TIERS = {"Novice", "Junior", "Middle", "Senior"};
    /** Hall tables: tid, tier, seats, small blind, buy-in min, buy-in max, ttype (6 = quick room). */
    static final long[][] TABLES = {
        {101, 0, 9, 50, 1000, 10000, 1}, {102, 0, 9, 100, 2000, 20000, 1}, {103, 0, 5, 100, 2000, 20000, 6},
        {201, 1, 9, 500, 10000, 100000, 1}, {202, 1, 9, 1000, 20000, 200000, 1}, {203, 1, 5, 1000, 20000, 200000, 6},
        {301, 2, 9, 5000, 100000, 1000000, 1}, {302, 2, 5, 10000, 200000, 2000000, 6},
        {401, 3, 9, 50000, 1000000, 10000000, 1}, {402, 3, 5, 100000, 2000000, 20000000, 6}};
    /** Sit-and-go tables: tid, small blind, entry fee, service fee, seats. */
    static final int[][] SNG = {{501, 25, 1000, 100, 5}, {502, 50, 5000, 500, 5}, {503, 100, 20000, 2000, 9}};
    /** Shares of the entry fee the match list shows as the 1st, 2nd and 3rd prize (in whole thousands). */
    static final double[] PRIZE_SHARES = {4.5, 2.7, 1.8};
    /** Other players known to the backend, seated by the game stand-in at their table once joined: mid, name, money, table. */
    static final Object[][] PLAYERS = {{9001, "Alice", 250000L, 101}, {9002, "Bruno", 1200000L, 201},
        {9003, "Chen", 80000L, 0}, {9004, "Dewi", 5400000L, 301}, {9005, "Eko", 30000000L, 401}};
    static final int[] LEVEL_EXP = {0, 50, 150, 300, 500, 800, 1200, 1700, 2300, 3000, 4000, 5500, 7500, 10000, 15000};
    static final String[] LEVEL_NAMES = {"Novice", "Apprentice", "Player", "Regular", "Skilled", "Expert", "Veteran",
        "Shark", "Pro", "Master", "Grand master", "Champion", "Legend", "Hero", "King"};
    /** Goods: id, coin price, name, tip, sort order, sold in the room shop, lists (1 the cards of the VIP tab, 2 the items, 3 both). */
    static final Object[][] GOODS = {{33, 2, "Relief card", "Gives 10000 chips when you are short", 1, 1, 3},
        {1, 5, "VIP card", "VIP badge and VIP tables for 7 days", 2, 0, 1}, {2, 15, "VIP card 30 days", "VIP badge and VIP tables for 30 days", 3, 0, 1},
        {KICK_CARD, 3, "Kick card", "Starts a vote to kick a player from your table", 4, 1, 3},
        {53, 3, "Baby face pack", "Cute faces to send at the table", 5, 0, 2}, {75, 3, "New year face pack", "Festive faces and member chat", 6, 0, 2},
        {12, 1, "Double exp card", "Double experience for one day", 7, 0, 1}};
    /** Events: actID, title, description, version, lottery wheel, chips. */
    static final Object[][] EVENTS = {{"1", "Welcome bonus", "Claim a welcome gift of chips once", "3", 0, 2000},
        {"2", "Lucky wheel", "Spin the wheel once a day", "5", 1, 0}};
    static final int[] WHEEL = {100, 200, 300, 500, 800, 1000, 1500, 2000, 3000, 5000};
    /** Daily missions: id, name, description, reward. */
    static final String[][] MISSIONS = {{"login", "Daily login", "Log in today", "500"},
        {"tutorial", "Learn to play", "Finish the tutorial", "1000"}, {"wheel", "Lucky spin", "Spin the lucky wheel today", "500"},
        {"online", "Stay online", "Collect an online reward today", "300"}, {"friend", "Make a friend", "Have a card friend", "500"}};
    static final String[][] FAQ = {{"How do I get chips?", "Collect the daily login bonus, the online reward and event gifts, or use a relief card."},
        {"What is a quick room?", "A quick room has five seats and a shorter action timer."},
        {"How do I add a friend?", "Tap a player at the table and choose Add friend."},
        {"Why can I not buy coins?", "Payments are not available in this version."}};
    static final String[][] PROMOS = {{"11", "YOUR_APP_ID", "21", "Lanveria Domino", "3000"}};
    /** Daily login bonus by streak day (1..5, then "more"). */
    static final int[] STREAK = {500, 1000, 1500, 2000, 3000, 5000};

    final HttpServer server;
    volatile int gamePort;
    volatile boolean captcha;
    final long started = System.currentTimeMillis() / 1000;
    final Random random = new Random();
    final Map<Integer, User> users = new HashMap<>();
    final Map<String, User> accounts = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final Map<String, byte[]> photos = new HashMap<>();
    final Map<String, Set<String>> promoClaims = new HashMap<>();
    /** Arrivals from another app's promotion, by device: "actid appid toappid". */
    final Map<String, List<String>> arrivals = new HashMap<>();
    /** Who the game stand-in has seated, by table (robots below 0), and the match tables under way. */
    final Map<Integer, int[]> seats = new HashMap<>();
    final Set<Integer> running = new HashSet<>();
    final Map<Integer, List<String[]>> feedback = new HashMap<>();
    final Map<String, String> orders = new HashMap<>();
    final List<String> errorLogs = new ArrayList<>();
    int nextMid = 10001, nextId = 1, installs, starts;

    /** One user's record. */
    static final class User {
        int mid, sid, sex, vip, coins = START_COINS, exp, games, gamesToday, wins, losses, bestType, streak, prosecute = 3, bankrupts;
        String sitemid, nick, mtkey = "", vkey = "", token = "", micon = "", bestCards = "", device = "";
        long money = START_MONEY, vipTime, maxWin, maxOwn, day = -1, onlineAt, dayResult, acca, loginAt;
        boolean firstLogin = true, tutorialDone, streakClaimed, wheelSpun, onlineCollected, welcomeClaimed;
        final Set<Integer> friends = new HashSet<>(), black = new HashSet<>(), medals = new HashSet<>();
        final Map<Integer, Integer> props = new TreeMap<>(), inUse = new TreeMap<>(), doing = new TreeMap<>();
        final Set<String> missionsClaimed = new HashSet<>();
        final List<String> messages = new ArrayList<>();
        final List<JSONArray> payments = new ArrayList<>();
        int messagesRead, noticesRead;

        /** Starts a new day: the streak goes on or restarts, daily flags clear. */
        void roll(long today) {
            if (day == today) {
                return;
            }
            streak = day == today - 1 ? streak + 1 : 1;
            day = today;
            streakClaimed = wheelSpun = onlineCollected = false;
            gamesToday = bankrupts = 0;
            dayResult = 0;
            acca = 500;
            missionsClaimed.clear();
        }

        int level() {
            int l = 1;
            while (l < LEVEL_EXP.length && exp >= LEVEL_EXP[l]) {
                l++;
            }
            return l;
        }
    }

    public Backend(int port, int gamePort) throws IOException {
        this.gamePort = gamePort;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        for (Object[] x : PLAYERS) {
            if ((Integer) x[3] > 0) {
                seats.put((Integer) x[3], new int[] {(Integer) x[0]});
            }
        }
    }

    /** Joins the game stand-in: it gets the hall's and the match tables, seats the known players and banks here. */
    public void join(GameServer game) {
        for (long[] t : TABLES) {
            game.defineTable((int) t[0], (int) t[3], t[4], t[5]);
        }
        for (int[] s : SNG) {
            game.defineMatch(s[0], s[1], s[2], s[3], s[4], prize(s, 0), prize(s, 1), prize(s, 2));
        }
        game.setBank(this);
        for (Object[] x : PLAYERS) {
            if ((Integer) x[3] > 0) {
                game.seatPlayer((Integer) x[3], (Integer) x[0], (String) x[1]);
            }
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void setGamePort(int port) {
        gamePort = port;
    }

    /** With the captcha option, a guest login first asks for the code shown in a served image. */
    public void setCaptcha(boolean on) {
        captcha = on;
    }

    public void stop() {
        server.stop(0);
    }

    /** Money of a user (for the game stand-in), -1 if unknown. */
    public synchronized long getMoney(int mid) {
        User u = users.get(mid);
        return u == null ? -1 : u.money;
    }

    // ---------------------------------------------------------------- the game stand-in's bank

    /** Money of a user or a known player, 0 if unknown. */
    @Override
    public synchronized long money(int uid) {
        User u = users.get(uid);
        return u != null ? u.money : (Long) person(uid)[2];
    }

    /** Moves a user's money. */
    @Override
    public synchronized void add(int uid, long delta) {
        User u = users.get(uid);
        if (u != null) {
            u.money = Math.max(0, u.money + delta);
            u.maxOwn = Math.max(u.maxOwn, u.money);
        }
    }

    @Override
    public synchronized void seated(int tid, int[] uids, boolean match) {
        seats.put(tid, uids);
        if (match) {
            running.add(tid);
        } else {
            running.remove(tid);
        }
    }

    @Override
    public synchronized void handResult(int uid, boolean won, int exp) {
        User u = users.get(uid);
        if (u != null) {
            u.roll(today());
            u.games++;
            u.gamesToday++;
            u.wins += won ? 1 : 0;
            u.losses += won ? 0 : 1;
            u.exp = Math.max(0, u.exp + exp);
        }
    }

    @Override
    public synchronized boolean spend(int uid, int prop) {
        User u = users.get(uid);
        if (u == null || owned(u, prop) <= 0) {
            return false;
        }
        u.props.merge(prop, -1, Integer::sum);
        u.props.remove(prop, 0);
        return true;
    }

    /** Usage: Backend [port [gamePort [--captcha]]] */
    public static void main(String[] args) throws IOException {
        Backend b = new Backend(args.length > 0 ? Integer.parseInt(args[0]) : 0, args.length > 1 ? Integer.parseInt(args[1]) : 0);
        b.setCaptcha(Arrays.asList(args).contains("--captcha"));
        System.out.println("backend on 127.0.0.1:" + b.getPort());
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        byte[] reply;
        String type = "application/json; charset=utf-8";
        int status = 200;
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = form(ex.getRequestURI().getRawQuery());
            byte[] body = ex.getRequestBody().readAllBytes();
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            synchronized (this) {
                if (path.endsWith(".gz")) {
                    reply = gzip(path.contains("medal") ? medalXml() : expXml());
                    type = "application/x-gzip";
                } else if (path.matches(".*\\.(png|jpe?g|gif)")) {
                    reply = image(path);
                    type = "image/png";
                } else if (path.endsWith(".html")) {
                    reply = utf8(updatePage(q.get("unid")));
                    type = "text/html; charset=utf-8";
                } else if (path.endsWith("_order.php")) {
                    reply = utf8(payment(path, q));
                } else if (ct.startsWith("multipart/")) {
                    reply = utf8(upload(ct, body));
                } else if (ct.startsWith("application/x-protobuf")) {
                    reply = proto(q.get("method"), body);
                    type = "application/x-protobuf";
                } else {
                    JSONObject req = new JSONObject(body.length > 0 ? form(new String(body, StandardCharsets.UTF_8)).get("api") : q.get("api"));
                    reply = utf8(req.has("method") ? php(req.getString("method"), req) : promo(req));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            reply = utf8(o("error", String.valueOf(e)));
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, reply.length);
        OutputStream out = ex.getResponseBody();
        out.write(reply);
        out.close();
    }

    // ---------------------------------------------------------------- PHP API (JSON)

    Object php(String m, JSONObject req) throws Exception {
        JSONObject p = req.optJSONObject("param");
        if (p == null) {
            p = new JSONObject();
        }
        int mid = req.optInt("mid");
        switch (m) {
            case "Stats.countInstallInfo":
                return ret("result", "1", "installs", ++installs);
            case "Stats.countStartInfo":
                return ret("result", "1", "starts", ++starts);
            case "Members.prelogin":
                int unid = req.optInt("unid", LATEST_UNID);
                boolean old = unid < LATEST_UNID;
                return o("update", o("type", old ? 0 : -1, "desc", old ? "A new version is available." : "",
                    "url", old ? base() + "/update.html?unid=" + unid : ""), "ret", o("result", 1));
            case "Members.oneKeyLogin":
                return guestLogin(p);
            case "Members.Create":
                return createAccount(p);
            case "Misc.saveErrorLogs":
                errorLogs.add(URLDecoder.decode(p.optString("errorlogs"), "UTF-8"));
                return ret("result", 1);
            case "Feedback.mGetFaq":
                JSONArray faq = new JSONArray();
                for (String[] f : FAQ) {
                    faq.put(o("title", f[0], "content", f[1]));
                }
                return o("ret", faq);
            case "Feedback.mGetFeedback":
                JSONArray list = new JSONArray();
                for (String[] f : feedback.getOrDefault(mid, new ArrayList<>())) {
                    list.put(o("msgtitle", f[0], "rptitle", f[1]));
                }
                return o("ret", list);
            case "Feedback.sendFeedBack":
                String words = p.optString("fwords").trim();
                if (words.isEmpty()) {
                    return ret("fid", "0");
                }
                int fid = nextId++;
                feedback.computeIfAbsent(mid, k -> new ArrayList<>()).add(new String[] {words,
                    "Thank you, we received your feedback no. " + fid + " (app " + p.optString("fcontact").replace("#", "") + ")."}); // '#' separates a notice's fields
                return ret("fid", String.valueOf(fid));
            case "Tables.getGameZoneTables":
                return o("sys", new JSONArray().put(String.valueOf(TABLE_DATA_VERSION)), "ret", o("list", zoneList(p.optInt("ttype")).toString()));
            case "Tables.getTablesInfo":
                return tablesInfo(p.optString("tableIds"));
            case "Tables.getMatchZoneTables":
                JSONArray zones = new JSONArray();
                for (int[] s : SNG) {
                    zones.put(a(s[0], s[1], seated(s[0]), running.contains(s[0]) ? 1 : 0));
                }
                return ret("list", zones);
            case "Tables.getSngtablesInfo":
                JSONArray blinds = new JSONArray();
                for (int[] s : SNG) {
                    blinds.put(s[1]);
                }
                return ret("sngtablesType", blinds);
            case "Tables.getOnlineInfo":
                int online = PLAYERS.length;
                for (User x : users.values()) {
                    online += x.day == today() ? 1 : 0;
                }
                return ret("result", 1, "online", online);
            case "Tables.getServersInfoByTid":
                int tid = p.optInt("tid");
                return table(tid) != null || sng(tid) != null ? ret("result", 1, "info", server(tid))
                    : ret("result", -100, "desc", "Table " + tid + " is closed.");
            default:
        }
        User u = users.get(mid);
        if (u == null || !u.mtkey.equals(req.optString("mtkey"))) {
            return ret("result", 0, "errno", -1, "desc", "Please log in again.");
        }
        u.roll(today());
        return member(m, p, u);
    }

    Object guestLogin(JSONObject p) throws Exception {
        String site = p.optString("sitemid");
        if (!site.matches("[0-9A-Za-z]{1,32}")) {
            return ret("errorCode", 2000, "dec", "This device cannot log in as a guest.");
        }
        if (captcha) {
            String code = codes.get(site), given = p.optString("verifyCode");
            if (code == null || !code.equals(given)) {
                codes.put(site, String.valueOf(1000 + random.nextInt(9000)));
                return ret("errorCode", code == null || given.isEmpty() ? 2001 : 2002,
                    "verifyImage", base() + "/captcha/" + site + "-" + nextId++ + ".png");
            }
            codes.remove(site);
        }
        User u = login("g:" + site, site, p.optString("mnick"), 79);
        return ret("errorCode", 0, "aUser", account(u));
    }

    Object createAccount(JSONObject p) throws Exception {
        String site = p.optString("sitemid"), token = p.optString("token");
        if (site.isEmpty() || token.isEmpty()) {
            return ret("sitemid", site, "mid", 0, "desc", "Sign-in failed.");
        }
        User u = login("f:" + site, site, p.optString("mnick"), 67);
        u.token = token;
        return o("ret", account(u));
    }

    User login(String key, String site, String nick, int sid) {
        User u = accounts.get(key);
        if (u == null) {
            u = new User();
            u.mid = nextMid++;
            u.sitemid = site;
            u.sid = sid;
            u.nick = nick.isEmpty() ? "Guest: " + site : nick;
            u.props.put(33, 1);
            u.messages.add(date(System.currentTimeMillis()) + "-Welcome to Lanveria Texas Poker, " + u.nick + "!");
            accounts.put(key, u);
            users.put(u.mid, u);
        }
        u.mtkey = hex(16);
        u.vkey = hex(16);
        u.loginAt = System.currentTimeMillis();
        u.onlineAt = u.loginAt + 300000;
        u.roll(today());
        return u;
    }

    JSONObject account(User u) throws Exception {
        Set<String> claimed = promoClaims.getOrDefault(u.device, Set.of());
        boolean promo = false;
        for (String[] x : PROMOS) {
            promo |= !claimed.contains(x[0]);
        }
        return o("sitemid", u.sitemid, "havePromo", promo ? 1 : 0, "mid", u.mid, "mtkey", u.mtkey, "vkey", u.vkey);
    }

    Object member(String m, JSONObject p, User u) throws Exception {
        long now = System.currentTimeMillis();
        switch (m) {
            case "System.loadInit":
                JSONObject mother = o("city", "", "experience", String.valueOf(u.exp), "mbig", u.micon, "sexID", String.valueOf(u.sex),
                    "userSkillExp", u.exp, "maxOwnChips", u.maxOwn, "maxWinChips", u.maxWin, "bestCardType", u.bestType,
                    "gameCount", u.games, "gameCountToday", u.gamesToday, "winCount", u.wins, "loseCount", u.losses,
                    "sngwinCount", 0, "sngloseCount", 0, "bestCards", u.bestCards);
                JSONObject user = o("isFirstLogin", u.firstLogin ? 1 : 0, "tx_or", u.streak, "sid", String.valueOf(u.sid),
                    "mnick", u.nick, "micon", u.micon, "mvip", vip(u), "sngsub", 0, "mlevel", String.valueOf(u.level()),
                    "mmoney", u.money, "tid", 0, "mother", mother.toString(),
                    "mvars", o("everyDayAcca", u.acca, "mviptime", u.vipTime, "mbycoins", u.coins));
                u.firstLogin = false;
                return ret("aUser", user);
            case "Misc.getUserField":
                User t = users.getOrDefault(p.optInt("uid", u.mid), u);
                JSONObject unused = new JSONObject();
                for (Map.Entry<Integer, Integer> e : t.props.entrySet()) {
                    unused.put(String.valueOf(e.getKey()), e.getValue());
                }
                return ret("result", "1", "mmoney", t.money, "mvip", vip(t), "babyFace", String.valueOf(owned(t, 53)),
                    "newYearFace", String.valueOf(owned(t, 75)), "toolUnused", unused.toString(), "mviptime", t.vipTime);
            case "Misc.setUserField":
                String nick = p.optString("mnick", u.nick).trim();
                if (nick.isEmpty() || nick.length() > 20) {
                    return ret("errno", 1, "mnick", u.nick, "mgender", String.valueOf(u.sex));
                }
                u.nick = nick;
                u.sex = p.optInt("mgender", u.sex);
                return ret("errno", 0, "mnick", u.nick, "mgender", String.valueOf(u.sex));
            case "Members.getContinuousConf":
                JSONObject conf = new JSONObject();
                for (int i = 0; i < STREAK.length; i++) {
                    conf.put(i < 5 ? String.valueOf(i + 1) : "more", a(i + 1, STREAK[i]));
                }
                return ret("todayContinue", u.streakClaimed ? 1 : 0, "thisConf", conf, "continuouDays", u.streak - 1, // days before today (the app draws today at this index)
                    "tips", "Log in every day for a bigger bonus.");
            case "Members.phoneContinuous":
                if (u.streakClaimed) {
                    return ret("result", 0);
                }
                u.streakClaimed = true;
                credit(u, STREAK[Math.min(u.streak, STREAK.length) - 1], "daily login bonus");
                return ret("result", 1, "mmoney", u.money);
            case "Members.setMoney":
                if (u.acca <= 0) {
                    return ret("result", 0, "mmoney", u.money);
                }
                credit(u, u.acca, "daily allowance");
                u.acca = 0;
                return ret("result", 1, "mmoney", u.money);
            case "Tables.getOneGameZone":
                return ret(zoneFor(u, p.optInt("ttype", 0)));
            case "Tables.getOneGameZoneSng":
                int[] s = SNG[0];
                for (int[] x : SNG) {
                    s = x[2] == p.optInt("tablemoney") ? x : s;
                }
                return ret(server(s[0]));
            case "Members.getNoticeNum":
                return ret("result", 1, "noticeNum", Math.max(0, notices(u).length() - u.noticesRead),
                    "userMessageNum", Math.max(0, u.messages.size() - u.messagesRead));
            case "Members.getUserNewInfo":
                return ret("result", 1, "info", o("winCount", u.wins, "loseCount", u.losses, "userSkillExp", u.exp));
            case "Members.getNoticeForPhone":
                JSONArray n = notices(u);
                u.noticesRead = n.length();
                return ret("result", 1, "noticeList", n);
            case "Members.getWin":
                u.messagesRead = u.messages.size();
                return ret("list", new JSONArray(u.messages));
            case "Members.onlineReward":
                if (now < u.onlineAt) {
                    return ret("result", 2, "remainTime", (u.onlineAt - now) / 1000);
                }
                u.onlineAt = now + 600000;
                u.onlineCollected = true;
                credit(u, 300, "online reward");
                return ret("result", 1, "money", 300, "nextTime", 600);
            case "Members.rewardExp":
                int gain = 10 * (owned(u, 12) > 0 || u.inUse.containsKey(12) ? 2 : 1);
                u.exp += gain;
                return ret("result", 1, "offsetExp", gain, "playtime", (now - u.loginAt) / 1000);
            case "Members.setCols":
                JSONObject cols = p.optJSONObject("cols");
                if (cols != null && cols.optInt("bestCardType") >= u.bestType) {
                    u.bestType = cols.optInt("bestCardType");
                    u.bestCards = cols.optString("bestCards");
                }
                return ret("result", 1);
            case "Tables.winAndLoseLimit":
                u.dayResult += p.optLong("value");
                return ret("result", Math.abs(u.dayResult) <= 100000000L ? 1 : 0, "total", u.dayResult);
            case "Bankrupt.save":
                if (u.money >= 1000 || u.bankrupts >= 3) {
                    return o("ret", a(0, u.bankrupts, 3, u.money, URLEncoder.encode(u.money >= 1000
                        ? "You still have chips." : "No more bankruptcy help today.", "UTF-8")));
                }
                u.bankrupts++;
                credit(u, 5000, "bankruptcy help");
                return o("ret", a(5000, u.bankrupts, 3, u.money, URLEncoder.encode("You received 5000 chips of bankruptcy help ("
                    + u.bankrupts + "/3 today).", "UTF-8")));
            case "Gifts.playTask":
                if (u.tutorialDone) {
                    return ret("result", "2", "mmoney", String.valueOf(u.money));
                }
                u.tutorialDone = true;
                credit(u, 2000, "tutorial reward");
                return ret("result", "1", "mmoney", String.valueOf(u.money));
            case "Members.getList":
                JSONArray rows = new JSONArray();
                for (int id : p.optInt("type") == 5 ? u.black : u.friends) {
                    Object[] r = person(id);
                    Object[] row = new Object[21];
                    Arrays.fill(row, 0);
                    row[0] = id;
                    row[1] = r[1];
                    row[5] = r[2];
                    row[19] = r[3];
                    rows.put(a(row));
                }
                return ret("list", rows);
            case "Members.getNewRank":
                List<Object[]> all = new ArrayList<>();
                for (Object[] x : PLAYERS) {
                    all.add(person((Integer) x[0]));
                }
                for (User x : users.values()) {
                    all.add(person(x.mid));
                }
                all.sort((x, y) -> Long.compare((Long) y[2], (Long) x[2]));
                JSONArray rank = new JSONArray();
                for (Object[] r : all.subList(0, Math.min(20, all.size()))) {
                    rank.put(a(r[0], r[1], 0, r[2], 0, 0, 0, r[3]));
                }
                return ret("list", rank);
            case "Members.addFriend":
            case "Members.friendRequest":
                int f = p.optInt(m.endsWith("addFriend") ? "ftoid" : "tmid");
                if (f <= 0 || f == u.mid) {
                    return ret("result", "0");
                }
                u.black.remove(f);
                if (u.friends.add(f)) {
                    u.messages.add(date(now) + "-" + person(f)[1] + " is now your card friend.");
                }
                User other = users.get(f);
                if (other != null) {
                    other.friends.add(u.mid);
                }
                return ret("result", "1");
            case "Members.deleteFriend":
                int d = p.optInt("ftoid");
                if (p.optInt("type") == 3) {
                    u.black.remove(d);
                } else if (u.friends.remove(d)) {
                    u.black.add(d);
                }
                return ret("result", 1);
            case "Members.PhotoUpload":
                u.micon = p.optString("fileUrl");
                return ret("result", 1);
            case "Icon.prosecutImg":
                if (u.prosecute <= 0) {
                    return ret("result", -2);
                }
                u.prosecute--;
                return ret("result", 1, "times", u.prosecute);
            case "Icon.getProsecut":
                return ret("times", u.prosecute, "days", 1, "dec", "You can report " + u.prosecute + " more photos today.");
            case "Members.getMedal":
                JSONObject doing = new JSONObject();
                for (Map.Entry<Integer, Integer> e : u.doing.entrySet()) {
                    doing.put(String.valueOf(e.getKey()), e.getValue());
                }
                return ret("medal", new JSONArray(u.medals), "doingmedal", doing);
            case "Members.earnMedal":
                u.medals.add(p.optInt("mdid"));
                return ret("result", 1);
            case "Members.medalCount":
                u.doing.merge(p.optInt("mdid"), p.optInt("mdcount"), Integer::sum);
                return ret("result", 1);
            case "Act.getNowAct":
                return events(u, p);
            case "Act.getAward":
                return award(u, p.optString("actID"), p.optInt("isGetAward") == 1);
            case "Act.promoAward":
                u.device = p.optString("decrypt");
                Set<String> claimed = promoClaims.computeIfAbsent(u.device, k -> new HashSet<>());
                String[] promo = promo(p.optString("actid"));
                if (promo == null || !claimed.add(promo[0])) {
                    return o("status", 0, "ret", o("money", -200));
                }
                credit(u, Integer.parseInt(promo[4]), "promotion reward");
                return o("status", 0, "ret", o("money", Integer.parseInt(promo[4]), "mmoney", u.money));
            case "Gifts.getAppleGoods":
            case "Gifts.getCardList":
                int kind = m.endsWith("CardList") ? 1 : 2;
                JSONObject goods = new JSONObject();
                for (Object[] g : GOODS) {
                    if (((Integer) g[6] & kind) != 0) {
                        goods.put(g[0].toString(), a(g[1], g[2], g[3] + "#", base() + "/img/goods" + g[0] + ".png", g[0].toString(), g[4].toString(), g[5]));
                    }
                }
                String changed = String.valueOf(GOODS_TIME + kind); // each list its own time: the app stores the two lists under one key
                return ret("result", 1, "changetime", changed, "goodsList", p.optString("changetime").equals(changed) ? "" : goods.toString());
            case "Gifts.buyCard":
                Object[] g = goods(p.optInt("ddcard"));
                int num = Math.max(1, p.optInt("num", 1));
                if (g == null || u.coins < (Integer) g[1] * num) {
                    return ret("flag", -1, "ddcard", p.optInt("ddcard"), "mbycoins", u.coins);
                }
                u.coins -= (Integer) g[1] * num;
                u.props.merge((Integer) g[0], num, Integer::sum);
                u.payments.add(a(String.valueOf(nextId++), g[2], String.valueOf(num), date(now), String.valueOf((Integer) g[1] * num), "", "0"));
                return ret("flag", 1, "ddcard", g[0], "mbycoins", u.coins);
            case "Gifts.getUserPropList":
                User owner = users.getOrDefault(p.optInt("fmid", u.mid), u);
                boolean used = p.optInt("type") == 1;
                JSONArray props = new JSONArray();
                for (Map.Entry<Integer, Integer> e : (used ? owner.inUse : owner.props).entrySet()) {
                    Object[] x = goods(e.getKey());
                    props.put(a(String.valueOf(e.getKey()), x == null ? "Item " + e.getKey() : x[2], String.valueOf(e.getValue()),
                        used || x == null ? (x == null ? "" : x[3]) : date(now), String.valueOf(used ? (x == null ? 0 : x[1]) : e.getValue()), "0",
                        String.valueOf(e.getValue())));
                }
                return ret("result", 1, "list", props);
            case "Gifts.useProperty":
                return useProperty(u, p.optInt("ddcard"));
            case "Payment.getUserPayment":
                return ret("result", "1", "list", new JSONArray(u.payments));
            case "Missions.getById":
                JSONArray list = new JSONArray();
                for (int i = 0; i < MISSIONS.length; i++) {
                    String[] x = MISSIONS[i];
                    boolean done = missionDone(u, x[0]);
                    list.put(o("mission", x[0], "name", x[1], "desc", x[2], "reward", x[3], "icon", base() + "/img/task_" + x[0] + ".png",
                        "sortOrder", String.valueOf(i + 1), "progress", done ? "1/1" : "0/1",
                        "status", u.missionsClaimed.contains(x[0]) ? "2" : done ? "1" : "0"));
                }
                return ret("missions", list);
            case "Missions.finish":
                String id = p.optString("mission");
                for (String[] x : MISSIONS) {
                    if (x[0].equals(id) && missionDone(u, id) && u.missionsClaimed.add(id)) {
                        credit(u, Integer.parseInt(x[3]), "task \"" + x[1] + "\"");
                        return ret("errno", 0, "mmoney", u.money);
                    }
                }
                return ret("errno", 1);
            default:
                return ret("result", 0, "errno", -1, "desc", "Unknown method " + m);
        }
    }

    Object useProperty(User u, int card) throws Exception {
        Object[] g = goods(card);
        if (owned(u, card) <= 0 || g == null) {
            return ret("result", 0, "mmoney", u.money, "ddcard", card, "desc", "You have no " + (g == null ? "such item" : g[2]) + ".");
        }
        u.props.merge(card, -1, Integer::sum);
        u.props.remove(card, 0);
        String desc;
        if (card == 33) {
            credit(u, RELIEF, "relief card");
            desc = "You got " + RELIEF + " chips.";
        } else if (card == 1 || card == 2) {
            u.vip = 1;
            u.vipTime = Math.max(u.vipTime, System.currentTimeMillis() / 1000) + (card == 1 ? 7 : 30) * 86400;
            desc = "You are VIP until " + date(u.vipTime * 1000) + ".";
        } else {
            u.inUse.merge(card, 1, Integer::sum);
            desc = g[2] + " is now in use.";
        }
        return ret("result", 1, "mmoney", u.money, "ddcard", card, "left", owned(u, card), "desc", desc);
    }

    Object events(User u, JSONObject p) throws Exception {
        JSONArray list = new JSONArray();
        StringBuilder versions = new StringBuilder();
        for (Object[] e : EVENTS) {
            JSONObject ev = o("actID", e[0], "title", e[1], "description", e[2], "version", e[3], "isLottery", e[4],
                "startTime", started - 86400, "endTime", started + 30 * 86400, "sort", list.length() + 1,
                "imgurl", base() + "/img/event" + e[0] + ".png", "tabImg", base() + "/img/eventtab" + e[0] + ".png");
            if ((Integer) e[4] == 1) {
                JSONObject slices = new JSONObject();
                for (int i = 0; i < WHEEL.length; i++) {
                    slices.put(String.valueOf(i + 1), WHEEL[i] + " chips");
                }
                ev.put("lotteryInfo", o("list", slices, "img", base() + "/img/wheel.png"));
            }
            list.put(ev);
            versions.append(e[3]).append(EVENTS.length > 1 ? "#" : "");
        }
        if (!p.has("isNew")) {
            return o("ret", list.get(0));
        }
        return versions.toString().equals(p.optString("aVersion")) ? ret("new", 1) : o("ret", list);
    }

    Object award(User u, String act, boolean claim) throws Exception {
        if (act.equals("2")) {
            if (!claim || u.wheelSpun) {
                return ret("isShowSubmit", u.wheelSpun ? 0 : 1, "dec", u.wheelSpun ? "Come back tomorrow for another spin." : "Spin the wheel!", "result", claim ? 0 : 1);
            }
            int slice = random.nextInt(WHEEL.length);
            u.wheelSpun = true;
            credit(u, WHEEL[slice], "lucky wheel");
            return ret("thisGift", String.valueOf(slice + 1), "isShowSubmit", 0, "result", 1, "money", WHEEL[slice],
                "dec", "You won " + WHEEL[slice] + " chips!");
        }
        if (!act.equals("1")) {
            return ret("isShowSubmit", 0, "dec", "This event has ended.");
        }
        if (!claim || u.welcomeClaimed) {
            return ret("isShowSubmit", u.welcomeClaimed ? 2 : 1, "dec", u.welcomeClaimed ? "Already claimed." : "Claim your welcome gift.", "money", 0);
        }
        u.welcomeClaimed = true;
        credit(u, 2000, "welcome gift");
        return ret("isShowSubmit", 2, "dec", "You received 2000 chips.", "money", 2000, "result", 1);
    }

    boolean missionDone(User u, String id) {
        switch (id) {
            case "tutorial":
                return u.tutorialDone;
            case "wheel":
                return u.wheelSpun;
            case "online":
                return u.onlineCollected;
            case "friend":
                return !u.friends.isEmpty();
            default:
                return true;
        }
    }

    JSONArray notices(User u) throws Exception {
        JSONArray n = new JSONArray();
        n.put(o("time", date(started * 1000), "type", 1, "content", "Welcome to the tables! Quick rooms have five seats."));
        if (u.vip > 0) {
            n.put(o("time", date(u.vipTime * 1000 - 7 * 86400000L), "type", 2, "content", "Your VIP card is active."));
        }
        for (String[] f : feedback.getOrDefault(u.mid, new ArrayList<>())) {
            n.put(o("time", date(System.currentTimeMillis()), "type", 3, "content", f[1]));
        }
        return n;
    }

    void credit(User u, long amount, String why) {
        u.money += amount;
        u.messages.add(date(System.currentTimeMillis()) + "-You received " + amount + " chips: " + why + ".");
    }

    int vip(User u) {
        return u.vip > 0 && u.vipTime > System.currentTimeMillis() / 1000 ? 1 : 0;
    }

    static int owned(User u, int id) {
        return u.props.getOrDefault(id, 0);
    }

    static Object[] goods(int id) {
        for (Object[] g : GOODS) {
            if ((Integer) g[0] == id) {
                return g;
            }
        }
        return null;
    }

    /** {mid, name, money, table} of a user or a known player; the table is where the game stand-in seats him (0: none). */
    Object[] person(int id) {
        User u = users.get(id);
        if (u != null) {
            return new Object[] {id, u.nick, u.money, tableOf(id)};
        }
        for (Object[] x : PLAYERS) {
            if ((Integer) x[0] == id) {
                return new Object[] {id, x[1], x[2], tableOf(id)};
            }
        }
        return new Object[] {id, "Player " + id, 0L, 0};
    }

    int tableOf(int uid) {
        for (Map.Entry<Integer, int[]> e : seats.entrySet()) {
            for (int x : e.getValue()) {
                if (x == uid) {
                    return e.getKey();
                }
            }
        }
        return 0;
    }

    int seated(int tid) {
        return seats.getOrDefault(tid, new int[0]).length;
    }

    /** A prize (rank 0..2) of a match as its list row shows it: the entry in thousands times the share, in whole thousands. */
    static long prize(int[] s, int rank) {
        return (long) (s[2] / 1000 * PRIZE_SHARES[rank]) * 1000;
    }

    // ---------------------------------------------------------------- tables

    static long[] table(int tid) {
        for (long[] t : TABLES) {
            if (t[0] == tid) {
                return t;
            }
        }
        return null;
    }

    static int[] sng(int tid) {
        for (int[] s : SNG) {
            if (s[0] == tid) {
                return s;
            }
        }
        return null;
    }

    static String tableName(long[] t) {
        return TIERS[(int) t[1]] + (t[6] == 6 ? " quick " : " table ") + t[0];
    }

    JSONObject server(int tid) throws Exception {
        return o("tid", tid, "svip", "127.0.0.1", "svport", gamePort);
    }

    /** The table of the tier that fits the user's money best: the highest minimum buy-in the user can pay. */
    JSONObject zoneFor(User u, int tier) throws Exception {
        long[] best = null;
        for (long[] t : TABLES) {
            if (t[1] == tier && (best == null || t[4] <= u.money && t[4] > best[4])) {
                best = t;
            }
        }
        return server((int) (best == null ? TABLES[0] : best)[0]);
    }

    JSONArray zoneList(int tier) {
        JSONArray list = new JSONArray();
        for (long[] t : TABLES) {
            if (t[1] == tier) {
                list.put(a(t[0], seated((int) t[0]), 0, t[3]));
            }
        }
        return list;
    }

    Object tablesInfo(String ids) throws Exception {
        JSONArray rows = new JSONArray();
        for (String id : ids.split(",")) {
            int tid = id.trim().isEmpty() ? 0 : Integer.parseInt(id.trim());
            long[] t = table(tid);
            int[] s = sng(tid);
            if (t != null) {
                rows.put(a(t[0], seated(tid), 0, t[3], t[3] * 2, URLEncoder.encode(tableName(t), "UTF-8"), t[2], t[4], t[5], t[6], 0, 0, 0, 0, 0));
            } else if (s != null) {
                rows.put(a(s[0], seated(tid), seated(tid), s[2], s[3], "SNG " + s[2], s[4], 1500, 1500, 4, 0, 0, 0, 0, 0,
                    String.valueOf(prize(s, 0)), String.valueOf(prize(s, 1))));
            }
        }
        return ret("result", rows.length() > 0 ? 1 : 0, "aTables", rows);
    }

    // ---------------------------------------------------------------- protobuf

    byte[] proto(String method, byte[] body) throws Exception {
        MessageLite reply;
        System.err.println("backend: protobuf " + method);
        Common.systemInfo sys = Common.systemInfo.newBuilder().setVersion(String.valueOf(TABLE_DATA_VERSION)).build();
        if ("Tables.getGameZoneTables".equals(method)) {
            GetGameZoneTables.getGameZoneTablesRequest req = GetGameZoneTables.getGameZoneTablesRequest.parseFrom(body);
            GetGameZoneTables.getGameZoneTablesResponse.results.Builder ret = GetGameZoneTables.getGameZoneTablesResponse.results.newBuilder();
            for (long[] t : TABLES) {
                if (t[1] == req.getParam().getTtype()) {
                    ret.addList(GetGameZoneTables.getGameZoneTablesResponse.tableInfo.newBuilder().setTid((int) t[0])
                        .setTplayernow(seated((int) t[0])).setTviewers(0).setTblindmin((int) t[3]).setEmptySeats((int) t[2] - seated((int) t[0])));
                }
            }
            reply = GetGameZoneTables.getGameZoneTablesResponse.newBuilder().setSys(sys).setRet(ret).build();
        } else if ("Tables.getTablesInfo".equals(method)) {
            GetTablesInfo.getTablesInfoRequest req = GetTablesInfo.getTablesInfoRequest.parseFrom(body);
            GetTablesInfo.getTablesInfoResponse.results.Builder ret = GetTablesInfo.getTablesInfoResponse.results.newBuilder();
            for (int tid : req.getParam().getTableIdsList()) {
                long[] t = table(tid);
                if (t != null) {
                    ret.addATables(GetTablesInfo.getTablesInfoResponse.tableInfo.newBuilder().setTid(tid)
                        .setName(URLEncoder.encode(tableName(t), "UTF-8")).setTotalSeats((int) t[2])
                        .setTbuymin(t[4]).setTbuymax(t[5]).setTtype((int) t[6]));
                }
            }
            reply = GetTablesInfo.getTablesInfoResponse.newBuilder().setRet(ret.setResult(ret.getATablesCount() > 0 ? 1 : 0)).build();
        } else if ("System.loadInit".equals(method)) {
            Common.requestHeader h = LoadInit.loadInitRequest.parseFrom(body).getHeader();
            User u = users.get(h.getMid());
            LoadInit.loadInitResponse.Builder r = LoadInit.loadInitResponse.newBuilder().setSys(sys).setTime(System.currentTimeMillis() / 1000);
            if (u != null && u.mtkey.equals(h.getMtkey())) {
                u.roll(today());
                r.setRet(LoadInit.loadInitResponse.results.newBuilder().setAUser(LoadInit.loadInitResponse.userInfo.newBuilder()
                    .setIsFirstLogin(u.firstLogin ? 1 : 0).setSid(u.sid).setMmoney(u.money).setMlevel(u.level()).setMnick(u.nick)
                    .setMvip(vip(u)).setMicon(u.micon).setTid(0)
                    .setMvars(LoadInit.loadInitResponse.varibles.newBuilder().setEveryDayAcca((int) u.acca).setVipTime(u.vipTime).setMbycoins(u.coins))
                    .setMother(LoadInit.loadInitResponse.otherInfo.newBuilder().setExperience(u.exp).setMbig(u.micon).setSexID(u.sex)
                        .setUserSkillExp(u.exp).setMaxOwnChips(u.maxOwn).setMaxWinChips(u.maxWin).setBestCardType(u.bestType)
                        .setBestCards(u.bestCards).setGameCount(u.games).setGameCountToday(u.gamesToday).setWinCount(u.wins)
                        .setLoseCount(u.losses).setSitemid(u.sitemid))));
                u.firstLogin = false;
            }
            reply = r.build();
        } else {
            return new byte[0];
        }
        return reply.toByteArray();
    }

    // ---------------------------------------------------------------- other hosts

    /**
     * Promo server: type 1 lists the sister-app promotions, 3 (the launcher's report of an arrival from
     * another app's promotion) records the arrival and says whether that promotion was claimed, 5 takes a user report.
     */
    Object promo(JSONObject req) throws Exception {
        Set<String> claimed = promoClaims.computeIfAbsent(req.optString("decrypt"), k -> new HashSet<>());
        switch (req.optString("type")) {
            case "1":
                JSONArray list = new JSONArray();
                for (String[] x : PROMOS) {
                    list.put(o("actid", x[0], "appid", x[1], "to_appid", x[2], "appname", x[3], "flag", claimed.contains(x[0]) ? 2 : 1,
                        "icon", base() + "/img/promo" + x[0] + ".png", "money", x[4], "actdec", "Play " + x[3] + " and get " + x[4] + " chips",
                        "down_url", base() + "/promo/" + x[2], "run_url", "com.lanveria.domino#"));
                }
                return o("status", 0, "list", list);
            case "3":
                String arrival = req.optString("actid") + " " + req.optString("appid") + " " + req.optString("toappid");
                arrivals.computeIfAbsent(req.optString("decrypt"), k -> new ArrayList<>()).add(arrival);
                System.err.println("backend: promo arrival (actid appid toappid) " + arrival + " from device " + req.optString("decrypt"));
                return o("status", 0, "res", claimed.contains(req.optString("actid")) ? 1 : 0);
            default:
                return o("status", 0);
        }
    }

    static String[] promo(String actid) {
        for (String[] x : PROMOS) {
            if (x[0].equals(actid)) {
                return x;
            }
        }
        return null;
    }

    /** Billing pages: an order can be created, but no order is ever paid. */
    Object payment(String path, Map<String, String> q) throws Exception {
        String site = q.getOrDefault("sitemid", "");
        if (site.isEmpty()) {
            return o("RET", -1, "STATUS", 0, "DES", "Missing account.");
        }
        if (path.endsWith("create_order.php")) {
            String order = "ORD" + (nextId++);
            orders.put(order, site);
            return o("RET", 0, "ORDER", order, "BALANCE", 0);
        }
        boolean known = site.equals(orders.get(q.getOrDefault("ORDER", "")));
        return o("RET", -1, "STATUS", known ? 7 : 0, "DES", known ? "Order " + q.get("ORDER") + " is not paid: the account has no balance."
            : "Unknown order.");
    }

    /** Photo upload (multipart: field api = signed JSON, part file = the image). */
    Object upload(String ct, byte[] body) throws Exception {
        String boundary = "--" + ct.substring(ct.indexOf("boundary=") + 9);
        String text = new String(body, StandardCharsets.ISO_8859_1);
        JSONObject api = null;
        byte[] file = null;
        for (String part : text.split(Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) {
                continue;
            }
            String value = part.substring(head + 4, Math.max(head + 4, part.length() - 2));
            if (part.substring(0, head).contains("filename=")) {
                file = value.getBytes(StandardCharsets.ISO_8859_1);
            } else if (part.substring(0, head).contains("name=\"api\"")) {
                api = new JSONObject(new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        User u = api == null ? null : users.get(api.optInt("mid"));
        if (u == null || file == null || !u.mtkey.equals(api.optString("mtkey"))) {
            return o("result", 0);
        }
        String url = base() + "/photo/" + u.mid + "_" + (nextId++) + ".jpg";
        photos.put(url.substring(url.indexOf("/photo/")), file);
        return o("result", 1, "url", url);
    }

    /** The update page the update dialog opens: which version the app has and which is the latest. */
    static String updatePage(String unid) {
        return "<html><body><h1>Lanveria Texas Poker</h1><p>Your version: " + unid
            + ". The latest version: " + LATEST_UNID + ".</p></body></html>";
    }

    /** An uploaded photo, a captcha showing its code, or a generated picture coloured by its path. */
    byte[] image(String path) throws IOException {
        if (photos.containsKey(path)) {
            return photos.get(path);
        }
        if (path.startsWith("/captcha/")) {
            String code = codes.getOrDefault(path.replaceAll("^/captcha/|-\\d+\\.png$", ""), "");
            return png(112, 44, (x, y) -> {
                int d = (x - 8) / 24, c = (x - 8) % 24 / 5, r = (y - 9) / 5;
                boolean on = x >= 8 && d < code.length() && c < 3 && y >= 9 && r < 5
                    && (DIGITS[code.charAt(d) - '0'] >> (14 - r * 3 - c) & 1) == 1;
                return on ? 0x202020 : 0xf0e0a0;
            });
        }
        int hue = path.hashCode();
        return png(96, 96, (x, y) -> x < 3 || y < 3 || x > 92 || y > 92 ? 0x303030 : (hue & 0x7f7f7f) + 0x404040 + (y / 12) * 0x020202);
    }

    static final int[] DIGITS = {0x7B6F, 0x2C97, 0x73E7, 0x73CF, 0x5BC9, 0x79CF, 0x79EF, 0x7249, 0x7BEF, 0x7BCF};

    interface Pixel {
        int rgb(int x, int y);
    }

    static byte[] png(int w, int h, Pixel px) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            for (int y = 0; y < h; y++) {
                z.write(0);
                for (int x = 0; x < w; x++) {
                    int c = px.rgb(x, y);
                    z.write(new byte[] {(byte) (c >> 16), (byte) (c >> 8), (byte) c});
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream hdr = new ByteArrayOutputStream();
        new DataOutputStream(hdr).writeInt(w);
        new DataOutputStream(hdr).writeInt(h);
        hdr.write(new byte[] {8, 2, 0, 0, 0});
        chunk(out, "IHDR", hdr.toByteArray());
        chunk(out, "IDAT", raw.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        d.writeInt(data.length);
        d.writeBytes(type);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }

    /** Experience levels as ExpLevelXmlHandler reads them. */
    static String expXml() {
        StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<levels>\n");
        for (int i = 0; i < LEVEL_EXP.length; i++) {
            x.append("<exp lid=\"").append(i + 1).append("\" exp=\"").append(LEVEL_EXP[i]).append("\" desc=\"").append(LEVEL_NAMES[i]).append("\"/>\n");
        }
        return x.append("</levels>\n").toString();
    }

    /** Medals as MedalXmlHandler reads them: seven hand chains (1, 30, 50, 100 hands), money medals, sets. */
    static String medalXml() {
        StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<medals>\n");
        String[] hands = {"Straight", "Three of a kind", "Full house", "Flush", "Four of a kind", "Straight flush", "Royal flush"};
        int[] counts = {1, 30, 50, 100};
        for (int k = 0; k < 7; k++) {
            int s = 1 + 3 * k;
            int[] chain = {s, s + 1, 71 + new int[] {1, 2, 0, 3, 4, 5, 6}[k], s + 2};
            for (int i = 0; i < 4; i++) {
                medal(x, chain[i], s, 1, counts[i], i + 1, hands[k] + " " + "I II III IV".split(" ")[i], "Get a " + hands[k].toLowerCase() + " " + counts[i] + (counts[i] == 1 ? " time" : " times"));
            }
        }
        long[] money = {100000, 400000, 1000000, 10000000, 50000000, 100000000};
        int[] ids = {35, 37, 40, 43, 44, 45};
        for (int i = 0; i < ids.length; i++) {
            medal(x, ids[i], 35, 2, money[i], Math.min(4, i / 2 + 1), "Rich " + (i + 1), "Own more than " + money[i] + " chips");
        }
        medal(x, 78, 78, 3, 7, 4, "Hand collector", "Earn the first medal of every hand");
        medal(x, 79, 79, 3, 7, 4, "Hand master", "Earn the 50-hand medal of every hand");
        medal(x, 84, 84, 3, 6, 4, "Tycoon", "Earn every money medal");
        return x.append("</medals>\n").toString();
    }

    static void medal(StringBuilder x, int id, int series, int type, long count, int level, String name, String desc) {
        x.append(String.format("<medal mdid=\"%d\" mdsid=\"%d\" mdtype=\"%d\" mdcount=\"%d\" mdlimit1=\"%d\" mdlevel=\"%d\" mdname=\"%s\" mdquality=\"%d\" mddesc=\"%s\"/>\n",
            id, series, type, count, count, level, name, level, desc));
    }

    // ---------------------------------------------------------------- helpers

    String base() {
        return "http://127.0.0.1:" + getPort();
    }

    static long today() {
        return System.currentTimeMillis() / 86400000L;
    }

    /** A date without '-', as the message list needs. */
    static String date(long ms) {
        return new SimpleDateFormat("yyyy/MM/dd HH:mm").format(new Date(ms));
    }

    String hex(int bytes) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < bytes; i++) {
            s.append(String.format("%02x", random.nextInt(256)));
        }
        return s.toString();
    }

    static JSONObject o(Object... kv) {
        JSONObject o = new JSONObject();
        try {
            for (int i = 0; i < kv.length; i += 2) {
                o.put((String) kv[i], kv[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return o;
    }

    static JSONObject ret(Object... kv) {
        return o("ret", kv.length == 1 ? kv[0] : o(kv));
    }

    static JSONArray a(Object... v) {
        JSONArray a = new JSONArray();
        for (Object x : v) {
            a.put(x);
        }
        return a;
    }

    static Map<String, String> form(String s) throws IOException {
        Map<String, String> m = new LinkedHashMap<>();
        for (String kv : s == null ? new String[0] : s.split("&")) {
            int eq = kv.indexOf('=');
            if (eq > 0) {
                m.put(URLDecoder.decode(kv.substring(0, eq), "UTF-8"), URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
            }
        }
        return m;
    }

    static byte[] gzip(String text) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream z = new GZIPOutputStream(out)) {
            z.write(utf8(text));
        }
        return out.toByteArray();
    }

    static byte[] utf8(Object o) {
        return o.toString().getBytes(StandardCharsets.UTF_8);
    }
}
