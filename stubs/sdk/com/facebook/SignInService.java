// Stand-in for the Facebook sign-in service: signs in a local account kept on this device, reaches no network.
package com.facebook;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.security.SecureRandom;

public class SignInService {
    /** Gets the signed-in account: its user id, an access token for this sign-in, and its display name. */
    public interface Callback {
        void onSignedIn(String userId, String token, String name);

        void onSignInFailed(String reason);
    }

    private final SharedPreferences prefs;
    private final SecureRandom random = new SecureRandom();

    public SignInService(Context context) {
        prefs = context.getSharedPreferences("signin_standin", Context.MODE_PRIVATE);
    }

    /** Answers on the main thread with this device's local account (made on first use) and a fresh token. */
    public void signIn(final Callback callback) {
        String id = prefs.getString("id", null);
        if (id == null) {
            id = String.valueOf(100000000000000L + (random.nextLong() & Long.MAX_VALUE) % 900000000000000L);
            prefs.edit().putString("id", id).commit();
        }
        final String userId = id;
        final String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                callback.onSignedIn(userId, token, "Player " + userId.substring(userId.length() - 4));
            }
        });
    }

    /** The stand-in starts no sign-in screen, so no activity result is its own. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
