package com.lanveria.login.androidmarket.facebook.facebooklogin;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The Facebook sign-in button of the login screen (view login_fb). FacebookLoginController handles its clicks.
 */
public class LoginButton extends Button {

    public LoginButton(Context context) {
        super(context);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
