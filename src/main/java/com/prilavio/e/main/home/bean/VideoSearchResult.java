/*
 * Holds one course returned by a video search: its id, name, content, cover image address,
 * creation time and purchase count. The class has only getters and no setters, so every value
 * comes from the parsed answer.
 */
package com.prilavio.e.main.home.bean;

/**
 * One course found by a video search.
 */
public class VideoSearchResult {
    private String cId;
    private String cName;
    private String cContent;
    private String cImgAddress;
    private long cCreateTime;
    /**
     * How many have bought the course.
     */
    private int purCount;

    public String getCId() {
        return cId;
    }

    public String getCName() {
        return cName;
    }

    public String getCContent() {
        return cContent;
    }

    public String getCImgAddress() {
        return cImgAddress;
    }

    public long getCCreateTime() {
        return cCreateTime;
    }

    public int getPurCount() {
        return purCount;
    }
}
