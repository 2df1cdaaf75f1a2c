package com.lanveria.login.androidmarket.facebook.facebooklogin;

import android.view.View;

import com.facebook.SignInService;
import com.lanveria.login.androidmarket.LoginAndroidMarketActivity;
import com.lanveria.login.androidmarket.PlainLoginListener;

/**
 * Facebook login: a tap on the button signs in through the Facebook sign-in service, then the
 * game account of that Facebook user is created or logged in (Members.Create); the listener
 * goes on to the init data and the hall.
 */
public class FacebookLoginController implements View.OnClickListener, SignInService.Callback {
    /** The sign-in session; the activity forwards its activity results here. */
    public final SignInService sessionHelper;
    final LoginAndroidMarketActivity activity;
    final PlainLoginListener listener;

    public FacebookLoginController(LoginAndroidMarketActivity activity, LoginButton button, PlainLoginListener listener) {
        this.activity = activity;
        this.listener = listener;
        this.sessionHelper = new SignInService(activity);
        button.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        sessionHelper.signIn(this);
    }

    @Override
    public void onSignedIn(String userId, String token, String name) {
        activity.gameLoginHelper.createAccount(userId, token, name, listener);
    }

    @Override
    public void onSignInFailed(String reason) {
        listener.onLoginFailed(reason);
    }
}
