/*
 * Stand-in for the Unity engine's UnityPlayer (not served by any registry): a plain View that
 * takes the engine's place in the activity. Messages sent to the game are printed and kept in
 * `messages` so that a run or a test can read them.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer extends View {
    public static Activity currentActivity;
    /** Every message the game received, as "object.method(param)". */
    public static final List<String> messages = new ArrayList<String>();

    public UnityPlayer(Activity activity) {
        super(activity);
        currentActivity = activity;
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public static void UnitySendMessage(String object, String method, String param) {
        String message = object + "." + method + "(" + param + ")";
        System.out.println("[Unity] " + message);
        messages.add(message);
    }

    public boolean injectEvent(KeyEvent event) {
        return true;
    }

    public boolean injectEvent(MotionEvent event) {
        return true;
    }

    public void pause() {
    }

    public void resume() {
    }

    public void quit() {
    }

    public void configurationChanged(Configuration newConfig) {
    }

    public void windowFocusChanged(boolean hasFocus) {
    }
}
