/*
 * Stand-in for the YinHu channel SDK (com.yinhu.sdk, a sign-in and billing service that no
 * registry serves): plain, only what the app calls. Every request is printed and kept in
 * YHSDK.requests.
 */
package com.yinhu.sdk.plugin;

import com.yinhu.sdk.IYHActivitySDKListener;
import com.yinhu.sdk.UserExtraData;
import com.yinhu.sdk.YHSDK;
import com.yinhu.sdk.verify.UToken;

import java.security.SecureRandom;
import java.util.UUID;

public class YinHuUser {
    private static YinHuUser instance;
    private final SecureRandom random = new SecureRandom();

    public static YinHuUser getInstance() {
        if (instance == null) {
            instance = new YinHuUser();
        }
        return instance;
    }

    /** Signs a new guest in: a new user id and token each time. */
    public void login() {
        YHSDK.record("login");
        signIn();
    }

    public void switchLogin() {
        YHSDK.record("switchLogin");
        YHSDK.getInstance().getListener().onSwitchAccount();
        signIn();
    }

    private void signIn() {
        int userID = 100000 + random.nextInt(900000);
        UToken token = new UToken(true, userID, String.valueOf(userID), "guest" + userID,
                UUID.randomUUID().toString().replace("-", ""));
        IYHActivitySDKListener listener = YHSDK.getInstance().getListener();
        listener.onLoginResult("{\"userID\":" + userID + "}");
        listener.onAuthResult(token);
    }

    public void submitExtraData(UserExtraData data) {
        YHSDK.record("submitExtraData " + data);
    }

    /** Exits at once: the listener hears a completed exit, code 8. */
    public void exit() {
        YHSDK.record("exit");
        YHSDK.getInstance().getListener().onResult(8, "exit success");
    }
}
