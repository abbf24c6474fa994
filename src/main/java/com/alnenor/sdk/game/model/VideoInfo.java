/*
 * Mutable holder for one video's path, background color and skip setting; AvActivity.show fills it
 * and AvActivity reads it back through QileSDK.
 */
package com.alnenor.sdk.game.model;

public class VideoInfo {
	private String avPath;
	private String bgColor;
	/**
	 * Seconds before the skip button shows: -1 hides it, 0 is treated as 1.
	 */
	private int	skip;

	public String getAvPath() {
		return avPath;
	}
	public String getBgColor() {
		return bgColor;
	}
	public int getSkip() {
		return skip;
	}
	public void setAvPath(String avPath) {
		this.avPath = avPath;
	}
	public void setBgColor(String bgColor) {
		this.bgColor = bgColor;
	}
	public void setSkip(int skip) {
		this.skip = skip;
	}
	
}
