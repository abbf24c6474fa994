/*
 * Declares one call that closes the current screen and returns to the game.
 */
package com.alnenor.foundation.protocol;

public interface BackToGameProtocol {
    void backToGame();
}
