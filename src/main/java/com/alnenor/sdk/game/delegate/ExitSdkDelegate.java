/*
 * Callback for going back to the game from an SDK screen; other delegate types extend it.
 */
package com.alnenor.sdk.game.delegate;

public interface ExitSdkDelegate {
    void onBackToGame();
}
