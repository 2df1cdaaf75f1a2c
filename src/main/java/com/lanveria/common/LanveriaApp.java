/*
 * Application object reached from anywhere through a static instance, which onCreate sets before
 * it builds the handler, bitmap pool, sound manager and system services the other methods use.
 * Screens call it for themed toasts, one progress dialog at a time, sounds, notifications and the
 * bitmap pool, and post PendingCallback messages through the handler. It also keeps log flag bits,
 * weak references for checking that objects get collected, hex encoding helpers, a refresh
 * throttle, and session and screen flags that screens read and write directly as public fields.
 */
package com.lanveria.common;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.dorraro.manager.SoundManager;
import com.lanveria.entity.counter.CounterPreferences;
import com.lanveria.fbid.BuildConfig;
import com.lanveria.fbid.R;

import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The application: app-wide toasts, progress dialog, sounds, bitmap pool, the UI-thread handler
 * behind PendingCallback, log flags and the flags screens share.
 */
public class LanveriaApp extends Application {

    /**
     * Null until onCreate runs; getInstance returns whatever is set here.
     */
    private static LanveriaApp instance;

    /** Log gates, bits 1/2/4/8/16 = verbose/info/warn/debug/error, 512 = packet trace. */
    public int flags = BuildConfig.DEBUG ? -1 : 0;

    public Vibrator vibrator;
    public int accountType;
    public int stateW;
    public int stateR;
    public int counter;
    public String userName = "";
    public String userToken = "";
    public String userEmail = "";
    public byte[] sessionData;
    public int serverIndex;

    public boolean silentMode;
    public boolean notifyPending;
    public boolean toastEnabled = true;
    public boolean flagR;
    public boolean isHallShowing;
    public boolean pageActive;
    public boolean huodongAvailable;
    public boolean needRefreshNotice = true;
    public boolean flagP;
    public boolean isForeground;
    public boolean flagU;
    public boolean flagS;
    public boolean firstRun;

    private AppHandler handler;
    private BitmapPool bitmapPool;
    private SoundManager soundManager;
    private NotificationManager notificationManager;
    private LoadingDialog progressDialog;
    private Activity friendActivity;
    private long lastRefreshTime;
    /**
     * Weak references, so registered activities can still be collected.
     */
    private final List activities = new ArrayList();
    /**
     * Keys of class name and identity hash mapped to weak references; trackObject and reportRefs
     * lock on this map.
     */
    private final Map trackedObjects = new HashMap();

    public static LanveriaApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so getInstance already returns this app to any code the calls below run.
        instance = this;
        // The first run on the device: the install is not counted yet.
        firstRun = !CounterPreferences.getInstance().isInstalled(this);
        handler = new AppHandler(this);
        bitmapPool = new BitmapPool();
        soundManager = new SoundManager();
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        CrashHandler.install();
    }

    // ---- toasts and dialogs ----

    private void showViewToast(int layout, int textId, CharSequence text) {
        // toastEnabled silences all three themed toasts but not showErrorToast.
        if (!toastEnabled) return;
        View view = LayoutInflater.from(this).inflate(layout, null);
        TextView tv = (TextView) view.findViewById(textId);
        tv.setText(text);
        if (layout == R.layout.burst_toast) {
            tv.startAnimation(AnimationUtils.loadAnimation(this, R.anim.burst));
        }
        Toast toast = new Toast(this);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    public void showBannerToast(String msg) {
        showViewToast(R.layout.banner, R.id.banner_title, msg);
    }

    public void showToast(CharSequence msg) {
        showViewToast(R.layout.toast_message_layout, R.id.text, msg);
    }

    public void showBurstToast(String msg) {
        showViewToast(R.layout.burst_toast, R.id.busrt, msg);
    }

    public void showErrorToast(String msg) {
        // Plain system toast shown for the long duration, even when toastEnabled is false.
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    public void showProgressDialog(Activity activity, String msg) {
        // Dismissing first keeps a single dialog: a second call closes the earlier one instead of
        // stacking them.
        dismissProgressDialog();
        // Cancelable with no listener, so the back key closes it and no one is told.
        progressDialog = new LoadingDialog(activity, msg, true, null);
        progressDialog.show();
    }

    public void dismissProgressDialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // The reference is dropped even when the dialog had already closed, so a later call
            // does nothing.
            progressDialog = null;
        }
    }

    // ---- sounds, notifications, bitmaps ----

    public void playSound(String soundKey) {
        soundManager.playSound(soundKey);
    }

    public void startCache() {
        soundManager.load();
    }

    public void stopCache() {
        soundManager.clear();
    }

    public void notify(int id, Notification notification) {
        notificationManager.notify(id, notification);
    }

    public void cancelNotification(int id) {
        notificationManager.cancel(id);
    }

    /** True when the task with this id is the one in front. */
    public boolean isTexasTask(int taskId) {
        // Only the top task is requested; an empty list counts as not in front.
        List tasks = ((ActivityManager) getSystemService(ACTIVITY_SERVICE)).getRunningTasks(1);
        return !tasks.isEmpty() && ((ActivityManager.RunningTaskInfo) tasks.get(0)).id == taskId;
    }

    public BitmapPool getBitmapPool() {
        return bitmapPool;
    }

    public void recycleBitmaps() {
        bitmapPool.recycleSoftBitmaps();
        bitmapPool.recycleStrongBitmaps();
    }

    public void sendMessage(int what, PendingCallback cb) {
        // The callback travels as the message's obj, with what as its code.
        handler.sendMessage(handler.obtainMessage(what, cb));
    }

    public void sendMessageDelayed(int what, PendingCallback cb, int delayMs) {
        handler.sendMessageDelayed(handler.obtainMessage(what, cb), delayMs);
    }

    // ---- diagnostics ----

    public boolean isNetworkLogEnabled() {
        return BuildConfig.DEBUG;
    }

    public boolean hasFlagBit1() {
        return (flags & 1) != 0;
    }

    public boolean hasFlagBit2() {
        return (flags & 2) != 0;
    }

    public boolean hasFlagBit4() {
        return (flags & 4) != 0;
    }

    public boolean hasFlagBit8() {
        return (flags & 8) != 0;
    }

    public boolean hasFlagBit16() {
        return (flags & 16) != 0;
    }

    public boolean hasFlag512() {
        return (flags & 512) != 0;
    }

    public void logTopTask(Activity activity) {
        List tasks = ((ActivityManager) getSystemService(ACTIVITY_SERVICE)).getRunningTasks(1);
        // Logs this screen's task id next to the top task's front activity, or null when no task
        // comes back.
        Logger.logVerbose(activity, "task " + activity.getTaskId() + " top "
                + (tasks.isEmpty() ? null : ((ActivityManager.RunningTaskInfo) tasks.get(0)).topActivity));
    }

    public void logObject(Object obj, String event) {
        Logger.logVerbose(obj, event);
    }

    /** Registers obj so that reportRefs can tell whether it has been collected. */
    public void trackObject(Object obj) {
        synchronized (trackedObjects) {
            // A key looks like Foo@12345; registering an object under an equal key replaces the
            // earlier entry.
            trackedObjects.put(obj.getClass().getName() + "@" + System.identityHashCode(obj),
                    new WeakReference(obj));
        }
    }

    public void reportRefs(MemoryStateLogger listener) {
        synchronized (trackedObjects) {
            for (Object e : trackedObjects.entrySet()) {
                Map.Entry entry = (Map.Entry) e;
                // Each key is reported with true once its referent has been collected and the weak
                // reference has been cleared.
                listener.logState((String) entry.getKey(), ((WeakReference) entry.getValue()).get() == null);
            }
        }
    }

    // ---- session and screen state ----

    public String getUserName() {
        return userName;
    }

    public String getUserToken() {
        return userToken;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public String getSecretToken() {
        return "";
    }

    /** Hex of data, each byte xor-ed with the low byte of seed. */
    public String encode1(byte[] data, int seed) {
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            // The int result of the XOR is cut to its low byte: data 0x41 with seed 0x101 gives
            // 0x40, written "40".
            out[i] = (byte) (data[i] ^ seed);
        }
        return toHex(out);
    }

    /** Hex of the MD5 digest of data. */
    public String encode2(byte[] data) {
        try {
            // An MD5 digest is 16 bytes, so the result is 32 hex digits; any failure returns an
            // empty string.
            return toHex(MessageDigest.getInstance("MD5").digest(data));
        } catch (Exception e) {
            return "";
        }
    }

    private static String toHex(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            // Masking with 0xff keeps negative bytes from sign-extending: -1 becomes "ff", 10
            // becomes "0a".
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    public byte[] getSessionData() {
        return sessionData;
    }

    public int getServerIndex() {
        return serverIndex;
    }

    public void setStateR(int state) {
        stateR = state;
    }

    /** Clears the room state kept on the app when a room screen starts. */
    public void resetState() {
        silentMode = false;
        notifyPending = false;
        flagR = false;
    }

    /** True while the last refresh is younger than windowMs; otherwise starts a new window. */
    public boolean isThrottled(long windowMs) {
        long now = System.currentTimeMillis();
        // With windowMs 1000 and a last refresh at 5000, a call at 5600 is throttled and leaves
        // the window start alone, while a call at 6100 passes and moves the start to 6100. Before
        // any refresh the start is 0, so the first call passes.
        if (now - lastRefreshTime < windowMs) return true;
        lastRefreshTime = now;
        return false;
    }

    public void addActivity(Activity activity) {
        // Stored weakly, so this list never keeps a finished screen alive.
        activities.add(new WeakReference(activity));
    }

    public void setFriendActivity(Activity activity) {
        friendActivity = activity;
    }
}
