/*
 * Small working replacement for xUtils 3 (org.xutils), which no registry here serves: only what
 * the app calls. post() sends a real form-encoded POST off the UI thread and answers on the main
 * thread.
 */
package org.xutils;

import android.app.Application;

public final class x {
    private static HttpManager httpManager;

    private x() {
    }

    public static synchronized HttpManager http() {
        if (httpManager == null) {
            httpManager = new HttpManager();
        }
        return httpManager;
    }

    public static class Ext {
        public static void init(Application app) {
        }
    }
}
