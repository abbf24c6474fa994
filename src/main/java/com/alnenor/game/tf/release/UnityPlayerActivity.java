/*
 * Hosts the Unity player as the activity's full-screen content and ties it to the YinHu SDK and a
 * screen wake lock. onCreate builds the player, sets QlApplication's static context and config,
 * hides the system bars and then calls QilePlugin.init with this activity. Each lifecycle callback
 * forwards to YHSDK before the superclass and the player. onResume takes a wake lock and onPause
 * releases it. Key, touch and generic motion events go straight to the player.
 */
package com.alnenor.game.tf.release;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import com.alnenor.foundation.QlApplication;
import com.alnenor.game.tf.open.QilePlugin;
import com.alnenor.sdk.game.CallbackCenterUnity;
import com.unity3d.player.UnityPlayer;
import com.yinhu.sdk.YHSDK;

public class UnityPlayerActivity extends Activity {
    protected UnityPlayer mUnityPlayer;
    
    /**
     * Null while paused; set in onResume and cleared in onPause, so at most one lock is held.
     */
    private PowerManager.WakeLock screenLock;
    // 隐藏状态栏处理
    private void hideSystemUI() {
        // 在不同的api级别隐藏状态栏
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else if (Build.VERSION.SDK_INT >= 19) {
            View decorView = getWindow().getDecorView();
            // 沉浸式全屏，隐藏导航栏和状态栏
            int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION// hide nav bar
                    | View.SYSTEM_UI_FLAG_FULLSCREEN; // hide status bar
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only ACTION_MULTIPLE events go straight to Unity; others take normal dispatch and reach
        // onKeyDown or onKeyUp.
        if(event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }


    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // YHSDK sees the result before the superclass and the playback check.
        YHSDK.getInstance().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);

        // A resultCode of 108 is reported to the game as playback success, whatever the
        // requestCode is.
        if(resultCode == 108){
            //播放成功回调游戏
            CallbackCenterUnity.avPlaySuccess();
        }
    }

    // Setup activity layout
    @Override protected void onCreate (Bundle savedInstanceState)
    {
        // A window feature must be requested before content is added, so this precedes
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        getWindow().setFormat(PixelFormat.RGBX_8888);

        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();

        // The static context is assigned before loadConfig runs and before QilePlugin.init.
        QlApplication.context = this.getApplicationContext();
        QlApplication.loadConfig();

        hideSystemUI();
        // Plugin init runs last, once the player view and config are in place.
        QilePlugin.init(this);
    }
    
    // Quit Unity
    @Override protected void onDestroy ()
    {
        // The SDK is torn down before Unity quits.
        YHSDK.getInstance().onDestroy();
        mUnityPlayer.quit();
        super.onDestroy();
    }

    // Pause Unity
    @Override protected void onPause()
    {
        YHSDK.getInstance().onPause();
        super.onPause();
        mUnityPlayer.pause();
        // Nulling the field lets the next onResume acquire a fresh lock.
        if (screenLock != null) {
            com.alnenor.sdk.game.util.LockScreenHelper.release(screenLock);
            screenLock = null;
        }
    }
    
    // Resume Unity
    @Override protected void onResume()
    {
        YHSDK.getInstance().onResume();
        super.onResume();
        mUnityPlayer.resume();
        // The check avoids acquiring a second lock if onResume runs without a matching onPause.
        if (screenLock == null) {
            screenLock = com.alnenor.sdk.game.util.LockScreenHelper.obtain();
        }
    }
    
    @Override protected void onStart() {
        YHSDK.getInstance().onStart();
        super.onStart();
    }
    
    @Override protected void onStop() {
        YHSDK.getInstance().onStop();
        super.onStop();
    }

    // This ensures the layout will be correct.
    @Override public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    // Notify Unity of the focus change.
    @Override public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        // Bars can reappear while focus is lost, so they are hidden again each time focus returns.
        if (hasFocus) {
            // 当窗口获得焦点时再次调用, 保证每次切换回来都是全屏
            hideSystemUI();
        }
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    
    // Pass any events not handled by (unfocused) views straight to UnityPlayer
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key goes to Unity and super is never called, so the default Back handling that
        // finishes the activity does not run here.
        return mUnityPlayer.injectEvent(event);
    }
    @Override public boolean onKeyUp(int keyCode, KeyEvent event) {
        return mUnityPlayer.injectEvent(event);
    }
    @Override public boolean onTouchEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }
    /*API12*/ public boolean onGenericMotionEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        // YHSDK sees the new intent first; setIntent is not called, so getIntent still returns the
        // launching intent.
        YHSDK.getInstance().onNewIntent(intent);
        super.onNewIntent(intent);
    }
}
