/*
 * Operations a platform plugin provides: login variants, account switching, two pay overloads (by
 * point id, or by product id with JSON extra data), role data reporting, user centre and exit.
 * LoginBackDialog calls login() on the instance QileSDK holds.
 */
package com.alnenor.sdk.game.plugin;

import android.app.Activity;

import com.alnenor.sdk.game.event.GameExitDelegate;

public interface QileSdkPlugin {
    void login();
    void swtichLogin();
    void exchangeAccount();
    void pay(int pointId, String orderid, String userParam);
    void pay(String productId, int pointId, String productName, String productDesc, String extraDataJsonStr);
    void sendExtraData(int gameServerId, int roleId, String roleLevel, String userCenterExtraData, String roleName,
                       int vipLevel, int friendsRank, int battlePoint);
    Activity getActivity();
    String getPlatId();
    void onFinish(GameExitDelegate delegate);
    void linkLogin(String token);
    void login(String uid, String uname, String token);
    void userCenter();
}
