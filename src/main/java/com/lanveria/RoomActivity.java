/*
 * Runs a game room screen. onCreate shows a spinning loading view, reads findRoomMode from the
 * intent, builds the store controller, game surface and socket, then asks the store controller for
 * a zone or server list. RoomConnectHandler answers by calling connect, which opens the socket
 * with the player's SelfInfo credentials, or back, which closes it and opens another screen.
 * dismiss swaps the loading view for the table and sets overlayVisible, which gates touches, the
 * back key and the exit popup. Room state lives in the MessageManager, MessageManager2, SelfInfo
 * and LanveriaApp singletons, which many methods here read and write.
 */
package com.lanveria;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.ClickFilter;
import com.lanveria.common.Constants;
import com.lanveria.common.Logger;
import com.lanveria.common.ScreenStateManager;
import com.lanveria.common.SyncTaskLauncher;
import com.lanveria.common.WakeLockHelper;
import com.lanveria.constants.ApiConstants;
import com.lanveria.entity.DailyTasks.DailyTaskRepository;
import com.lanveria.entity.hall.HallActivity;
import com.lanveria.entity.halllist.HallListActivity;
import com.lanveria.entity.match.MatchActivity;
import com.lanveria.fbid.R;
import com.lanveria.login.androidmarket.LoginAndroidMarketActivity;
import com.lanveria.message.LoginSession;
import com.lanveria.message.SelfInfo;
import com.solratro.ExitPopupWindow;
import com.dorraro.animation.ChatBubbleAnimation;
import com.dorraro.config.ShapeTable;
import com.dorraro.manager.RoomTouchRouter;
import com.dorraro.message.MessageManager;
import com.dorraro.message.MessageManager2;
import com.dorraro.message.RoomMessageState;
import com.dorraro.message.RoomPlayer;
import com.dorraro.socket.GameSocketClient;
import com.dorraro.surface.GameSurface;

import dalvik.system.VMRuntime;

public class RoomActivity extends LanveriaActivity {
    /**
     * Values of findRoomMode; they choose the entry request in requestRoomEntry and the screen
     * that back() opens.
     */
    public static final int MODE_HALL = 0;
    public static final int MODE_HALL_LIST = 1;
    public static final int MODE_MATCH = 3;
    public static final int MODE_STAY = 2;
    /**
     * Intent extra read in initLoadingView; when it is missing the mode defaults to 0, which is
     * MODE_HALL.
     */
    public static final String EXTRA_FIND_ROOM = "findroom";
    public static final int ROOM_NOTICE_CODE = 152;
    public static final int ROOM_TASK_CODE = 153;
    private GameSurface surface;
    /**
     * Set to null by back, logout and onDestroy; the methods here that use it check for null
     * first, and getSocket may return null.
     */
    GameSocketClient socket;
    /**
     * Set true by connect and by the first onWindowFocusChanged, and kept across recreation under
     * the ROOM_IS_LOGIN key.
     */
    private boolean connected;
    public DailyTaskRepository dailyTasks;
    /**
     * One of the MODE_ constants; both money popup listeners set it to MODE_HALL before exiting
     * the room.
     */
    public int findRoomMode = 0;
    public StoreController requestHelper;
    /**
     * Treasure-box countdown started by OnlineRewardRequest and stopped by cancelCountDown.
     */
    GoldBoxTimer countDownTimer;
    private RelativeLayout contentLayout;
    private RelativeLayout loadingLayout;
    private ImageView progressIcon;
    private RotateAnimation rotateAnimation;
    private ScreenStateManager screenStateManager;
    /**
     * Panel and task codes; roomExitCode keys the exit popup in onBackPressed, and the money popup
     * tasks pass 133, the value of roomAlertCode, directly.
     */
    public final int roomEnterCode = 125;
    public final int roomSitCode = 101;
    public final int roomStandCode = 102;
    public final int roomBuyCode = 111;
    public final int roomChatCode = 112;
    public final int roomExitCode = 113;
    public final int roomRelaxCode = 114;
    public final int roomReadyCode = 115;
    public final int roomLeaveCode = 116;
    public final int roomBoxCode = 128;
    public final int roomRewardCode = 130;
    public final int roomMatchCode = 132;
    public final int roomLimitCode = 151;
    public final int roomAlertCode = 133;
    /**
     * Set by exitRoom once the logout commands are sent and not reset anywhere in this class.
     */
    public boolean exiting = false;
    public final int roomDialogCode = 140;
    private final long secondMillis = 1000;
    private final long hourSeconds = 3600;
    private final long minuteSeconds = 60;
    private final String zeroText = "0";
    /**
     * False while the loading view is up; once dismiss sets it, touches and the back key reach the
     * room logic.
     */
    private boolean overlayVisible = false;

    /**
     * The listener switches the app-wide toastEnabled flag as the screen is unlocked, turned off or
     * turned on.
     */
    private void initScreenStateManager() {
        // onDestroy calls release on this manager, so it has to exist from onCreate on.
        screenStateManager = new ScreenStateManager(this);
        screenStateManager.setStateListener(new ActivityLockListener(this));
    }

    /**
     * Any other mode, MODE_STAY included, sends no request, so no RoomConnectHandler callback is
     * started from here.
     */
    private void requestRoomEntry() {
        if (findRoomMode == MODE_HALL) {
            requestHelper.loadQuickStartZone(new RoomConnectHandler(
                    this));
        } else if (findRoomMode == MODE_HALL_LIST) {
            requestHelper.loadServerList(SelfInfo.getInstance().getTid(),
                    new RoomConnectHandler(this));
        } else if (findRoomMode == MODE_MATCH) {
            requestHelper.loadServerList(SelfInfo.getInstance().getTid(),
                    new RoomConnectHandler(this));
        }
    }

    private void initLoadingView() {
        // Read first so requestRoomEntry, called later in onCreate, sees the mode from the intent.
        findRoomMode = getIntent().getIntExtra(RoomActivity.EXTRA_FIND_ROOM, 0);
        contentLayout = (RelativeLayout) findViewById(R.id.relativeLayout1);
        loadingLayout = (RelativeLayout) findViewById(R.id.relativeLayout2);
        progressIcon = (ImageView) findViewById(R.id.progress);
        contentLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        // Turns from 0 to -359 degrees about the view centre (type 1 measures relative to the view
        // itself, 0.5 is its middle), one turn per 800 ms, repeating forever at constant speed.
        rotateAnimation = new RotateAnimation(0, -359, 1, 0.5f, 1, 0.5f);
        rotateAnimation.setDuration(800);
        rotateAnimation.setRepeatCount(RotateAnimation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        progressIcon.setAnimation(rotateAnimation);
        rotateAnimation.start();
    }

    private void resetApp() {
        LanveriaApp.getInstance().resetState();
    }

    private void sendLoginInfo() {
        if (socket != null) {
            // Records the balance at entry so checkMoneyLimit can later compute the net change for
            // this visit.
            SelfInfo.getInstance().setEntryMoney(SelfInfo.getInstance().getMmoney());
            socket.open(SelfInfo.getInstance().getTid(), SelfInfo.getInstance().getSessionMid(),
                    SelfInfo.getInstance().getMtkey(), SelfInfo.getInstance().getMnick(),
                    SelfInfo.getInstance().getUserInfoJson(), SelfInfo.getInstance().getGameVersion(),
                    SelfInfo.getInstance().getChannel(), "");
        }
    }

    private void checkMoneyLimit() {
        // Net change since entry, e.g. entry 3,000,000 and now 800,000 gives -2,200,000, which is
        // at most -1,000,000 and sends the report; +1,500,000 stays under 2,000,000 and sends
        // nothing.
        Long longVlue = SelfInfo.getInstance().getMmoney() - SelfInfo.getInstance().getEntryMoney();
        if (longVlue <= -1000000 || longVlue >= 2000000) {
            SyncTaskLauncher.startSyncTask(this, null, false,
                    new WinLoseLimitRequest(this, longVlue));
        }
    }

    /**
     * Called by RoomConnectHandler.onConnected; the socket is opened before the room is marked
     * connected.
     */
    final void connect() {
        sendLoginInfo();
        connected = true;
    }

    public void tuneHeap() {
        // Asks the Dalvik runtime to aim for 75% heap utilization; onCreate calls this as its last
        // step.
        VMRuntime
                .getRuntime()
                .setTargetHeapUtilization(0.75f);
    }

    public void cancelCountDown() {
        // The note is only cleared when a timer exists, so with no timer started the note is left
        // as it is.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            MessageManager2.getInstance().setNote("");
        }
    }

    public void logout() {
        // Guarded by the socket, so a logout after back or a second logout does nothing.
        if (socket != null) {
            socket.close();
            socket = null;
            surface.clearAll();
            LanveriaApp.getInstance().dismissProgressDialog();
            com.flurry.android.g.bd("Button-用户登出");
            SelfInfo.getInstance().resetInstance();
            LoginSession.getInstance().clear();
            ApiConstants.siteId = "13";
            Intent intent = new Intent(this, LoginAndroidMarketActivity.class);
            intent.setAction("com.lanveria.login.logout");
            startActivity(intent);
            finish();
        }
    }

    /**
     * Exactly two entries in storeProducts show the buy dialog at once. Any other count loads
     * goods first through the callback.
     */
    public void checkMoneyAndShow() {
        if (SelfInfo.getInstance().getStoreProducts().size() == 2) {
            showBuyGoodsDialog();
        } else {
            requestHelper
                    .loadAppleGoods(new RoomCallbackAdapter(this));
        }
    }

    public void showMoneyLessDialog() {
        // Both money dialogs post a task with id 117 and empty data; the task's handle builds the
        // popup.
        new MoneyLessShopTask(this, 117, "").post();
    }

    public void showBuyGoodsDialog() {
        new MoneyLessBuyGoodsTask(this, 117, "").post();
    }

    public void exitRoom() {
        // Without a socket nothing happens: no commands, no progress dialog and no money report.
        if (socket != null) {
            exiting = true;
            // A ready player sends stand before logout; otherwise only logout is sent.
            if (MessageManager2.getInstance().isReady()) {
                socket.sendStand();
                socket.sendLogout();
            } else {
                socket.sendLogout();
            }
            LanveriaApp.getInstance().showProgressDialog(
                    this,
                    LanveriaApp.getInstance().getString(
                            R.string.php_exit));
            // Runs after the logout commands, comparing the balance now with the entry balance
            // recorded in sendLoginInfo.
            checkMoneyLimit();
        }
    }

    public GameSocketClient getSocket() {
        return socket;
    }

    public GameSurface getSurface() {
        return surface;
    }

    /**
     * sngMode 1 gets the tts prefix. Otherwise the prefix depends on the first Constants bound
     * that getSmallBlind() does not exceed, tested in this order, with gjc as the fallback. Every
     * branch appends the table id.
     */
    public void showTableTts() {
        if (SelfInfo.getInstance().getSngMode() == 1) {
            MessageManager2
                    .getInstance()
                    .setDesc(
                            LanveriaApp.getInstance().getString(
                                    R.string.tts)
                                    + SelfInfo.getInstance().getTid());
        } else if (MessageManager2.getInstance()
                .getSmallBlind() <= Constants.SIZE_1K) {
            // The tests use <=, so a small blind equal to Constants.SIZE_1K still gets the xsc
            // prefix rather than cjc.
            MessageManager2
                    .getInstance()
                    .setDesc(
                            LanveriaApp.getInstance().getString(
                                    R.string.xsc)
                                    + SelfInfo.getInstance().getTid());
        } else if (MessageManager2.getInstance()
                .getSmallBlind() <= Constants.SIZE_10K) {
            MessageManager2
                    .getInstance()
                    .setDesc(
                            LanveriaApp.getInstance().getString(
                                    R.string.cjc)
                                    + SelfInfo.getInstance().getTid());
        } else if (MessageManager2.getInstance()
                .getSmallBlind() <= Constants.SIZE_200K) {
            MessageManager2
                    .getInstance()
                    .setDesc(
                            LanveriaApp.getInstance().getString(
                                    R.string.zjc)
                                    + SelfInfo.getInstance().getTid());
        } else {
            MessageManager2
                    .getInstance()
                    .setDesc(
                            LanveriaApp.getInstance().getString(
                                    R.string.gjc)
                                    + SelfInfo.getInstance().getTid());
        }
    }

    /**
     * openType goes on to OnlineRewardRequest, where 1 chooses the tutorial_done1 and net_timeout
     * texts.
     */
    public void openTreasureBox(int openType) {
        // Skipped while a reward is pending or the activity is finishing.
        if (!MessageManager2.getInstance().isRewardPending() && !isFinishing()) {
            com.flurry.android.g.bd("Game-领取宝箱");
            // Marking the reward pending first keeps repeated taps from posting the reward task twice. Only
            // OnlineRewardRequest.onComplete clears it again, and only for a nonzero result.
            MessageManager2.getInstance().setRewardPending(true);
            new OnlineRewardTask(this, 132, null, openType)
                    .post();
        }
    }

    public void showChatBubble(int seatnumber, String chatText) {
        // silentMode is set in onPause and onUserLeaveHint and cleared in onResume and onCreate,
        // so no bubble is queued while the room is in the background.
        if (!LanveriaApp.getInstance().silentMode) {
            RoomPlayer player = MessageManager.getInstance().getSlot(seatnumber);
            if (player != null) {
                // The state is read while holding the player's lock; a player in state 21 gets no
                // bubble.
                synchronized (player) {
                    if (player.getState() == 21) {
                        return;
                    }
                }
                // the shifted seat only picks the bubble position
                int shiftedSeat = MessageManager2.getInstance().shiftSeatForward(
                        seatnumber);
                int xoffset = ShapeTable.getShapeX4(shiftedSeat);
                int yoffset = ShapeTable.getShapeY4(shiftedSeat);
                // RoomAnimationIdFilter marks any bubble already showing for this seat as finished
                // before the new bubble is queued.
                MessageManager.getInstance().forEachAnimation(
                        new RoomAnimationIdFilter(this,
                                seatnumber));
                MessageManager.getInstance().enqueueAnimation(
                        new ChatBubbleAnimation(seatnumber, R.drawable.chatpop,
                                chatText, xoffset, yoffset));
                MessageManager.getInstance().setText(chatText);
            }
        }
    }

    public void back() {
        // Guarded by the socket, so after logout or an earlier back it does nothing.
        if (socket != null) {
            socket.close();
            socket = null;
            surface.clearAll();
            LanveriaApp.getInstance().dismissProgressDialog();
            // Any mode not tested here, MODE_HALL_LIST included, falls through to the hall list
            // screen.
            if (findRoomMode == MODE_HALL) {
                startActivity(new Intent(this, HallActivity.class));
            } else if (findRoomMode == MODE_STAY) {
                // only closes the room, no other screen is opened
            } else if (findRoomMode == MODE_MATCH) {
                startActivity(new Intent(this, MatchActivity.class));
            } else {
                startActivity(new Intent(this, HallListActivity.class));
            }
            finish();
        }
    }

    public void dismiss() {
        // Stops the spinner before the table layout is shown.
        rotateAnimation.reset();
        progressIcon.clearAnimation();
        contentLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        overlayVisible = true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean result = true;
        // Before dismiss every key goes through the default dispatch.
        if (!overlayVisible) {
            result = super.dispatchKeyEvent(event);
        } else if (SdkVersionUtil.isSdkAboveFour()
                || event.getKeyCode() != KeyEvent.KEYCODE_BACK) {
            // On newer SDKs, or for any key other than back, the default dispatch runs; on older
            // SDKs back is turned into onBackPressed on key down, and both its down and up events
            // return true.
            result = super.dispatchKeyEvent(event);
        } else {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                onBackPressed();
            }
        }
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onBackPressed() {
        // Before dismiss a back press is ignored and the activity stays open, since the default
        // back handling is never called.
        if (overlayVisible) {
            // A press that ClickFilter flags as a repeat opens no popup.
            if (ClickFilter.isMultipleClick()) {
                Logger.logInfo(this, "multi click back");
                return;
            }
            String dialogMessage = "";
            // The slot is looked up by the value of getOwnSeat(). An empty slot gets the non-seat
            // confirmation.
            RoomPlayer player = MessageManager.getInstance().getSlot(
                    MessageManager2.getInstance().getOwnSeat());
            if (player != null) {
                int state = 0;
                synchronized (player) {
                    state = player.getState();
                }
                // sngMode 0 at a positive own seat: states 22, 2 and 0, or a finished hand, count as not
                // seated. Any other state gets the seated warning.
                if (SelfInfo.getInstance().getSngMode() == 0
                        && MessageManager2.getInstance().getOwnSeat() > 0) {
                    if (state == 22
                            || state == 2
                            || state == 0
                            || MessageManager2.getInstance().isHandOver()) {
                        dialogMessage = LanveriaApp.getInstance().getString(
                                R.string.room_logout_confirm_nonseat);
                    } else {
                        dialogMessage = LanveriaApp.getInstance().getString(
                                R.string.room_logout_confirm);
                    }
                } else if (SelfInfo.getInstance().getSngMode() == 1
                        && MessageManager2.getInstance().getOwnSeat() > 0) {
                    // sngMode 1 gets the match warning only when the count is 1 and the player is not
                    // in state 21.
                    if (RoomMessageState.getInstance().getMatchState() == 1
                            && state != 21) {
                        dialogMessage = LanveriaApp.getInstance().getString(
                                R.string.room_logout_confirm_match);
                    } else {
                        dialogMessage = LanveriaApp.getInstance().getString(
                                R.string.room_logout_confirm_nonseat);
                    }
                } else {
                    dialogMessage = LanveriaApp.getInstance().getString(
                            R.string.room_logout_confirm_nonseat);
                }
            } else {
                dialogMessage = LanveriaApp.getInstance().getString(
                        R.string.room_logout_confirm_nonseat);
            }
            // ExitRoomDialogListener calls exitRoom when action 0 is chosen in this popup.
            ExitPopupWindow popupwindow = new ExitPopupWindow(
                    this, dialogMessage,
                    new ExitRoomDialogListener(this));
            showPanel(roomExitCode, popupwindow);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.roomsurfaceview);
        Logger.logVerbose(this, "onCreate");
        initLoadingView();
        LanveriaApp.getInstance().logTopTask(this);
        LanveriaApp.getInstance().logObject(this, "onCreate");
        LanveriaApp.getInstance().trackObject(this);
        LanveriaApp.getInstance().silentMode = false;
        LanveriaApp.getInstance().notifyPending = false;
        // When the activity is recreated, the saved value replaces false.
        connected = false;
        if (savedInstanceState != null) {
            connected = savedInstanceState.getBoolean("ROOM_IS_LOGIN");
        }
        // Taken here and in onRestart, released in onStop.
        WakeLockHelper.acquireWakeLock(this, 1);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // App state is reset before the room objects below are created.
        resetApp();
        dailyTasks = new DailyTaskRepository();
        requestHelper = new StoreController(this);
        surface = new GameSurface(this);
        socket = new GameSocketClient(this);
        surface.init();
        initScreenStateManager();
        // Must follow the creation of requestHelper and socket above, since the request uses the
        // first and its success handler opens the second.
        requestRoomEntry();
        tuneHeap();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.logVerbose(this, "onDestroy");
        LanveriaApp.getInstance().logObject(this, "onDestroy");
        LanveriaApp.getInstance().silentMode = false;
        // The box timer is stopped and the screen listener released before the socket is closed.
        cancelCountDown();
        screenStateManager.release();
        if (socket != null) {
            socket.close();
            socket = null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.logVerbose(this, "onNewIntent");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Silences chat bubbles while in the background. Surface and pooled bitmaps are torn down
        // only when finishing.
        LanveriaApp.getInstance().silentMode = true;
        // isFinishing is true when the activity is going away for good, such as after finish() in
        // back or logout, so only then are the surface paused and pooled bitmaps recycled.
        if (isFinishing()) {
            surface.pause();
            MessageManager.getInstance().setText("");
            LanveriaApp.getInstance().recycleBitmaps();
        }
        Logger.logVerbose(this, "onPause");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Cancels notification 1 and takes the wake lock again, since onStop released it.
        LanveriaApp.getInstance().cancelNotification(1);
        WakeLockHelper.acquireWakeLock(this, 1);
        Logger.logVerbose(this, "onRestart");
    }

    @Override
    protected void onResume() {
        super.onResume();
        LanveriaApp.getInstance().silentMode = false;
        MessageManager.getInstance().setListener(null);
        Logger.logVerbose(this, "onResume");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("ROOM_IS_LOGIN", connected);
        Logger.logVerbose(this, "onSaveInstanceState");
    }

    @Override
    protected void onStart() {
        super.onStart();
        Logger.logVerbose(this, "onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger.logVerbose(this, "onStop");
        // Every running and every pending animation gets onEnd when the room is hidden, then the
        // wake lock taken in onCreate or onRestart is released.
        MessageManager.getInstance().forEachAnimation(
                new FirstAnimationCleaner(this));
        MessageManager.getInstance().forEachPending(
                new SecondAnimationCleaner(this));
        WakeLockHelper.releaseWakeLock();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches before dismiss are ignored, and true is returned in every case, so the event is
        // always consumed.
        if (overlayVisible) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // The pressed button and seat are reset to 0 before each click is routed.
                MessageManager2.getInstance().setPressedButton(0);
                MessageManager2.getInstance().setPressedSeat(0);
                RoomTouchRouter.handleClick(event, this);
            } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                RoomTouchRouter.handleTouchDown(event, this);
            }
        }
        return true;
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        Logger.logVerbose(this, "onUserLeaveHint");
        // When the user leaves through home or a similar action, vibration stops and chat bubbles
        // are muted.
        LanveriaApp.getInstance().vibrator.cancel();
        LanveriaApp.getInstance().notifyPending = false;
        LanveriaApp.getInstance().silentMode = true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The first focus change marks the room connected even when connect has not run yet.
        if (!connected) {
            connected = true;
        }
        super.onWindowFocusChanged(hasFocus);
    }
}
