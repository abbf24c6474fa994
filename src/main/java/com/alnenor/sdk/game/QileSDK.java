/*
 * Holds the game SDK setup for the whole process as a lazily created singleton: the plugin, the
 * GameInfo and the VideoInfo. The init method stores the plugin and game info, copies the app ID,
 * channel and platform ID into QlApplication's static fields, and then calls
 * StatManager.deiverLog. Callers such as CallbackCenterUnity read getGameInfo and
 * getQileSdkPlugin, so init must run before them, or those getters return null.
 */
package com.alnenor.sdk.game;

import com.alnenor.foundation.QlApplication;
import com.alnenor.sdk.game.model.VideoInfo;
import com.alnenor.sdk.game.plugin.GameInfo;
import com.alnenor.sdk.game.plugin.QileSdkPlugin;
import com.alnenor.sdk.game.stat.StatManager;
import com.alnenor.sdk.game.util.ChannelIDHelper;

/**
 * 游戏sdk 主要负责管理实际管理第三方的游戏sdk
 * 
 *
 */
public class QileSDK {
    /**
     * 游戏信息
     */
    private GameInfo gameInfo;

    /**
     * 游戏sdk插件
     */
    private QileSdkPlugin qileSdkPlugin;
    
    /**
     * 视频对象
     */
    private VideoInfo videoInfo;

    private static QileSDK _inst;

    /**
     * Creates the instance on the first call and returns the same one on every later call.
     */
    public static QileSDK inst() {
        if (_inst != null) {
            return _inst;
        }
        _inst = new QileSDK();
        return _inst;
    }

    public GameInfo getGameInfo() {
        return gameInfo;
    }

    public QileSdkPlugin getQileSdkPlugin() {
        return qileSdkPlugin;
    }
    
	public VideoInfo getVideoInfo() {
		return videoInfo;
	}

    /**
     * 游戏sdk初始化
     */
    public QileSDK init(QileSdkPlugin plugin, GameInfo gameInfo) {
        // Fields are set on the receiver, but the shared instance is returned; the two match when
        // called as QileSDK.inst().init(...).
        QileSDK sdk = QileSDK.inst();
        setQileSdkPlugin(plugin);
        setGameInfo(gameInfo);
        QlApplication.appid = gameInfo.getAppid();
        // A non-null, non-empty channel ID from GameInfo wins. A null or "" value falls back to
        // ChannelIDHelper.getChannelID().
        if (gameInfo.getChannelID() != null && !gameInfo.getChannelID().equals("")) {
        	QlApplication.cid = gameInfo.getChannelID();
        } else {
        	QlApplication.cid = ChannelIDHelper.getChannelID();
        }
        QlApplication.plat = gameInfo.getPlatid();
        // Runs only after all three QlApplication fields have been assigned.
        StatManager.deiverLog();
        return sdk;
    }

    public void setGameInfo(GameInfo gameInfo) {
        this.gameInfo = gameInfo;
    }

    public void setQileSdkPlugin(QileSdkPlugin qileSdkPlugin) {
        this.qileSdkPlugin = qileSdkPlugin;
    }
    
	public void setVideoInfo(VideoInfo videoInfo) {
		this.videoInfo = videoInfo;
	}

}
