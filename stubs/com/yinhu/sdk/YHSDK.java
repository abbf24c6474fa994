/*
 * Stand-in for the YinHu channel SDK (com.yinhu.sdk, a sign-in and billing service that no
 * registry serves): plain, only what the app calls. Every request is printed and kept in
 * YHSDK.requests.
 */
package com.yinhu.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class YHSDK {
    /** The channel this build is made for, as GAME_CHANNEL in the manifest. */
    private static final int CHANNEL = 1001;
    /** Every request the SDK got, in order. */
    public static final List<String> requests = new ArrayList<String>();
    private static YHSDK instance;

    private IYHActivitySDKListener listener;
    private Activity context;

    public static YHSDK getInstance() {
        if (instance == null) {
            instance = new YHSDK();
        }
        return instance;
    }

    public static void record(String request) {
        System.out.println("[YHSDK] " + request);
        requests.add(request);
    }

    public IYHActivitySDKListener getListener() {
        return listener;
    }

    public void setSDKListener(IYHActivitySDKListener listener) {
        this.listener = listener;
    }

    public void init(Activity activity) {
        context = activity;
        record("init");
        listener.onInitResult(new InitResult());
        listener.onResult(1, "init success");
    }

    public Activity getContext() {
        return context;
    }

    public int getCurrChannel() {
        return CHANNEL;
    }

    public void runOnMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public void onCreate() {
        record("onCreate");
    }

    public void onStart() {
        record("onStart");
    }

    public void onResume() {
        record("onResume");
    }

    public void onPause() {
        record("onPause");
    }

    public void onStop() {
        record("onStop");
    }

    public void onDestroy() {
        record("onDestroy");
    }

    public void onNewIntent(Intent intent) {
        record("onNewIntent " + intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        record("onActivityResult " + requestCode + " " + resultCode);
    }
}
