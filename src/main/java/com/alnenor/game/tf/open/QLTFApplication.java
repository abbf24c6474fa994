/*
 * Application subclass that also receives the YinHu SDK's proxy application callbacks. The base
 * context given on attach is stored, and the create and configuration-change callbacks only log.
 * onCreate only defers to QlApplication.
 */
package com.alnenor.game.tf.open;

import android.content.Context;
import android.content.res.Configuration;

import com.alnenor.foundation.QlApplication;
import com.yinhu.sdk.IApplicationListener;
import com.yinhu.sdk.YHLogger;

public class QLTFApplication extends QlApplication implements IApplicationListener {
    /**
     * Holds the base context passed to onProxyAttachBaseContext; it stays null until that callback
     * runs.
     */
    private Context context;

    public QLTFApplication() {
    }

    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onProxyAttachBaseContext(Context base) {
        YHLogger.getInstance().i("—— Application 中的attachBaseContext() ——");
        this.context = base;
    }

    @Override
    public void onProxyCreate() {
        YHLogger.getInstance().i("—— Application 中的oncreate() ——");
    }

    @Override
    public void onProxyConfigurationChanged(Configuration newConfig) {
        YHLogger.getInstance().i("—— Application 中的onConfigurationChanged() ——");
    }
}
