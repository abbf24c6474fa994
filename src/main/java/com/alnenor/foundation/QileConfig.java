package com.alnenor.foundation;

import android.os.Environment;

import java.io.File;

/**
 * 应用程序配置类
 *
 */
public class QileConfig {

    /**
     * 保存图片的路径
     */
    public final static String DEFAULT_SAVE_IMAGE_PATH = Environment.getExternalStorageDirectory() + File.separator + "Qile" + File.separator + "cacheImage" + File.separator;

    /**
     * 保存下载文件的路径
     */
    public final static String DEFAULT_SAVE_FILE_PATH = Environment.getExternalStorageDirectory() + File.separator + "Qile" + File.separator + "download" + File.separator;

    // / 相关的SharedPreferences的key的设定
    public final static String KEY_IS_FIRST_LOGIN = "is_first_login";
    /**
     * 是否只在wifi下加载
     */
    public final static String KEY_ONLY_WIFI = "only_wifi";
}
