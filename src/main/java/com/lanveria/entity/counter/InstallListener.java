/*
 * Callback for the install step. On connect it asks the counter's manager to send the start count
 * with a StartListener. Every other callback method has an empty body.
 */
package com.lanveria.entity.counter;

import com.lanveria.ConnectCallback;

class InstallListener implements ConnectCallback{

    final InstallCounter installCounter;

    InstallListener(InstallCounter installCounter)
    {
        this.installCounter = installCounter;
    }

    @Override
    public void onConnected()
    {
        // Reusing the same manager lets countStart find the activity saved by countInstall.
        installCounter.manager.countStart(new StartListener(installCounter));
    }

    @Override
    public void onConnectFailed(String s)
    {
    }

    @Override
    public void onLoginFailed(String s)
    {
    }

    @Override
    public void onLogout(String s)
    {
    }

    @Override
    public void onFail()
    {
    }

    @Override
    public void onErrorMessage(int i, String s)
    {
    }
}
