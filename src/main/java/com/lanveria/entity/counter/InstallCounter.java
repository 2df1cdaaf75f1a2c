/*
 * Counter that starts install counting for its activity. Its listener then chains into start
 * counting once the install step reports connected.
 */
package com.lanveria.entity.counter;

import android.app.Activity;

public class InstallCounter implements Counter{
    private Activity activity;
    CounterManager manager = null;
    
    public InstallCounter(Activity activity){
        this.activity = activity;
        this.manager = new CounterManager();
    }

    @Override
    public void startCounting() {
        manager.countInstall(activity, new InstallListener(this));
    }  
}
