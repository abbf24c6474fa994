/*
 * Stores three timestamps in milliseconds in a shared preferences file and answers two time-based
 * questions from them. alloc lazily creates one shared instance, whose preferences come from the
 * application context. Each setter ignores values that are zero or negative and commits at once.
 * Each getter returns -1 when nothing is stored.
 */
package com.alnenor.sdk.game.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.alnenor.foundation.QileContextHelper;

import java.util.Calendar;

public class PluginPrefHelper
{
  private static final String PREF_NAME = "game_setting";

  private static final String KEY_LAST_LAUNCH_GAME_TIME = "last_launch_game_time";
  private static final String KEY_LAST_SEND_LAUNCH_GAME_NOTIFICATION_TIME = "last_send_launch_game_notification_time";
  private static final String KEY_LAST_SEND_LAUNCH_GAME_BROADCAST_TIME = "last_send_launch_game_broadcast_time";

  /**
   * Equal to 600,000 ms; isNeedToSendLaunchGameBroadcast compares elapsed time against it.
   */
  private static final long INTERVAL_SNED_LAUNCH_GAME_BROADCAST = 1000 * 60 * 10; // 10分钟

  private static PluginPrefHelper mInstance;

  private SharedPreferences mPref;

  private PluginPrefHelper()
  {
    mPref = QileContextHelper.getContext().getSharedPreferences(PREF_NAME, Context.MODE_APPEND);
  }

  public static PluginPrefHelper alloc()
  {
    if (mInstance == null)
    {
      mInstance = new PluginPrefHelper();
    }
    return mInstance;
  }

  public long getLastSendLaunchGameBroadcastTime()
  {
    return mPref.getLong(KEY_LAST_SEND_LAUNCH_GAME_BROADCAST_TIME, -1);
  }

  public long getlastLaunchGameTime()
  {
    return mPref.getLong(KEY_LAST_LAUNCH_GAME_TIME, -1);
  }

  public long getlastSendLaunchGameNotificationTime()
  {
    return mPref.getLong(KEY_LAST_SEND_LAUNCH_GAME_NOTIFICATION_TIME, -1);
  }
  
  public boolean isLaunchGameToday()
  {
    // true unless a launch has already been recorded on the current day
    boolean isLaunchGameToday = true;
    long lastLaunchGameTime = getlastLaunchGameTime();
    // When nothing is stored (-1) or the value is zero, the comparison is skipped and the result
    // stays true.
    if (lastLaunchGameTime > 0)
    {
      Calendar instance = Calendar.getInstance();

      // One Calendar is reused, and each day and year is read right after its time is set, so the
      // two readings don't mix.
      instance.setTimeInMillis(lastLaunchGameTime);
      final int LAUNCH_GAME_DAY = instance.get(Calendar.DAY_OF_YEAR);
      final int LAUNCH_GAME_YEAR = instance.get(Calendar.YEAR);

      instance.setTimeInMillis(System.currentTimeMillis());
      final int CURRENT_TIME_DAY = instance.get(Calendar.DAY_OF_YEAR);
      final int CURRENT_TIME_YEAR = instance.get(Calendar.YEAR);

      // The day of the year and the year are compared, using the default time zone.
      isLaunchGameToday = (LAUNCH_GAME_DAY != CURRENT_TIME_DAY || LAUNCH_GAME_YEAR != CURRENT_TIME_YEAR);
    }
    
    return isLaunchGameToday;
  }

  public boolean isNeedToSendLaunchGameBroadcast()
  {
    // 每隔10分钟发送一次游戏启动的广播。
    long lastSendLaunchGameBroadcastTime = mPref.getLong(KEY_LAST_SEND_LAUNCH_GAME_BROADCAST_TIME, -1);
    long currentTime = System.currentTimeMillis();
    // With nothing stored, the default -1 makes the difference exceed the interval, so the first
    // check returns true. Example: last send at 1,000,000 and now 1,600,001 gives 600,001 >
    // 600,000, which is true; at exactly 1,600,000 it is false.
    return currentTime - lastSendLaunchGameBroadcastTime > INTERVAL_SNED_LAUNCH_GAME_BROADCAST;
  }

  public void setLastLaunchGameTime(long lastLaunchGameTime)
  {
    if (lastLaunchGameTime > 0)
    {
      // commit writes synchronously and returns whether it succeeded; that result is ignored here.
      mPref.edit().putLong(KEY_LAST_LAUNCH_GAME_TIME, lastLaunchGameTime).commit();
    }
  }

  public void setLastSendLaunchGameBroadcastTime(long lastSendLaunchGameBroadcastTime)
  {
    if (lastSendLaunchGameBroadcastTime > 0)
    {
      mPref.edit().putLong(KEY_LAST_SEND_LAUNCH_GAME_BROADCAST_TIME, lastSendLaunchGameBroadcastTime).commit();
    }
  }

  public void setLastSendLaunchGameNotificationTime(long lastSendLaunchGameNotificationTime)
  {
    if (lastSendLaunchGameNotificationTime > 0)
    {
      mPref.edit().putLong(KEY_LAST_SEND_LAUNCH_GAME_NOTIFICATION_TIME, lastSendLaunchGameNotificationTime).commit();
    }
  }

}
