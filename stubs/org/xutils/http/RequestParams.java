/*
 * Small working replacement for xUtils 3 (org.xutils), which no registry here serves: only what
 * the app calls. post() sends a real form-encoded POST off the UI thread and answers on the main
 * thread.
 */
package org.xutils.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class RequestParams {
    private String uri;
    private final List<String[]> params = new ArrayList<String[]>();

    public RequestParams() {
    }

    public RequestParams(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }

    public void addParameter(String name, Object value) {
        params.add(new String[]{name, value == null ? null : value.toString()});
    }

    public void addBodyParameter(String name, String value) {
        params.add(new String[]{name, value});
    }

    /** The parameters in order, form-encoded; a null value is left out. */
    public String toForm() throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        for (String[] param : params) {
            if (param[1] != null) {
                sb.append(sb.length() > 0 ? "&" : "").append(URLEncoder.encode(param[0], "UTF-8"))
                        .append('=').append(URLEncoder.encode(param[1], "UTF-8"));
            }
        }
        return sb.toString();
    }
}
