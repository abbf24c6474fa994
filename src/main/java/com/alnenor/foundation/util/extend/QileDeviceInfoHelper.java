/*
 * Supplies a channel id and a device id. The device id comes from ANDROID_ID when it is present,
 * or otherwise from a random id stored once in private preferences. It is cached in the shared
 * instance after the first call, so later calls skip every lookup.
 */
package com.alnenor.foundation.util.extend;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import com.alnenor.foundation.QileContextHelper;

import java.util.UUID;

public class QileDeviceInfoHelper {
    private static final String KEY_DRIVER_ID = "driver_id";
    private static QileDeviceInfoHelper mInstance;

    private String driverId;

    private QileDeviceInfoHelper() {
    }

    public static QileDeviceInfoHelper defaultHelper() {
        if (mInstance == null) {
            mInstance = new QileDeviceInfoHelper();
        }
        return mInstance;
    }

    /**
     * 渠道号: meta-data GAME_CHANNEL
     */
    public static String getChannelID() {
        return QileApkInfoHelper.getMetaData("GAME_CHANNEL");
    }

    /**
     * 设备号: ANDROID_ID, 没有时用一次生成并保存下来的随机号
     */
    public String getDriverId() {
        // Both null and empty count as missing, so an empty ANDROID_ID falls back to the stored
        // id.
        if (TextUtils.isEmpty(driverId)) {
            Context context = QileContextHelper.getContext();
            driverId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(driverId)) {
                SharedPreferences pref = context.getSharedPreferences("qile_device", Context.MODE_PRIVATE);
                driverId = pref.getString(KEY_DRIVER_ID, null);
                if (driverId == null) {
                    // A UUID with its dashes removed gives 32 hex characters.
                    driverId = UUID.randomUUID().toString().replace("-", "");
                    // commit writes synchronously, so the id is on disk before it is returned, and
                    // later launches read the same value.
                    pref.edit().putString(KEY_DRIVER_ID, driverId).commit();
                }
            }
        }
        return driverId;
    }
}
