/*
 * Declares the callbacks a room entry request reports through: one success hook, four failure
 * hooks and a logout hook.
 */
package com.lanveria;

public interface ConnectCallback {
    void onConnected();
    void onFail();
    void onErrorMessage(int errorCode, String errorMessage);
    void onConnectFailed(String errorType);
    void onLoginFailed(String errorMessage);
    void onLogout(String logoutReason);
}
