package com.alnenor.foundation.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class IntentUtils {
    /***************************************************************************
     * 以下方法生成跳转的Intent
     *************************************************************************/

    /**
     * 提供一个意图，转到market指定页面去获取该APP
     *
     * @param context 上下文
     * @return 意图
     */
    public static Intent getMarketIntent(Context context) {
        // 得到Intent需要的URI
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        // 生成对应的Intent
        return new Intent(Intent.ACTION_VIEW, uri);
    }

    /**
     * 返回能处理应用市场意图的应用包名，如果没有，返回空列表
     *
     * @param context 上下文
     * @return 应用市场包名列表
     */
    public static List<String> getMarketPackageName(Context context) {
        Intent intent = getMarketIntent(context);

        // 获取到对应的意图过滤器
        List<ResolveInfo> infos = context.getPackageManager()
                .queryIntentActivities(intent, PackageManager.GET_INTENT_FILTERS);
        List<String> result = new ArrayList<String>();
        // One entry is added per matching activity, so a package with several such activities
        // appears more than once.
        for (ResolveInfo info : infos) {

            //　应用市场
            result.add(info.activityInfo.applicationInfo.packageName);
        }
        return result;
    }

    /**
     * 这个是去应用市场的意图
     * <p/>
     * 跳转到应用市场评分界面
     *
     * @param context
     */
    public static void gotoAppMarcket(Context context) {
        // startActivity throws ActivityNotFoundException when nothing handles the intent (an empty
        // getMarketPackageName list); then there is no market to go to.
        try {
            context.startActivity(getMarketIntent(context));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
