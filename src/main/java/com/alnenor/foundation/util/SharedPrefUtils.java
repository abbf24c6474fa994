/*
 * Reads a string from the app's default preferences, giving null when the key is absent; a value
 * stored under another type makes getString throw.
 */
package com.alnenor.foundation.util;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * 应用默认 SharedPreferences 的读取
 */
public class SharedPrefUtils {

    public static String readString(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
    }
}
