/*
 * Stand-in for the YinHu channel SDK (com.yinhu.sdk, a sign-in and billing service that no
 * registry serves): plain, only what the app calls. Every request is printed and kept in
 * YHSDK.requests.
 */
package com.yinhu.sdk;

public class YHPayParams {
    private int buyNum;
    private int coinNum;
    private String extension;
    private int price;
    private String roleId;
    private int roleLevel;
    private String roleName;
    private String vip;
    private String serverId;
    private String serverName;
    private String productId;
    private String productName;
    private String productDesc;

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public void setCoinNum(int coinNum) {
        this.coinNum = coinNum;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    @Override
    public String toString() {
        return "buyNum=" + buyNum + " coinNum=" + coinNum + " extension=" + extension + " price=" + price
                + " roleId=" + roleId + " roleLevel=" + roleLevel + " roleName=" + roleName + " vip=" + vip
                + " serverId=" + serverId + " serverName=" + serverName + " productId=" + productId
                + " productName=" + productName + " productDesc=" + productDesc;
    }
}
