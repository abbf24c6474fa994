/*
 * Singleton that sends login requests to the user platform with HttpUtil.postRequest. Both
 * requests deserialize the reply into a LoginUserInfoBean with JsonParser, store it through
 * QileUserPlat.setUserLogin, and only then call the delegate held by GlobalUserPlatHolder. The two
 * methods differ in their request parameters, in the cleanup applied to the reply before parsing,
 * and in which onLoginSuccessEvent overload they call.
 */
package com.alnenor.sdk.game.action;

import com.alnenor.foundation.bean.HttpResult;
import com.alnenor.foundation.net.HttpUtil;
import com.alnenor.foundation.net.JsonParser;
import com.alnenor.foundation.net.QlRequestCallback;
import com.alnenor.sdk.userplat.bean.LoginUserInfoBean;
import com.alnenor.sdk.userplat.game.GlobalUserPlatHolder;
import com.alnenor.sdk.userplat.game.QileUserPlat;
import com.alnenor.sdk.userplat.net.UserPlatNet;

import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;

/**
 * Sends login requests. On success it stores the user in QileUserPlat and notifies the global
 * login delegate; a failure goes to the delegate too.
 */
public class OtherAction {
    private static OtherAction _inst;

    /**
     * Private, so the only instance comes from inst().
     */
    private OtherAction() {
        // 防类被初始化
    }

    public static void addPayOrder() {
    }

    public static OtherAction inst() {
        if (_inst == null)
            _inst = new OtherAction();
        return _inst;
    }

    public void login() {
        // Posts to URL_YK_LOGIN with no extra parameters.
        HttpUtil.postRequest(new RequestParams(UserPlatNet.URL_YK_LOGIN),
                new QlRequestCallback<HttpResult>() {
                    @Override
                    public void onFailure(HttpException ex, String errorMsg) {
                        // Passes the HttpException code and the error message through to the
                        // delegate.
                        GlobalUserPlatHolder.getLoginDelegate().onLoginFailEvent(ex.getCode(), errorMsg);
                    }

                    @Override
                    public void onSuccess(Object result) {
                        // Replaces each "=," in the reply text with "=\"\"," so empty values parse
                        // as empty strings. For example, "token=,uuid=5" becomes
                        // "token=\"\",uuid=5"; trim then strips surrounding whitespace.
                        LoginUserInfoBean userInfo = JsonParser.deserializeFromJson(result
                                .toString().replace("=,", "=\"\",").trim(), LoginUserInfoBean.class);
                        QileUserPlat.inst().setUserLogin(userInfo);
                        // 回调
                        GlobalUserPlatHolder.getLoginDelegate().onLoginSuccessEvent(
                                userInfo.getUuid(), userInfo.getToken());
                    }
                });
    }

    /**
     * 第三方登陆
     */
    public void otherLogin(String openid, String access_token, String plat){
        // Sends the third-party openid, access token and platform name as POST parameters to
        // URL_OTHER_LOGIN.
        RequestParams params = new RequestParams(UserPlatNet.URL_OTHER_LOGIN);
        params.addParameter("openid", openid);
        params.addParameter("access_token", access_token);
        params.addParameter("plat", plat);
        HttpUtil.postRequest(params, new QlRequestCallback<HttpResult>() {
            
            @Override
            public void onSuccess(Object result) {
                // Unlike login, the reply is parsed as-is, without the "=," replacement.
                LoginUserInfoBean userInfo = JsonParser.deserializeFromJson(result.toString(),
                        LoginUserInfoBean.class);
                QileUserPlat.inst().setUserLogin(userInfo);
                // 回调
                GlobalUserPlatHolder.getLoginDelegate().onLoginSuccessEvent();
            }
            
            @Override
            public void onFailure(HttpException ex, String errorMsg) {
                // Failure is reported in the same way as in login, with the exception code and
                // message.
                GlobalUserPlatHolder.getLoginDelegate().onLoginFailEvent(ex.getCode(), errorMsg);
            }
        });
    }
}
