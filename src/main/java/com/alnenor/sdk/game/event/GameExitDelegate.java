/*
 * Exit result callback in the event package; QileSdkPlugin.onFinish takes this type, and NULL does
 * nothing.
 */
package com.alnenor.sdk.game.event;

public interface GameExitDelegate {
    void onExitSuccess(boolean isSuccess, GameExitDelegate delegate);

    GameExitDelegate NULL = new GameExitDelegate() {

        @Override
        public void onExitSuccess(boolean isSuccess, GameExitDelegate delegate) {

        }
    };
}
