/*
 * Static helpers that post a Runnable to a Handler and do nothing when either is null, so callers
 * whose handler is not yet created or already released can post without checks.
 */
package com.alnenor.foundation.protocol;

import android.os.Handler;

public final class QileHandlerProtocolmpl {

    private QileHandlerProtocolmpl() {
    }

    public static void post(Handler handler, Runnable r) {
        if (handler == null || r == null) {
            return;
        }

        handler.post(r);
    }

    public static void postDelayed(Handler handler, Runnable r, long delayMillis) {
        if (handler == null || r == null) {
            return;
        }

        // A zero or negative delay, such as -5, falls back to an immediate post.
        if (delayMillis > 0) {
            handler.postDelayed(r, delayMillis);
        } else {
            handler.post(r);
        }
    }
}
