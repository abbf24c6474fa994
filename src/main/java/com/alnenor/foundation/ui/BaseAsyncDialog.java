/*
 * Dialog with a loading panel whose views are looked up by resource name on first use and then
 * cached. While the panel is visible, the back key is consumed, so back cannot close the dialog
 * during loading.
 */
package com.alnenor.foundation.ui;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alnenor.foundation.QileContextHelper;
import com.alnenor.foundation.protocol.LoadingGroupProtocol;

public class BaseAsyncDialog extends BaseDialog implements LoadingGroupProtocol {

    private TextView loadingLabel;
    private View loadingGroup;

    public BaseAsyncDialog(Activity ctx, int theme) {
        super(ctx, theme);
    }

    /**
     * The lookup needs the dialog's content view to be set; until the view is found, each call
     * searches again.
     */
    private View getLoadingGroup() {
        if (loadingGroup == null) {
            loadingGroup = findViewById(QileContextHelper.getId("group_loading"));
        }
        return loadingGroup;
    }

    private TextView getLoadingLabel() {
        if (loadingLabel == null) {
            loadingLabel = (TextView) findViewById(QileContextHelper.getId("txt_loading"));
        }
        return loadingLabel;
    }

    @Override
    public void dismissLoadingGroup() {
        getLoadingGroup().setVisibility(View.GONE);
    }

    @Override
    public boolean isLoadingGroupVisable() {
        return getLoadingGroup().getVisibility() == View.VISIBLE;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // swallow the back key while loading
        if (isLoadingGroupVisable() && keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showLoadingGroup() {
        // Reads the default text through QileContextHelper's context rather than through the
        // dialog.
        showLoadingGroup(QileContextHelper.getContext().getString(QileContextHelper.getString("event_loading_data")));
    }

    @Override
    public void showLoadingGroup(String txt) {
        getLoadingLabel().setText(txt);
        getLoadingGroup().setVisibility(View.VISIBLE);
    }

}
