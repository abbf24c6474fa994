/*
 * Stand-in for the YinHu channel SDK (com.yinhu.sdk, a sign-in and billing service that no
 * registry serves): plain, only what the app calls. Every request is printed and kept in
 * YHSDK.requests.
 */
package com.yinhu.sdk.plugin;

import com.yinhu.sdk.YHSDK;

public class YinHuAnalytics {
    private static YinHuAnalytics instance;

    public static YinHuAnalytics getInstance() {
        if (instance == null) {
            instance = new YinHuAnalytics();
        }
        return instance;
    }

    public void logout() {
        YHSDK.record("analytics logout");
    }
}
