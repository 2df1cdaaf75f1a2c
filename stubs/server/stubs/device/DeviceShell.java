// Stand-in for the device: runs the app in Robolectric (its host) from the launcher activity, with both
// server stand-ins on 127.0.0.1, and answers typed commands on stdin (see README, "Start the app").
package stubs.device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import com.lanveria.php.HostSetting;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedSystemClock;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import stubs.backend.Backend;
import stubs.game.GameServer;

/**
 * Drives the app through a stack of Robolectric activity controllers. launch pushes a screen, and
 * follow pops each finished screen and hands its result to the screen below. settle runs after
 * each command: it idles the main looper, follows started and finished screens, attaches surfaces
 * and redraws dirty windows, in a loop until its time is up. Commands read from stdin in run act
 * on the top window given by windows(), which reads the window manager's view list by reflection.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi", shadows = {DeviceShell.ScreenSurface.class, DeviceShell.RealSleep.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeviceShell {
    /** One started screen: its controller, and the request code it was started for (-1: none). */
    private static final class Screen {
        final ActivityController<? extends Activity> controller; final int requestCode;
        Screen(ActivityController<? extends Activity> c, int r) { controller = c; requestCode = r; }
    }

    /** SystemClock.sleep that takes the time it says, as on a device, and moves the clock by it. */
    @Implements(android.os.SystemClock.class)
    public static class RealSleep extends ShadowPausedSystemClock {
        /**
         * Unlike Android's SystemClock.sleep, which keeps waiting through an interrupt until the
         * full time has passed, an interrupt here cuts the real wait short, yet the clock still
         * moves on by the whole ms.
         */
        @Implementation
        protected static void sleep(long ms) {
            try {
                Thread.sleep(ms);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(ms));
        }
    }

    /** A SurfaceView whose surface is a bitmap of the view's size, as the screen would show it. */
    @Implements(SurfaceView.class)
    public static class ScreenSurface extends ShadowSurfaceView {
        @RealObject SurfaceView view;
        Bitmap drawing;
        /** The last frame posted, as the screen shows it. */
        volatile Bitmap frame;
        boolean created;
        final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
            // Unlike Android, whose lockCanvas returns null while no surface has been created,
            // this always hands out a canvas, even before attach has run. The bitmap is kept
            // between calls and replaced by a blank one only when the view's size changes, so
            // pixels a frame does not draw carry over from the last one.
            @Override
            public Canvas lockCanvas() {
                int w = Math.max(1, view.getWidth()), h = Math.max(1, view.getHeight());
                if (drawing == null || drawing.getWidth() != w || drawing.getHeight() != h) {
                    drawing = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                }
                return new Canvas(drawing);
            }

            // The dirty rectangle is ignored: the canvas returned spans the whole bitmap.
            @Override
            public Canvas lockCanvas(Rect dirty) {
                return lockCanvas();
            }

            // The canvas passed in is not used: the posted frame is a copy of the shared bitmap,
            // whichever canvas drew it.
            @Override
            public void unlockCanvasAndPost(Canvas canvas) {
                frame = drawing.copy(Bitmap.Config.ARGB_8888, false);
            }
        };

        @Implementation
        protected SurfaceHolder getHolder() {
            return holder;
        }

        /** Tells the view its surface exists once it is laid out, as the window manager would. */
        void attach() {
            if (created || view.getWidth() == 0 || !view.isShown()) return;
            created = true;
            for (SurfaceHolder.Callback c : holder.getCallbacks()) {
                c.surfaceCreated(holder);
                c.surfaceChanged(holder, PixelFormat.RGBA_8888, view.getWidth(), view.getHeight());
            }
        }
    }

    /** The picture the gallery holds. */
    private static final File PICTURE = new File("stubs/server/stubs/device/picture.png").getAbsoluteFile();

    private final Deque<Screen> stack = new ArrayDeque<>();
    private final PrintStream out = System.out;
    private int toastsSeen;
    private Bitmap scratch;

    @Test
    public void run() throws Exception {
        GameServer game = new GameServer(Integer.getInteger("game.port", 0));
        Backend backend = new Backend(Integer.getInteger("backend.port", 0), game.getPort());
        backend.join(game); // the game stand-in's tables, known players and bank
        backend.setCaptcha(Boolean.getBoolean("captcha"));
        System.setProperty(HostSetting.PROPERTY, String.valueOf(backend.getPort()));
        out.println("backend on 127.0.0.1:" + backend.getPort() + ", game server on 127.0.0.1:" + game.getPort());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE");
        shadowOf(app.getSystemService(android.telephony.TelephonyManager.class))
                .setDeviceId(System.getProperty("device.id", "358240051111110"));
        android.provider.Settings.System.putInt(app.getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS, 128);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        launch(extras(launcher(), System.getProperty("extras", "")), -1);
        settle(500);
        out.println("ready: " + current().getClass().getName());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] w = line.trim().split("\\s+", 3);
            try {
                if (!command(w)) break;
            } catch (Throwable t) {
                out.println("error: " + t);
            }
            out.println("> ok");
            out.flush();
        }
    }

    private boolean command(String[] w) throws Exception {
        switch (w[0]) {
            case "tap": tap(w[1], w.length > 2 ? Integer.parseInt(w[2]) : 0); break;
            case "touch": touch(Integer.parseInt(w[1]), Integer.parseInt(w[2].trim())); break;
            case "type": ((EditText) find(w[1], 0)).setText(w.length > 2 ? w[2] : ""); break;
            case "back": back(); break;
            case "show": show(); return true;
            case "open": current().startActivity(extras(new Intent().setClassName(current(), w[1]), w.length > 2 ? w[2] : "")); break;
            case "broadcast": RuntimeEnvironment.getApplication().sendBroadcast(new Intent(w[1])); break;
            case "notification": notification(); break;
            case "restart": restart(); break;
            case "shot": shot(w[1]); return true;
            case "wait": settle(Long.parseLong(w[1])); return true;
            case "quit": return false;
            case "": return true;
            default: out.println("commands: tap <id> [n] (a list: its n-th row), touch <x> <y>, type <id> <text>, back, show, open <class> [key=value ...], broadcast <action>, notification, restart, shot <file>, wait <ms>, quit");
        }
        settle(300);
        return true;
    }

    private Activity current() { return stack.peek().controller.get(); }

    /** String extras from "key=value key=value". */
    private static Intent extras(Intent intent, String pairs) {
        for (String kv : pairs.trim().split("\\s+")) {
            if (kv.indexOf('=') > 0) intent.putExtra(kv.substring(0, kv.indexOf('=')), kv.substring(kv.indexOf('=') + 1));
        }
        return intent;
    }

    /** Runs the main looper and lets background tasks finish, then follows started and finished screens. */
    private void settle(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        do {
            ShadowLooper.idleMainLooper();
            follow();
            if (!stack.isEmpty()) {
                surfaces(current().getWindow().getDecorView(), null);
                frames();
            }
            Thread.sleep(10);
        } while (System.currentTimeMillis() < end);
        ShadowLooper.idleMainLooper();
        follow();
    }

    private void follow() {
        Application app = RuntimeEnvironment.getApplication();
        IntentForResult next;
        while ((next = shadowOf(app).getNextStartedActivityForResult()) != null) {
            launch(next.intent, next.requestCode);
        }
        while (stack.size() > 0 && current().isFinishing()) {
            Screen done = stack.pop();
            Activity a = done.controller.get();
            done.controller.pause().stop().destroy();
            if (stack.isEmpty()) { out.println("(the app closed its last screen)"); return; }
            if (done.requestCode >= 0) {
                shadowOf(current()).receiveResult(a.getIntent(), shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
            }
            stack.peek().controller.restart().resume().windowFocusChanged(true);
        }
    }

    /** Draws the windows whose views asked to be drawn, as the device's frame loop does. */
    private void frames() throws Exception {
        android.util.DisplayMetrics screen = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
        if (scratch == null) scratch = Bitmap.createBitmap(screen.widthPixels, screen.heightPixels, Bitmap.Config.ARGB_8888);
        for (View w : windows()) {
            if (w.isDirty()) w.draw(new Canvas(scratch));
        }
    }

    /** The app's process ends and starts again on the same device data: its screens go, the app's onCreate, the launcher. */
    private void restart() {
        stack.peek().controller.pause().stop();
        while (!stack.isEmpty()) stack.pop().controller.destroy();
        RuntimeEnvironment.getApplication().onCreate();
        launch(launcher(), -1);
    }

    /** The launcher's intent for the app. */
    private static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(RuntimeEnvironment.getApplication().getPackageName());
    }

    /** Taps the latest notification the app posted: fires its content intent. */
    private void notification() throws Exception {
        Notification latest = null;
        for (Notification n : shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).getAllNotifications()) {
            if (latest == null || n.when >= latest.when) latest = n;
        }
        if (latest == null) { out.println("(no notification)"); return; }
        out.println("(notification: " + latest.extras.getCharSequence(Notification.EXTRA_TITLE) + ": " + latest.extras.getCharSequence(Notification.EXTRA_TEXT) + ")");
        latest.contentIntent.send();
        // its screen, started from the notification: it returns no result
        launch(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivityForResult().intent, -1);
    }

    @SuppressWarnings("unchecked")
    private void launch(Intent intent, int requestCode) {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName c = intent.getComponent();
        Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        if (Intent.ACTION_CHOOSER.equals(intent.getAction()) && inner != null && Intent.ACTION_GET_CONTENT.equals(inner.getAction())
                && String.valueOf(inner.getType()).startsWith("image/")) {
            // the gallery: picks the shell's picture
            out.println("(gallery: " + PICTURE + ")");
            shadowOf(current()).receiveResult(intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(PICTURE)));
            return;
        }
        if (c == null) {
            ResolveInfo ri = app.getPackageManager().resolveActivity(intent, 0);
            if (ri == null || !app.getPackageName().equals(ri.activityInfo.packageName)) {
                out.println("(intent for another app: " + intent + ")");
                return;
            }
            c = new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name);
        }
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(c.getClassName());
            if (!stack.isEmpty()) stack.peek().controller.windowFocusChanged(false).pause().stop();
            ActivityController<? extends Activity> ac = Robolectric.buildActivity(cls, intent.setComponent(c));
            stack.push(new Screen(ac, requestCode));
            ac.setup().windowFocusChanged(true);
            out.println("(screen " + cls.getSimpleName() + ")");
        } catch (ClassNotFoundException e) {
            out.println("(no such activity: " + c.getClassName() + ")");
        }
    }

    /** The windows on screen, top first: popups and dialogs, then the current activity's own. */
    private List<View> windows() throws Exception {
        Class<?> g = Class.forName("android.view.WindowManagerGlobal");
        Object wmg = g.getMethod("getInstance").invoke(null);
        Field f = g.getDeclaredField("mViews");
        f.setAccessible(true);
        List<View> views = new ArrayList<>((List<View>) f.get(wmg));
        java.util.Collections.reverse(views);
        List<Object> hidden = new ArrayList<>();
        for (Screen sc : stack) {
            Activity a = sc.controller.get();
            if (a != current()) {
                views.remove(a.getWindow().getDecorView());
                hidden.add(a.getWindow().getDecorView().getWindowToken());
                hidden.add(a.getWindow().getAttributes().token);
            }
        }
        views.removeIf(v -> v.getLayoutParams() instanceof WindowManager.LayoutParams
                && hidden.contains(((WindowManager.LayoutParams) v.getLayoutParams()).token));
        views.removeIf(v -> !v.isShown() || v.getWidth() == 0);
        return views;
    }

    private View find(String idName, int n) throws Exception {
        int id = RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(idName, "id", RuntimeEnvironment.getApplication().getPackageName());
        if (id == 0) throw new IllegalArgumentException("no id " + idName);
        List<View> found = new ArrayList<>();
        for (View root : windows()) collect(root, id, found);
        if (found.size() <= n) throw new IllegalArgumentException("no visible view " + idName);
        return found.get(n);
    }

    private static void collect(View v, int id, List<View> found) {
        if (!v.isShown()) return;
        if (v.getId() == id) found.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), id, found);
        }
    }

    /** A tap on the n-th view with that id; on a list, on its n-th row. */
    private void tap(String idName, int n) throws Exception {
        View v = find(idName, 0);
        if (v instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v;
            View row = list.getChildAt(n - list.getFirstVisiblePosition());
            list.performItemClick(row, n, list.getItemIdAtPosition(n));
        } else {
            shadowOf(find(idName, n)).checkedPerformClick();
        }
    }

    private void back() throws Exception {
        View top = windows().get(0);
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        if (top == current().getWindow().getDecorView()) {
            if (!current().dispatchKeyEvent(down) | !current().dispatchKeyEvent(up)) current().onBackPressed();
        } else {
            top.dispatchKeyEvent(down);
            top.dispatchKeyEvent(up);
        }
    }

    private void show() throws Exception {
        out.println("activity: " + current().getClass().getName());
        for (View root : windows()) {
            out.println(root == current().getWindow().getDecorView() ? "window: activity" : "window: popup/dialog");
            dump(root, "  ");
        }
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toastsSeen < toasts.size(); toastsSeen++) {
            Toast t = toasts.get(toastsSeen);
            String text = ShadowToast.getTextOfLatestToast();
            StringBuilder sb = new StringBuilder();
            if (t.getView() != null) texts(t.getView(), sb);
            out.println("toast: " + (sb.length() > 0 ? sb.toString().trim() : text));
        }
    }

    private void dump(View v, String indent) {
        if (!v.isShown()) return;
        String name = v.getId() > 0 ? idName(v.getId()) : null;
        String text = v instanceof TextView ? ((TextView) v).getText().toString().replace('\n', ' ') : null;
        if (name != null || (text != null && !text.isEmpty())) {
            out.println(indent + v.getClass().getSimpleName() + (name != null ? " " + name : "")
                    + (text != null && !text.isEmpty() ? " \"" + text + "\"" : "")
                    + (v.isEnabled() ? "" : " (disabled)"));
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + (name != null ? "  " : ""));
        }
    }

    private static void texts(View v, StringBuilder sb) {
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append(' ');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), sb);
    }

    private static String idName(int id) {
        try {
            return RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id);
        } catch (Exception e) {
            return null;
        }
    }

    /** Attaches the surfaces under v, or with a canvas, draws their last frames where they stand. */
    private static void surfaces(View v, Canvas canvas) {
        if (v instanceof SurfaceView) {
            ScreenSurface s = Shadow.extract(v);
            if (canvas == null) {
                s.attach();
            } else if (s.frame != null) {
                int[] at = new int[2];
                v.getLocationInWindow(at);
                canvas.drawBitmap(s.frame, at[0], at[1], null);
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) surfaces(((ViewGroup) v).getChildAt(i), canvas);
        }
    }

    /** A finger's touch at screen x, y on the top window: down, then up. */
    private void touch(int x, int y) throws Exception {
        View top = windows().get(0);
        Rect at = place(top);
        long t = android.os.SystemClock.uptimeMillis();
        top.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x - at.left, y - at.top, 0));
        top.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x - at.left, y - at.top, 0));
    }

    /** Where the window manager puts window w on the screen: its gravity and offsets. */
    private Rect place(View w) {
        View decor = current().getWindow().getDecorView();
        Rect at = new Rect();
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) w.getLayoutParams();
        Gravity.apply(lp.gravity == 0 ? Gravity.TOP | Gravity.LEFT : lp.gravity, w.getWidth(), w.getHeight(),
                new Rect(0, 0, Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight())), lp.x, lp.y, at);
        return at;
    }

    private void shot(String file) throws Exception {
        View decor = current().getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        List<View> ws = windows();
        java.util.Collections.reverse(ws);
        for (View w : ws) {
            Rect at = place(w);
            canvas.save();
            canvas.translate(at.left, at.top);
            w.draw(canvas);
            surfaces(w, canvas);
            canvas.restore();
        }
        try (FileOutputStream fo = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, fo);
        }
        out.println("saved " + file);
    }
}
