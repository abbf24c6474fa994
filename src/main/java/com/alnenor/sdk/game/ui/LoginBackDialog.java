/*
 * Login prompt covering a full panel, with one image button. Each click calls login() on the
 * plugin that QileSDK holds. The dialog stays open on click and does nothing itself about the
 * result.
 */
package com.alnenor.sdk.game.ui;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.alnenor.foundation.QileContextHelper;
import com.alnenor.foundation.ui.BaseAsyncDialog;
import com.alnenor.sdk.game.QileSDK;

/**
 * 账号登录对话框
 */
public class LoginBackDialog extends BaseAsyncDialog implements View.OnClickListener{
    private Activity mActivity;
    private ImageView btnStartLogin;
    public LoginBackDialog(Activity activity) {
        // Uses the platform Theme_Panel style and not an SDK style.
        super(activity, android.R.style.Theme_Panel);
        setContentView(getContentViewId());
        btnStartLogin = (ImageView) findViewById(QileContextHelper.getId("prompt_btn_loadGame"));
        btnStartLogin.setOnClickListener(this);
        this.mActivity = activity;
    }

    private int getContentViewId() {
        return QileContextHelper.getLayout("qile_dialog_login_back");
    }

    @Override
    public boolean onKeyDown(int key_code, KeyEvent event) {
        // The back key is not passed to the superclass, so it does not close the prompt, and the
        // user has to go through the login button.
        if (key_code == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(key_code, event);
    }

    @Override
    public void onClick(View view) {
        // Called again on every click, with no guard against repeated taps.
        QileSDK.inst().getQileSdkPlugin().login();
    }
}
