/*
 * Drives the game's entry points through static CallbackCenterUnity calls on a
 * Robolectric-launched UnityPlayerActivity. Each test then checks what reached two static
 * recording lists: UnityPlayer.messages for messages sent to the game and YHSDK.requests for
 * channel SDK calls. Both lists outlive a single test, so launch clears them before building the
 * activity. Work that the code posts to the main looper only runs when idle() drains it, so most
 * tests call idle() between the action and the assertions.
 */
package com.alnenor.game.tf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.alnenor.foundation.QileContextHelper;
import com.alnenor.foundation.model.IapInfo;
import com.alnenor.game.tf.open.QLTFApplication;
import com.alnenor.game.tf.open.QilePlugin;
import com.alnenor.game.tf.release.UnityPlayerActivity;
import com.alnenor.sdk.game.CallbackCenterUnity;
import com.alnenor.sdk.game.QileSDK;
import com.alnenor.sdk.game.ui.AvActivity;
import com.unity3d.player.UnityPlayer;
import com.yinhu.sdk.YHSDK;
import com.yinhu.sdk.plugin.YinHuPay;
import com.yinhu.sdk.verify.UToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The game's jobs, each started where the game starts it: a CallbackCenterUnity call on the launched activity. */
@RunWith(RobolectricTestRunner.class)
public class GameJobsTest {
    /**
     * Rebuilt by launch before every test; setup() runs create, start and resume, and the
     * lifecycle request list in the start test relies on that.
     */
    private ActivityController<UnityPlayerActivity> controller;
    private UnityPlayerActivity activity;

    @Before
    public void launch() {
        // Cleared before setup, so the activity's own lifecycle requests become the first entries
        // of the fresh lists.
        UnityPlayer.messages.clear();
        YHSDK.requests.clear();
        controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Runs every task queued on the paused main looper, delayed ones included, so that posted
     * callbacks have fired before an assertion reads the lists.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
    }

    /**
     * Gives null instead of throwing when nothing was sent, so a missing message fails at the
     * assertion that uses it.
     */
    private static String lastMessage() {
        return UnityPlayer.messages.isEmpty() ? null : UnityPlayer.messages.get(UnityPlayer.messages.size() - 1);
    }

    /**
     * Counts by prefix because a request entry carries its parameters after the name, as the pay
     * entry below shows.
     */
    private static long requestCount(String prefix) {
        return YHSDK.requests.stream().filter(r -> r.startsWith(prefix)).count();
    }

    @Test
    public void startBringsUpUnityAndTheSdkWithAWakeLock() {
        assertTrue(activity.getApplication() instanceof QLTFApplication);
        assertTrue(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0) instanceof UnityPlayer);
        assertSame(UnityPlayer.currentActivity, activity);
        assertSame(QileSDK.inst().getQileSdkPlugin(), YHSDK.getInstance().getListener());
        assertEquals("100", QileSDK.inst().getGameInfo().getPlatid());
        assertEquals(String.valueOf(YHSDK.getInstance().getCurrChannel()), QileSDK.inst().getGameInfo().getChannelID());
        // setup() has taken a wake lock by this point, and pausing the controller must release it.
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        controller.pause();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        // The exact list proves that the SDK saw init and each lifecycle step in this order, with
        // no other request in between.
        assertEquals(Arrays.asList("init", "onCreate", "onStart", "onResume", "onPause"), YHSDK.requests);
    }

    @Test
    public void loginSendsTheSignedInAccountToUnity() {
        CallbackCenterUnity.startLogin("MainCamera", false);
        idle();
        // Strips the "MainCamera.LoginSuccess(...)" wrapper and splits the payload on bars. For
        // example, 100|<digits>|<32 chars>|1001|<non-empty> gives five fields: 100 is the platid
        // and 1001 the channel id that gameHelpers also reads.
        String[] fields = lastMessage().replaceAll("^MainCamera\\.LoginSuccess\\((.*)\\)$", "$1").split("\\|");
        assertEquals(5, fields.length);
        assertEquals("100", fields[0]);
        assertEquals("1001", fields[3]);
        assertTrue(fields[1].matches("\\d+") && fields[2].length() == 32 && !fields[4].isEmpty());

        // a failed auth sends nothing
        UnityPlayer.messages.clear();
        ((QilePlugin) QileSDK.inst().getQileSdkPlugin()).onAuthResult(new UToken(false, 0, null, null, null));
        // idle() still runs so that any send posted by the failed auth would show up; the list
        // must stay empty.
        idle();
        assertTrue(UnityPlayer.messages.isEmpty());
    }

    @Test
    public void switchAccountTellsUnity() {
        CallbackCenterUnity.startLogin("MainCamera", false);
        idle();
        // The label is not checked here; the switch must reach the SDK exactly once, and the game
        // must hear ChangeAccount with an empty payload.
        CallbackCenterUnity.swtichLogin("label");
        idle();
        assertEquals(1, requestCount("switchLogin"));
        assertTrue(UnityPlayer.messages.contains("MainCamera.ChangeAccount()"));
    }

    @Test
    public void payBuildsTheSdkParamsFromTheSevenFields() {
        // The extdata's seven bar-separated fields map in order to roleLevel 12, roleName hero,
        // vip 3, serverId s1, serverName S1, productId p01 and productName gem. productDesc
        // repeats the seventh field, extension carries the order id, roleId the uid and price the
        // fourth argument.
        CallbackCenterUnity.startPay("MainCamera", "uid1", "order1", "6", "p01", "12|hero|3|s1|S1|p01|gem");
        idle();
        assertEquals(Collections.singletonList("pay buyNum=60 coinNum=100 extension=order1 price=6 roleId=uid1"
                        + " roleLevel=12 roleName=hero vip=3 serverId=s1 serverName=S1 productId=p01"
                        + " productName=gem productDesc=gem"),
                Arrays.asList(YHSDK.requests.stream().filter(r -> r.startsWith("pay ")).toArray()));

        // fewer than seven fields: a toast and no payment
        CallbackCenterUnity.startPay("MainCamera", "uid1", "order2", "6", "p01", "12|hero|3|s1|S1|p01");
        idle();
        assertEquals("参数不正确,extdata不能为空", ShadowToast.getTextOfLatestToast());
        // The count stays at one, so the six-field call never reached the SDK.
        assertEquals(1, requestCount("pay "));
    }

    @Test
    public void roleDataIsSubmittedToTheSdk() {
        // The arguments map in order onto dataType, serverID, serverName, roleID, roleName,
        // roleLevel, moneyNum and others, while roleGameName comes out as 0 and gameName is fixed.
        CallbackCenterUnity.sendExtraData(1, 7, "S1", "r1", "hero", 12, 100, 5);
        assertEquals("submitExtraData dataType=1 serverID=7 serverName=S1 roleID=r1 roleName=hero roleLevel=12"
                + " moneyNum=100 roleGameName=0 others=5 gameName=王座之战", YHSDK.requests.get(YHSDK.requests.size() - 1));
    }

    @Test
    public void exitGoesToTheSdkOnceUntilLogoutAndLogsOutOfAnalytics() {
        // The second call comes before any logout, so only one exit and one analytics logout are
        // requested; onLogout then allows the third call to exit again.
        CallbackCenterUnity.onFinish("MainCamera");
        CallbackCenterUnity.onFinish("MainCamera");
        idle();
        assertEquals(1, requestCount("exit"));
        assertEquals(1, requestCount("analytics logout"));
        ((QilePlugin) QileSDK.inst().getQileSdkPlugin()).onLogout();
        CallbackCenterUnity.onFinish("MainCamera");
        idle();
        assertEquals(2, requestCount("exit"));
    }

    @Test
    public void videoPlaysAndReportsCloseAvToItsTarget() {
        CallbackCenterUnity.openAv("AvCamera", "/sdcard/intro.mp4", 3, "#FF0000");
        // openAv starts AvActivity for a result rather than playing in place, using request code
        // 108.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AvActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(108, started.requestCode);

        // Built from the started intent, as the system would launch it.
        ActivityController<AvActivity> player = Robolectric.buildActivity(AvActivity.class, started.intent).setup();
        AvActivity av = player.get();
        View fill = av.findViewById(QileContextHelper.getId("adFillView"));
        // The colour argument "#FF0000" ends up as the fill view's opaque background 0xFFFF0000.
        assertEquals(0xFFFF0000, ((ColorDrawable) fill.getBackground()).getColor());
        VideoView video = av.findViewById(QileContextHelper.getId("avView"));
        assertEquals("/sdcard/intro.mp4", shadowOf(video).getVideoPath());
        // Firing the completion listener by hand ends playback; the activity must then finish with
        // result code 108.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        assertTrue(av.isFinishing());
        assertEquals(108, shadowOf(av).getResultCode());

        // Handing that result back to the game activity makes it send closeAv(1) to AvCamera, the
        // target openAv was given.
        shadowOf(activity).receiveResult(started.intent, shadowOf(av).getResultCode(), shadowOf(av).getResultIntent());
        assertEquals("AvCamera.closeAv(1)", lastMessage());
    }

    @Test
    public void messagesReachUnityUnderTheirWireNames() {
        // Extdata "x" has too few fields, so no payment starts, yet paySuccess still reports to
        // MainCamera, the target this call named.
        CallbackCenterUnity.startPay("MainCamera", "uid1", "order1", "6", "p01", "x");
        CallbackCenterUnity.paySuccess("order1", "receipt");
        CallbackCenterUnity.openShare("extra", "content", "url", "icon", "wx", "ShareCamera");
        CallbackCenterUnity.shareSuccess("wx");
        CallbackCenterUnity.startEditHead("HeadCamera");
        CallbackCenterUnity.uploadSuccess("/face.png");
        CallbackCenterUnity.startGetPayInfo("ShopCamera");
        IapInfo gem = new IapInfo();
        gem.setProductId("p01");
        gem.setCurrencyCode("USD");
        gem.setPrice("0.99");
        CallbackCenterUnity.getPayInfoSuccess(new ArrayList<IapInfo>(Collections.singletonList(gem)));
        // An empty product list sends nothing, which is why only four messages are expected.
        CallbackCenterUnity.getPayInfoSuccess(new ArrayList<IapInfo>());
        idle();
        // Each product is written as id,currency,price followed by a semicolon; the head upload
        // reports to MainCamera rather than HeadCamera, and the exact list also pins the order.
        assertEquals(Arrays.asList("MainCamera.PaySuccess(order1|receipt)", "ShareCamera.shareSuccess(wx)",
                "MainCamera.NewHeadUpload(/face.png)", "ShopCamera.getPayInfoSuccess(p01,USD,0.99;)"), UnityPlayer.messages);
    }

    @Test
    public void gameHelpers() {
        assertEquals("1001", CallbackCenterUnity.getChannelId());

        // The copy is posted to the main thread, so the clipboard is only read after idle().
        CallbackCenterUnity.copyString("code-123");
        idle();
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("code-123", cm.getPrimaryClip().getItemAt(0).getText().toString());

        // UpDateGame opens the given address with an ACTION_VIEW intent whose data is that
        // address.
        CallbackCenterUnity.UpDateGame("https://game.example/update.apk");
        Intent update = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, update.getAction());
        assertEquals("https://game.example/update.apk", update.getDataString());

        // no market and no browser: a toast
        CallbackCenterUnity.gotoMarket("ignored");
        // Nothing was started, and the fallback toast is the visible result.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("您没安装应用市场和浏览器，请安装后尝试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sdkResultCodesAreLogged() {
        // With the paying flag set, the pay call leads to an SDK result that the plugin logs under
        // tag YHSDK as "result info:" followed by the message.
        YinHuPay.getInstance().setPaying(true);
        CallbackCenterUnity.startPay("MainCamera", "uid1", "order1", "6", "p01", "12|hero|3|s1|S1|p01|gem");
        idle();
        assertTrue(ShadowLog.getLogsForTag("YHSDK").stream().anyMatch(l -> l.msg.equals("result info:支付成功:pay success")));
    }
}
