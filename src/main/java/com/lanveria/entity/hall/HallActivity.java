/*
 * Builds the lobby screen shown after login, fills it from the shared SelfInfo profile and routes
 * the player to the other screens. onCreate sends a player with no nickname and no money to the
 * login screen. Otherwise it binds the layout views, draws the profile (photo, VIP badge, money,
 * level bar, win rate, best five-card hand) and starts background loads through HallDataLoader,
 * whose callback objects call back into the package-private refresh methods. Each open method
 * starts one activity and finishes this one. Popups go through showPanel with an integer id and
 * only appear while LanveriaApp.isHallShowing is true, which onResume sets and onPause and
 * onDestroy clear.
 */
package com.lanveria.entity.hall;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanveria.RoomActivity;
import com.lanveria.SdkVersionUtil;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.ClickFilter;
import com.lanveria.common.GraphicsCache;
import com.lanveria.common.Logger;
import com.lanveria.common.MedalManager;
import com.lanveria.common.PressFeedbackListener;
import com.lanveria.common.SdBitmapCache;
import com.lanveria.common.BitmapTools;
import com.lanveria.common.utils.SettingsStore;
import com.lanveria.db.GameDataStore;
import com.lanveria.entity.DailyTasks.DailyTasksActivity;
import com.lanveria.entity.friend.FriendActivity;
import com.lanveria.entity.gradedesc.GradeDescActivity;
import com.lanveria.entity.halllist.HallListActivity;
import com.lanveria.entity.help.HelpActivity;
import com.lanveria.entity.huodong.ManyGameHuoDongActivity;
import com.lanveria.entity.market.indomog.MarketActivityInd;
import com.lanveria.entity.match.MatchActivity;
import com.lanveria.entity.message.MessageCenterActivity;
import com.lanveria.entity.set.SetActivity;
import com.lanveria.entity.userinfo.UserInfoActivity;
import com.lanveria.fbid.R;
import com.lanveria.login.androidmarket.LoginAndroidMarketActivity;
import com.lanveria.message.LoginSession;
import com.lanveria.message.SelfInfo;
import com.lanveria.tutorial.TutorialActivity;
import com.solratro.AlertDialogPopupWindow;
import com.solratro.ExitPopupWindow;
import com.solratro.GameResultPopup;
import com.solratro.HallTipPopupWindow;
import com.solratro.PhotoWarnPopupWindow;

import dalvik.system.VMRuntime;

import java.util.ArrayList;

public class HallActivity extends LanveriaActivity {
    /**
     * Matches case 1 in onCreateDialog, the only id that builds a dialog there (an exit
     * confirmation).
     */
    public static final int EXIT_DIALOG_ID = 1;

    TextView activityText;

    Button exitButton = null;

    Button gameLobbyButton;

    private ImageView vipIcon;

    TextView honorText;

    private ImageView[] cardImages = null;

    private TextView[] cardValueTexts = null;

    private TextView cardTipsText = null;

    TextView coinNumText;

    private TextView lanveriaCoinText;

    TextView friendsText;

    private TextView friendsTitleText;

    Button helpButton;

    ImageView headImage;

    ImageView levelHelpIcon = null;

    Button knockoutButton;

    TextView marketText;

    TextView messagesText;

    private TextView nicknameText;

    private Button messageNumButton;

    Button quickStartButton;

    private TextView playerNumText;

    private ProgressBar playerNumLoading;

    ImageView profileImage;

    Button rewardsButton;

    Button settingButton;

    /**
     * Panel id used by showExitGameDialog; onBackPressed passes the same value, 103, as a literal.
     */
    public final int OUT_GAME_DIALOG_ID = 103;

    private TextView experienceText;

    Button teachingButton;

    private TextView levelText;

    private ImageView levelBarImage;

    private TextView winRateText;

    ImageView headSettingIcon;

    private ImageView medalIcon;

    /**
     * Same value as the literal 104 that showNoticeDialog passes to showPanel.
     */
    public final int NOTICE_DIALOG_ID = 104;

    /**
     * Panel id for the first-login tip shown by showNewUserDialog.
     */
    public final int NEW_PLAYER_DIALOG_ID = 105;

    /**
     * Panel id for the photo warning popup shown by showSettingPopup.
     */
    public final int SETTING_DIALOG_ID = 106;

    /**
     * Panel id for the game result popup shown by showGameResultPopup.
     */
    public final int RESULT_DIALOG_ID = 126;

    public final int REWARD_DIALOG_ID = 133;

    public final int MEDAL_DIALOG_ID = 138;

    ImageView twinkleIcon;

    private RotateAnimation twinkleAnimationRotate;
    /**
     * Eleven localized hand-type names filled by loadCardTypeName; refreshBestCards reads entry
     * (type - 1) for a best-hand type from 1 to 11.
     */
    public String[] cardTypeName = null;

    public ArrayList<String> cachedList = new ArrayList<String>();

    public String loginTips = "";

    private HallButtonListener clickListener;

    /**
     * Refresh window (60 × 1000) that initUserInfo passes to LanveriaApp.isThrottled to decide
     * whether to reload the online count and messages.
     */
    private long time = 60 * 1000;

    /**
     * Created in onCreate before findView and initUserInfo, because initUserInfo and
     * restoreUserImage issue their requests through it.
     */
    private HallDataLoader requestHelper;

    public int loadState = 1;
    /**
     * Set to true by checkPendingNotice when SelfInfo already holds a non-empty event list.
     */
    boolean isNews = false;
    Animation alphaAnimation = new AlphaAnimation(1, 0.5f);

    /**
     * Assigned in initUserInfo; refreshPlayerCount, refreshMoney, refreshMessageBadge and
     * restoreUserImage read it, so they must run after that call.
     */
    SelfInfo info;

    /**
     * Looks up every view in R.layout.function, so it must run after setContentView; each later
     * method that touches a view relies on these fields.
     */
    private void findView() {
        playerNumLoading = (ProgressBar) findViewById(R.id.playernum_loading);
        playerNumText = (TextView) findViewById(R.id.players_num);
        quickStartButton = (Button) findViewById(R.id.quick_start);
        gameLobbyButton = (Button) findViewById(R.id.game_lobby);
        knockoutButton = (Button) findViewById(R.id.konckout_match);
        teachingButton = (Button) findViewById(R.id.teaching);
        settingButton = (Button) findViewById(R.id.text_setting);
        helpButton = (Button) findViewById(R.id.text_help);
        headImage = (ImageView) findViewById(R.id.function_head);
        vipIcon = (ImageView) findViewById(R.id.function_vip);
        headSettingIcon = (ImageView) findViewById(R.id.function_head_setting);
        headSettingIcon.setVisibility(View.GONE);
        if (LanveriaApp.getInstance().accountType == 1) {
            headSettingIcon.setVisibility(View.GONE);
        }
        if (SelfInfo.getInstance().headStatus > 0) {
            headSettingIcon.setVisibility(View.GONE);
        }

        nicknameText = (TextView) findViewById(R.id.function_nickname);
        medalIcon = (ImageView) findViewById(R.id.function_medal);
        coinNumText = (TextView) findViewById(R.id.function_coinnum);
        rewardsButton = (Button) findViewById(R.id.function_rewards);
        exitButton = (Button) findViewById(R.id.function_out);
        lanveriaCoinText = (TextView) findViewById(R.id.function_boyaacoinnum);

        levelText = (TextView) findViewById(R.id.function_level);
        winRateText = (TextView) findViewById(R.id.function_winrate);
        experienceText = (TextView) findViewById(R.id.function_experience);
        levelBarImage = (ImageView) findViewById(R.id.function_lv_middle);

        levelHelpIcon = (ImageView) findViewById(R.id.function_level_help);
        cardTipsText = (TextView) findViewById(R.id.function_cardtips);
        // Five image/text pairs, one per card of the best hand; refreshBestCards writes
        // bestCards[i] into slot i of both arrays.
        cardImages = new ImageView[5];
        cardValueTexts = new TextView[5];
        cardImages[0] = (ImageView) findViewById(R.id.function_card1);
        cardValueTexts[0] = (TextView) findViewById(R.id.function_cardvalue1);
        cardImages[1] = (ImageView) findViewById(R.id.function_card2);
        cardValueTexts[1] = (TextView) findViewById(R.id.function_cardvalue2);
        cardImages[2] = (ImageView) findViewById(R.id.function_card3);
        cardValueTexts[2] = (TextView) findViewById(R.id.function_cardvalue3);
        cardImages[3] = (ImageView) findViewById(R.id.function_card4);
        cardValueTexts[3] = (TextView) findViewById(R.id.function_cardvalue4);
        cardImages[4] = (ImageView) findViewById(R.id.function_card5);
        cardValueTexts[4] = (TextView) findViewById(R.id.function_cardvalue5);

        messagesText = (TextView) findViewById(R.id.text_messages);
        messageNumButton = (Button) findViewById(R.id.function_message_num);
        friendsText = (TextView) findViewById(R.id.text_friends);
        marketText = (TextView) findViewById(R.id.text_market);
        honorText = (TextView) findViewById(R.id.text_honor);
        twinkleIcon = (ImageView) findViewById(R.id.twinkle);
        activityText = (TextView) findViewById(R.id.text_activity);
        friendsTitleText = (TextView) findViewById(R.id.text_friends);
        // Copies the stored "automatic" preference into SelfInfo's auto-seat flag, defaulting to
        // true when the key has never been saved.
        SelfInfo.getInstance().setAutoSeat(
                SettingsStore.getInstance().getBoolean2("automatic", Boolean.valueOf(true)).booleanValue());
    }

    /**
     * Picks a suit drawable from the high byte of a card code: 1 to 4 map to the four suit images
     * and any other value shows the card back. For example 782 >> 8 is 3, so 782 gets the hearts
     * image.
     */
    private Bitmap suitBitmap(int data) {
        Bitmap head = null;

        switch (data >> 8) {
            case 1:
                head = BitmapFactory.decodeResource(this.getResources(),
                        R.drawable.function_diamonds);
                break;
            case 2:
                head = BitmapFactory.decodeResource(this.getResources(),
                        R.drawable.function_clubs);
                break;
            case 3:
                head = BitmapFactory.decodeResource(this.getResources(),
                        R.drawable.function_hearts);
                break;
            case 4:
                head = BitmapFactory.decodeResource(this.getResources(),
                        R.drawable.function_spades);
                break;
            default:
                head = BitmapFactory.decodeResource(this.getResources(),
                        R.drawable.card_back);
                break;
        }
        return head;
    }

    /**
     * Turns the low byte of a card code into a rank label: 2 to 10 as digits, 11 to 14 as J, Q, K
     * and A, anything else "0". For example 782 % 256 is 14, giving "A". A negative code gives a
     * negative remainder and so falls to "0".
     */
    private String valueText(int data) {

        String value = "0";
        switch (data % 256) {
            case 2:
                value = "2";
                break;
            case 3:
                value = "3";
                break;
            case 4:
                value = "4";
                break;
            case 5:
                value = "5";
                break;
            case 6:
                value = "6";
                break;
            case 7:
                value = "7";
                break;
            case 8:
                value = "8";
                break;
            case 9:
                value = "9";
                break;
            case 10:
                value = "10";
                break;
            case 11:
                value = "J";
                break;
            case 12:
                value = "Q";
                break;
            case 13:
                value = "K";
                break;
            case 14:
                value = "A";
                break;
            default:
                break;
        }
        return value;

    }

    /**
     * Asks the Dalvik runtime to aim for 75% heap use; onCreate calls this before inflating the
     * layout.
     */
    public void tuneHeapUsage() {
        VMRuntime.getRuntime().setTargetHeapUtilization(0.75f);
    }

    /**
     * Writes the string as given, without the "$ " prefix or K shortening that refreshMoney
     * applies.
     */
    public void setMoneyText(String moneyString) {
        coinNumText.setText(moneyString);
    }

    /**
     * 退出程序
     */
    final void back() {
        // Finishes the activity and then kills the app's own process, so every other activity of
        // the app ends with it.
        finish();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Reads the "SaveImage" extra of the launching intent. 1 means a picked photo was cached under
     * "UserImage": it becomes both the large and small profile photo, is shown, and its file path
     * is uploaded. 2 shows a pick-error toast. A missing extra reads as 0 and does nothing.
     */
    private void restoreUserImage() {
        int intExtra = getIntent().getIntExtra("SaveImage", 0);
        if (1 == intExtra) {
            Bitmap loadBitmap = SdBitmapCache.loadBitmap(this, "UserImage");
            if (loadBitmap != null) {
                info.setPhoto(loadBitmap);
                info.setSmallPhoto(loadBitmap);
                headImage.setImageBitmap(loadBitmap);
                String path = SdBitmapCache.getBitmapPath(this, "UserImage");
                if (path != null) {
                    requestHelper.uploadPhoto(path);
                }
            }
        } else if (2 == intExtra) {
            LanveriaApp.getInstance().showErrorToast(getString(R.string.photo_pick_err));
        }
    }

    /**
     * Downloads the medal XML only when the "pulled_medal_xml" preference is not true; an unset
     * key counts as false, so a first run downloads.
     */
    private void pullMedalDataIfNeeded() {
        boolean pullFlag = SettingsStore.getInstance().getBoolean2("pulled_medal_xml",
                false);
        Logger.logInfo(
                "******",
                "是否需要重新更新成就数据库" + pullFlag);
        if (!pullFlag) {
            MedalManager.downloadMedalXml(this);
        }
    }

    /**
     * Finishing here keeps the hall out of the back stack, which the other open methods below also
     * do by pairing startActivity with finish.
     */
    private void openLoginActivity() {
        startActivity(new Intent(this, LoginAndroidMarketActivity.class));
        finish();
    }

    final void openHallList() {
        startActivity(new Intent(this, HallListActivity.class));
        finish();
    }

    /**
     * 打开帮助界面
     */
    final void openHelp() {
        startActivity(new Intent(this, HelpActivity.class));
        finish();
    }

    /**
     * 提示成就加载中
     */
    final void showAchievementLoading() {
        LanveriaApp.getInstance().showToast(
                LanveriaApp.getInstance().getString(R.string.chengjiu_loading));
    }

    private void openMarket() {
        startActivity(new Intent(this, MarketActivityInd.class));
        finish();
    }

    final void openMatch() {
        startActivity(new Intent(this, MatchActivity.class));
        finish();
    }

    /**
     * 打开活动页面 Act
     */
    final void openHuodongActivity() {
        startActivity(new Intent(this, ManyGameHuoDongActivity.class));
        finish();
    }

    /**
     * 打开消息中心
     */
    final void openMessageCenter() {
        startActivity(new Intent(this, MessageCenterActivity.class));
        finish();
    }

    final void openSettings() {
        startActivity(new Intent(this, SetActivity.class));
        finish();
    }

    /**
     * Starts a game: asks for a game zone that fits the money and opens its room.
     */
    final void joinGameZone() {
        // The message code is reset to 0 before the request, so TaskStateCallback starts from a
        // cleared code.
        SelfInfo.getInstance().setMessageCode(0);
        requestHelper.loadGameZone(new TaskStateCallback(this));
    }

    /**
     * 打开游戏教学页面
     */
    final void openTutorial() {
        startActivity(new Intent(this, TutorialActivity.class));
        finish();
    }

    /**
     * 打开好友界面
     */
    final void openFriends() {
        startActivity(new Intent(this, FriendActivity.class));
        finish();
    }

    final void openSaveImage() {
        startActivity(new Intent(this, SaveImageActivity.class));
        finish();
    }

    /**
     * Uses the same panel id as onBackPressed but with the out_game text and LogoutCallback
     * instead of the exit_game text and ExitGameCallback.
     */
    final void showExitGameDialog() {
        showPanel(OUT_GAME_DIALOG_ID, new ExitPopupWindow(this,
                LanveriaApp.getInstance().getString(R.string.out_game),
                new LogoutCallback(this)));
    }

    /**
     * 打开每日任务页面
     */
    final void openDailyTasks() {
        startActivity(new Intent(this, DailyTasksActivity.class));
        finish();
    }

    /**
     * 打开等级看说明页面
     */
    final void openGradeDesc() {
        startActivity(new Intent(this, GradeDescActivity.class));
        finish();
    }

    /**
     * 打开个人信息界面
     */
    final void openUserInfo() {
        startActivity(new Intent(this, UserInfoActivity.class));
        finish();
    }

    /**
     * Must run after findView and after requestHelper exists; onCreate calls it before the click
     * listeners are bound.
     */
    private void initUserInfo() {
        Logger.logDebug("DEBUG", "hall initUserinfo start");
        info = SelfInfo.getInstance();
        messageNumButton.setVisibility(View.GONE);
        // Reloads the online count, notices, messages and status unless LanveriaApp reports the
        // 60-second window as throttled. An online count of zero or less, or the needRefresh flag,
        // forces the reload anyway. Otherwise the cached counts are shown.
        if (!LanveriaApp.getInstance().isThrottled(time) || info.getOnlineCount() <= 0
                || SelfInfo.getInstance().needRefresh) {
            requestHelper.loadOnlineInfo(new RefreshCallback(this));
            requestHelper
                    .loadNoticeAndMessages(new HallRefreshCallback(this));
            requestHelper.loadUserStatus(new HallReloadCallback(this));
            SelfInfo.getInstance().needRefresh = false;

        } else {
            Logger.logDebug("DEBUG", "open1");
            refreshPlayerCount();
            refreshMessageBadge();
        }

        // 头像
        if (info.getPhoto() != null) {
            headImage.setImageBitmap(info.getPhoto());
        }
        setVipBackground(info.getMvip());
        // 用户昵称
        nicknameText.setText(info.getMnick());
        // 金币数
        String temp = info.getMmoney() + "";
        // Amounts whose decimal text is longer than 12 characters are divided by 1000 and suffixed
        // with K. For integer money, 1234567890123 (13 digits) shows as "$ 1234567890K".
        if (temp.length() > 12) {
            coinNumText.setText("$ " + (info.getMmoney() / 1000) + "K");
        } else {
            coinNumText.setText("$ " + info.getMmoney());
        }

        rewardsButton.setText(R.string.daily_tasks);
        BitmapTools.setBoldText(rewardsButton);

        // 博雅币
        lanveriaCoinText.setText("$ " + info.getByCoins());
        // 等级奖牌 等级名称 经验值 胜率百分比
        refreshLevelAndWinRate();

        // 牌型提示
        refreshBestCards();

        // Photo download
        if (!info.photoReady) {
            // A photo download is requested on every hall creation while photoReady is
            // false.
            requestHelper.downloadPhoto(new HallAvatarCallback(this));
        }
    }

    private void checkPendingNotice() {
        // When needRefreshNotice is set, the activity list is reloaded and the twinkle icon is left alone.
        // Otherwise isNews records whether an event list is loaded, and the twinkle icon is hidden.
        if (LanveriaApp.getInstance().needRefreshNotice) {
            requestHelper.loadActivityList(new HallLoadCallback(this));
        } else {
            if (SelfInfo.getInstance().infoArray != null
                    && SelfInfo.getInstance().infoArray.length() != 0) {
                isNews = true;
            }
            twinkleIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on every focus change. It shows the tip only while the hall is showing and the
     * first-login flag is 1, then sets the flag to 0 so the tip appears once.
     */
    private void showNewUserDialog() {
        if (LanveriaApp.getInstance().isHallShowing) {
            if ((1 == info.getIsFirstLogin())) {
                Logger.logDebug("DEBUG", "is new");
                showPanel(NEW_PLAYER_DIALOG_ID, new HallTipPopupWindow(this,
                        new MenuClickCallback(this)));
                info.setIsFirstLogin(0);
            }
        }
    }

    /**
     * Does nothing while the hall is hidden; when shown it re-enables the head setting icon along
     * with the popup.
     */
    final void showSettingPopup() {
        if (LanveriaApp.getInstance().isHallShowing) {
            showPanel(SETTING_DIALOG_ID, new PhotoWarnPopupWindow(this,
                    new ConfirmCallback(this)));
            headSettingIcon.setEnabled(true);
        }
    }

    /**
     * Draws the level bar through updateLevelProgress, then shows the level name, the medal for
     * the returned level index and the win/loss line.
     */
    private void refreshLevelAndWinRate() {
        int lv = 0;
        String level = "";

        int exp = info.getUserSkillExp();
        lv = updateLevelProgress(exp);

        // The level name is looked up by the experience value as a string, separately from the
        // index that updateLevelProgress returns.
        GameDataStore gameDataStore = new GameDataStore();
        level = gameDataStore.getLevelDesc(String.valueOf(exp));

        levelText.setText(level);
        // The level index is clamped into the bounds of rankIcons before indexing. Out-of-range
        // values are logged with a stack trace.
        if (lv < 1) {
            Logger.logErrorWithStack(this, "lv == 0 ");
            lv = 0;
        }

        if (lv >= info.rankIcons.length) {
            Logger.logErrorWithStack(this, "lv == length ");
            lv = info.rankIcons.length - 1;
        }

        Bitmap bg = BitmapFactory.decodeResource(this.getResources(),
                info.rankIcons[lv]);
        medalIcon.setImageBitmap(bg);
        // 胜率
        Logger.logDebug("DEBUG", "LV" + info.getLevel());
        // A game count of zero or less prints zeros instead of dividing by it.
        if (info.getGameCount() <= 0) {
            String data = String.format(getResources().getString(
                    R.string.function_winrate_text), 0, 0, 0);
            winRateText.setText(data);
        } else {
            // The percentage is truncated, not rounded: 7 wins in 9 games gives 7 * 1.0 / 9 * 100
            // = 77.7, shown as 77.
            String data = String.format(getResources().getString(
                    R.string.function_winrate_text), info.getWinCount(),
                    info.getLoseCount(),
                    (int) (info.getWinCount() * 1.0 / info.getGameCount()
                            * 100d));
            winRateText.setText(data);
            Logger.logDebug("DEBUG", "hall initUserinfo over");
        }
    }

    /**
     * One HallButtonListener handles clicks for all these views. Buttons get PressFeedbackListener
     * for touch feedback, and the message, friend and activity texts get touchListener. That field
     * is set by its initializer when the object is constructed, so it is already non-null when
     * onCreate reaches this method.
     */
    private void bindClickListeners() {

        clickListener = new HallButtonListener(this);
        PressFeedbackListener imageh = new PressFeedbackListener();
        rewardsButton.setOnClickListener(clickListener);
        rewardsButton.setOnTouchListener(imageh);

        headImage.setOnClickListener(clickListener);
        headImage.setOnTouchListener(imageh);

        headSettingIcon.setOnClickListener(clickListener);
        headSettingIcon.setOnTouchListener(imageh);

        levelHelpIcon.setOnClickListener(clickListener);
        levelHelpIcon.setOnTouchListener(imageh);

        // findViewById returns null when the layout has no view with this id, so the exit button
        // is bound only if present.
        if (null != exitButton) {
            exitButton.setOnClickListener(clickListener);
            exitButton.setOnTouchListener(imageh);
        }

        messagesText.setOnClickListener(clickListener);
        messagesText.setOnTouchListener(touchListener);
        friendsText.setOnClickListener(clickListener);
        friendsText.setOnTouchListener(touchListener);

        marketText.setOnClickListener(clickListener);

        // Tints the market text's four compound drawables grey and sets them back on the view.
        // Null slots (sides with no drawable) are skipped.
        Drawable[] marketTextDrawables = marketText.getCompoundDrawables();
        if (null != marketTextDrawables && 4 == marketTextDrawables.length) {
            ColorMatrixColorFilter gray = GraphicsCache.getGrayscaleFilter();
            for (int i = 0; i < marketTextDrawables.length; i++) {
                if (null != marketTextDrawables[i]) {
                    marketTextDrawables[i].setColorFilter(gray);
                }
            }
            marketText.setCompoundDrawables(marketTextDrawables[0],
                    marketTextDrawables[1], marketTextDrawables[2],
                    marketTextDrawables[3]);
        }

        // The honor drawables get the same grey filter in place, without being set back on the
        // view.
        Drawable[] honorDrawable = honorText.getCompoundDrawables();
        if (null != honorDrawable && 4 == honorDrawable.length) {
            ColorMatrixColorFilter gray = GraphicsCache.getGrayscaleFilter();
            for (int i = 0; i < honorDrawable.length; i++) {
                if (null != honorDrawable[i]) {
                    honorDrawable[i].setColorFilter(gray);
                }
            }
        }

        activityText.setOnClickListener(clickListener);
        activityText.setOnTouchListener(touchListener);
        honorText.setOnClickListener(clickListener);

        quickStartButton.setOnClickListener(clickListener);
        quickStartButton.setOnTouchListener(imageh);
        BitmapTools.setBoldText(quickStartButton);

        gameLobbyButton.setOnClickListener(clickListener);
        gameLobbyButton.setOnTouchListener(imageh);
        BitmapTools.setBoldText(gameLobbyButton);

        knockoutButton.setOnClickListener(clickListener);
        knockoutButton.setOnTouchListener(imageh);
        BitmapTools.setBoldText(knockoutButton);

        teachingButton.setOnClickListener(clickListener);
        teachingButton.setOnTouchListener(imageh);
        BitmapTools.setBoldText(teachingButton);

        settingButton.setOnClickListener(clickListener);
        settingButton.setOnTouchListener(imageh);
        BitmapTools.setBoldText(settingButton);

        helpButton.setOnClickListener(clickListener);
        helpButton.setOnTouchListener(imageh);
        BitmapTools.setBoldText(helpButton);
    }

    /**
     * Hides the loading spinner and shows the cached online count. initUserInfo calls it when the
     * reload is throttled.
     */
    final void refreshPlayerCount() {
        int count = info.getOnlineCount();
        playerNumLoading.setVisibility(View.GONE);
        playerNumText.setText(count + "");
    }

    final void openRoom() {
        startActivity(new Intent(this, RoomActivity.class));
        finish();
    }

    /**
     * Uses the same 12-character K shortening as initUserInfo. A negative balance leaves the
     * displayed text as it was.
     */
    final void refreshMoney() {
        // 更新个人界面钱数据
        if (info.getMmoney() >= 0) {
            String temp = info.getMmoney() + "";
            if (temp.length() > 12) {
                coinNumText.setText("$ " + (info.getMmoney() / 1000) + "K");
            } else {
                coinNumText.setText("$ " + info.getMmoney());
            }
        }
    }

    /**
     * Spins the twinkle icon endlessly (repeat count -1), one turn per 3000 ms, around its centre.
     * Before layout getWidth and getHeight return 0, and the pivot then sits at the top-left
     * corner.
     */
    final void startTwinkleAnimation() {

        if (twinkleIcon != null) {
            twinkleIcon.setImageResource(R.drawable.twinkle);
            float width = twinkleIcon.getWidth() / 2.0f;
            float height = twinkleIcon.getHeight() / 2.0f;

            twinkleAnimationRotate = new RotateAnimation(0, 360, width, height);
            twinkleAnimationRotate.setRepeatCount(-1);
            twinkleAnimationRotate.setDuration(3000);
            twinkleIcon.startAnimation(twinkleAnimationRotate);

        }

    }

    /**
     * Does nothing unless startTwinkleAnimation has created an animation. Otherwise it stops the
     * spin and hides the icon.
     */
    final void stopTwinkleAnimation() {
        if (twinkleAnimationRotate != null) {
            twinkleAnimationRotate.reset();
            twinkleIcon.clearAnimation();
            twinkleIcon.setVisibility(View.GONE);
        }
    }

    /**
     * The badge shows unread messages plus notices and is hidden when the sum is zero or less. For
     * example 2 messages and 3 notices show "5". It also redraws the level and win rate.
     */
    final void refreshMessageBadge() {
        int msgInt = info.getUnreadMessageCount() + info.getNoticeCount();
        if (msgInt <= 0) {
            messageNumButton.setVisibility(View.GONE);
        } else {
            messageNumButton.setVisibility(View.VISIBLE);
            messageNumButton.setText(msgInt + "");
        }
        refreshLevelAndWinRate();
    }

    /**
     * Shows the result popup when the recorded entry money is non-zero, differs from the current
     * money and the popup flag is not 1. onWindowFocusChanged resets entry money to 0 after each
     * call, so one recorded amount yields at most one popup.
     */
    private void showGameResultPopup() {
        if ((SelfInfo.getInstance().getEntryMoney() != 0)
                && (SelfInfo.getInstance().getEntryMoney() != SelfInfo.getInstance().getMmoney())
                && (SelfInfo.getInstance().getResultPopupFlag() != 1)) {
            showPanel(RESULT_DIALOG_ID, new GameResultPopup(this));
        }
    }

    private void refreshBestCards() {
        Logger.logDebug("DEBUG", "start setBestCards");
        final int MIN_TIPS_CARD = 1;
        final int MAX_TIPS_CARD = 11;

        int resTips = -1;

        // The hand is drawn only when its type is from 1 to 11 and at least five card codes exist.
        // Otherwise the label and all five card slots are hidden.
        int[] bestCards = info.getBestCards();
        resTips = info.getBestCardType();
        if (resTips >= MIN_TIPS_CARD && resTips <= MAX_TIPS_CARD && null != bestCards
                && bestCards.length >= 5) {
            if (null != bestCards && bestCards.length > 0
                    && cardImages.length > 0 && cardValueTexts.length > 0) {
                String cardTypeForShow = cardTypeName[resTips - 1];

                String language = LoginSession.getInstance().getLangType();

                // The type label is shown only when the name has at most four characters and the
                // language type is not "2"; otherwise the label is hidden and the cards are still
                // drawn.
                if ((cardTypeForShow.length() <= 4)
                        && (!language.equals("2"))) {
                    cardTipsText.setText(cardTypeForShow);
                } else {
                    cardTipsText.setVisibility(View.GONE);
                }

                for (int i = 0; i < bestCards.length; i++) {
                    cardImages[i].setImageBitmap(suitBitmap(bestCards[i]));
                    cardValueTexts[i].setText(valueText(bestCards[i]));
                    Logger.logDebug("DEBUG", bestCards[i] + " " + cardImages[i]);
                }
            }
        } else {
            // 不显示牌型
            Logger.logDebug("DEBUG", "no BestCards");
            cardTipsText.setVisibility(View.GONE);
            for (int i = 0; i < cardImages.length; i++) {
                cardImages[i].setVisibility(View.GONE);
                cardValueTexts[i].setVisibility(View.GONE);
            }
        }

    }

    private void resetPlaceholder() {
    }

    /**
     * Shows SelfInfo's current photo in the head view.
     */
    private void refreshHeadImage() {
        BitmapDrawable bd = new BitmapDrawable(SelfInfo.getInstance().getPhoto());
        bd.setAntiAlias(true);
        headImage.setImageBitmap(SelfInfo.getInstance().getPhoto());
    }

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        // An empty nickname together with zero money is taken as no logged-in player. The method
        // sends them to login and returns before the layout is set, so none of the setup below
        // runs.
        if (SelfInfo.getInstance().getMnick().equals("")
                && SelfInfo.getInstance().getMmoney() == 0) {
            openLoginActivity();
            return;
        }

        // 降低内存占用
        tuneHeapUsage();

        Logger.logVerbose(this, "onCreate");

        LanveriaApp.getInstance().addActivity(this);

        LanveriaApp.getInstance().logObject(this, "onCreate");
        LanveriaApp.getInstance().trackObject(this);
        // Everything from findView onward needs this layout to be in place.
        setContentView(R.layout.function);

        // 设置控制音量键的对象
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Order matters: requestHelper and cardTypeName must exist before initUserInfo, which
        // issues requests and draws the best hand. restoreUserImage follows initUserInfo because
        // it writes into info.
        requestHelper = new HallDataLoader(this);
        loadCardTypeName();

        findView();
        initUserInfo();
        checkPendingNotice();
        bindClickListeners();
        restoreUserImage();
        pullMedalDataIfNeeded();
        // The continuous-login configuration is requested unless the daily login state is 1;
        // HallPopupCallback receives the result.
        if (SelfInfo.getInstance().getDailyLoginState() != 1) {
            requestHelper.loadContinuousConf(new HallPopupCallback(this));
        }
    }

    /**
     * Legacy showDialog hook: id 1 builds the exit confirmation, whose confirm button goes to
     * BackDialogListener and whose cancel button only dismisses. Any other id returns null.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        switch (id) {
            case 1:
                dialog = new AlertDialog.Builder(this)
                        .setIcon(R.drawable.icon)
                        .setTitle(
                                LanveriaApp.getInstance().getString(R.string.wenxing_thishi))
                        .setMessage(
                                LanveriaApp.getInstance().getString(R.string.exit_game))
                        .setPositiveButton(
                                LanveriaApp.getInstance().getString(R.string.submit),
                                new BackDialogListener(this))
                        .setNegativeButton(
                                LanveriaApp.getInstance().getString(R.string.cancel), null)
                        .create();
                break;

            default:
                break;
        }
        return dialog;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the flag stops the focus-driven popups from showing for a destroyed hall.
        LanveriaApp.getInstance().isHallShowing = false;
        Logger.logVerbose(this, "onDestroy");
        LanveriaApp.getInstance().logObject(this, "onDestroy");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.logVerbose(this, "onNewIntent");
    }

    @Override
    protected void onPause() {
        super.onPause();

        // While paused the hall counts as hidden, so the popups that check isHallShowing stay
        // suppressed.
        LanveriaApp.getInstance().isHallShowing = false;
        Logger.logVerbose(this, "onPause");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Logger.logVerbose(this, "onRestart");
    }

    @Override
    protected void onResume() {
        // The flag is set and any open panels are closed before super.onResume, so the
        // focus-driven popups see the hall as showing.
        LanveriaApp.getInstance().isHallShowing = true;
        closeAllPanels();
        super.onResume();
        Logger.logVerbose(this, "onResume");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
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
    }

    /**
     * Draws the experience bar and text and returns a level index. dj of zero or less hides the
     * bar and shows "dj/0". An empty or null threshold table returns 0 without drawing. Experience
     * above the last threshold is clamped to it.
     */
    public int updateLevelProgress(int dj) {
        int lv = 0;

        GameDataStore dbh = new GameDataStore();

        if (dj <= 0) {
            levelBarImage.setVisibility(View.GONE);
            experienceText.setText(dj + "/" + 0);
            return lv;
        }

        int[] expArray = dbh.getExpLevels();
        if ((null == expArray) || (expArray.length == 0)) {
            return lv;
        }

        // 超过最高等级的经验按最高值计算
        if (dj >= expArray[expArray.length - 1]) {
            dj = expArray[expArray.length - 1];
        }

        Bitmap src = BitmapFactory.decodeResource(getResources(),
                R.drawable.function_lv_middle);
        View progress = findViewById(R.id.function_experience_slot);

        // Finds the first threshold that is not below the experience and shows progress within
        // that band. With thresholds {100, 300, 600} and dj 250: step 0 continues, step 1 shows
        // "150/200" and stops with lv 1.
        for (lv = 0; lv < expArray.length; lv++) {// 用户经验值
            if (dj - expArray[lv] > 0) {
                continue;
            } else {
                if (lv != 0) {
                    experienceText.setText((dj - expArray[(lv - 1)]) + "/"
                            + (expArray[lv] - expArray[(lv - 1)]));
                } else {
                    experienceText.setText(dj + "/" + expArray[lv]);
                }
                break;
            }
        }

        if (null == src) {
            return lv;
        }

        // The bar width is the band's share of the slot's layout width. In the example above, with
        // a width of 200, w2 = 200 * 150 / 200 = 150. In the first band w2 stays 0.
        int w = progress.getLayoutParams().width;
        int h = progress.getLayoutParams().height;
        int w2 = 0;
        if (lv > 0) {
            w2 = w * (dj - expArray[(lv - 1)])
                    / (expArray[lv] - expArray[(lv - 1)]);
        }

        // createScaledBitmap rejects a width of zero or less, so the bar is at least 1 pixel wide.
        if (w2 <= 0) {
            w2 = 1;
        }

        Bitmap bitmap = (Bitmap) Bitmap.createScaledBitmap(src, w2, h, true);

        levelBarImage.setImageBitmap(bitmap);
        Logger.logDebug("DEBUG", "长度==" + w2 + "width=" + w + "height=" + h);

        // The returned index is one below the loop index: the example above returns 0, and dj 600
        // stops at lv 2 with "300/300" and returns 1.
        if (lv > 0) {
            lv--;
        }

        return lv;
    }

    /**
     * Codes 1, 2, 3 and 5 pick a badge background; any other code, 4 included, hides the badge,
     * and no case makes it visible again.
     */
    public void setVipBackground(int mvip) {
        switch (mvip) {

            case 1:
                vipIcon.setBackgroundResource(R.drawable.function_vip_blue);
                break;

            case 2:
                vipIcon.setBackgroundResource(R.drawable.function_vip_silver);
                break;

            case 3:
                vipIcon.setBackgroundResource(R.drawable.function_vip_gold);
                break;

            case 5:
                vipIcon.setBackgroundResource(R.drawable.function_vip_violet);
                break;

            default:
                vipIcon.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Fills eleven localized names; index (hand type - 1) is read by refreshBestCards.
     */
    public void loadCardTypeName() {
        cardTypeName = new String[11];
        cardTypeName[0] = getResources().getString(R.string.user_zp);
        cardTypeName[1] = getResources().getString(R.string.user_gp);
        cardTypeName[2] = getResources().getString(R.string.user_dz);
        cardTypeName[3] = getResources().getString(R.string.user_ld);
        cardTypeName[4] = getResources().getString(R.string.user_st);
        cardTypeName[5] = getResources().getString(R.string.user_sz);
        cardTypeName[6] = getResources().getString(R.string.user_th);
        cardTypeName[7] = getResources().getString(R.string.user_hl);
        cardTypeName[8] = getResources().getString(R.string.user_sty);
        cardTypeName[9] = getResources().getString(R.string.user_ths);
        cardTypeName[10] = getResources().getString(R.string.user_hjths);
    }

    /**
     * When isSdkAboveFour returns false, the back key is handled here: ACTION_DOWN calls
     * onBackPressed, and both down and up events are reported as consumed. Every other event goes
     * to the framework.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean hasFound = false;
        if (!SdkVersionUtil.isSdkAboveFour()) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    onBackPressed();
                }
                hasFound = true;
            }
        }
        if (!hasFound) {
            hasFound = super.dispatchKeyEvent(event);
        }
        return hasFound;
    }

    @Override
    public void onBackPressed() {
        // Repeated back presses caught by ClickFilter are ignored, so at most one exit panel is
        // requested per accepted press.
        if (ClickFilter.isMultipleClick()) {
            Logger.logWarn(this, "multi click back");
            return;
        }
        // Clears six stored strings before offering to exit. Super is not called, so back never
        // finishes the hall directly; the exit panel's callback decides.
        SettingsStore.getInstance().setString("xinshouchang", "");
        SettingsStore.getInstance().setString("chujichang", "");
        SettingsStore.getInstance().setString("zhongjichang", "");
        SettingsStore.getInstance().setString("gaojichang", "");
        SettingsStore.getInstance().setString("shangchengdaoju", "");
        SettingsStore.getInstance().setString("shangchengchangetime", "");
        showPanel(103, new ExitPopupWindow(this, LanveriaApp.getInstance().getString(
                R.string.exit_game), new ExitGameCallback(this)));
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The result popup is checked only on gaining focus while the hall is showing. The
        // new-player tip and pending notice run on every focus change and check their own flags.
        if (hasFocus && LanveriaApp.getInstance().isHallShowing) {
            showGameResultPopup();
        }
        // 登陆后弹出新手奖励
        showNewUserDialog();

        // 登陆结束后再弹出系统消息
        showPendingNotice();
        // Entry money is cleared after the checks, so a later focus change does not show the same
        // game result again.
        SelfInfo.getInstance().setEntryMoney(0);
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Uses panel id 104, the value of NOTICE_DIALOG_ID, with no callback.
     */
    public void showNoticeDialog(String message) {
        showPanel(104, new AlertDialogPopupWindow(this, message, null));
    }

    private TabTouchListener touchListener = new TabTouchListener(this);

    /**
     * Shows a pending report text once, as panel id 0.
     */
    private void showPendingNotice() {
        SelfInfo client = SelfInfo.getInstance();
        if (client.reportPending) {
            if (client.reportText != null && !client.reportText.equals("")) {
                // reportPending is cleared before showing, so the notice appears once. A null or empty
                // text leaves the flag set.
                client.reportPending = false;

                showPanel(0, new AlertDialogPopupWindow(this, client.reportText, null));

            }

        }
    }



}
