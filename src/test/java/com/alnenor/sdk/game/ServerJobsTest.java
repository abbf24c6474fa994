/*
 * Runs the jobs that talk to the account and stat servers against a StubServer started once for
 * the whole class. Each test launches UnityPlayerActivity, whose startup also posts the stat log.
 * Results arrive off the main thread, so await polls a condition while idling the main looper
 * until the callbacks have run. The HTTP helper tests check typed and raw responses, upload
 * progress, JSON unquoting, failure on an HTML body, and image compression below a size limit.
 */
package com.alnenor.sdk.game;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;

import com.alnenor.foundation.QlApplication;
import com.alnenor.foundation.bean.HttpResult;
import com.alnenor.foundation.net.HttpUtil;
import com.alnenor.foundation.net.JsonParser;
import com.alnenor.foundation.net.QlRequestCallback;
import com.alnenor.foundation.util.MD5Utils;
import com.alnenor.foundation.util.ObfuseTableBase64;
import com.alnenor.game.tf.release.UnityPlayerActivity;
import com.alnenor.sdk.game.action.OtherAction;
import com.alnenor.sdk.game.stat.StatManager;
import com.alnenor.sdk.userplat.game.QileUserPlat;
import com.alnenor.sdk.userplat.net.UserPlatNet;
import com.tendcloud.tenddata.TalkingDataGA;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.BooleanSupplier;

import com.sun.net.httpserver.HttpServer;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The jobs that cross the account and stat servers, against the loopback stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ServerJobsTest {
    /**
     * Shared by every test in the class, so its statLogs list keeps growing across tests.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @Before
    public void launch() {
        // Launching the activity alone triggers the day's stat log post, which
        // startPostsTheDaysStatLogOnceWithItsCert waits for.
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        // Cleared after setup so that only messages from the test's own job are counted.
        UnityPlayer.messages.clear();
    }

    /**
     * Polls every 20 ms for up to 10 s and fails with "timed out"; each pass idles the main looper
     * so that posted callbacks can change the condition.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void guestLoginStoresTheAccountAndTellsUnity() throws Exception {
        OtherAction.inst().login();
        await(() -> !UnityPlayer.messages.isEmpty());
        QileUserPlat user = QileUserPlat.inst();
        // A guest account gets a 32-character uuid and a nickname starting with "guest_". The
        // first message carries platid 100, that uuid, the token and channel 1001, joined by bars.
        assertEquals(32, user.getUuid().length());
        assertTrue(user.getNickname().startsWith("guest_"));
        assertTrue(UnityPlayer.messages.get(0).contains(".LoginSuccess(100|" + user.getUuid() + "|" + user.getToken() + "|1001|"));
    }

    @Test
    public void oauthLoginGivesTheSameAccountForTheSameOpenid() throws Exception {
        OtherAction.inst().otherLogin("open-1", "access", "wx");
        await(() -> UnityPlayer.messages.size() == 1);
        String uuid = QileUserPlat.inst().getUuid();
        // A second login with the same open id must give back the same uuid, and the game's second
        // message must carry it.
        OtherAction.inst().otherLogin("open-1", "access", "wx");
        await(() -> UnityPlayer.messages.size() == 2);
        assertEquals(uuid, QileUserPlat.inst().getUuid());
        assertTrue(UnityPlayer.messages.get(1).contains("|" + uuid + "|"));

        // an error answer: nothing stored, nothing sent
        QileUserPlat.inst().setUuid(null);
        OtherAction.inst().otherLogin(null, "access", "wx");
        // No message is expected, so await cannot be used; a fixed 500 ms wait followed by idle()
        // stands in for it.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(QileUserPlat.inst().getUuid());
        assertEquals(2, UnityPlayer.messages.size());
    }

    @Test
    public void startPostsTheDaysStatLogOnceWithItsCert() throws Exception {
        await(() -> !server.statLogs.isEmpty());
        Map<String, String> log = server.statLogs.get(0);
        String cid = QlApplication.cid;
        // The cert is the encoded 32-character MD5 of cid, the device id, "android" and "1"
        // concatenated in that order.
        assertEquals(ObfuseTableBase64.encode(MD5Utils.getMD5Str32byte(cid + TalkingDataGA.getDeviceId() + "android" + "1")),
                log.get("cert"));
        assertEquals("android", log.get("os"));
        assertEquals("YOUR_APP_ID", log.get("gameid"));
        // Lets any post still in flight land before the count is taken, so the later comparison
        // only sees what deiverLog adds.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        int sent = server.statLogs.size();
        StatManager.deiverLog();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        // An unchanged count means the day's log is not posted a second time.
        assertEquals(sent, server.statLogs.size());
    }

    @Test
    public void typedPostAndUploadWithProgress() throws Exception {
        final List<Object> results = new ArrayList<Object>();
        HttpUtil.postRequestBean(new RequestParams(UserPlatNet.URL_YK_LOGIN), new QlRequestCallback<HttpResult>() {
            @Override
            public void onSuccess(Object result) {
                results.add(result);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                results.add(msg);
            }
        });
        await(() -> results.size() == 1);
        HttpResult typed = (HttpResult) results.get(0);
        assertTrue(typed.isSuccess());
        // postRequestBean parses the body into an HttpResult whose data map holds the token.
        assertNotNull(((Map<?, ?>) typed.getData()).get("token"));

        final long[] progress = new long[2];
        HttpUtil.postUpload(new RequestParams(UserPlatNet.URL_YK_LOGIN), new QlRequestCallback<HttpResult>() {
            @Override
            public void onSuccess(Object result) {
                results.add(result);
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                progress[0] = total;
                progress[1] = current;
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                results.add(msg);
            }
        });
        // Both calls share the results list, so the second await waits for its size to reach two.
        await(() -> results.size() == 2);
        assertTrue(results.get(1) instanceof Map);
        // postUpload hands back the parsed body as a raw Map, and its last progress report has the
        // current count equal to a positive total.
        assertTrue(progress[0] > 0 && progress[0] == progress[1]);
    }

    @Test
    public void correctJsonUnquotesAQuotedBody() {
        // A JSON object wrapped as a quoted string, such as "{\"code\":\"200\"}", comes back
        // unwrapped; an unquoted object passes through unchanged.
        assertEquals("{\"code\":\"200\"}", HttpUtil.correctJson("\"{\\\"code\\\":\\\"200\\\"}\""));
        assertEquals("{\"code\":\"200\"}", HttpUtil.correctJson("{\"code\":\"200\"}"));
        // a value's own escapes stay
        String body = "{\"msg\":\"a\\\"b\\\\c\"}";
        // Serializing the body to a JSON string and then unquoting it must return the body with
        // its own escaped quote and backslash intact.
        assertEquals(body, HttpUtil.correctJson(JsonParser.serializeToJson(body)));
    }

    @Test
    public void aBodyThatIsNotJsonIsAFailure() throws Exception {
        // Bound to port 0 on loopback, so the system picks a free port, which is then read back
        // for the URL.
        HttpServer page = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        page.createContext("/", exchange -> {
            byte[] html = "<html>502 Bad Gateway</html>".getBytes(StandardCharsets.UTF_8);
            // The status is 200, so the failure has to come from the body not being JSON.
            exchange.sendResponseHeaders(200, html.length);
            exchange.getResponseBody().write(html);
            exchange.close();
        });
        page.start();
        String url = "http://127.0.0.1:" + page.getAddress().getPort() + "/";
        final List<Object> results = new ArrayList<Object>();
        QlRequestCallback<HttpResult> callback = new QlRequestCallback<HttpResult>() {
            @Override
            public void onSuccess(Object result) {
                results.add(result);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                results.add(error.getCode() + " " + msg);
            }
        };
        HttpUtil.postRequest(new RequestParams(url), callback);
        HttpUtil.postUpload(new RequestParams(url), callback);
        HttpUtil.postRequestBean(new RequestParams(url), callback);
        await(() -> results.size() == 3);
        page.stop(0);
        // All three post methods must report the same failure, code -1 with the network-failure
        // text.
        assertEquals(Arrays.asList("-1 网络连接失败", "-1 网络连接失败", "-1 网络连接失败"), results);
    }

    @Test
    public void compressImgShrinksALargeImageUnderTheUploadLimit() throws Exception {
        // so large that quality 40 alone leaves it over the limit
        File file = File.createTempFile("face", ".png");
        // Random pixels from a fixed seed keep the PNG large and make it the same on every run.
        Bitmap bitmap = Bitmap.createBitmap(1400, 1400, Bitmap.Config.ARGB_8888);
        Random random = new Random(1);
        for (int y = 0; y < 1400; y++) {
            for (int x = 0; x < 1400; x++) {
                bitmap.setPixel(x, y, 0xFF000000 | random.nextInt(0xFFFFFF));
            }
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(file.length() > 300 * 1024);
        // Runs on a daemon thread joined for at most 60 s, so a compression that never ends fails
        // the assertion below instead of hanging the run.
        Thread compress = new Thread(() -> HttpUtil.compressImg(file.getPath()));
        compress.setDaemon(true);
        compress.start();
        compress.join(60000);
        assertFalse("compressImg still runs", compress.isAlive());
        // Afterwards the file must be at most 300 × 1024 bytes and must still decode as an image.
        assertTrue(file.length() <= 300 * 1024);
        assertNotNull(BitmapFactory.decodeFile(file.getPath()));
    }
}
