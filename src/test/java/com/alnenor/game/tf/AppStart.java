/*
 * main starts the stub server, runs the single test through JUnitCore, prints each failure's
 * trace, and exits with 0 on success or 1 otherwise. The test keeps one game activity alive for
 * all of the input and drains the main looper after each call before it checks for toasts and
 * started activities.
 */
package com.alnenor.game.tf;

import android.content.Intent;
import android.os.Looper;
import android.widget.VideoView;

import com.alnenor.foundation.QileContextHelper;
import com.alnenor.game.tf.release.UnityPlayerActivity;
import com.alnenor.sdk.game.CallbackCenterUnity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.LinkedList;

import server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in Robolectric the way a phone does, then plays the Unity game's part: each line
 * of standard input is one CallbackCenterUnity call, "method arg1 arg2 ...". A video the app starts
 * for a result is played to its end; any other page it opens is printed, as is each toast.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    public static void main(String[] args) throws Exception {
        // The server is started before JUnitCore, so it is already running when the app launches.
        StubServer.start();
        Result result = JUnitCore.runClasses(AppStart.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        // create, start, resume and visible, in that order, follow a normal launch and attach the
        // window.
        ActivityController<UnityPlayerActivity> controller = Robolectric.buildActivity(UnityPlayerActivity.class)
                .create().start().resume().visible();
        UnityPlayerActivity activity = controller.get();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        String line;
        while ((line = in.readLine()) != null) {
            String[] words = line.trim().split("\\s+");
            // A blank line splits into one empty word and is skipped.
            if (words[0].isEmpty()) {
                continue;
            }
            System.out.println("> " + line.trim());
            // The count is taken before the call, so only toasts the call causes are reported;
            // when several appear, only the latest text is printed.
            int toasts = ShadowToast.shownToastCount();
            call(words);
            // Runs posted work, delayed tasks included, before toasts and starts are checked.
            shadowOf(Looper.getMainLooper()).runToEndOfTasks();
            if (ShadowToast.shownToastCount() > toasts) {
                System.out.println("[Toast] " + ShadowToast.getTextOfLatestToast());
            }
            // The shadow hands the latest start first; they are taken in the order the app made them.
            LinkedList<ShadowActivity.IntentForResult> starts = new LinkedList<ShadowActivity.IntentForResult>();
            ShadowActivity.IntentForResult started;
            while ((started = shadowOf(activity).getNextStartedActivityForResult()) != null) {
                starts.addFirst(started);
            }
            for (ShadowActivity.IntentForResult start : starts) {
                // A plain startActivity is recorded with request code -1, so a negative code marks
                // a page opened without a result, which is only printed.
                if (start.requestCode >= 0) {
                    playToEnd(activity, start);
                } else {
                    System.out.println("[Open] " + start.intent.getAction() + " " + start.intent.getDataString());
                }
            }
        }
        controller.pause().stop().destroy();
    }

    private static void call(String[] words) throws Exception {
        for (Method method : CallbackCenterUnity.class.getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            // Matching uses only the name and the argument count; the first public method that
            // fits is called.
            if (method.getName().equals(words[0]) && types.length == words.length - 1) {
                Object[] args = new Object[types.length];
                for (int i = 0; i < types.length; i++) {
                    String word = words[i + 1];
                    // A word becomes an int or a boolean by the parameter type; parseBoolean gives
                    // false for anything but "true" in any case, and a bad int throws, ending the
                    // run.
                    args[i] = types[i] == int.class ? (Object) Integer.parseInt(word)
                            : types[i] == boolean.class ? (Object) Boolean.parseBoolean(word) : word;
                }
                // The method is invoked with no receiver, so the target must be static.
                Object result = method.invoke(null, args);
                if (method.getReturnType() != void.class) {
                    System.out.println("< " + result);
                }
                return;
            }
        }
        System.out.println("no such call: " + words[0] + " with " + (words.length - 1) + " arguments");
    }

    /** Starts the activity the app asked for, plays its video to the end and hands its result back. */
    private static void playToEnd(UnityPlayerActivity activity, ShadowActivity.IntentForResult started)
            throws Exception {
        Intent intent = started.intent;
        // The intent must name an explicit component, whose class is loaded and checked to be an
        // Activity.
        Class<? extends android.app.Activity> type = Class.forName(intent.getComponent().getClassName())
                .asSubclass(android.app.Activity.class);
        ActivityController<? extends android.app.Activity> player = Robolectric.buildActivity(type, intent).setup();
        VideoView video = player.get().findViewById(QileContextHelper.getId("avView"));
        // Calls the VideoView's completion listener as if playback had ended; the listener
        // receives null as the player.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        ShadowActivity shadowPlayer = shadowOf(player.get());
        // The player's result code and data are delivered to the game activity as the result for
        // the original intent.
        shadowOf(activity).receiveResult(intent, shadowPlayer.getResultCode(), shadowPlayer.getResultIntent());
        player.pause().stop().destroy();
        // Lets any work posted while handling the result finish before the next input line.
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
    }
}
