package com.danikula.videocache;

import android.content.Context;

/**
 * Stand-in for AndroidVideoCache: no local proxy runs and nothing is cached, so a media URL is
 * played from where it is.
 */
public class HttpProxyCacheServer {

    public HttpProxyCacheServer(Context context) {
    }

    /**
     * @return the URL itself
     */
    public String getProxyUrl(String url) {
        return url;
    }
}
