/*
 * Base dialog that ties posted UI work and queued actions to its own lifetime. A Handler on the
 * owning activity's main looper runs posted Runnables, and a QileActionPool takes actions. Once
 * dismiss has run, isDismissed stays true, and execute, uiPost, uiPostDelayed and toast ignore new
 * work.
 */
package com.alnenor.foundation.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.alnenor.foundation.QileContextHelper;
import com.alnenor.foundation.action.QileAction;
import com.alnenor.foundation.action.QileActionPool;
import com.alnenor.foundation.util.extend.QileToastHelper;

public abstract class BaseDialog extends Dialog {

    protected Activity _context;
    private Handler handler;
    private final QileActionPool actionPool = QileActionPool.allocPool();
    /**
     * Never reset in this class, so a dialog shown again after dismiss still refuses new work.
     */
    private boolean isDismissed = false;

    public BaseDialog(Activity ctx, int theme) {
        super(ctx, theme);
        _context = ctx;
        // Bound to the main looper, so posted work runs on the UI thread whichever thread posts
        // it.
        handler = new Handler(ctx.getMainLooper());
    }

    @Override
    public void dismiss() {
        super.dismiss();
        isDismissed = true;
    }

    protected void execute(QileAction action) {
        if (isDismissed) {
            return;
        }

        if (action != null) {
            actionPool.addAction(action);
        }
    }

    protected String getString(int resId) {
        return QileContextHelper.getContext().getString(resId);
    }

    protected void hideSystemUI() {
        View decorView = getWindow().getDecorView();
        // Hides the status and navigation bars in sticky immersive mode. The layout flags lay
        // content out as if the bars were hidden, so it does not shift when they reappear.
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decorView.setSystemUiVisibility(uiOptions);
    }

    protected void showToast(int resId) {
        QileToastHelper.show(resId);
    }

    protected void showToast(String text) {
        QileToastHelper.show(text);
    }

    protected void toast(final String msg) {
        // Posted rather than shown directly, so it can be called from any thread; it is dropped
        // after dismiss.
        uiPost(new Runnable() {

            @Override
            public void run() {
                Toast.makeText(_context, msg, Toast.LENGTH_LONG).show();
            }
        });
    }

    protected void uiPost(Runnable r) {
        if (isDismissed) {
            return;
        }

        handler.post(r);
    }

    protected void uiPostDelayed(Runnable r, long delayMillis) {
        if (isDismissed) {
            return;
        }

        handler.postDelayed(r, delayMillis);
    }

}
