/*
 * Callback for the start-count request. Each of its methods has an empty body, so no outcome of
 * that request leads to further action.
 */
package com.lanveria.entity.counter;

import com.lanveria.ConnectCallback;

class StartListener implements ConnectCallback{
 
    final InstallCounter installCounter;

    StartListener(InstallCounter installCounter)
    {
        this.installCounter = installCounter;
    }

    @Override
    public void onConnected()
    {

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
