/*
 * Plain bean holding app id, plat id, channel id, app name and callback URL. It does no validation
 * or defaulting, so each getter returns null until its setter has run.
 */
package com.alnenor.sdk.game.plugin;

public class GameInfo {
	private String appid;
	private String platid;
	private String channelID;
	private String appName;
	private String callbackURL;

	public String getAppName() {
		return appName;
	}

	public String getAppid() {
		return appid;
	}

	public String getCallbackURL() {
		return callbackURL;
	}

	public String getChannelID() {
		return channelID;
	}

	public String getPlatid() {
		return platid;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public void setCallbackURL(String callbackURL) {
		this.callbackURL = callbackURL;
	}

	public void setChannelID(String channelID) {
		this.channelID = channelID;
	}

	public void setPlatid(String platid) {
		this.platid = platid;
	}
}
