/*
 * Keeps the screen on with a PowerManager dim wake lock. obtain creates and acquires a lock from
 * the QileContextHelper context and returns it to the caller, who owns it. release frees that lock
 * and ignores null.
 */
package com.alnenor.game.tf.release;

import android.content.Context;
import android.os.PowerManager;

import com.alnenor.foundation.QileContextHelper;

public class LockScreenHelper {

    /**
     * 保持屏幕常亮
     */
    public static PowerManager.WakeLock obtain() {
        PowerManager pm = (PowerManager) QileContextHelper.getContext().getSystemService(Context.POWER_SERVICE);
        // SCREEN_DIM_WAKE_LOCK keeps the screen on but lets it dim; "KeepScreenOn" is only the
        // lock's tag.
        PowerManager.WakeLock mWakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "KeepScreenOn");
        mWakeLock.acquire();
        return mWakeLock;
    }

    /**
     * 释放屏幕锁
     */
    public static void release(PowerManager.WakeLock wakeLock) {
        // Wake locks are reference counted by default, so each obtain needs exactly one release;
        // releasing more times than acquired throws.
        if (wakeLock != null) {
            wakeLock.release();
        }
    }

}
