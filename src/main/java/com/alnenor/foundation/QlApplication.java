/*
 * Sets up process-wide state when the app starts: the context helper, channel ID, a static
 * application context, the image root URL read from shared preferences, the xUtils library and
 * location lookup. Other classes read the public static fields, such as HttpUtil building request
 * parameters from cid, appid, plat and context.
 */
package com.alnenor.foundation;

import android.app.Application;
import android.content.Context;

import com.alnenor.foundation.util.LogUtils;
import com.alnenor.foundation.util.SharedPrefUtils;
import com.alnenor.foundation.util.SystemTool;
import com.alnenor.foundation.util.extend.QileDeviceInfoHelper;
import com.alnenor.foundation.util.extend.QileLocationHelper;

import org.xutils.x;

public class QlApplication extends Application {

    public static Context context;

    public static String driverid;
    public static String appid;
    public static String plat;
    public static String accountName;
    public static String imgRootUrl;
    public static String cid;
    public static final  boolean IS_DEBUG_MODE=true;
    @Override
    public void onCreate() {
        super.onCreate();
        QileContextHelper.init(this);
        cid = QileDeviceInfoHelper.getChannelID();
        LogUtils.debug("-----------------"+SystemTool.getCurProcessName(getApplicationContext()));

        context = getApplicationContext();

        // Must follow the assignment above, since loadConfig reads preferences through the static
        // context.
        loadConfig();

        //初始化xutils
        x.Ext.init(this);
        //获取地理位置信息
        QileLocationHelper.defaultHelper().init();
    }


    public static void exitApp() {
        System.exit(0);
    }


    public static void loadConfig() {
        QileContextHelper.init(context);
        imgRootUrl =SharedPrefUtils.readString(context, "imgRootUrl");
    }
}
