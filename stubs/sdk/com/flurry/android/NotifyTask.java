// Stand-in for the Flurry analytics SDK's task that tells report listeners of new data.
package com.flurry.android;

import java.util.List;

final class NotifyTask implements Runnable {
    private final List targets;

    NotifyTask(List targets) {
        this.targets = targets;
    }

    public void run() {
        for (Object target : targets) {
            ((ReportListener) target).refresh();
        }
    }
}
