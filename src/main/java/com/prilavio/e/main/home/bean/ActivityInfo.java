package com.prilavio.e.main.home.bean;

/**
 * The home page activity; sVal is its image address.
 */
public class ActivityInfo {
    /**
     * No setter; the value is filled only by parsing.
     */
    private String sVal;

    public String getSVal() {
        return sVal;
    }
}
