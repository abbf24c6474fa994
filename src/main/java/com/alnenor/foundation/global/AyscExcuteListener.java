/*
 * Declares a result callback typed by T, with a Null instance for String results that does nothing
 * when called.
 */
package com.alnenor.foundation.global;

public interface AyscExcuteListener<T> {
    //空实现
    public static final AyscExcuteListener<String> Null = new AyscExcuteListener<String>() {

        @Override
        public void onReceiveResult(boolean isSuccess, String resultMsg) {
        }
    };
    /**
     * 收到结果
     *
     * @param isSuccess
     * @param resultMsg
     */
    void onReceiveResult(boolean isSuccess, T resultMsg);
}
