// Stand-in for the Flurry analytics SDK's recurring listener cleanup step.
package com.flurry.android;

final class CleanupTask implements Runnable {
    private final RefCleanupScheduler owner;

    CleanupTask(RefCleanupScheduler owner) {
        this.owner = owner;
    }

    public void run() {
        owner.notifyListeners();
    }
}
