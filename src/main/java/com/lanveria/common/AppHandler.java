/*
 * Routes messages whose what is from 100 up to below 0x00ffffff to the PendingCallback in msg.obj,
 * passing what and the callback's obj, then calling clear(); every message still reaches
 * super.handleMessage.
 */
package com.lanveria.common;

import android.os.Handler;
import android.os.Message;

class AppHandler extends Handler {

    final LanveriaApp app;


    AppHandler(LanveriaApp app) {
        this.app = app;
    }


    @Override
    public void handleMessage(Message msg) {

        if ((msg.what >= 100) && (msg.what < 0x00ffffff)) {

            // Messages in this range must carry a PendingCallback in obj, or the cast throws.
            PendingCallback callback = (PendingCallback)msg.obj;
            callback.handle(msg.what, callback.obj);
            callback.clear();
        }

        super.handleMessage(msg);
    }

}
