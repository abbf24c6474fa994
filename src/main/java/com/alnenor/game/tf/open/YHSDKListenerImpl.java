/*
 * Implements IYHActivitySDKListener with an empty body for every callback, including both
 * onSwitchAccount overloads and onKeyDowns. An instance registered with the SDK accepts each event
 * and does nothing with it.
 */
package com.alnenor.game.tf.open;

import android.view.KeyEvent;

import com.yinhu.sdk.IYHActivitySDKListener;
import com.yinhu.sdk.InitResult;
import com.yinhu.sdk.YHPayResult;
import com.yinhu.sdk.verify.UToken;

public class YHSDKListenerImpl implements IYHActivitySDKListener {
    @Override
    public void onAuthResult(UToken uToken) {

    }

    @Override
    public void onInitResult(InitResult initResult) {

    }

    @Override
    public void onLoginResult(String result) {

    }

    @Override
    public void onSwitchAccount(String result) {

    }

    @Override
    public void onSwitchAccount() {

    }

    @Override
    public void onCancelQuitResult() {

    }

    @Override
    public void onSureQuitResult() {

    }

    @Override
    public void onPayResult(YHPayResult yhPayResult) {

    }

    @Override
    public void onLogout() {

    }

    @Override
    public void onKeyDowns(int keyCode, KeyEvent keyEvent) {

    }

    /**
     * Codes are ignored here, whereas QilePlugin logs each one on the main thread.
     */
    @Override
    public void onResult(int code, String msg) {

    }
}
