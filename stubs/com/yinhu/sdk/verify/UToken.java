/*
 * Stand-in for the YinHu channel SDK (com.yinhu.sdk, a sign-in and billing service that no
 * registry serves): plain, only what the app calls. Every request is printed and kept in
 * YHSDK.requests.
 */
package com.yinhu.sdk.verify;

public class UToken {
    private final boolean suc;
    private final int userID;
    private final String suid;
    private final String username;
    private final String token;

    public UToken(boolean suc, int userID, String suid, String username, String token) {
        this.suc = suc;
        this.userID = userID;
        this.suid = suid;
        this.username = username;
        this.token = token;
    }

    public boolean isSuc() {
        return suc;
    }

    public int getUserID() {
        return userID;
    }

    public String getSuid() {
        return suid;
    }

    public String getUsername() {
        return username;
    }

    public String getToken() {
        return token;
    }
}
