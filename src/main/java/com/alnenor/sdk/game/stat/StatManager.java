package com.alnenor.sdk.game.stat;

import com.alnenor.foundation.QlApplication;
import com.alnenor.foundation.bean.HttpResult;
import com.alnenor.foundation.net.HttpUtil;
import com.alnenor.foundation.net.QlRequestCallback;
import com.alnenor.foundation.util.DateUtils;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;

public class StatManager {
    /**
     * The stat.log.url system property, when set, overrides this default.
     */
    private static String STAT_LOG_URL = System.getProperty("stat.log.url", "http://stat.api.example/regstat/log.html");

    /**
     * Posts at most one stat log per day once a post has succeeded: it adds the basic stat params
     * and the game id, and only onSuccess records today's date in statdate. A failed post leaves
     * statdate unchanged, so the next call posts again. Calls made before a success comes back
     * each post too.
     */
    public static void deiverLog() {
        if(StringUtils.isEmpty(statdate) || !DateUtils.getTodayDate().equals(statdate)) {
            RequestParams params = new RequestParams(STAT_LOG_URL);
            HttpUtil.addStatBasicParams(params);
            params.addParameter("gameid", QlApplication.appid);
            HttpUtil.postRequest(params, new QlRequestCallback<HttpResult>() {
                @Override
                public void onSuccess(Object obj) {
                    statdate = DateUtils.getTodayDate();
                }
                @Override
                public void onFailure(HttpException e, String msg) {

                }
            });
        }
    }

    /**
     * Static and held only in memory, so it starts empty and the first call in each process posts.
     */
    private static String statdate = "";

}
