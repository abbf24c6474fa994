/*
 * Dialog form of the same video player, with the skip rules AvActivity uses. The constructor sets
 * the background color, starts the video and schedules the skip button. show() stretches the
 * window to full screen. The video's end or a skip click calls playOk, which stops the video,
 * calls CallbackCenterUnity.avPlaySuccess and dismisses; no position is kept and no activity
 * result is set.
 */
package com.alnenor.sdk.game.ui;

import android.app.Activity;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.VideoView;

import com.alnenor.foundation.QileContextHelper;
import com.alnenor.foundation.ui.BaseDialog;
import com.alnenor.sdk.game.CallbackCenterUnity;

public class AvDialog extends BaseDialog implements View.OnClickListener {
    private LinearLayout adFillView;
    private Activity mActivity;
    private Button btnSkip;
    private VideoView avView;
    public AvDialog(Activity activity, String avPath, int skip, String bgColor) {
        super(activity, QileContextHelper.getStyle("avdialog"));
        mActivity = activity;
        // Must come before setContentView, as with any window feature.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getContentViewId());

        hideSystemUI();
        // Not cancelable, so the back key and touches outside do not dismiss it; only playOk does.
        setCancelable(false);

        if(bgColor != null && !bgColor.equals("")) {
            adFillView = (LinearLayout) this.findViewById(QileContextHelper.getId("adFillView"));
            adFillView.setBackgroundColor(Color.parseColor(bgColor));
        }
        btnSkip =  (Button) this.findViewById(QileContextHelper.getId("btnSkip"));
        btnSkip.setOnClickListener(this);
        avView = (VideoView)this.findViewById(QileContextHelper.getId("avView"));
        avView.setVideoPath(avPath);
        avView.getHolder().setFixedSize(960, 540);
        // The video starts in the constructor, before the dialog is shown.
        avView.start();

        avView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer player) {
                playOk();
            }
        });
        // Same rules as AvActivity: -1 hides the button, 0 becomes 1 second, and a positive n
        // shows it after n*1000 ms.
        if( skip == -1 ) {
            btnSkip.setVisibility(View.GONE);
        }else if( skip == 0 ) {
            skip = 1;
        }
        if( skip > 0 ) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    btnSkip.setVisibility(View.VISIBLE);
                }
            }, skip*1000);
        }
    }

    private int getContentViewId() {
        return QileContextHelper.getLayout("qile_dialog_av");
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
    }

    private void playOk() {
        avView.stopPlayback();
        CallbackCenterUnity.avPlaySuccess();
        dismiss();
    }
    /**
     * Shows the dialog only if it is not already showing; the overridden show() then sets size and
     * gravity.
     */
    public void ShowDialog(final String avPath) {
        if (!isShowing()) {
            getWindow().setGravity(Gravity.BOTTOM);
            show();
        }
    }
    @Override
    public void onClick(View view) {
        playOk();
    }

    @Override
    public void show() {
        // The attributes are set after super.show(), so the full-screen size and zero padding
        // apply to the window that is now showing.
        super.show();
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = getWindow()
                .getAttributes();
        lp.gravity = Gravity.BOTTOM;

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);

        getWindow().setAttributes(lp);
    }
}
