/*
 * Declares calls for showing, hiding and querying the visibility of a loading panel.
 */
package com.alnenor.foundation.protocol;

public interface LoadingGroupProtocol {
    void showLoadingGroup(String msg);

    void showLoadingGroup();

    void dismissLoadingGroup();

    boolean isLoadingGroupVisable();
}
