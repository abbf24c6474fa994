/*
 * Keeps the screen on, dimmed, by acquiring a new wake lock from the power service; the caller
 * owns the returned lock and must pass it to release.
 */
package com.alnenor.sdk.game.util;

import android.content.Context;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;

import com.alnenor.foundation.QileContextHelper;

public class LockScreenHelper
{
  public static WakeLock obtain()
  {
    Context context = QileContextHelper.getContext();
    PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
    WakeLock mWakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "KeepScreenOn");
    // Acquired with no timeout, so the screen stays on until release is called on this same lock.
    mWakeLock.acquire();

    return mWakeLock;
  }

  public static void release(WakeLock wakeLock)
  {
    if (wakeLock != null)
      wakeLock.release();
  }
}
