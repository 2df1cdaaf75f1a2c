/*
 * Login screen for the market build. onCreate first calls the Tapjoy library, passing the
 * application context, id and key. It then records the screen size and language type, starts
 * install counting and inflates login_market. Next, initViews builds the login manager, which
 * checks for updates and reports to ActivityLoginCallbacks, along with the Facebook controller and
 * the guest button. Last, cross-app launch extras are reported in the background. Helper classes
 * in this package read its package-private fields, so initViews must run before any of them is
 * used.
 */
package com.lanveria.login.androidmarket;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.widget.Button;

import com.lanveria.SdkVersionUtil;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.ClickFilter;
import com.lanveria.common.Logger;
import com.lanveria.common.PressFeedbackListener;
import com.lanveria.common.SyncTaskLauncher;
import com.lanveria.common.utils.ChannelInfo;
import com.lanveria.common.utils.ScreenMetrics;
import com.lanveria.entity.counter.InstallCounter;
import com.lanveria.entity.hall.HallActivity;
import com.lanveria.fbid.R;
import com.lanveria.login.androidmarket.facebook.facebooklogin.FacebookLoginController;
import com.lanveria.login.androidmarket.facebook.facebooklogin.LoginButton;
import com.lanveria.message.LoginSession;

import dalvik.system.VMRuntime;

public class LoginAndroidMarketActivity extends LanveriaActivity {
    /**
     * Private dialog IDs :
     */
    public static final int DIALOG_NOT_SUPPORTED = 101;

    /**
     * Passed together with TAPJOY_SECRET_KEY to the Tapjoy library at the start of onCreate.
     */
    public static final String TAPJOY_APP_ID = "YOUR_TAPJOY_APP_ID";

    public static final String TAPJOY_SECRET_KEY = "YOUR_TAPJOY_SECRET_KEY";

    public static final String APP_ID_2 = "YOUR_APP_ID_2";
    public static final String APP_KEY_2 = "YOUR_APP_KEY_2";

    public static final String APP_ID_3 = "YOUR_APP_ID_3";
    public static final String APP_KEY_3 = "YOUR_APP_KEY_3";

    public static final String APP_ID_4 = "YOUR_APP_ID_4";
    public static final String APP_KEY_4 = "YOUR_APP_KEY_4";

    public static final String APP_ID_5 = "YOUR_APP_ID_5";
    public static final String APP_KEY_5 = "YOUR_APP_KEY_5";

    public static final String APP_ID_6 = "YOUR_APP_ID_6";
    public static final String APP_KEY_6 = "YOUR_APP_KEY_6";

    /**
     * The login manager.
     */
    public MarketLoginManager gameLoginHelper;

    /**
     * The button for facebook login.
     */
    LoginButton facebookLoginButton;

    /**
     * The button for guest login.
     */
    Button guestLoginButton;

    /**
     * Its sessionHelper receives every onActivityResult call, so it must exist before any started
     * activity returns. initViews creates it during onCreate.
     */
    private FacebookLoginController facebookLogin;

    /**
     * Must run after setContentView, because findViewById can only find login_fb and login_guest
     * once the layout is inflated.
     */
    private void initViews() {
        // Create the login manager
        gameLoginHelper = new MarketLoginManager(this);
        // gameLoginHelper is assigned on the line above before checkUpdate runs, because
        // ActivityLoginCallbacks.onConnected reads that field back from the activity.
        gameLoginHelper.checkUpdate(new ActivityLoginCallbacks(this));

        // Facebook
        facebookLoginButton = (LoginButton) findViewById(R.id.login_fb);
        // The controller is bound to the login_fb button found just above, so that lookup has to
        // come first.
        facebookLogin = new FacebookLoginController(this, facebookLoginButton, new PlainLoginListener(this));

        // Setup the guest-login button
        guestLoginButton = (Button) findViewById(R.id.login_guest);
    }

    /**
     * Displays the update dialog.
     *
     * @param des The update description.
     * @param up  The update type.
     * @param url The update link.
     */
    void showUpdateDialog(String des, final int up, final String url) {
        // Create a very simple dialog
        new AlertDialog.Builder(this).setTitle(R.string.update_title).setMessage(des)
                .setPositiveButton(R.string.update_select, new UpdateLinkClickListener(this, url))
                .setNegativeButton(R.string.cancel, new ForceUpdateClickListener(this, up)).setCancelable(false).create().show();
    }

    /**
     * killProcess on this process's own pid ends the whole app process, not just this screen, so
     * any other component running in it stops too.
     */
    private void back() {
        finish();
        Process.killProcess(Process.myPid());
    }

    /**
     * Touch feedback and clicks use separate listeners. The click starts a guest login through
     * gameLoginHelper, which initViews must already have created.
     */
    private void setupGuestButton() {
        this.guestLoginButton.setOnTouchListener(new PressFeedbackListener());
        this.guestLoginButton.setOnClickListener(new FacebookLoginClickListener(this));
    }

    final void enterHall() {
        // Move to hall
        startActivity(new Intent(this, HallActivity.class));
        // Finishing after the start removes the login screen from the back stack, so Back in the
        // hall does not come here.
        finish();
    }

    public void configureDisplay() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        int widths;
        int heights;
        // 获取屏幕信息
        widths = dm.widthPixels;
        heights = dm.heightPixels;
        // The longer side is always stored as the width, so a 720x1280 portrait display is
        // recorded as 1280x720, the same as in landscape.
        if (widths < heights) {
            int temp = widths;
            widths = heights;
            heights = temp;
        }
        ScreenMetrics.setScreenSize(widths, heights);

        // The platform id is stored in the session as its decimal text.
        LoginSession.getInstance().setLangType(ChannelInfo.getPlatformId(this) + "");
        // 将Java虚拟机分配的内存的使用率提高, 75%
        VMRuntime.getRuntime().setTargetHeapUtilization(0.75f);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Handle the back key manually on older android systems
        if (!SdkVersionUtil.isSdkAboveFour() && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // On SDKs where isSdkAboveFour is false, Back is handled here. ACTION_DOWN runs
            // onBackPressed.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                this.onBackPressed();
                return true;
            }

            // The matching ACTION_UP and any other Back action are also consumed, so the default
            // handling never sees the Back key. Every other key, and every key on newer SDKs, goes
            // to the superclass.
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    /**
     * Set the visibility of all buttons.
     *
     * @param guest The value for guest button.
     */
    public void refreshLoginButtons(boolean guest) {
        // Does not change the views directly. It posts a LoginButtonVisibilityTask with what value
        // 345 and a null object. That task then sets both buttons from guest.
        new LoginButtonVisibilityTask(this, 345, null, guest).post();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Facebook ACTIVITY
        this.facebookLogin.sessionHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // When ClickFilter reports a repeated press, the press is only logged, so back() does not
        // run a second time.
        if (ClickFilter.isMultipleClick()) {
            Logger.logInfo(this, "multi click back");
            return;
        }
        this.back();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The Tapjoy calls come before any logging or layout work in onCreate.
        com.tapjoy.h.J(false);

        com.tapjoy.a.c(getApplicationContext(), TAPJOY_APP_ID, TAPJOY_SECRET_KEY);

        Logger.logVerbose(this, "onCreate");
        // Registers this activity with the app for logging and tracking. onDestroy logs the
        // matching event.
        LanveriaApp.getInstance().logTopTask(this);
        LanveriaApp.getInstance().logObject(this, "onCreate");
        LanveriaApp.getInstance().trackObject(this);
        // Screen size and language type are set before the install counter starts and before the
        // layout is inflated.
        configureDisplay();

        // Start install counting
        new InstallCounter(this).startCounting();

        // Setup the main view
        this.setContentView(R.layout.login_market);

        // Init various views
        initViews();

        // Setup the login button
        this.setupGuestButton();

        // Check if there was some other application that has forwarded us here via a cross app
        Intent intent = this.getIntent();
        // The activity is reported as a cross-app target only when actid, appid and toappid are
        // all present and non-empty. For example, if actid is set but toappid is missing, nothing
        // is reported.
        if (intent != null) {
            // Fetch params.
            String actionId = intent.getStringExtra("actid");

            // Do we really have?
            if (actionId != null) {
                // Fetch other params
                String fromApp = intent.getStringExtra("appid");
                String toApp = intent.getStringExtra("toappid");

                // A cross app request always contains all components
                if (fromApp != null && toApp != null && !"".equals(actionId) && !"".equals(fromApp) && !"".equals(toApp)) {
                    SyncTaskLauncher.startSyncTask(this, null, false, new CrossAppTask(this, actionId, fromApp, toApp));
                }
            }
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        switch (id) {
            // Only DIALOG_NOT_SUPPORTED is built here, and its single button finishes the activity
            // through QuitOnClickListener. Any other id goes to the superclass.
            case DIALOG_NOT_SUPPORTED:
                dialog = new AlertDialog.Builder(this).setMessage(getText(R.string.not_support))
                        .setPositiveButton(R.string.quit_game, new QuitOnClickListener(this)).create();
                break;
            default:
                dialog = super.onCreateDialog(id);
        }
        return dialog;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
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
        // This and the other lifecycle overrides only call the superclass and log the event name.
        Logger.logVerbose(this, "onPause");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Logger.logVerbose(this, "onRestart");
    }

    @Override
    protected void onResume() {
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
}
