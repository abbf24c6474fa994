/*
 * Common contract for screens that post work to their UI thread, run actions, navigate back and
 * release resources. BaseActivity and BaseFragment implement it, and a fragment's goBack forwards
 * to its activity's goBack. The Null constant gives callers a controller that ignores every call.
 */
package com.alnenor.foundation.protocol;

import com.alnenor.foundation.action.QileAction;

public interface QileUIControllerProtocol {

    void uiPost(Runnable r);

    void uiPostDelayed(Runnable r, long delayMillis);

    void goBack();

    void goBack(int inAnim, int outAnim);

    void execute(QileAction action);

    void release();

    /**
     * 空实现，所有调用都不做任何事，可代替 null 使用。
     */
    public static final QileUIControllerProtocol Null = new QileUIControllerProtocol() {

        @Override
        public void uiPost(Runnable r) {

        }

        @Override
        public void goBack() {

        }

        @Override
        public void execute(QileAction action) {

        }

        @Override
        public void release() {

        }

        @Override
        public void goBack(int inAnim, int outAnim) {

        }

        @Override
        public void uiPostDelayed(Runnable r, long delayMillis) {

        }

    };
}
