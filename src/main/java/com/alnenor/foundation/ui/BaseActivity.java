/*
 * Base activity that hosts a stack of BaseFragment screens in one container and shows shared
 * loading and error panels, whose views it finds by resource name. switchToFragment pushes onto
 * fragmentStack or replaces its top, and goBack pops it. Both notify fragments through onVisable
 * and onInvisable, so the stack follows what is on screen. Posted work goes through a Handler
 * created in onCreate, and actions go to a QileActionPool. release clears both and runs from
 * finish and again from onDestroy. Subclasses hook creation through onBeforeOnCreate and
 * onAfterOnCreate, and must override getFragmentContainerId for switching to work.
 */
package com.alnenor.foundation.ui;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alnenor.foundation.QileContextHelper;
import com.alnenor.foundation.action.QileAction;
import com.alnenor.foundation.action.QileActionPool;
import com.alnenor.foundation.protocol.BackToGameProtocol;
import com.alnenor.foundation.protocol.ErrorGroupProtocol;
import com.alnenor.foundation.protocol.LoadingGroupProtocol;
import com.alnenor.foundation.protocol.QileFragmentSwitcherProtocol;
import com.alnenor.foundation.protocol.QileHandlerProtocolmpl;
import com.alnenor.foundation.protocol.QileUIControllerProtocol;

import java.util.Stack;

public class BaseActivity extends FragmentActivity implements QileUIControllerProtocol, View.OnClickListener,
        QileFragmentSwitcherProtocol, LoadingGroupProtocol, ErrorGroupProtocol, BackToGameProtocol {
    /**
     * The top entry is the visible fragment, and lower entries stay added beneath it. Entries are
     * pushed only by switchToFragment, and popped when a fragment is replaced or by goBack.
     */
    protected Stack<BaseFragment> fragmentStack = new Stack<BaseFragment>();
    /**
     * Null before onCreate and after release; while it is null, uiPost and uiPostDelayed drop
     * their work.
     */
    private Handler handler;

    private View loadingGroup;
    private TextView loadingLable;
    private TextView errorLabel;
    protected View errorGroup;
    private final QileActionPool actionPool = QileActionPool.allocPool();

    /**
     * Removes the top fragment and tells the one beneath that it is visible again. It is called
     * only from goBack, when at least two fragments are stacked.
     */
    private void removeCurrentFragment(int inAnim, int outAnim) {
        if (!fragmentStack.isEmpty()) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.setCustomAnimations(inAnim, outAnim);
            ft.remove(fragmentStack.pop());
            ft.commit();
            if (!fragmentStack.isEmpty()) {
                fragmentStack.peek().onVisable();
            }
        }
    }

    @Override
    public void backToGame() {
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void dismissErrorGroup() {
        errorGroup.setVisibility(View.GONE);
    }

    @Override
    public void dismissLoadingGroup() {
        loadingGroup.setVisibility(View.GONE);
    }

    @Override
    public void execute(QileAction action) {
        if (action != null) {
            actionPool.addAction(action);
        }
    }

    @Override
    public void finish() {
        super.finish();
        release();
    }

    protected int getFragmentContainerId() {
        // A non-positive id makes switchToFragment do nothing, so subclasses that host fragments
        // must return their container's view id.
        return -1;
    }

    @Override
    public void goBack() {
        goBack(0, 0);
    }

    @Override
    public void goBack(int inAnim, int outAnim) {
        // Example: with stack [A, B], B is removed and A.onVisable is called; with stack [A] or an
        // empty stack, the activity finishes without a transition animation.
        if (fragmentStack.size() > 1) {
            removeCurrentFragment(inAnim, outAnim);
        } else {
            finish();
            overridePendingTransition(0, 0);
        }
    }

    protected boolean isCancelAllNetworkRequestWhenExitPage() {
        return true;
    }

    @Override
    public boolean isLoadingGroupVisable() {
        return loadingGroup.getVisibility() == View.VISIBLE;
    }

    protected void onAfterOnCreate(Bundle saveInstanceState) {
        // Views are looked up here, so the content view must already be set, either in
        // onBeforeOnCreate or in an override before it calls super. A missing loading or error
        // view leaves its field null, and the show and dismiss methods need those views present.
        loadingGroup = findViewById(QileContextHelper.getId("group_loading"));
        if (loadingGroup != null) {
            loadingLable = (TextView) loadingGroup.findViewById(QileContextHelper.getId("txt_loading"));
        }
        errorGroup = findViewById(QileContextHelper.getId("group_error"));
        if (errorGroup != null) {
            errorGroup.setOnClickListener(this);
        }
        errorLabel = (TextView) findViewById(QileContextHelper.getId("txt_error"));
    }

    protected void onBeforeOnCreate(Bundle saveInstanceState) {
    }

    @Override
    public void onClick(View v) {
        if (v == errorGroup) {
            onErrorGroupClicked();
        }
    }

    @Override
    final protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        // Runs before the handler exists, so any uiPost made in this hook is dropped.
        onBeforeOnCreate(saveInstanceState);

        handler = new Handler();

        onAfterOnCreate(saveInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        release();
    }

    @Override
    public void onErrorGroupClicked() {
        // Forwards the click to the top fragment only if it implements ErrorGroupProtocol;
        // otherwise the click is ignored.
        if (!fragmentStack.isEmpty() && fragmentStack.peek() instanceof ErrorGroupProtocol) {
            ((ErrorGroupProtocol) fragmentStack.peek()).onErrorGroupClicked();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent e) {
        // The back key is always consumed and routed through goBack, so it pops a stacked fragment
        // before it closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, e);
    }

    @Override
    public void release() {
        // Pending posts are dropped, and with a null handler every later uiPost is silently
        // dropped.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
        actionPool.release();
    }

    @Override
    public void showErrorGroup() {
        showErrorGroup(getString(QileContextHelper.getString("event_network_error")));
    }

    @Override
    public void showErrorGroup(String errorMsg) {
        errorLabel.setText(errorMsg);
        errorGroup.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoadingGroup() {
        showLoadingGroup(getString(QileContextHelper.getString("event_loading_data")));
    }

    @Override
    public void showLoadingGroup(String txt) {
        loadingLable.setText(txt);
        loadingLable.setVisibility(View.VISIBLE);
        loadingGroup.setVisibility(View.VISIBLE);
    }

    @Override
    public void switchToFragment(BaseFragment fragment, boolean addToStack) {
        switchToFragment(fragment, addToStack, 0, 0);
    }

    @Override
    public void switchToFragment(BaseFragment fragment, boolean addToStack, int inAnim, int outAnim) {
        if (fragment == null || getFragmentContainerId() <= 0) {
            return;
        }

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(inAnim, outAnim);

        // Example: stack [A, B] with addToStack false becomes [A, C] with B removed. Stack [A]
        // with addToStack true becomes [A, C], and A is told it is invisible.
        if (!addToStack || fragmentStack.isEmpty()) {
            // replace the current top fragment
            if (!fragmentStack.isEmpty()) {
                ft.remove(fragmentStack.pop());
            }
            ft.add(getFragmentContainerId(), fragment);

        } else {
            // keep the current fragment below the new one
            fragmentStack.peek().onInvisable();
            ft.add(getFragmentContainerId(), fragment);
        }
        // The new fragment is not sent onVisable here; it gets that call only when a fragment
        // above it is later removed.
        fragmentStack.push(fragment);
        ft.commit();
    }

    @Override
    public final void uiPost(Runnable r) {
        QileHandlerProtocolmpl.post(handler, r);
    }

    @Override
    public final void uiPostDelayed(Runnable r, long delayMillis) {
        QileHandlerProtocolmpl.postDelayed(handler, r, delayMillis);
    }

}
