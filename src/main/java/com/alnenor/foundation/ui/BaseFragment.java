/*
 * Base fragment that gives each screen a UI Handler and a QileActionPool, and hands navigation
 * back to its hosting activity. onViewCreated is final and runs the setup hooks only on the first
 * view creation. It creates the handler between onBeforeViewCreated and onAfterViewCreated. Posts
 * are dropped when the fragment is detached, is being removed, has not been set up yet or has been
 * released.
 */
package com.alnenor.foundation.ui;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.alnenor.foundation.action.QileAction;
import com.alnenor.foundation.action.QileActionPool;
import com.alnenor.foundation.protocol.QileHandlerProtocolmpl;
import com.alnenor.foundation.protocol.QileUIControllerProtocol;
import com.alnenor.foundation.protocol.QileUIVisabilityEventProtocol;

public abstract class BaseFragment extends Fragment implements QileUIControllerProtocol, QileUIVisabilityEventProtocol {

    private Handler handler;
    private final QileActionPool actionPool = QileActionPool.allocPool();
    private int fragmentId;
    /**
     * Shared by every BaseFragment instance; each first onViewCreated takes the next number, so
     * the first fragment gets 1 and the second gets 2.
     */
    private static int COUNT = 0;
    /**
     * Stays true after release, so a recreated view neither rebuilds the handler nor reruns the
     * hooks.
     */
    private boolean isInit = false;

    @Override
    public void execute(QileAction action) {
        if (action != null) {
            actionPool.addAction(action);
        }
    }

    @Override
    public void goBack() {
        goBack(0, 0);
    }

    @Override
    public void goBack(int inAnim, int outAnim) {
        FragmentActivity ctx = getActivity();
        // Delegates to the host; for BaseActivity this pops its fragment stack or finishes the
        // activity. A host without the interface causes the call to be ignored.
        if (ctx != null && ctx instanceof QileUIControllerProtocol) {
            ((QileUIControllerProtocol) ctx).goBack(inAnim, outAnim);
        }
    }

    protected final boolean isFragmentActive() {
        return !isDetached() && !isRemoving();
    }

    protected void onAfterViewCreated(View view, Bundle saveInstanceState) {

    }

    protected void onBeforeViewCreated(View view, Bundle saveInstanceState) {

    }

    /**
     * Empty defaults. BaseActivity calls onInvisable when another fragment is pushed above this
     * one, and onVisable when the fragment above is removed.
     */
    @Override
    public void onInvisable() {

    }

    @Override
    final public void onViewCreated(View view, Bundle saveInstanceState) {
        super.onViewCreated(view, saveInstanceState);

        if (isInit) {
            return;
        }

        isInit = true;
        fragmentId = ++COUNT;

        onBeforeViewCreated(view, saveInstanceState);
        handler = new Handler();
        onAfterViewCreated(view, saveInstanceState);
    }

    @Override
    public void onVisable() {

    }

    @Override
    public void release() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        actionPool.release();
    }

    @Override
    public void uiPost(Runnable r) {
        if (isFragmentActive()) {
            QileHandlerProtocolmpl.post(handler, r);
        }
    }

    @Override
    public void uiPostDelayed(Runnable r, long delayMillis) {
        if (isFragmentActive()) {
            QileHandlerProtocolmpl.postDelayed(handler, r, delayMillis);
        }
    }

}
