/*
 * Tests the screen base's popup registry, background tasks and posted callbacks on a
 * SampleActivity built by Robolectric. Each test records events as strings in the shared seen list
 * and compares the list to the expected order. idleUntil alternates short sleeps with idling the
 * main looper, so work finished on another thread can deliver its result on the main thread.
 * Popups are held by id on the screen, tasks go through SyncTaskLauncher with an optional progress
 * dialog, and PendingCallback posts to the main looper.
 */
package com.lanveria.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanveria.common.sample.SampleActivity;
import com.lanveria.fbid.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The screen base, the task runner and the UI-thread callbacks, on the first commit's sample screen. */
@RunWith(RobolectricTestRunner.class)
public class CoreTest {
    SampleActivity screen;
    final List<String> seen = new ArrayList<>();

    @Before
    public void start() {
        screen = Robolectric.buildActivity(SampleActivity.class).setup().get();
    }

    static void idleUntil(boolean[] flag) throws InterruptedException {
        // Polls up to 2000 times at 10 ms, about 20 s, and returns without failing; callers assert
        // afterwards.
        for (int i = 0; i < 2000 && !flag[0]; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A popup with one button bound to object id 7 that closes the popup. */
    class OkPopup extends BasePopup {
        OkPopup() {
            // The listener records "popupId:objectId", so a click on the popup shown under 133
            // gives "133:7".
            super(screen, (popupId, objectId) -> seen.add(popupId + ":" + objectId));
        }

        @Override
        public PopupWindow createPopup() {
            Button ok = new Button(getActivity());
            ok.setId(R.id.BtnOK);
            // The test below expects a click on this button to report object id 7 and close the
            // popup.
            bindClick(ok, true, 7);
            return new PopupWindow(ok, 200, 100);
        }

        @Override
        public void prepareContent() {
        }
    }

    @Test
    public void popupsAreKeptShownAndClosedById() {
        OkPopup first = new OkPopup();
        screen.showPanel(133, first);
        assertSame(first, screen.getPanel(133));
        assertTrue(first.getPopupWindow().isShowing());

        // a second popup under a showing id is not shown
        OkPopup second = new OkPopup();
        screen.showPanel(133, second);
        assertSame(first, screen.getPanel(133));
        // The second popup was never shown, so its PopupWindow was never created and stays null.
        assertNull(second.getPopupWindow());

        // its button reports (popup id, object id), closes it and frees the id
        ClickFilter.lastClickTime = 0;
        // lastClickTime was set to 0 just before, so ClickFilter does not drop this click as a
        // repeat of a recent one.
        first.getPopupWindow().getContentView().performClick();
        assertEquals(List.of("133:7"), seen);
        assertFalse(first.getPopupWindow().isShowing());
        assertNull(screen.getPanel(133));

        screen.showPanelAt(132, second, 48, 0, 0, false);
        // closePanel by id must dismiss the window and free the id, just as the button click did.
        screen.closePanel(132);
        assertFalse(second.getPopupWindow().isShowing());
        assertNull(screen.getPanel(132));
    }

    class Job extends BaseTask {
        /**
         * The latch holds the worker inside doInBackground until the test counts it down, so the
         * dialog can be checked while the task runs.
         */
        final CountDownLatch go = new CountDownLatch(1);
        final boolean[] done = {false};
        Thread worker;

        @Override
        public void doInBackground() {
            worker = Thread.currentThread();
            try {
                go.await();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }

        @Override
        public void onPostExecute() {
            // Records which looper delivered the result.
            seen.add("result on " + (Looper.myLooper() == Looper.getMainLooper() ? "main" : "worker"));
            done[0] = true;
        }

        @Override
        public void onCancelled() {
            seen.add("cancelled");
        }
    }

    @Test
    public void taskShowsItsProgressTextAndDeliversItsResultOnTheMainThread() throws Exception {
        Job job = new Job();
        SyncTaskLauncher.startSyncTask(screen, "Loading tables...", true, job);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's text view must show the message passed to startSyncTask.
        assertEquals("Loading tables...", ((TextView) dialog.findViewById(R.id.text)).getText().toString());
        job.go.countDown();
        idleUntil(job.done);
        assertEquals(List.of("result on main"), seen);
        // The worker thread captured in doInBackground must not be the main thread.
        assertNotSame(Looper.getMainLooper().getThread(), job.worker);
        assertFalse(dialog.isShowing());

        // a silent task shows no dialog
        Job silent = new Job();
        silent.go.countDown();
        SyncTaskLauncher.startSyncTask(screen, "", false, silent);
        // No new dialog was created, so the latest is still the earlier one.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        idleUntil(silent.done);
        assertTrue(silent.done[0]);
    }

    @Test
    public void cancellingTheProgressDialogDropsTheResult() throws Exception {
        Job job = new Job();
        SyncTaskLauncher.startSyncTask(screen, "Loading...", true, job);
        // Cancelling the dialog must set the task's cancelled flag and call onCancelled, and
        // onPostExecute must never add its entry.
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(job.cancelled);
        assertEquals(List.of("cancelled"), seen);
        // This frees the cancelled job's worker. The next job, launched with a null screen, a null
        // message and no dialog, must then deliver its result after it.
        job.go.countDown();
        Job next = new Job(); // serial: runs after the cancelled one has finished
        next.go.countDown();
        SyncTaskLauncher.startSyncTask(null, null, false, next);
        idleUntil(next.done);
        assertEquals(List.of("cancelled", "result on main"), seen);
    }

    @Test
    public void postedCallbacksRunOnTheMainThread() throws Exception {
        boolean[] ran = {false};
        // The callback is built and posted from a separate thread, yet handle must run on the main
        // looper.
        Thread poster = new Thread(() -> new PendingCallback(300, "x") {
            @Override
            public void handle(int id, Object sender) {
                seen.add(id + " " + sender + " " + (Looper.myLooper() == Looper.getMainLooper()));
                ran[0] = true;
            }
        }.post());
        poster.start();
        poster.join();
        idleUntil(ran);
        assertEquals(List.of("300 x true"), seen);

        new PendingCallback(301, "y") {
            @Override
            public void handle(int id, Object sender) {
                seen.add(id + " " + sender);
            }
        }.postDelayed(1000);
        // After 900 ms of the 1000 ms delay nothing has run; after 200 ms more the callback has
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertEquals(1, seen.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("301 y", seen.get(1));
    }
}
