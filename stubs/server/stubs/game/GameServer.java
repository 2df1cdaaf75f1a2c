/*
 * Stand-in for the game (table) server of the app (the code's 203.0.113.10:14000). It is not that
 * server: a plain TCP server on 127.0.0.1 that speaks the wire format the client's
 * com.dorraro.socket classes write and read (13-byte header, little-endian fields, strings with a
 * counted trailing NUL, server bodies enciphered with the app's PacketCipher keyed by header
 * byte 8, table info 0x4008 sent compressed) and keeps its tables in memory.
 *
 * Stand-in rules: every table has 9 seats and 15 s per turn; its blinds and buy-ins are what the
 * starter defines for its tid (defineTable), else small blind 50 and buy-in 20..200 small blinds. A stand-in player ("Robot") sits at seat 1 whenever
 * a user is seated; it checks when it can and otherwise calls. A user who does not act in time
 * checks or folds. The pots go to the best five-card poker hand of the players left in (ties
 * split, the odd chip to the first winner). A kick vote costs the starter a kick card and passes
 * unless more of the other seated users disagree than agree. Account money is kept per uid by a
 * Bank (in memory unless the starter supplies one); it is the user's whole money, the stack
 * included. The Bank also hears who sits at each table and each user's hand result. Players the
 * starter seats with seatPlayer stay at their table and play as the robot does.
 *
 * Matches (sit-and-go): the tids defined with defineMatch, else tids 500..599 and 90000 up (small
 * blind 20, entry 1000 + fee 100, 3 players, prizes 2000 and 1000). The entry and fee are taken
 * from the money, each player gets 1500 match chips, robots fill the seats left, the small blind
 * doubles every 3 hands; whoever runs out of chips is out with the next rank, and the prizes go
 * to ranks 1 to 3.
 */
package stubs.game;

import com.dorraro.socket.PacketCipher;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.zip.Deflater;

public class GameServer {

	/** Account money by uid (the whole money, stack included), and what the server tells of its tables. */
	public interface Bank {
		long money(int uid);

		void add(int uid, long delta);

		/** The seats of a table changed: the uids seated now (robots below 0), and whether a match runs there. */
		default void seated(int tid, int[] uids, boolean running) {
		}

		/** A user's hand ended: whether he won a pot, and the experience it gave. */
		default void handResult(int uid, boolean won, int exp) {
		}

		/** Takes one of a user's props (the kick card); false when he holds none. */
		default boolean spend(int uid, int prop) {
			return true;
		}
	}

	public static final int TURN_SECONDS = 15;
	static final long CHIPS = 1500;
	static final int KICK_CARD = 37;
	static final String BOT_INFO = "{\"userSkillExp\":120,\"sexID\":\"0\",\"winCount\":3,\"loseCount\":2,\"vipLevel\":\"0\",\"city\":\"\",\"maxWinChips\":0,\"bestCards\":\"\"}";
	/** tid -> {match 0/1, small blind, min buy-in or entry, max buy-in or fee, players, prize 1, prize 2, prize 3} */
	private final Map<Integer, long[]> defs = new HashMap<>();
	/** uids of the players seated with seatPlayer. */
	private final Set<Integer> regulars = new HashSet<>();

	private final ServerSocket server;
	private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
		Thread t = new Thread(r, "game-stand-in-timer");
		t.setDaemon(true);
		return t;
	});
	private final Map<Integer, Table> tables = new HashMap<>();
	private final Map<Integer, Long> money = new HashMap<>();
	private Bank bank = new Bank() {
		public long money(int uid) {
			Long m = money.get(uid);
			return m == null ? 100000 : m;
		}

		public void add(int uid, long delta) {
			money.put(uid, money(uid) + delta);
		}
	};
	/** Pauses (ms): before a hand starts, before the robot acts. */
	public volatile int handDelay = 3000, robotDelay = 800;
	public final Random random;

	public GameServer(int port) throws IOException {
		this(port, new Random());
	}

	public GameServer(int port, Random random) throws IOException {
		this.random = random;
		server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
		Thread t = new Thread(this::acceptLoop, "game-stand-in");
		t.setDaemon(true);
		t.start();
	}

	public int getPort() {
		return server.getLocalPort();
	}

	public synchronized void setBank(Bank b) {
		bank = b;
	}

	/** A cash table as the hall lists it. */
	public synchronized void defineTable(int tid, int smallBlind, long minBuy, long maxBuy) {
		defs.put(tid, new long[] { 0, smallBlind, minBuy, maxBuy, 0, 0, 0, 0 });
	}

	/** A match table as the match list shows it. */
	public synchronized void defineMatch(int tid, int smallBlind, long entry, long fee, int players, long prize1, long prize2, long prize3) {
		defs.put(tid, new long[] { 1, smallBlind, entry, fee, players, prize1, prize2, prize3 });
	}

	/** A player the starter knows takes the first free seat of a table for good, with a robot's stack. */
	public synchronized void seatPlayer(int tid, int uid, String nick) {
		Table t = table(tid);
		regulars.add(uid);
		for (int no = 1; no <= 9; no++) {
			if (t.seats[no] == null) {
				Seat s = t.seats[no] = seat(t, new Seat(no, uid, nick, BOT_INFO, t.maxBuy / 2, null));
				s.exp = 120;
				break;
			}
		}
		report(t);
	}

	public void close() throws IOException {
		server.close();
		timer.shutdownNow();
	}

	public static void main(String[] args) throws Exception {
		GameServer g = new GameServer(args.length > 0 ? Integer.parseInt(args[0]) : 14000);
		System.out.println("game stand-in on 127.0.0.1:" + g.getPort());
		Thread.sleep(Long.MAX_VALUE);
	}

	// ---------------------------------------------------------------- wire

	/** Body writer: little-endian, strings as int n (with the NUL) + bytes + 0. */
	static final class Out {
		final ByteArrayOutputStream b = new ByteArrayOutputStream();

		Out b(int v) {
			b.write(v);
			return this;
		}

		Out s(int v) {
			return b(v).b(v >> 8);
		}

		Out i(int v) {
			return s(v).s(v >> 16);
		}

		Out l(long v) {
			return i((int) v).i((int) (v >>> 32));
		}

		Out str(String v) {
			byte[] d = (v == null ? "" : v).getBytes(StandardCharsets.UTF_8);
			i(d.length + 1);
			b.write(d, 0, d.length);
			return b(0);
		}
	}

	/** Body reader of a client packet (bodies arrive plain). */
	static final class In {
		final byte[] d;
		int p;

		In(byte[] d) {
			this.d = d;
		}

		int b() {
			return p < d.length ? d[p++] : 0;
		}

		int i() {
			int v = 0;
			for (int k = 0; k < 4; k++) {
				v |= (b() & 0xff) << (8 * k);
			}
			return v;
		}

		long l() {
			return (i() & 0xffffffffL) | ((long) i() << 32);
		}

		String str() {
			int n = i();
			if (n < 1 || p + n > d.length) {
				return "";
			}
			String s = new String(d, p, n - 1, StandardCharsets.UTF_8);
			p += n;
			return s;
		}
	}

	/** One client connection. */
	final class Conn {
		final Socket sock;
		final OutputStream out;
		int seq, uid;
		String nick = "", info = "{}";
		Table table;

		Conn(Socket s) throws IOException {
			sock = s;
			out = s.getOutputStream();
		}

		/** Enciphers a copy of the body (twice, around zlib, when compressed) and writes it. */
		void send(int cmd, Out o, boolean compress) {
			byte[] body = o.b.toByteArray();
			byte code = (byte) PacketCipher.checksum(body, 0, body.length, PacketCipher.CHECKSUM_KEY);
			PacketCipher.decrypt(body, 0, body.length, code, PacketCipher.DECRYPT_KEY);
			if (compress) {
				Deflater z = new Deflater();
				z.setInput(body);
				z.finish();
				byte[] buf = new byte[body.length + 64];
				int n = z.deflate(buf);
				Out w = new Out().i(n);
				w.b.write(buf, 0, n);
				body = w.b.toByteArray();
				PacketCipher.decrypt(body, 0, body.length, code, PacketCipher.DECRYPT_KEY);
			}
			Out h = new Out().b('I').b('C').s(cmd).b(2).b(compress ? 3 : 1).s(body.length).b(code).i(seq++);
			try {
				synchronized (out) {
					out.write(h.b.toByteArray());
					out.write(body);
					out.flush();
				}
			} catch (IOException e) {
				close();
			}
		}

		void send(int cmd, Out o) {
			send(cmd, o, false);
		}

		void close() {
			try {
				sock.close();
			} catch (IOException ignored) {
			}
		}

		void readLoop() {
			try (DataInputStream in = new DataInputStream(sock.getInputStream())) {
				while (true) {
					byte[] buf = new byte[13];
					in.readFully(buf);
					int cmd = (buf[2] & 0xff) | (buf[3] & 0xff) << 8;
					int len = (buf[6] & 0xff) | (buf[7] & 0xff) << 8;
					byte[] body = new byte[len];
					in.readFully(body);
					if ((byte) PacketCipher.checksum(body, 0, len, PacketCipher.CHECKSUM_KEY) != buf[8]) {
						System.err.println("game stand-in: bad check byte, cmd 0x" + Integer.toHexString(cmd));
						continue;
					}
					synchronized (GameServer.this) {
						try {
							handle(this, cmd, new In(body));
						} catch (RuntimeException e) {
							e.printStackTrace();
						}
					}
				}
			} catch (IOException e) {
				synchronized (GameServer.this) {
					dropped(this);
				}
			}
		}
	}

	private void acceptLoop() {
		while (!server.isClosed()) {
			try {
				Socket s = server.accept();
				s.setTcpNoDelay(true);
				Conn c = new Conn(s);
				Thread t = new Thread(c::readLoop, "game-stand-in-conn");
				t.setDaemon(true);
				t.start();
			} catch (IOException e) {
				return;
			}
		}
	}

	/** Runs a task later under the server lock. */
	ScheduledFuture<?> later(int ms, Runnable r) {
		return timer.schedule(() -> {
			synchronized (GameServer.this) {
				try {
					r.run();
				} catch (RuntimeException e) {
					e.printStackTrace();
				}
			}
		}, ms, TimeUnit.MILLISECONDS);
	}

	// ---------------------------------------------------------------- table

	final class Seat {
		final int no, uid;
		final String nick, info;
		Table table;
		Conn conn;
		long stack, startStack, roundBet, contrib;
		int[] hole;
		boolean inHand, folded, allIn, acted;
		int tier, exp;
		ScheduledFuture<?> leave;

		Seat(int no, int uid, String nick, String info, long stack, Conn conn) {
			this.no = no;
			this.uid = uid;
			this.nick = nick;
			this.info = info;
			this.stack = stack;
			this.conn = conn;
		}

		boolean robot() {
			return uid < 0 || regulars.contains(uid);
		}

		long money() {
			return uid < 0 ? 1000000 : bank.money(uid);
		}

		boolean live() {
			return inHand && !folded;
		}

		boolean canAct() {
			return live() && !allIn;
		}
	}

	final class Table {
		final int tid, sb0, players;
		final long entry, fee;
		final long[] prizes;
		int sb;
		final boolean sng;
		boolean running; // a match is under way
		final List<Object[]> ranked = new ArrayList<>(); // match: {seat, rank}, out first
		final long minBuy, maxBuy;
		final String name;
		final Seat[] seats = new Seat[10];
		final List<Conn> conns = new ArrayList<>();
		final LinkedList<Object[]> chat = new LinkedList<>();
		final int[] board = new int[5];
		final List<Long> pots = new ArrayList<>();
		final List<Integer> deck = new ArrayList<>();
		boolean playing;
		int handNo, dealer, turn, boardCount, street;
		long lastRaise;
		ScheduledFuture<?> pending;
		int[] vote; // kickerSeat, targetSeat, agree, disagree, giveUp
		List<Integer> voted = new ArrayList<>();
		ScheduledFuture<?> voteEnd;

		Table(int tid) {
			this.tid = tid;
			long[] d = defs.get(tid);
			if (d == null) {
				boolean match = tid >= 500 && tid < 600 || tid >= 90000;
				d = match ? new long[] { 1, 20, 1000, 100, 3, 2000, 1000, 0 } : new long[] { 0, 50, 1000, 10000, 0, 0, 0, 0 };
			}
			sng = d[0] == 1;
			sb = sb0 = (int) d[1];
			entry = d[2];
			fee = d[3];
			players = (int) Math.min(9, Math.max(2, d[4]));
			prizes = new long[] { d[5], d[6], d[7] };
			minBuy = sng ? entry + fee : d[2];
			maxBuy = sng ? minBuy : d[3];
			name = "Table " + tid;
		}

		void all(int cmd, Out o) {
			for (Conn c : new ArrayList<>(conns)) {
				c.send(cmd, o);
			}
		}

		Seat seatOf(int uid) {
			for (Seat s : seats) {
				if (s != null && s.uid == uid) {
					return s;
				}
			}
			return null;
		}

		List<Seat> order(int from) { // seats after "from", clockwise, seated ones only
			List<Seat> r = new ArrayList<>();
			for (int k = 1; k <= 9; k++) {
				Seat s = seats[(from + k - 1) % 9 + 1];
				if (s != null) {
					r.add(s);
				}
			}
			return r;
		}

		long maxBet() {
			long m = 0;
			for (Seat s : seats) {
				if (s != null && s.inHand) {
					m = Math.max(m, s.roundBet);
				}
			}
			return m;
		}
	}

	private Table table(int tid) {
		return tables.computeIfAbsent(tid, Table::new);
	}

	/** Tells the bank who sits at the table now. */
	private void report(Table t) {
		List<Integer> uids = new ArrayList<>();
		for (Seat s : t.seats) {
			if (s != null) {
				uids.add(s.uid);
			}
		}
		bank.seated(t.tid, uids.stream().mapToInt(Integer::intValue).toArray(), t.running);
	}

	private Out record(Seat s) {
		return new Out().b(s.no).i(s.uid).l(s.money()).str(s.nick).str("").str("").str(s.info).str("")
				.l(s.stack).l(s.roundBet).b(s.live() ? 1 : 0).b(s.live() ? s.tier : 0);
	}

	private void writeTableInfo(Table t, Out o) {
		List<Seat> users = new ArrayList<>();
		for (Seat s : t.seats) {
			if (s != null) {
				users.add(s);
			}
		}
		o.b(t.playing ? t.boardCount : 0).b(9).i(t.handNo).b(t.dealer).b(users.size());
		if (t.pots.isEmpty()) {
			o.b(0).l(0);
		} else {
			o.b(t.pots.size() - 1);
			for (long p : t.pots) {
				o.l(p);
			}
		}
		if (t.playing && t.boardCount >= 3) {
			for (int k = 0; k < t.boardCount; k++) {
				o.s(t.board[k]);
			}
		}
		Seat turn = t.playing ? t.seats[t.turn] : null;
		o.s(turn == null ? 0 : turn.no);
		if (turn != null) {
			writeChipin(t, turn, o);
		}
		for (Seat s : users) {
			byte[] r = record(s).b.toByteArray();
			o.b.write(r, 0, r.length);
		}
	}

	/** call, minimum raise (round total), maximum raise (round total) for the seat to act. */
	private void writeChipin(Table t, Seat s, Out o) {
		long max = t.maxBet(), cap = 0;
		for (Seat x : t.seats) {
			if (x != null && x != s && x.live()) {
				cap = Math.max(cap, x.roundBet + x.stack);
			}
		}
		cap = Math.max(Math.min(s.roundBet + s.stack, cap), Math.min(max, s.roundBet + s.stack));
		o.l(Math.min(max - s.roundBet, s.stack)).l(Math.min(max + t.lastRaise, s.roundBet + s.stack)).l(cap);
	}

	// ---------------------------------------------------------------- client commands

	void handle(Conn c, int cmd, In in) {
		Table t = c.table;
		Seat me = t == null ? null : t.seatOf(c.uid);
		switch (cmd) {
		case 0x7002: // heartbeat
			c.send(0x7001, new Out());
			break;
		case 0x1001: { // LOGIN: int tid; int mid; str mtkey; str nick; str userInfo; str version; str channel; str
			int tid = in.i();
			c.uid = in.i();
			in.str();
			c.nick = in.str();
			c.info = in.str();
			if (tid <= 0) {
				c.send(0x4002, new Out().i(3));
				break;
			}
			for (Table x : tables.values()) { // the same user on another connection: net conflict
				for (Conn old : new ArrayList<>(x.conns)) {
					if (old.uid == c.uid) {
						x.conns.remove(old);
						old.table = null;
						old.send(0x4018, new Out());
					}
				}
			}
			t = c.table = table(tid);
			t.conns.add(c);
			me = t.seatOf(c.uid);
			Out o = new Out().i(t.sb).l(t.minBuy).l(t.maxBuy).str(t.name);
			if (t.sng) { // the match form of the login replies
				o = new Out().b(t.running ? 1 : 0).i(4).i(t.sb).l(t.entry).l(t.fee).i(0).i(t.players).l(t.prizes[0]).l(t.prizes[1])
						.l(t.prizes[2]).i(0).i(t.ranked.size()).i(t.players).i(t.ranked.size()).str(t.name);
			}
			if (me == null) {
				c.send(t.sng ? 0x4027 : 0x4003, o.l(t.sng ? CHIPS : 0).i(TURN_SECONDS));
			} else { // back at the table: bind to the seat kept for this uid
				me.conn = c;
				if (me.leave != null) {
					me.leave.cancel(false);
				}
				boolean live = me.live() && t.playing;
				c.send(t.sng ? 0x4028 : 0x4014, o.l(me.stack).s(me.no).s(live ? me.hole[0] : 0).s(live ? me.hole[1] : 0).i(TURN_SECONDS));
			}
			break;
		}
		default:
			if (t == null) {
				break;
			}
			tableCommand(c, t, me, cmd, in);
		}
	}

	private void tableCommand(Conn c, Table t, Seat me, int cmd, In in) {
		switch (cmd) {
		case 0x1004: { // table info request
			Out o = new Out();
			writeTableInfo(t, o);
			c.send(0x4008, o, true);
			if (!t.chat.isEmpty()) {
				Out h = new Out().i(t.chat.size());
				for (Object[] m : t.chat) {
					h.i((Integer) m[0]).str((String) m[1]).str((String) m[2]);
				}
				c.send(0x4019, h);
			}
			break;
		}
		case 0x1002: // logout
			if (me != null) {
				stand(t, me);
			}
			c.send(0x401D, new Out());
			t.conns.remove(c);
			c.table = null;
			break;
		case 0x1003: // sit: byte seat; long buy-in
			sit(c, t, me, in.b() & 0xff, in.l());
			break;
		case 0x100A: // stand
			if (me != null) {
				stand(t, me);
			}
			break;
		case 0x1005: // chip in: byte step; long amount; str mtkey
			if (me != null && t.playing && t.turn == me.no) {
				act(t, me, in.b(), in.l());
			}
			break;
		case 0x1006: { // chat: str text
			String text = in.str();
			t.chat.add(new Object[] { c.uid, c.nick, text });
			if (t.chat.size() > 6) {
				t.chat.removeFirst();
			}
			t.all(0x4013, new Out().i(c.uid).str(c.nick).str(text));
			break;
		}
		case 0x1007: { // chips or expression to a seat: int tid; byte seat; int expr; int amount; byte effect; str; int
			in.i();
			int to = in.b(), expr = in.i();
			long amount = in.i();
			int effect = in.b();
			Seat dst = to >= 1 && to <= 9 ? t.seats[to] : null;
			if (me == null || dst == null || amount < 0 || amount > me.stack) {
				break;
			}
			if (effect == 3) { // expression: the cost leaves the sender's stack
				dst = me;
			}
			me.stack -= amount;
			dst.stack += effect == 3 ? 0 : amount;
			bankMove(me, -amount);
			bankMove(dst, effect == 3 ? 0 : amount);
			t.all(0x4015, new Out().b(me.no).l(me.stack).b(dst.no).l(dst.stack).b(effect).b(1).l(amount).i(expr).str("").i(0));
			break;
		}
		case 0x1008: { // chips to everybody: int tid; int amount; int expr; byte effect; str
			in.i();
			long amount = in.i();
			in.i();
			int effect = in.b();
			List<Seat> others = t.order(me == null ? 0 : me.no);
			others.remove(me);
			if (me == null || amount <= 0 || amount * others.size() > me.stack) {
				break;
			}
			Out o = new Out();
			for (Seat s : others) {
				s.stack += amount;
				bankMove(s, amount);
				o.b(s.no).l(s.stack);
			}
			me.stack -= amount * others.size();
			bankMove(me, -amount * others.size());
			Out h = new Out().b(me.no).l(me.stack).b(effect).str("").b(others.size());
			h.b.write(o.b.toByteArray(), 0, o.b.size());
			t.all(0x4016, h);
			break;
		}
		case 0x1009: { // notice to all: int tid; int type; str text ("seat-code-cost" for type 7)
			in.i();
			int type = in.i();
			String text = in.str();
			if (me == null) {
				break;
			}
			if (type == 7) {
				String[] p = text.split("-");
				long cost = p.length == 3 ? Long.parseLong(p[2]) : 0;
				if (cost > 0 && cost <= me.stack) {
					me.stack -= cost;
					bankMove(me, -cost);
				}
			}
			t.all(0x4017, new Out().b(me.no).i(type).str(text));
			break;
		}
		case 0x100B: { // add friend: int tid; byte target seat; int own uid; int target uid; str
			in.i();
			int to = in.b();
			in.i();
			int toUid = in.i();
			if (me != null) {
				t.all(0x401E, new Out().b(me.no).b(to).i(c.uid).i(toUid).str(""));
			}
			break;
		}
		case 0x100C: { // friend accepted: int tid; byte requester seat; int own uid; int requester uid
			in.i();
			int to = in.b();
			in.i();
			int toUid = in.i();
			t.all(0x401F, new Out().b(me == null ? 0 : me.no).b(to).i(c.uid).i(toUid));
			break;
		}
		case 0x100D: // vote kick: int tid; byte target seat; int target uid
			in.i();
			startVote(t, me, in.b(), in.i());
			break;
		case 0x100E: { // vote: int tid; int vote (1 agree, -1 disagree, 0 give up)
			in.i();
			int v = in.i();
			if (t.vote != null && me != null && me.no != t.vote[0] && me.no != t.vote[1] && !t.voted.contains(me.no)) {
				t.voted.add(me.no);
				t.vote[v > 0 ? 2 : v < 0 ? 3 : 4]++;
				t.all(0x4021, new Out().i(c.uid).b(me.no).i(v));
				if (t.voted.size() >= voters(t)) {
					endVote(t);
				}
			}
			break;
		}
		case 0x100F: { // small fees: int amount, paid from the stack
			long fee = in.i();
			if (me != null && fee > 0 && fee <= me.stack) {
				me.stack -= fee;
				bankMove(me, -fee);
				t.all(0x4026, new Out().b(1).b(me.no).i(1).l(fee).l(me.stack));
			}
			break;
		}
		case 0x1010: // match table state: 1 while a match runs
			c.send(0x402B, new Out().i(4).i(t.running ? 1 : 0));
			break;
		default: // 0x0801, 0x1011, 0x1015, 0x1017: nothing to answer (money is read from the Bank)
			break;
		}
	}

	/** Chips moved outside the betting also move the money (and not again at the hand's end). */
	private void bankMove(Seat s, long delta) {
		if (!s.robot() && !s.table.sng) {
			bank.add(s.uid, delta);
		}
		s.startStack += delta;
	}

	private void sit(Conn c, Table t, Seat me, int no, long buyIn) {
		int reason = 0;
		if (me != null) {
			reason = 5;
		} else if (no < 1 || no > 9 || t.seats[no] != null) {
			reason = 1;
		} else if (t.running) {
			reason = 2;
		} else if (buyIn < t.minBuy || buyIn > bank.money(c.uid)) {
			reason = 3;
		} else if (buyIn > t.maxBuy) {
			reason = 4;
		}
		if (reason != 0) {
			c.send(0x4005, new Out().i(reason));
			return;
		}
		if (t.sng) { // the entry is paid; the stack is match chips
			bank.add(c.uid, -buyIn);
			buyIn = CHIPS;
		}
		Seat s = t.seats[no] = seat(t, new Seat(no, c.uid, c.nick, c.info, buyIn, c));
		s.exp = expOf(c.info);
		c.send(0x4004, new Out().b(no).str(c.nick).l(buyIn));
		Out o = new Out().b(no).i(c.uid).l(s.money()).str(c.nick).str("").str("").str(c.info).str("").l(buyIn);
		for (Conn x : t.conns) {
			if (x != c) {
				x.send(0x4006, o);
			}
		}
		robotSits(t);
		if (t.sng && !t.running) {
			t.running = true;
			t.ranked.clear();
			for (Seat x : t.seats) {
				if (x != null) {
					x.stack = CHIPS;
				}
			}
			t.sb = t.sb0;
			t.handNo = 0;
			t.all(0x402B, new Out().i(4).i(1));
		}
		report(t);
		maybeStart(t);
	}

	private Seat seat(Table t, Seat s) {
		s.table = t;
		return s;
	}

	private static int expOf(String info) {
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"userSkillExp\"\\s*:\\s*\"?(\\d+)").matcher(info);
		return m.find() ? Integer.parseInt(m.group(1)) : 0;
	}

	/** A robot takes the first free seat while a user sits at the table; at a match robots fill it. */
	private void robotSits(Table t) {
		int robots = 0, seated = 0;
		for (Seat s : t.seats) {
			robots += s != null && s.robot() ? 1 : 0;
			seated += s != null ? 1 : 0;
		}
		for (int no = 1, want = t.sng ? t.players - seated : 1 - robots; no <= 9 && want > 0; no++) {
			if (t.seats[no] == null) {
				want--;
				Seat r = t.seats[no] = seat(t, new Seat(no, -1000 - t.tid * 10 - no, "Robot " + no, BOT_INFO, t.sng ? CHIPS : t.maxBuy / 2, null));
				r.exp = 120;
				t.all(0x4006, new Out().b(no).i(r.uid).l(r.money()).str(r.nick).str("").str("").str(r.info).str("").l(r.stack));
			}
		}
		report(t);
	}

	private void stand(Table t, Seat s) {
		if (s.live() && t.playing) {
			s.folded = true;
			t.all(0x400F, new Out().b(s.no).b(1).i(0).l(s.stack).l(s.roundBet).l(s.money()));
			if (t.turn == s.no) {
				advance(t, s);
			} else {
				checkOnlyOne(t);
			}
		}
		if (t.vote != null && (t.vote[0] == s.no || t.vote[1] == s.no)) {
			endVote(t);
		}
		if (t.running && s.stack > 0) { // leaving a match gives it up
			s.stack = 0;
			outOfMatch(t, new ArrayList<>(Collections.singletonList(s)));
		}
		if (t.seats[s.no] != s) {
			return;
		}
		t.seats[s.no] = null;
		t.all(0x4007, new Out().b(s.no).str(s.nick).l(s.money()));
		boolean users = false;
		for (Seat x : t.seats) {
			users |= x != null && !x.robot();
		}
		for (Seat x : t.seats) { // the robots leave with the last user; the starter's players stay
			if (x != null && x.uid < 0 && !users && !t.playing) {
				t.seats[x.no] = null;
				t.all(0x4007, new Out().b(x.no).str(x.nick).l(x.money()));
			}
		}
		if (!users && t.running) { // nobody left to play the match for
			t.running = false;
			t.all(0x402B, new Out().i(4).i(0));
		}
		if (users && !t.sng) { // a kicked robot is followed by another one
			later(handDelay, () -> {
				robotSits(t);
				maybeStart(t);
			});
		}
		report(t);
	}

	private void dropped(Conn c) {
		Table t = c.table;
		if (t == null) {
			return;
		}
		t.conns.remove(c);
		Seat s = t.seatOf(c.uid);
		if (s != null && s.conn == c) { // keep the seat a while for a reconnect
			s.conn = null;
			s.leave = later(30000, () -> {
				if (t.seats[s.no] == s && s.conn == null) {
					stand(t, s);
				}
			});
		}
	}

	// ---------------------------------------------------------------- the hand

	private void maybeStart(Table t) {
		int n = 0;
		for (Seat s : t.seats) {
			n += s != null && s.stack > 0 ? 1 : 0;
		}
		if (!t.playing && n >= 2 && t.pending == null && t.running == t.sng) {
			t.pending = later(handDelay, () -> {
				t.pending = null;
				startHand(t);
			});
		}
	}

	private void startHand(Table t) {
		List<Seat> in = new ArrayList<>();
		for (Seat s : t.order(t.dealer)) {
			s.inHand = s.folded = s.allIn = s.acted = false;
			s.roundBet = s.contrib = s.tier = 0;
			s.hole = null;
			if (s.robot() && s.stack == 0 && !t.sng) {
				s.stack = t.maxBuy / 2; // the robot buys in again
			}
			if (s.stack > 0) {
				in.add(s);
			}
		}
		if (t.playing || in.size() < 2) {
			return;
		}
		t.playing = true;
		if (t.sng && t.handNo > 0 && t.handNo % 3 == 0) { // the blinds go up
			t.sb *= 2;
			t.all(0x4031, new Out().i(0).i(t.sb));
		}
		t.handNo++;
		t.pots.clear();
		t.boardCount = t.street = 0;
		t.deck.clear();
		for (int suit = 1; suit <= 4; suit++) {
			for (int rank = 2; rank <= 14; rank++) {
				t.deck.add(suit * 256 + rank);
			}
		}
		Collections.shuffle(t.deck, random);
		t.dealer = in.get(0).no;
		Seat small = in.size() == 2 ? in.get(0) : in.get(1), big = in.get(in.size() == 2 ? 1 : 2);
		for (Seat s : in) {
			s.inHand = true;
			s.startStack = s.stack;
			s.hole = new int[] { t.deck.remove(0), t.deck.remove(0) };
		}
		bet(small, t.sb);
		small.tier = 5;
		bet(big, 2L * t.sb);
		big.tier = 6;
		t.lastRaise = 2L * t.sb;
		for (Seat s : in) {
			if (s.conn != null) {
				s.conn.send(0x400A, new Out().b(0).s(s.hole[0]).s(s.hole[1]));
			}
		}
		Out o = (t.sng ? new Out().i(t.sb) : new Out().b(0)).i(t.handNo).b(t.dealer).b(in.size());
		for (Seat s : in) {
			o.b(s.no).l(s.stack).l(s.roundBet).l(s.money());
		}
		t.all(t.sng ? 0x4029 : 0x4009, o);
		nextTurn(t, big.no);
	}

	private static void bet(Seat s, long amount) {
		amount = Math.min(amount, s.stack);
		s.stack -= amount;
		s.roundBet += amount;
		s.contrib += amount;
		s.allIn = s.stack == 0;
	}

	/** Asks the next seat after "after" that still has to act, or ends the betting round. */
	private void nextTurn(Table t, int after) {
		long max = t.maxBet();
		for (Seat s : t.order(after)) {
			if (s.canAct() && (!s.acted || s.roundBet < max)) {
				ask(t, s);
				return;
			}
		}
		endRound(t);
	}

	private void ask(Table t, Seat s) {
		t.turn = s.no;
		Out o = new Out().b(s.no);
		writeChipin(t, s, o);
		t.all(0x400E, o);
		long call = t.maxBet() - s.roundBet;
		final int hand = t.handNo;
		t.pending = later(s.robot() ? robotDelay : TURN_SECONDS * 1000 + 1000, () -> {
			if (t.playing && t.handNo == hand && t.turn == s.no && t.seats[s.no] == s) {
				t.pending = null;
				act(t, s, call == 0 ? 2 : s.robot() ? 3 : 1, 0);
			}
		});
	}

	/** step 1 fold, 2 check, 3 call, 4 raise to the round total "amount" (all-in at the stack). */
	private void act(Table t, Seat s, int step, long amount) {
		if (t.pending != null) {
			t.pending.cancel(false);
			t.pending = null;
		}
		long max = t.maxBet();
		int action;
		if (step == 4 && amount > max) {
			long total = Math.min(Math.max(amount, max + t.lastRaise), s.roundBet + s.stack);
			t.lastRaise = Math.max(t.lastRaise, total - max);
			bet(s, total - s.roundBet);
			action = s.allIn ? 7 : 4;
		} else if (step == 1 || step == 2 && s.roundBet < max) {
			s.folded = true;
			action = 1;
		} else if (s.roundBet < max) {
			bet(s, max - s.roundBet);
			action = s.allIn ? 7 : 3;
		} else {
			action = 2;
		}
		s.acted = true;
		s.tier = action == 7 ? 7 : action;
		t.all(0x400F, new Out().b(s.no).b(action).i(0).l(s.stack).l(s.roundBet).l(s.money()));
		advance(t, s);
	}

	private void advance(Table t, Seat s) {
		if (!checkOnlyOne(t)) {
			nextTurn(t, s.no);
		}
	}

	/** Ends the hand at once when one player is left in. */
	private boolean checkOnlyOne(Table t) {
		List<Seat> live = live(t);
		if (live.size() == 1) {
			collect(t);
			payout(t, live, false);
			return true;
		}
		return false;
	}

	private List<Seat> live(Table t) {
		List<Seat> r = new ArrayList<>();
		for (Seat s : t.order(t.dealer)) {
			if (s.live()) {
				r.add(s);
			}
		}
		return r;
	}

	/** Moves the round's bets into the pots (a side pot at each all-in level). */
	private void collect(Table t) {
		List<Long> levels = new ArrayList<>();
		for (Seat s : t.seats) {
			if (s != null && s.inHand) {
				s.roundBet = 0;
				if (s.live() && !levels.contains(s.contrib)) {
					levels.add(s.contrib);
				}
			}
		}
		Collections.sort(levels);
		t.pots.clear();
		long prev = 0;
		for (long lv : levels) {
			long pot = 0;
			for (Seat s : t.seats) {
				if (s != null && s.inHand) {
					pot += Math.max(0, Math.min(s.contrib, lv) - prev);
				}
			}
			if (pot > 0) {
				t.pots.add(pot);
			}
			prev = lv;
			boolean allInHere = false;
			for (Seat s : t.seats) {
				allInHere |= s != null && s.live() && s.allIn && s.contrib == lv;
			}
			if (!allInHere) {
				break; // players above this level are still betting: one pot for them
			}
		}
		long rest = 0;
		for (Seat s : t.seats) {
			if (s != null && s.inHand) {
				rest += Math.max(0, s.contrib - prev);
			}
		}
		if (rest > 0) {
			t.pots.add(rest);
		}
	}

	private void endRound(Table t) {
		collect(t);
		Out o = new Out().b(0).b(t.pots.size() - 1);
		for (long p : t.pots) {
			o.l(p);
		}
		t.all(0x4010, o);
		int acting = 0;
		for (Seat s : live(t)) {
			s.acted = false;
			acting += s.canAct() ? 1 : 0;
		}
		t.lastRaise = 2L * t.sb;
		if (t.street == 3) {
			payout(t, live(t), true);
			return;
		}
		t.street++;
		int n = t.street == 1 ? 3 : 1;
		Out cards = new Out();
		for (int k = 0; k < n; k++) {
			t.board[t.boardCount] = t.deck.remove(0);
			cards.s(t.board[t.boardCount++]);
		}
		t.all(t.street == 1 ? 0x400B : t.street == 2 ? 0x400C : 0x400D, cards);
		if (acting < 2) { // nobody can bet any more: run the board out
			t.pending = later(600, () -> {
				t.pending = null;
				endRound(t);
			});
		} else {
			nextTurn(t, t.dealer);
		}
	}

	/** Pays every pot to the best hand among the players in for it; then the next hand. */
	private void payout(Table t, List<Seat> live, boolean showdown) {
		t.playing = false;
		if (t.pending != null) {
			t.pending.cancel(false);
			t.pending = null;
		}
		Map<Seat, int[]> best = new HashMap<>();
		if (showdown) {
			Out o = new Out().b(live.size());
			for (Seat s : live) {
				o.b(s.no).s(s.hole[0]).s(s.hole[1]).b(1);
				int[] cards = new int[7];
				System.arraycopy(s.hole, 0, cards, 0, 2);
				System.arraycopy(t.board, 0, cards, 2, 5);
				best.put(s, bestHand(cards));
			}
			t.all(0x4012, o);
		}
		long prev = 0;
		List<Long> levels = new ArrayList<>();
		for (Seat s : live) {
			levels.add(s.contrib);
		}
		Collections.sort(levels);
		Map<Seat, Long> won = new HashMap<>();
		int potNo = 0;
		for (int k = 0; k < levels.size(); k++) {
			long lv = levels.get(k), pot = 0;
			if (lv == prev) {
				continue;
			}
			for (Seat s : t.seats) {
				if (s != null && s.inHand) {
					pot += Math.max(0, Math.min(s.contrib, k == levels.size() - 1 ? Long.MAX_VALUE : lv) - prev);
				}
			}
			List<Seat> winners = new ArrayList<>();
			for (Seat s : live) {
				if (s.contrib < lv) {
					continue;
				}
				int c = winners.isEmpty() || !showdown ? -1 : Integer.compare(best.get(s)[0], best.get(winners.get(0))[0]);
				if (c > 0) {
					winners.clear();
				}
				if (winners.isEmpty() || c >= 0) {
					winners.add(s);
				}
			}
			prev = lv;
			for (int w = 0; w < winners.size(); w++) {
				Seat s = winners.get(w);
				long share = pot / winners.size() + (w == 0 ? pot % winners.size() : 0);
				s.stack += share;
				won.merge(s, share, Long::sum);
			}
			for (Conn c : new ArrayList<>(t.conns)) { // without a showdown only the winner sees his cards
				Out o = new Out().b(potNo).l(pot).b(showdown ? live.size() : 1).b(winners.size());
				for (Seat s : winners) {
					int[] h = showdown ? best.get(s) : new int[6];
					boolean open = showdown || s.conn == c;
					o.b(s.no).l(s.stack).s(open ? s.hole[0] : -1).s(open ? s.hole[1] : -1).b(showdown ? h[0] >> 20 : 0);
					for (int k5 = 1; k5 <= 5; k5++) {
						o.s(h[k5]);
					}
				}
				c.send(0x4011, o);
			}
			potNo++;
		}
		StringBuilder exp = new StringBuilder("[");
		for (Seat s : t.seats) {
			if (s != null && s.inHand) {
				bankMove(s, s.stack - s.startStack);
				s.inHand = false;
				int d = won.containsKey(s) ? 2 : -1;
				s.exp = Math.max(0, s.exp + d);
				if (!s.robot()) {
					bank.handResult(s.uid, won.containsKey(s), d);
				}
				exp.append(exp.length() > 1 ? "," : "").append(s.uid).append(':').append(d).append('_').append(s.exp);
			}
		}
		t.all(0x4035, new Out().str(exp.append(']').toString()));
		List<Seat> out = new ArrayList<>();
		for (Seat s : t.seats) {
			if (s != null && s.stack == 0 && (t.sng || !s.robot())) {
				out.add(s);
			}
		}
		if (t.sng && t.running && !out.isEmpty()) {
			out.sort((a, b) -> Long.compare(a.startStack, b.startStack));
			outOfMatch(t, out);
		}
		for (Seat s : out) {
			stand(t, s);
		}
		maybeStart(t);
	}

	/** Match: the seats in "out" get the next ranks (worst first); the last one left wins. */
	private void outOfMatch(Table t, List<Seat> out) {
		List<Seat> left = new ArrayList<>();
		for (Seat s : t.seats) {
			if (s != null && s.stack > 0 && !out.contains(s)) {
				left.add(s);
			}
		}
		int rank = left.size() + out.size();
		for (Seat s : out) {
			t.ranked.add(new Object[] { s, rank-- });
		}
		if (left.size() == 1) {
			t.ranked.add(new Object[] { left.get(0), 1 });
		}
		Out type1 = new Out().b(1).b(out.size());
		for (Object[] r : t.ranked.subList(t.ranked.size() - out.size() - (left.size() == 1 ? 1 : 0), t.ranked.size())) {
			Seat s = (Seat) r[0];
			int k = (Integer) r[1];
			long prize = k <= 3 ? t.prizes[k - 1] : 0;
			if (!s.robot()) {
				bank.add(s.uid, prize);
			}
			if (s.conn != null) {
				s.conn.send(0x402A, new Out().b(k).l(prize).i(0).i(4));
			}
			if (out.contains(s)) {
				rankEntry(type1, s, k, prize, 0);
			}
		}
		t.all(0x402C, type1);
		if (left.size() <= 1) { // the match is over
			for (Seat s : out) { // out of the match, still shown in their seats
				t.seats[s.no] = null;
				t.all(0x4007, new Out().b(s.no).str(s.nick).l(s.money()));
			}
			Out type2 = new Out().b(2).b(t.ranked.size());
			for (Object[] r : t.ranked) {
				int k = (Integer) r[1];
				rankEntry(type2, (Seat) r[0], k, k <= 3 ? t.prizes[k - 1] : 0, 1);
			}
			t.all(0x402C, type2);
			t.running = false;
			t.all(0x402B, new Out().i(4).i(0));
			java.util.Arrays.fill(t.seats, null);
		}
		report(t);
	}

	private void rankEntry(Out o, Seat s, int rank, long prize, int verification) {
		o.i(s.uid).i(s.no).i(rank).l(s.stack).l(prize).i(0).i(0).i(verification).str(s.nick).str("").str(s.info);
	}

	/**
	 * Best five of seven cards: [score, five card codes]. score = type << 20 | ranks, type as the
	 * client shows it: 2 high card, 3 pair, 4 two pairs, 5 three of a kind, 6 straight, 7 flush,
	 * 8 full house, 9 four of a kind, 10 straight flush, 11 royal flush.
	 */
	static int[] bestHand(int[] seven) {
		int[] best = { -1 };
		for (int a = 0; a < 7; a++) {
			for (int b = a + 1; b < 7; b++) {
				int[] five = new int[5];
				for (int i = 0, k = 0; i < 7; i++) {
					if (i != a && i != b) {
						five[k++] = seven[i];
					}
				}
				int sc = score(five);
				if (sc > best[0]) {
					best = new int[] { sc, five[0], five[1], five[2], five[3], five[4] };
				}
			}
		}
		return best;
	}

	static int score(int[] five) {
		int[] cnt = new int[15];
		boolean flush = true;
		for (int c : five) {
			cnt[c & 0xff]++;
			flush &= (c >> 8) == (five[0] >> 8);
		}
		int top = 0, run = 0, ranks = 0, n = 0;
		for (int r = 14; r >= 1; r--) {
			run = cnt[r == 1 ? 14 : r] == 1 ? run + 1 : 0;
			if (run == 5 && top == 0) {
				top = r + 4;
			}
		}
		int[] groups = new int[5];
		for (int c = 4; c >= 1; c--) { // ranks ordered by count, then rank
			for (int r = 14; r >= 2; r--) {
				if (cnt[r] == c) {
					ranks = ranks << 4 | r;
					groups[n++] = c;
				}
			}
		}
		int type = top > 0 && flush ? (top == 14 ? 11 : 10) : groups[0] == 4 ? 9 : groups[0] == 3 && groups[1] == 2 ? 8
				: flush ? 7 : top > 0 ? 6 : groups[0] == 3 ? 5 : groups[0] == 2 && groups[1] == 2 ? 4 : groups[0] == 2 ? 3 : 2;
		return type << 20 | (top > 0 ? top : ranks);
	}

	// ---------------------------------------------------------------- kick vote

	private int voters(Table t) {
		int n = 0;
		for (Seat s : t.seats) {
			n += s != null && !s.robot() && s.no != t.vote[0] && s.no != t.vote[1] ? 1 : 0;
		}
		return n;
	}

	private void startVote(Table t, Seat me, int target, int targetUid) {
		Seat dst = target >= 1 && target <= 9 ? t.seats[target] : null;
		int result = t.vote != null ? -5 : me == null ? -4 : dst == null || dst.uid != targetUid || dst == me ? -3 : 1;
		if (result == 1 && !bank.spend(me.uid, KICK_CARD)) { // the starter's kick card is spent
			result = -4;
		}
		Out o = new Out().i(me == null ? 0 : me.uid).b(me == null ? 0 : me.no).i(targetUid).b(target).i(result).i(TURN_SECONDS);
		if (result != 1) {
			if (me != null && me.conn != null) {
				me.conn.send(0x4020, o);
			}
			return;
		}
		t.vote = new int[] { me.no, target, 0, 0, 0 };
		t.voted.clear();
		t.all(0x4020, o);
		if (voters(t) == 0) {
			endVote(t);
		} else {
			t.voteEnd = later(TURN_SECONDS * 1000, () -> endVote(t));
		}
	}

	private void endVote(Table t) {
		int[] v = t.vote;
		if (v == null) {
			return;
		}
		t.vote = null;
		if (t.voteEnd != null) {
			t.voteEnd.cancel(false);
		}
		Seat kicker = t.seats[v[0]], dst = t.seats[v[1]];
		boolean kick = dst != null && v[2] >= v[3];
		t.all(0x4022, new Out().i(kicker == null ? 0 : kicker.uid).b(v[0]).i(dst == null ? 0 : dst.uid).b(v[1])
				.b(v[4]).b(v[2]).b(v[3]).i(kick ? 1 : 0).i(0));
		if (kick) {
			if (dst.conn != null) {
				dst.conn.send(0x4023, new Out().i(kicker == null ? 0 : kicker.uid).b(v[0]).i(dst.uid).b(v[1]).i(1));
			}
			stand(t, dst);
		}
	}
}
