package com.prilavio.e.member.recent.test;

/**
 * A test the user took recently, with its correct rate.
 */
public class RecentTest {
    private String title;
    private String content;
    /**
     * A fraction from 0 to 1.
     */
    private double rate;
    /**
     * Milliseconds, sent as text.
     */
    private String createTime;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    /**
     * A fraction, so 0.75 is shown as 75%.
     */
    public double getRate() {
        return rate;
    }

    /**
     * Text; parse to a long before formatting.
     */
    public String getCreateTime() {
        return createTime;
    }
}
