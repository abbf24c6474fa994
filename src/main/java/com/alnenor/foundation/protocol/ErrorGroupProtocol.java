/*
 * Declares calls for showing, hiding and reacting to clicks on an error panel.
 */
package com.alnenor.foundation.protocol;

public interface ErrorGroupProtocol {
    void showErrorGroup(String msg);

    void showErrorGroup();

    void dismissErrorGroup();

    void onErrorGroupClicked();
}
