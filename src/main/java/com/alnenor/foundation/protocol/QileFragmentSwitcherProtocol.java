/*
 * Declares fragment switching that either stacks or replaces the current fragment, with optional
 * animations.
 */
package com.alnenor.foundation.protocol;

import com.alnenor.foundation.ui.BaseFragment;

public interface QileFragmentSwitcherProtocol {

    void switchToFragment(BaseFragment fragment, boolean addToStack);

    void switchToFragment(BaseFragment fragment, boolean addToStack, int inAnim, int outAnim);

}
