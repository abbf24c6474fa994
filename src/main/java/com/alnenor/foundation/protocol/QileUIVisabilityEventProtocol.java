/*
 * Callbacks fired when a fragment becomes the top of the stack again or is covered by another.
 */
package com.alnenor.foundation.protocol;

public interface QileUIVisabilityEventProtocol {

    void onVisable();

    void onInvisable();
}
