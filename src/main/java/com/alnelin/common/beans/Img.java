package com.alnelin.common.beans;

import java.io.Serializable;

/**
 * An image to show full screen, with the pictures shown while it loads and when it fails.
 */
public class Img implements Serializable {

    /**
     * Where the uri points: 2 a remote url, 3 a local file
     */
    private final int type;
    private final String uri;
    /**
     * Resource ids; 0 until set.
     */
    private int loadingImgRes;
    private int failureImgRes;

    public Img(int type, String uri) {
        this.type = type;
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }

    public int getLoadingImgRes() {
        return loadingImgRes;
    }

    public void setLoadingImgRes(int loadingImgRes) {
        this.loadingImgRes = loadingImgRes;
    }

    public void setFailureImgRes(int failureImgRes) {
        this.failureImgRes = failureImgRes;
    }
}
