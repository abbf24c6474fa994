package com.alnenor.foundation.constant;

/**
 * @Description: 有关文件配置目录的常量
 */
public final class FilePathConfig {
    
    /**
     * sd卡路径
     */
    public static String SD_ROOT_PATH = null;
    
    /**
     * App文件存放目录
     */
    public static final String APP_FILE_PATH = "Qile";
    
    /**
     * App图片存放目录
     */
    public static final String APP_FILE_PATH_IMAGE = "cacheImage";
    
    /**
     * App下载存放目录
     */
    public static final String APP_FILE_PATH_DOWNLOAD = "download";
    
    /**
     * App日志存放目录
     */
    public static final String APP_FILE_PATH_LOG = "log";
    
    /**
     * App崩溃日志存放目录
     */
    public static final String APP_FILE_PATH_ERROR = "error";
    
    /**
     *工作流工程文件解压后的路径
     */
    public static final String ACTION_FILE_ROOT_PATH = APP_FILE_PATH + "/resources/";
    
}
