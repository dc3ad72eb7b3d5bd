package com.prilavio.e.main.home.bean;

/**
 * One hot or recent video search word.
 */
public class SearchHistoryItem {
    /**
     * The word that is both shown and searched for.
     */
    private String videoName;

    public String getVideoName() {
        return videoName;
    }
}
