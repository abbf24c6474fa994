/*
 * Exercises the SDK's smaller parts one at a time under Robolectric: the video player activity and
 * dialog, the login prompt dialog, the Unity action names, the message parameter builder, plugin
 * preferences, account login failures and the wake lock helper. Timed behaviour is driven by
 * advancing the paused main-looper clock through idleFor. Video settings travel to AvActivity
 * through the QileSDK singleton rather than through an intent.
 */
package com.alnenor.sdk.game;

import android.app.Activity;
import android.os.Looper;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.alnenor.foundation.QileContextHelper;
import com.alnenor.game.tf.release.UnityPlayerActivity;
import com.alnenor.sdk.game.action.OtherAction;
import com.alnenor.sdk.game.model.UnityAction;
import com.alnenor.sdk.game.model.VideoInfo;
import com.alnenor.sdk.game.ui.AvActivity;
import com.alnenor.sdk.game.ui.AvDialog;
import com.alnenor.sdk.game.ui.LoginBackDialog;
import com.alnenor.sdk.game.util.LockScreenHelper;
import com.alnenor.sdk.game.util.MessageParamBuilder;
import com.alnenor.sdk.game.util.PluginPrefHelper;
import com.alnenor.sdk.userplat.delegate.LoginDelegate;
import com.alnenor.sdk.userplat.game.GlobalUserPlatHolder;
import com.unity3d.player.UnityPlayer;
import com.yinhu.sdk.YHSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SdkPartsTest {

    /**
     * Advances the main-looper clock by the given milliseconds and runs every task due by then,
     * which is how the skip delays are measured.
     */
    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * The VideoInfo must be stored in QileSDK before the build, because the activity is built with
     * no intent and reads its settings from there.
     */
    private static AvActivity playVideo(int skip) {
        VideoInfo info = new VideoInfo();
        info.setAvPath("/sdcard/intro.mp4");
        info.setSkip(skip);
        QileSDK.inst().setVideoInfo(info);
        return Robolectric.buildActivity(AvActivity.class).setup().get();
    }

    @Test
    public void videoSkipButtonFollowsTheSkipRule() {
        // -1 hides it for good, 0 waits one second, n waits n seconds (the activity's start takes a
        // few ms of the clock)
        int[][] cases = {{-1, 60000, View.GONE}, {0, 950, View.GONE}, {0, 1000, View.VISIBLE},
                {3, 2950, View.GONE}, {3, 3000, View.VISIBLE}};
        // Each row is {skip, milliseconds waited, expected visibility}, and each row plays a fresh
        // activity. For example, skip 3 is still GONE at 2950 ms and VISIBLE at 3000 ms, which
        // brackets its three-second mark.
        for (int[] c : cases) {
            AvActivity av = playVideo(c[0]);
            idleFor(c[1]);
            View skip = av.findViewById(QileContextHelper.getId("btnSkip"));
            assertEquals("skip " + c[0] + " after " + c[1] + " ms", c[2], skip.getVisibility());
        }
        // the skip button ends the video with the result code 108
        AvActivity av = playVideo(1);
        idleFor(1000);
        av.findViewById(QileContextHelper.getId("btnSkip")).performClick();
        assertTrue(av.isFinishing());
        assertEquals(108, shadowOf(av).getResultCode());
        // The result intent carries "avplay" under the "result" key next to result code 108.
        assertEquals("avplay", shadowOf(av).getResultIntent().getStringExtra("result"));
    }

    @Test
    public void videoDialogReportsCloseAvAndDismisses() {
        Activity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        // Cleared after setup so that only the dialog's message is counted.
        UnityPlayer.messages.clear();
        // Skip -1 and a green fill; the assertions only check that completion dismisses the dialog
        // and sends exactly one closeAv(1), whatever the target prefix is.
        AvDialog dialog = new AvDialog(activity, "/sdcard/intro.mp4", -1, "#00FF00");
        dialog.show();
        VideoView video = dialog.findViewById(QileContextHelper.getId("avView"));
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        assertFalse(dialog.isShowing());
        assertEquals(1, UnityPlayer.messages.size());
        assertTrue(UnityPlayer.messages.get(0).endsWith(".closeAv(1)"));
    }

    @Test
    public void loginPromptLogsInAndBackDoesNotCloseIt() {
        Activity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        YHSDK.requests.clear();
        LoginBackDialog dialog = new LoginBackDialog(activity);
        dialog.show();
        idleFor(0);
        // Both halves of a back press are sent, and the dialog must still be showing afterwards.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(dialog.isShowing());

        dialog.findViewById(QileContextHelper.getId("prompt_btn_loadGame")).performClick();
        // The click's login request is posted, so the due tasks run before the request list is
        // read.
        idleFor(0);
        assertTrue(YHSDK.requests.contains("login"));

        dialog.showLoadingGroup();
        assertTrue(dialog.isLoadingGroupVisable());
        assertEquals("正在加载数据…", ((TextView) dialog.findViewById(QileContextHelper.getId("txt_loading"))).getText().toString());
        dialog.dismissLoadingGroup();
        assertFalse(dialog.isLoadingGroupVisable());
    }

    @Test
    public void unityActionWireNames() {
        // These three actions use wire names that differ from their constant names.
        assertEquals("closeAv", UnityAction.AvPlaySuccess.getName());
        assertEquals("shareSuccess", UnityAction.ShareSuccess.getName());
        assertEquals("getPayInfoSuccess", UnityAction.GetPayInfoSuccess.getName());
        // For each of these six actions, the wire name is the constant name itself.
        for (UnityAction action : new UnityAction[]{UnityAction.LoginSuccess, UnityAction.PaySuccess, UnityAction.PayFail,
                UnityAction.NewHeadUpload, UnityAction.ChangeAccount, UnityAction.FinishSuccess}) {
            assertEquals(action.name(), action.getName());
        }
    }

    @Test
    public void messageParamsJoinWithBarsAndRejectEmptyValues() {
        // Values of any type are joined with bars, so an int such as 1 appears as "1"; an empty
        // builder gives "".
        assertEquals("a|1|b", MessageParamBuilder.alloc().append("a", 1, "b").build());
        assertEquals("", MessageParamBuilder.alloc().build());
        // Both an empty string and null must make append throw NullPointerException; any other
        // exception fails the test, because only NullPointerException is caught.
        for (Object bad : new Object[]{"", null}) {
            try {
                MessageParamBuilder.alloc().append("a", bad);
                fail("accepted " + bad);
            } catch (NullPointerException expected) {
            }
        }
    }

    @Test
    public void pluginPreferences() {
        PluginPrefHelper pref = PluginPrefHelper.alloc();
        // A fresh store reports -1 as the last broadcast time and answers true to both questions.
        assertEquals(-1, pref.getLastSendLaunchGameBroadcastTime());
        assertTrue(pref.isLaunchGameToday());
        assertTrue(pref.isNeedToSendLaunchGameBroadcast());

        long now = System.currentTimeMillis();
        // Once a launch time of now is stored, isLaunchGameToday answers false.
        pref.setLastLaunchGameTime(now);
        assertFalse(pref.isLaunchGameToday());
        // A broadcast 9 minutes ago (540000 ms) needs no resend, while one 11 minutes ago (660000
        // ms) does, so the cut-off lies in between.
        pref.setLastSendLaunchGameBroadcastTime(now - 9 * 60 * 1000);
        assertFalse(pref.isNeedToSendLaunchGameBroadcast());
        pref.setLastSendLaunchGameBroadcastTime(now - 11 * 60 * 1000);
        assertTrue(pref.isNeedToSendLaunchGameBroadcast());
        // 0 or less is not stored
        pref.setLastSendLaunchGameBroadcastTime(0);
        assertEquals(now - 11 * 60 * 1000, pref.getLastSendLaunchGameBroadcastTime());
    }

    @Test
    public void accountLoginFailuresReachTheLoginDelegate() throws Exception {
        // no account server here, so both requests fail
        final List<String> failures = new ArrayList<String>();
        // The delegate is registered globally, so the failures of both the guest and the open-id
        // login land in the same list.
        GlobalUserPlatHolder.setLoginDelegate(new LoginDelegate() {
            @Override
            public void onLoginSuccessEvent() {
            }

            @Override
            public void onLoginSuccessEvent(String uuid, String token) {
            }

            @Override
            public void onLoginFailEvent(int code, String msg) {
                failures.add(code + " " + msg);
            }
        });
        OtherAction.inst().login();
        OtherAction.inst().otherLogin("open-1", "access", "wx");
        // Polls for at most 500 × 20 ms, that is 10 s. Each pass sleeps while the requests
        // complete and then idles the main looper so that posted callbacks reach the delegate.
        for (int i = 0; i < 500 && failures.size() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Each failure arrives as code -1 with the same network-failure text.
        assertEquals(Arrays.asList("-1 网络连接失败", "-1 网络连接失败"), failures);
    }

    @Test
    public void wakeLockIsHeldUntilReleased() {
        PowerManager.WakeLock lock = LockScreenHelper.obtain();
        assertTrue(lock.isHeld());
        LockScreenHelper.release(lock);
        assertFalse(lock.isHeld());
        // A null lock is accepted: the test passes only if this call does not throw.
        LockScreenHelper.release(null);
    }
}
