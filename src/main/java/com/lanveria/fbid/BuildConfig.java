package com.lanveria.fbid;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
