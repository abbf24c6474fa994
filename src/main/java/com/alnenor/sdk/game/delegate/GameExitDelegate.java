/*
 * Callback for an exit result that also hands over a GameExitDelegate; NULL is an implementation
 * that does nothing.
 */
package com.alnenor.sdk.game.delegate;

public interface GameExitDelegate {
    void onExitSuccess(boolean isSuccess, GameExitDelegate delegate);

    GameExitDelegate NULL = new GameExitDelegate() {

        @Override
        public void onExitSuccess(boolean isSuccess, GameExitDelegate delegate) {

        }
    };
}
