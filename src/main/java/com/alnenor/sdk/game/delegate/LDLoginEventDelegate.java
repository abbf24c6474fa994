/*
 * Login callback that also inherits onBackToGame; NULL ignores both events, so callers can hold it
 * instead of null.
 */
package com.alnenor.sdk.game.delegate;

public interface LDLoginEventDelegate extends ExitSdkDelegate{
    void onLoginSuccess();

    LDLoginEventDelegate NULL = new LDLoginEventDelegate() {

        @Override
        public void onLoginSuccess() {
        }

        @Override
        public void onBackToGame() {
        }
    };
}
