/*
 * Stand-in for the YinHu channel SDK (com.yinhu.sdk, a sign-in and billing service that no
 * registry serves): plain, only what the app calls. Every request is printed and kept in
 * YHSDK.requests.
 */
package com.yinhu.sdk;

import android.util.Log;

public class YHLogger {
    public static boolean DEBUG_MODES = false;
    private static YHLogger instance;

    public static YHLogger getInstance() {
        if (instance == null) {
            instance = new YHLogger();
        }
        return instance;
    }

    public void i(String msg) {
        Log.i("YHSDK", msg);
    }

    public void d(String msg) {
        if (DEBUG_MODES) {
            Log.d("YHSDK", msg);
        }
    }
}
