/*
 * Declares a deprecated callback for a success flag and a message, plus a shared Null instance
 * that ignores results.
 */
package com.alnenor.foundation.global;

@Deprecated
public interface AynsExcuteListener {
    //空实现
    public static final AynsExcuteListener Null = new AynsExcuteListener() {
        public void onReceiveResult(boolean isSuccess, String resultMsg) {
        }


    };
    /**
     * 收到结果
     *
     * @param isSuccess
     * @param resultMsg
     */
    void onReceiveResult(boolean isSuccess, String resultMsg);
}
