/*
 * Sends POST requests through xUtils, adds the channel, device, app, platform and version fields
 * to each request these methods send, and turns each text response into a callback. postRequest
 * and postUpload unquote the body with correctJson, parse it into HttpResult and report either its
 * data or its code and message; postRequestBean parses straight into the callback's declared type.
 * addStatBasicParams adds device statistics and a cert field for callers, and compressImg shrinks
 * an image file in place before upload.
 */
package com.alnenor.foundation.net;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import com.alnenor.foundation.QlApplication;
import com.alnenor.foundation.bean.HttpResult;
import com.alnenor.foundation.util.LogUtils;
import com.alnenor.foundation.util.MD5Utils;
import com.alnenor.foundation.util.ObfuseTableBase64;
import com.alnenor.foundation.util.ScreenUtils;
import com.alnenor.foundation.util.SystemTool;
import com.tendcloud.tenddata.TalkingDataGA;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.apache.commons.lang.StringUtils;
import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 网络请求工具类
 * <p>
 */
public class HttpUtil {
    /**
     * 发送 PostString
     *
     * @param params
     */
    public static void sendPostRequest(RequestParams params, final QlRequestCallback<HttpResult> callback) {

        postRequest(params, callback);

    }

    public static RequestParams getParams() {
        return new RequestParams();
    }


    /**
     * 发送 Post
     *
     * @param params
     * @param callback
     */
    public static void postRequest(RequestParams params, final QlRequestCallback<HttpResult> callback) {

        addBasicParams(params);

        x.http().post(params, new Callback.CommonCallback<String>() {
            // Cancellation is ignored, so the callback gets neither onSuccess nor onFailure in
            // that case.
            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onError(Throwable error, boolean isOnCallback) {
                // Transport errors map to code -1 with the throwable's message, the same code an
                // unparseable body gets, so only the message tells them apart.
                callback.onFailure(new HttpException(-1, error.getMessage()), "网络连接失败");
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(String result) {
                // The body is unquoted and unescaped first; deserializeFromJson returns null
                // instead of throwing on malformed JSON, so a body such as an error page fails.
                HttpResult httpResult = JsonParser.deserializeFromJson(correctJson(result), HttpResult.class);
                if (httpResult == null) {
                    callback.onFailure(new HttpException(-1, result), "网络连接失败");
                } else if (httpResult.isSuccess()) {
                    // Only the data part reaches onSuccess; the code and message of a successful
                    // result are dropped.
                    callback.onSuccess(httpResult.getData());
                } else {
                    // The server's code must be a numeric string, because it becomes the
                    // HttpException code; the message goes both into the exception and into msg.
                    callback.onFailure(new HttpException(Integer.parseInt(httpResult.getCode()), httpResult.getMsg()), httpResult.getMsg());
                }

            }
        });
    }


    /**
     * 添加参数到已存在的RequestParams
     *
     * @param params
     */
    private static void addBasicParams(RequestParams params) {

        // A null or empty channel ID is sent as nocid, so the channel field always has a value.
        String chan = StringUtils.isEmpty(QlApplication.cid) ? "nocid" : QlApplication.cid;
        params.addBodyParameter("channel", chan);
        params.addBodyParameter("driverid", TalkingDataGA.getDeviceId());
        params.addBodyParameter("appid", QlApplication.appid);
        params.addBodyParameter("plat", QlApplication.plat);
        params.addBodyParameter("version", "" + SystemTool.getAppVersionCode(QlApplication.context));
    }

    /**
     * 添加基本参数供统计使用
     *
     * @param params
     */
    public static void addStatBasicParams(RequestParams params) {
        // Falls back to nocid the same way as addBasicParams, and the fallback value also goes
        // into cert below.
        String cid = StringUtils.isEmpty(QlApplication.cid) ? "nocid" : QlApplication.cid;
        String version = "" + SystemTool.getAppVersionCode(QlApplication.context);
        params.addBodyParameter("os", "android");
        params.addBodyParameter("osversion", Build.VERSION.RELEASE);
        params.addBodyParameter("resolution", ScreenUtils.getScreenWidth(QlApplication.context)
                + "*" + ScreenUtils.getScreenHeight(QlApplication.context));
        params.addBodyParameter("net", SystemTool.transNetWorkToString(SystemTool.getNetWorkType(QlApplication.context)));
        params.addBodyParameter("model", Build.MODEL);
        params.addBodyParameter("cid", cid);

        // cert hashes cid, device ID, the literal android and the version code joined in that
        // order with no separator, e.g. nocid + id + android + 12, so changing any of those values
        // or their order changes cert.
        params.addBodyParameter("cert", ObfuseTableBase64.encode(MD5Utils.getMD5Str32byte(cid + TalkingDataGA.getDeviceId() + "android" + version)));
    }

    /**
     * Equals 307200 bytes and is the limit compressImg checks against file.length(); postUpload
     * itself does not check it.
     */
    private static final long MAX_UPLOAD_FILE_SIZE = 300 * 1024;//上传文件最大为300k

    public static void postUpload(RequestParams params, final QlRequestCallback<HttpResult> callback) {
        addBasicParams(params);

        // Uses a ProgressCallback so transfer progress reaches the caller's onLoading; parsing and
        // failure handling match postRequest.
        x.http().post(params, new Callback.ProgressCallback<String>() {
            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onError(Throwable error, boolean isOnCallback) {
                callback.onFailure(new HttpException(-1, error.getMessage()), "网络连接失败");

            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(String responseStr) {
                HttpResult result = JsonParser.deserializeFromJson(correctJson(responseStr), HttpResult.class);
                if (result == null) {
                    callback.onFailure(new HttpException(-1, responseStr), "网络连接失败");
                } else if (result.isSuccess()) {
                    callback.onSuccess(result.getData());
                } else {
                    callback.onFailure(new HttpException(Integer.parseInt(result.getCode()), result.getMsg()), result.getMsg());
                }
            }

            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                callback.onLoading(total, current, isDownloading);
            }
        });

    }


    /**
     * 去掉响应外层的引号,以引号开头时同时去掉一层转义反斜杠
     *
     * @param str
     * @return
     */
    public static String correctJson(String str) {
        // The raw body is logged before any change; str must not be null, since startsWith is
        // called on it.
        LogUtils.debug(str);
        // Example: "{\"a\":1}" with outer quotes becomes {"a":1}. Escapes are undone only
        // when the body starts with a quote.
        if (str.startsWith("\"")) {
            // Each backslash escapes the character after it, so an escaped quote or backslash
            // inside a string value keeps its own escape.
            str = str.replaceAll("\\\\(.)", "$1");
            str = str.substring(1, str.length());
        }
        // A trailing quote is removed even without a leading one, e.g. abc" becomes abc; a body
        // that is a single quote character becomes empty in the first branch, so this check then
        // does nothing.
        if (str.endsWith("\"")) {
            str = str.substring(0, str.length() - 1);
        }
        return str;
    }

    /**
     * 发送 Post Entity
     *
     * @param params
     */
    public static <T> void postRequestBean(RequestParams params, final QlRequestCallback<T> callback) {

        addBasicParams(params);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onError(Throwable error, boolean isOnCallback) {
                callback.onFailure(new HttpException(-1, error.getMessage()), "网络连接失败");


            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(String result) {
                // The type comes from the callback's generic superclass, so callback must be a
                // subclass, such as an anonymous one, that names a concrete type argument like
                // QlRequestCallback<List<String>>; otherwise the cast fails.
                Type t = ((ParameterizedType) callback.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
                T response = JsonParser.deserializeFromJson(correctJson(result), t);
                // Unlike postRequest there is no success-code check: any body that parses is
                // passed to onSuccess whole.
                if (response == null) {
                    callback.onFailure(new HttpException(-1, result), "网络连接失败");
                } else {
                    callback.onSuccess(response);
                }
            }
        });
    }

    /**
     * 以JPEG质量40压缩图片,仍超过上传大小上限时每次把尺寸减半再压缩
     *
     * @param filePath 文件路径
     */
    public static void compressImg(String filePath) {
        // The file is rewritten in place, so the original image is lost once a pass runs; files at
        // or under 307200 bytes skip the loop untouched.
        File file = new File(filePath);
        Bitmap map = null;
        FileOutputStream fOut = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        try {
            // The length is read again after each pass; each pass decodes the current file and
            // rewrites it at quality 40. Quality 40 again barely shrinks it, so each later pass
            // decodes it at half the size.
            while (file.length() > MAX_UPLOAD_FILE_SIZE) {
                // 先解码再打开输出流,打开输出流会清空文件
                map = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                fOut = new FileOutputStream(file);
                map.compress(Bitmap.CompressFormat.JPEG, 40, fOut);
                fOut.close();
                map.recycle();
                // Stays 2 for each later pass, so the quality-40 file is decoded at half width and
                // half height, a quarter of the pixels, then recompressed.
                options.inSampleSize = 2;
            }

        } catch (IOException e) {
            // An IO failure stops compression and leaves the file as the last write left it; the
            // caller is not told.
            e.printStackTrace();
        } finally {
            if (map != null) {
                map.recycle();
            }
            if (fOut != null) {
                try {
                    fOut.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
