package com.alnelin.common.requests;

/**
 * The server's address for every request: a subclass names the domain, port and application, and
 * the one instance given to {@link #init(BaseURLConst)} at start is what the requests read.
 */
public abstract class BaseURLConst {

    /**
     * Null until init is called; getInstance and every request built from a relative action read
     * it.
     */
    private static BaseURLConst sInstance;

    public static void init(BaseURLConst instance) {
        sInstance = instance;
    }

    public static BaseURLConst getInstance() {
        return sInstance;
    }

    public abstract String getDomain();

    public abstract int getPort();

    public abstract String getApplicationName();

    public abstract String getImageUploadUrl();

    public abstract String getAudioUploadUrl();

    /**
     * @return http://domain:port/application/
     */
    public String getBaseURL() {
        return "http://" + getDomain() + ":" + getPort() + "/" + getApplicationName() + "/";
    }

    public String concatAction(String relativeURL) {
        // One leading slash is dropped so it doesn't double the slash getBaseURL ends with:
        // "/user/login" and "user/login" give the same URL.
        return getBaseURL() + (relativeURL.startsWith("/") ? relativeURL.substring(1) : relativeURL);
    }
}
