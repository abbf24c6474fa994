/*
 * Callback, in the event package, for going back to the game from an SDK screen.
 */
package com.alnenor.sdk.game.event;

public interface ExitSdkDelegate {
    void onBackToGame();
}
