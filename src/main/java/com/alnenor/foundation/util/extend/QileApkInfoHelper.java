/*
 * Looks up one application meta-data value from the manifest of the app context, giving its text,
 * or null when the bundle, the key or the package is missing.
 */
package com.alnenor.foundation.util.extend;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.alnenor.foundation.QileContextHelper;

public class QileApkInfoHelper {

    private QileApkInfoHelper() {
    }

    /**
     * 读取 AndroidManifest.xml 中 application 的 meta-data, 没有时返回 null。
     */
    public static String getMetaData(String key) {
        Context context = QileContextHelper.getContext();
        try {
            // Without GET_META_DATA the metaData bundle comes back null.
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            // 数字值读出来是 Integer
            Object value = metaData == null ? null : metaData.get(key);
            return value == null ? null : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
