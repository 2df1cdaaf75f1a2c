/*
 * Robolectric tests that run RoomActivity against a GameServer with a seeded Random and a PHP
 * fake. The fake answers Tables.getServersInfoByTid with the game server's port. setUp resets the
 * shared singletons and logs in Ann (mid 1001, 100000 money) for table 77 with auto-sit on. Each
 * test opens the room, polls the main looper through waitFor, and presses action buttons by
 * calling RoomTouchRouter.handleActionButton through reflection. Bet modes, player states and
 * panel ids are compared as plain numbers.
 */
package com.dorraro.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dorraro.animation.ChipFlyAnimation;
import com.dorraro.message.ChatMessage;
import com.dorraro.message.MessageManager;
import com.dorraro.message.MessageManager2;
import com.dorraro.message.RoomMessageState;
import com.dorraro.message.RoomPlayer;
import com.lanveria.RoomActivity;
import com.lanveria.entity.FakePhp;
import com.lanveria.entity.halllist.HallListActivity;
import com.lanveria.fbid.R;
import com.lanveria.message.LoginSession;
import com.lanveria.message.SelfInfo;

import java.lang.reflect.Method;
import java.util.Random;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stubs.game.GameServer;

/**
 * The room as a user runs it from the table list, against the game stand-in (stubs/server) and
 * a PHP fake: enter, auto-sit, a hand to its result, and the other table jobs. The room is put in
 * the background once the table shows, so table animations end at once (silent mode) and the
 * seats show each packet's final values.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomTableTest {
	private FakePhp php;
	private GameServer game;
	private ActivityController<RoomActivity> room;

	@Before
	public void setUp() throws Exception {
		// The delays are in milliseconds. They slow the game's hands and robot turns so the
		// polling loops can see each step.
		php = FakePhp.start();
		game = new GameServer(0, new Random(5));
		game.handDelay = 100;
		game.robotDelay = 150;
		php.reply("Tables.getServersInfoByTid",
				"{'ret':{'result':1,'info':{'tid':77,'svip':'203.0.113.10','svport':" + game.getPort() + "}}}");
		// AsyncTasks run on the calling thread, so background steps of the room finish inline.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// These singletons outlive each test, so they are cleared here and the previous test's
		// seats, messages and session don't leak in.
		MessageManager.getInstance().clearAll();
		MessageManager2.getInstance().clearAll();
		RoomMessageState.getInstance().clearAll();
		LoginSession.getInstance().clear();
		LoginSession.getInstance().setMid(1001);
		LoginSession.getInstance().setMtkey("key");
		SelfInfo.getInstance().resetInstance();
		SelfInfo.getInstance().parseSelfInfo(new JSONObject().put("sid", "79").put("mnick", "Ann")
				.put("mmoney", 100000).put("mother", new JSONObject().put("sexID", "1").toString()));
		SelfInfo.getInstance().setTableId(77);
		SelfInfo.getInstance().setAutoSeat(true); // the auto-sit setting
	}

	/**
	 * Closes the room's socket first, when a room was opened, before stopping the servers it talks
	 * to.
	 */
	@After
	public void tearDown() throws Exception {
		if (room != null && room.get().getSocket() != null) {
			room.get().getSocket().close();
		}
		game.close();
		php.stop();
	}

	/**
	 * Runs up to 3000 rounds of idling the main looper, then a 5 ms sleep, so it waits at least
	 * about 15 s. The first round where done is true returns; otherwise the test fails naming what
	 * it waited for.
	 */
	private static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 3000; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			Thread.sleep(5);
		}
		fail("timed out waiting for " + what);
	}

	/**
	 * The table counts as shown once relativeLayout2 is gone, and relativeLayout1 must then be
	 * visible. The controller is kept in room for the pause calls and tearDown.
	 */
	private RoomActivity open(int mode) throws Exception {
		room = Robolectric.buildActivity(RoomActivity.class, new Intent().putExtra(RoomActivity.EXTRA_FIND_ROOM, mode)).setup();
		RoomActivity a = room.get();
		waitFor("the table", () -> a.findViewById(R.id.relativeLayout2).getVisibility() == View.GONE);
		assertEquals(View.VISIBLE, a.findViewById(R.id.relativeLayout1).getVisibility());
		return a;
	}

	/** Enters table 77 from the table list and sits down by auto-sit. */
	private RoomActivity enter() throws Exception {
		RoomActivity a = open(RoomActivity.MODE_HALL_LIST);
		assertEquals(50, MessageManager2.getInstance().getSmallBlind()); // small blind from the login reply
		waitFor("auto-sit and the robot", () -> MessageManager2.getInstance().getOwnSeat() > 0
				&& MessageManager.getInstance().getSlotCount() == 2);
		assertEquals(1, MessageManager2.getInstance().getOwnSeat()); // the first free seat
		assertEquals(5000, RoomPlayer.getSelf().getStack()); // half the maximum buy-in
		return a;
	}

	/**
	 * The robot is expected at seat 2, the seat next to Ann's seat 1.
	 */
	private static RoomPlayer robot() {
		return MessageManager.getInstance().getSlot(2);
	}

	/** Taps action button 13..15 (14: call, check or all-in, whatever the panel offers). */
	private static void tap(RoomActivity a, int button) throws Exception {
		Method m = RoomTouchRouter.class.getDeclaredMethod("handleActionButton", int.class, RoomActivity.class);
		m.setAccessible(true);
		m.invoke(null, button, a);
	}

	@Test
	public void aHandIsPlayedToItsResultAndTheUserLeavesToTheTableList() throws Exception {
		RoomActivity a = enter();
		room.pause(); // in the background table animations end at once (silent mode)
		MessageManager2 m2 = MessageManager2.getInstance();
		int taps = 0;
		boolean preset = false;
		// Runs up to 4000 rounds. On the own turn (state 1, bet mode at least 2) it taps 14.
		// Exactly once, after the first tap and while the robot acts, it taps 15, which must store
		// preset action 3.
		for (int i = 0; i < 4000 && !m2.isHandOver(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			RoomPlayer me = RoomPlayer.getSelf();
			if (me.getState() == 1 && m2.getBetMode() >= 2) {
				taps++;
				tap(a, 14);
			} else if (taps > 0 && !preset && m2.getBetMode() == 1 && me.getState() != 1) {
				tap(a, 15); // while the robot acts: preselect "call any"
				assertEquals(3, m2.getPresetAction());
				preset = true;
			}
			Thread.sleep(5);
		}
		assertTrue("the hand ended", m2.isHandOver());
		assertTrue(preset);
		// A preset of 0 after the hand shows the stored action was used up on the next own turn.
		assertEquals("the preselected action was sent on the next turn", 0, m2.getPresetAction());
		RoomPlayer me = RoomPlayer.getSelf();
		// The pot counts as paid when the two stacks again add up to 10000 and either player has
		// reached state 7 or higher.
		waitFor("the pot paid", () -> RoomPlayer.getSelf().getStack() + robot().getStack() == 10000
				&& (RoomPlayer.getSelf().getState() >= 7 || robot().getState() >= 7));
		// Both stacks can stay at 5000, so the own state reaching 7 or higher is also accepted.
		assertTrue(me.getStack() != 5000 || robot().getStack() != 5000 || me.getState() >= 7);

		a.exitRoom(); // stand up and log out
		waitFor("back to the table list", a::isFinishing);
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(HallListActivity.class.getName(), next.getComponent().getClassName());
	}

	/**
	 * Tapping 19 must raise the round bet by 500, which is 10 × the small blind of 50, and put the
	 * own state at 5. The 2000 ms robot delay keeps the raise visible before the robot answers it.
	 */
	@Test
	public void aQuickRaiseChipRaisesByItsMultipleOfTheSmallBlind() throws Exception {
		game.robotDelay = 2000; // the raise is seen before the robot answers it
		RoomActivity a = enter();
		room.pause();
		RoomPlayer me = RoomPlayer.getSelf();
		waitFor("the own turn", () -> me.getState() == 1 && MessageManager2.getInstance().getBetMode() >= 2);
		long bet = me.getRoundBet();
		tap(a, 19); // the second chip: 10 small blinds
		waitFor("a raise by 500", () -> me.getState() == 5 && me.getRoundBet() == bet + 500);
	}

	@Test
	public void theRaisePopupClosesWhenTheServerChecksForAnIdlePlayer() throws Exception {
		RoomActivity a = enter();
		MessageManager2 m2 = MessageManager2.getInstance();
		// Calls while only bet mode 2 is offered, until an own turn offers mode 3. Tapping 15 then
		// must open panel 101.
		for (int i = 0; i < 4000 && !(RoomPlayer.getSelf().getState() == 1 && m2.getBetMode() == 3); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (RoomPlayer.getSelf().getState() == 1 && m2.getBetMode() == 2) {
				tap(a, 14); // call until a check is offered
			}
			Thread.sleep(5);
		}
		tap(a, 15);
		assertNotNull(a.getPanel(101));
		// Polls up to 400 × 50 ms = 20 s for panel 101 to close. That leaves room for the 16 s
		// turn to run out.
		for (int i = 0; i < 400 && a.getPanel(101) != null; i++) { // the turn runs out after 16 s
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		assertNull(a.getPanel(101));
	}

	/**
	 * 3000 is below half the 10000 maximum, so auto-sit buys in with all 3000.
	 */
	@Test
	public void autoSitWithLessThanHalfTheMaximumBuysInWithAllTheMoney() throws Exception {
		SelfInfo.getInstance().setMoney(3000);
		open(RoomActivity.MODE_HALL_LIST);
		waitFor("auto-sit", () -> RoomPlayer.getSelf() != null);
		assertEquals(3000, RoomPlayer.getSelf().getStack());
	}

	@Test
	public void aMatchIsJoinedWithTheFeeAndPlayedToItsResult() throws Exception {
		php.reply("Tables.getServersInfoByTid",
				"{'ret':{'result':1,'info':{'tid':90001,'svip':'127.0.0.1','svport':" + game.getPort() + "}}}");
		SelfInfo.getInstance().setTableId(90001);
		game.robotDelay = 10;
		RoomActivity a = open(RoomActivity.MODE_MATCH);
		assertEquals(1, SelfInfo.getInstance().getSngMode());
		waitFor("the match to start", () -> RoomMessageState.getInstance().getMatchState() == 1 && RoomPlayer.getSelf() != null);
		assertEquals(1500, RoomPlayer.getSelf().getStack()); // match chips for the fee
		for (int i = 0; i < 12000 && a.getPanel(116) == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			RoomPlayer me = RoomPlayer.getSelf();
			if (me != null && me.getState() == 1 && MessageManager2.getInstance().getBetMode() >= 2) {
				tap(a, 14);
			}
			Thread.sleep(2);
		}
		assertNotNull("the match result", a.getPanel(116));
		assertEquals(0, RoomMessageState.getInstance().getMatchState());
		assertFalse(MessageManager2.getInstance().isReady());
	}

	/**
	 * Standing up clears seat 1 and the own seat number. The sit request then asks for seat 3 with
	 * 50, below the 1000 minimum, which must bring panel 133 and leave the own seat at 0.
	 */
	@Test
	public void standingUpReturnsTheStackAndARefusedBuyInShowsWhy() throws Exception {
		RoomActivity a = enter();
		a.getSocket().sendStand();
		waitFor("standing up", () -> MessageManager2.getInstance().getOwnSeat() == 0
				&& MessageManager.getInstance().getSlot(1) == null);
		assertFalse(MessageManager2.getInstance().isReady());

		a.getSocket().sendSitRequest(3, 50); // below the minimum buy-in of 1000
		waitFor("the refusal", () -> a.getPanel(133) != null);
		assertEquals(0, MessageManager2.getInstance().getOwnSeat());
	}

	/**
	 * The 60 s hand delay keeps a hand from starting during the test. The room is not paused here,
	 * so the gift may still be a queued ChipFlyAnimation rather than the robot's 5300 stack. A
	 * vote with no other voters must remove the robot or replace it with another uid.
	 */
	@Test
	public void chatGiftsAndAKickVoteReachTheTable() throws Exception {
		game.handDelay = 60000; // no hand meanwhile
		RoomActivity a = enter();
		a.getSocket().sendChat("hello table", "");
		waitFor("the chat line", () -> chatHas("Ann", "hello table"));

		a.getSocket().sendFromToChips(77, 2, -1, 300, 1, "", 0);
		waitFor("the gift", () -> robot().getStack() == 5300 || queued(ChipFlyAnimation.class));

		int robotUid = robot().getUid();
		a.getSocket().sendVoteKick(77, 2, robotUid); // nobody else votes: the robot is kicked
		waitFor("the kick", () -> robot() == null || robot().getUid() != robotUid);
	}

	/**
	 * The visitor returns false at the first match, which stops the visit with found[0] true. With
	 * no match, found[0] stays false.
	 */
	private static boolean queued(Class<?> type) {
		boolean[] found = { false };
		MessageManager.getInstance().forEachAnimation((i, ani) -> !(found[0] = type.isInstance(ani)));
		return found[0];
	}

	/**
	 * Copies the chat messages into a new list. The sender is matched by substring and the text
	 * exactly.
	 */
	private static boolean chatHas(String sender, String text) {
		java.util.LinkedList<ChatMessage> list = new java.util.LinkedList<>();
		MessageManager2.addallMessage(list);
		return list.stream().anyMatch(m -> m.name.contains(sender) && text.equals(m.text));
	}

	/**
	 * Clearing both managers before the second activity means the bound seat, readiness and stack
	 * seen next come only from the second login. The first activity must then show panel 125.
	 */
	@Test
	public void aSecondLoginBindsToTheSeatAndTheOldConnectionGetsTheConflictNotice() throws Exception {
		game.handDelay = 60000;
		RoomActivity first = enter();
		long stack = RoomPlayer.getSelf().getStack();
		ActivityController<RoomActivity> old = room;
		MessageManager.getInstance().clearAll();
		MessageManager2.getInstance().clearAll();
		RoomActivity second = Robolectric.buildActivity(RoomActivity.class,
				new Intent().putExtra(RoomActivity.EXTRA_FIND_ROOM, RoomActivity.MODE_HALL_LIST)).setup().get();
		waitFor("the bind", () -> MessageManager2.getInstance().getOwnSeat() == 1 && RoomPlayer.getSelf() != null);
		assertTrue(MessageManager2.getInstance().isReady());
		assertEquals(stack, RoomPlayer.getSelf().getStack()); // the stack kept at the table
		waitFor("the conflict notice", () -> first.getPanel(125) != null);
		old.destroy();
		second.finish();
	}
}
