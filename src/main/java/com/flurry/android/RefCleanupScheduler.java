package com.flurry.android;

import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Periodically removes inactive references from the listener list
 * and notifies the live listeners.
 * 
 */
final class RefCleanupScheduler {
    /** Handler that carries the cleanup task. */
    private Handler cleanupHandler;

    /** Handler that receives the runnable and executes it. */
    private Handler postHandler;

    /** Time interval between cleanup stages. */
    private int intervalMillis;

    /** List of weak references to registered listeners. */
    private List refs;

    /** Runnable that triggers the cleanup-notify cycle. */
    private Runnable cleanupTask;

    RefCleanupScheduler(final Handler cleanupHandler,
            final int intervalMillis) {
        this.refs = new ArrayList();
        this.cleanupHandler = cleanupHandler;
        // new Handler() binds to the Looper of the constructing thread. The constructor must run
        // on a thread with a Looper, and notifications are posted to that thread.
        this.postHandler = new Handler();
        this.intervalMillis = intervalMillis;
        cleanupTask = new CleanupTask(this);
        // This first cleanup also schedules the recurring cycle on cleanupHandler.
        cleanup();
    }

    private synchronized void cleanup() {
        // Go through and remove any refs that are no longer pointing to
        // anything.
        Iterator i = refs.iterator();
        while (i.hasNext()) {
            WeakReference ref = (WeakReference) i.next();
            // A cleared reference means its listener was garbage collected.
            if (ref.get() == null) {
                i.remove();
            }
        }

        // Reschedule this task to run again
        cleanupHandler.removeCallbacks(cleanupTask);
        cleanupHandler.postDelayed(cleanupTask, intervalMillis);
    }
    
    /**
     * Notifies all registered listeners of a new batch of data. 
     */
    final synchronized void notifyListeners() {
        // Iterate over the list of listeners and call them
        List targets = new ArrayList();
        // Live listeners are copied into a new list under the lock. NotifyTask gets that snapshot
        // on postHandler's thread, outside this lock.
        Iterator i = refs.iterator();
        while (i.hasNext()) {
            WeakReference ref = (WeakReference) i.next();
            ReportListener target = (ReportListener) ref.get();
            if (target != null) {
                targets.add(target);
            }
        }

        
        postHandler.post(new NotifyTask(targets));

        // Also perform cleanup
        cleanup();
    }

    /**
     * Registers the given listener for the report events. The listener is
     * refreshed before it is added.
     * 
     * @param listener the listener to register
     */
    final synchronized void register(final ReportListener listener) {
        // refresh runs under this lock, before the listener is added. Only a weak reference is
        // kept, so the caller must hold the listener strongly or a later cleanup drops it.
        listener.refresh();
        
        // Add the listener
        WeakReference ref = new WeakReference(listener);
        refs.add(ref);
    }
}
