/*
 * Stand-in for the YinHu channel SDK (com.yinhu.sdk, a sign-in and billing service that no
 * registry serves): plain, only what the app calls. Every request is printed and kept in
 * YHSDK.requests.
 */
package com.yinhu.sdk.plugin;

import com.yinhu.sdk.IYHActivitySDKListener;
import com.yinhu.sdk.YHPayParams;
import com.yinhu.sdk.YHPayResult;
import com.yinhu.sdk.YHSDK;

public class YinHuPay {
    private static YinHuPay instance;
    /** Billing answers unpaid unless a test sets this. */
    private boolean paying = false;

    public static YinHuPay getInstance() {
        if (instance == null) {
            instance = new YinHuPay();
        }
        return instance;
    }

    public void setPaying(boolean paying) {
        this.paying = paying;
    }

    public void pay(YHPayParams params) {
        YHSDK.record("pay " + params);
        IYHActivitySDKListener listener = YHSDK.getInstance().getListener();
        listener.onPayResult(new YHPayResult());
        if (paying) {
            listener.onResult(10, "pay success");
        } else {
            listener.onResult(11, "pay fail");
        }
    }
}
