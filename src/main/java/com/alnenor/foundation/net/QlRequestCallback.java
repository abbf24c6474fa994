package com.alnenor.foundation.net;

import org.xutils.ex.HttpException;

/**
 * 网络请求的回调方法
 *
 */
public abstract class QlRequestCallback<T> {
    /**
     * 请求成功同一返回的结果
     *
     * @param result
     */
    public abstract void onSuccess(Object result);

    /**
     * 开始请求
     */
    public void onStart() {
    }

    /**
     * 传输进度
     *  @param total       文件总的长度
     * @param current     当前请求的size
     * @param isUploading 传输方向标志
     */
    public void onLoading(long total, long current, boolean isUploading) {

    }

    /**
     * 请求失败
     *
     * @param error
     * @param msg
     */
    public abstract void onFailure(HttpException error, String msg);

}
