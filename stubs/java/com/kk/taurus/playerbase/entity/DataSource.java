package com.kk.taurus.playerbase.entity;

/**
 * Stand-in for PlayerBase: what to play, a URL or a file path.
 */
public class DataSource {
    private final String mData;

    public DataSource(String data) {
        mData = data;
    }

    public String getData() {
        return mData;
    }
}
