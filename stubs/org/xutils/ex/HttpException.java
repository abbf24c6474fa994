/*
 * Small working replacement for xUtils 3 (org.xutils), which no registry here serves: only what
 * the app calls. post() sends a real form-encoded POST off the UI thread and answers on the main
 * thread.
 */
package org.xutils.ex;

import java.io.IOException;

public class HttpException extends IOException {
    private final int code;

    public HttpException(int code, String detailMessage) {
        super(detailMessage);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
