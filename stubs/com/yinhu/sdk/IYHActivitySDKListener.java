/*
 * Stand-in for the YinHu channel SDK (com.yinhu.sdk, a sign-in and billing service that no
 * registry serves): plain, only what the app calls. Every request is printed and kept in
 * YHSDK.requests.
 */
package com.yinhu.sdk;

import android.view.KeyEvent;

import com.yinhu.sdk.verify.UToken;

public interface IYHActivitySDKListener {
    void onResult(int code, String msg);

    void onInitResult(InitResult result);

    void onLoginResult(String result);

    void onAuthResult(UToken token);

    void onSwitchAccount();

    void onSwitchAccount(String result);

    void onLogout();

    void onPayResult(YHPayResult result);

    void onCancelQuitResult();

    void onSureQuitResult();

    void onKeyDowns(int keyCode, KeyEvent event);
}
