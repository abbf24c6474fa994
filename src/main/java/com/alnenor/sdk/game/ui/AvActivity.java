/*
 * Plays a video full screen as an activity. show() stores the settings first, because initView
 * reads them back from QileSDK. The video's end or the skip button leads to playOk, which adds the
 * extra result=avplay. currPlayTime and isActive work together so that after the activity stops,
 * onResume reloads the video and seeks back to where it was.
 */
package com.alnenor.sdk.game.ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.VideoView;

import com.alnenor.foundation.QileContextHelper;
import com.alnenor.foundation.ui.BaseActivity;
import com.alnenor.sdk.game.QileSDK;
import com.alnenor.sdk.game.model.VideoInfo;

import java.util.List;

/**
 * Full-screen video player. Its settings come from the VideoInfo that show() stores in QileSDK,
 * and on finishing it returns result code 108.
 */
public class AvActivity extends BaseActivity {
    /**
     * Looked up only when a background color is given; otherwise it stays null.
     */
    private LinearLayout adFillView;
    private Activity mActivity;
    private Button btnSkip;
    private VideoView avView;
    /**
     * Playback position in milliseconds, saved in onPause and restored in onResume; playOk sets it
     * back to 0.
     */
    private int currPlayTime = 0;

    @Override
    protected void onBeforeOnCreate(Bundle savedInstanceState) {
        super.onBeforeOnCreate(savedInstanceState);
        // The window feature has to be requested before setContentView, so it goes here, ahead of
        // the content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(QileContextHelper.getLayout("qile_dialog_av"));
    }

    /**
     * 隐藏虚拟按键，并且全屏
     */
    protected void hideSystemUI() {
        // IMMERSIVE_STICKY lets a swipe show the bars for a moment and then hides them again;
        // onResume calls this again because leaving the activity can bring the bars back.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION// 隐藏虚拟按键栏
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_FULLSCREEN | // 隐藏状态栏
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

    }

    @Override
    protected void onAfterOnCreate(Bundle savedInstanceState) {
        super.onAfterOnCreate(savedInstanceState);
        hideSystemUI();
        // Runs after the content view exists, because initView looks up views by id.
        initView();
    }

    private void initView() {
        int skip = QileSDK.inst().getVideoInfo().getSkip();
        String bgColor = QileSDK.inst().getVideoInfo().getBgColor();
        if(bgColor != null && !bgColor.equals("")) {
            adFillView = (LinearLayout) this.findViewById(QileContextHelper.getId("adFillView"));
            // Color.parseColor throws IllegalArgumentException for a string it can't parse, such
            // as one missing the leading "#".
            adFillView.setBackgroundColor(Color.parseColor(bgColor));
        }
        btnSkip =  (Button) this.findViewById(QileContextHelper.getId("btnSkip"));
        // Sends clicks to onClick below, which tells the skip button apart from the inherited
        // errorGroup.
        btnSkip.setOnClickListener(this);
        avView = (VideoView)this.findViewById(QileContextHelper.getId("avView"));

        avView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer player) {
                playOk();
            }
        });
        avView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                currPlayTime = avView.getCurrentPosition();
            }
        });
        // Trace: -1 hides the button and starts no timer; 0 becomes 1, so the button appears after
        // 1000 ms; 5 shows it after 5000 ms. Other negative values take neither branch, so the
        // button keeps the visibility the layout gives it.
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
        play();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

        }
        // play() sets the path again, so the video starts over from the beginning here and
        // currPlayTime is not used.
        play();
    }

    @Override
    public void onClick(View view) {
        if (view == errorGroup) {
            onErrorGroupClicked();
        }else if(view == btnSkip) {
            playOk();
        }
    }

    private void play() {
        // The path is read again on every call; setting it restarts the video, so a resume needs
        // seekTo afterwards. The surface is fixed at 960x540 whatever the screen size.
        String avPath = QileSDK.inst().getVideoInfo().getAvPath();
        avView.setVideoPath(avPath);
        avView.getHolder().setFixedSize(960, 540);
        avView.start();
    }

    private void playOk() {
        currPlayTime = 0;
        avView.stopPlayback();
        Intent resultIntent = new Intent();
        resultIntent.putExtra("result", "avplay");
        // setResult must come before finish() for the caller's onActivityResult to get code 108
        // and the extra.
        setResult(108, resultIntent);
        finish();
    }

    @Override
    public boolean onKeyDown(int key_code, KeyEvent event) {
        // The back key is not passed to super.onKeyDown, so the activity's default back handling
        // does not start from this key.
        if (key_code == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(key_code, event);
    }

    /**
     * True when the top task's top activity is in this app's package; an empty task list gives
     * false. It asks getRunningTasks for just one task.
     */
    public static boolean isForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfoList = activityManager.getRunningTasks(1);
        if (!runningTaskInfoList.isEmpty()) {
            ComponentName topActivity = runningTaskInfoList.get(0).topActivity;
            if (topActivity.getPackageName().equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }
    @Override
    protected void onPause() {
        super.onPause();
        // The position is saved only while the video is playing; otherwise the last saved value is
        // kept.
        if( avView.isPlaying() ) {
            currPlayTime = avView.getCurrentPosition();
        }
    }
    /**
     * Starts true, so the first onResume does not start the video a second time after initView;
     * onStop sets it to false, so only a resume after a stop reloads the video.
     */
    boolean isActive = true;
    @Override
    protected void onResume() {
        super.onResume();
        // Trace: the user leaves at 12000 ms, so onPause saves 12000 and onStop clears isActive.
        // On return, play() restarts the video, the bars are hidden again, and seekTo(12000) jumps
        // back.
        if( !isActive ) {
            isActive = true;
            play();
            hideSystemUI();
            if( currPlayTime > 0 ) {
                avView.seekTo(currPlayTime);
            }
        }
    }
    @Override
    protected void onStop() {
        super.onStop();
        if( !isForeground(this) ) {

        }
        isActive = false;
    }

    /**
     * The VideoInfo must be stored before the activity starts, because initView reads it from
     * QileSDK. The request code 108 is the same as the result code playOk sets, so the caller's
     * onActivityResult sees 108 for both.
     */
    public static void show(Activity mActivity, String avPath, int skip, String bgColor) {
        VideoInfo videoInfo = new VideoInfo();
        videoInfo.setAvPath(avPath);
        videoInfo.setBgColor(bgColor);
        videoInfo.setSkip(skip);
        QileSDK.inst().setVideoInfo( videoInfo );
        Intent intent = new Intent();
        intent.setClass(mActivity, AvActivity.class);
        mActivity.startActivityForResult(intent, 108);
    }
}
