/*
 * Holds one public notice parsed from the server: its id, title, content and publish time. The
 * class has only getters and no setters, so every value comes from parsing.
 */
package com.prilavio.e.main.home.bean;

/**
 * A public notice.
 */
public class PublicNotice {
    private String nId;
    private String nTitle;
    private String nContent;
    /**
     * Publish time in milliseconds.
     */
    private long nCreateTime;

    public String getNId() {
        return nId;
    }

    public String getNTitle() {
        return nTitle;
    }

    public String getNContent() {
        return nContent;
    }

    public long getNCreateTime() {
        return nCreateTime;
    }
}
