// Stand-in for OkGo GetRequest.
package com.lzy.okgo.request;

import android.net.Uri;
import java.util.*;

public class GetRequest<T> {
    public String url;
    public final Map<String, String> headers = new LinkedHashMap<>();

    public GetRequest(String url) { this.url = url; }
    public GetRequest<T> headers(String k, String v) { headers.put(k, v); return this; }

    /**
     * Appends to url at once; OkGo replaces repeated keys.
     */
    public GetRequest<T> params(String k, String v) {
        url += (url.contains("?") ? "&" : "?") + Uri.encode(k) + "=" + Uri.encode(v);
        return this;
    }
}
