package com.alnelin.common.utils;

/**
 * Uri schemes the image loader understands besides the usual ones.
 */
public enum Scheme {

    /**
     * A drawable of the app, as {@code drawable://<resource id>}
     */
    DRAWABLE("drawable");

    private final String uriPrefix;

    Scheme(String scheme) {
        uriPrefix = scheme + "://";
    }

    public String wrap(int resId) {
        return uriPrefix + resId;
    }

    /**
     * @return the uri without its scheme prefix
     */
    public String crop(String uri) {
        if (!uri.startsWith(uriPrefix)) {
            // Any other uri throws, so check the prefix first when the scheme is not known.
            throw new IllegalArgumentException("URI [" + uri + "] doesn't start with " + uriPrefix);
        }
        return uri.substring(uriPrefix.length());
    }
}
