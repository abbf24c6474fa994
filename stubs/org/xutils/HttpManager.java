/*
 * Small working replacement for xUtils 3 (org.xutils), which no registry here serves: only what
 * the app calls. post() sends a real form-encoded POST off the UI thread and answers on the main
 * thread.
 */
package org.xutils;

import android.os.Handler;
import android.os.Looper;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Unlike xUtils 3, where HttpManager is an interface whose post returns a Cancelable, this post
 * returns nothing, so a request cannot be cancelled and onCancelled is never called.
 */
public class HttpManager {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Posts the parameters form-encoded; the body goes to onSuccess, a failure to onError, then onFinished. */
    @SuppressWarnings("unchecked")
    public <T> void post(final RequestParams params, final Callback.CommonCallback<T> callback) {
        final Callback.ProgressCallback<T> progress = callback instanceof Callback.ProgressCallback
                ? (Callback.ProgressCallback<T>) callback : null;
        if (progress != null) {
            mainHandler.post(progress::onStarted);
        }
        EXECUTOR.execute(() -> {
            String body = null;
            Throwable error = null;
            try {
                byte[] form = params.toForm().getBytes("UTF-8");
                HttpURLConnection conn = (HttpURLConnection) new URL(params.getUri()).openConnection();
                conn.setConnectTimeout(15000);
                conn.setReadTimeout(15000);
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(form);
                }
                if (progress != null) {
                    mainHandler.post(() -> progress.onLoading(form.length, form.length, true));
                }
                int status = conn.getResponseCode();
                if (status >= 300) {
                    error = new HttpException(status, conn.getResponseMessage());
                } else {
                    body = read(conn.getInputStream());
                }
                conn.disconnect();
            } catch (IOException e) {
                error = e;
            }
            final String result = body;
            final Throwable failure = error;
            mainHandler.post(() -> {
                if (failure != null) {
                    callback.onError(failure, false);
                } else {
                    // The body is always passed as a String whatever T is; xUtils instead converts
                    // the response to the callback's declared result type.
                    callback.onSuccess((T) result);
                }
                callback.onFinished();
            });
        });
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = stream.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
