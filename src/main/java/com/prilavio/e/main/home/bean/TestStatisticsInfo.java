package com.prilavio.e.main.home.bean;

/**
 * Test statistics: correct rate, answer and error counts, ranking.
 */
public class TestStatisticsInfo {
    /**
     * A fraction from 0 to 1.
     */
    private double correctRate;
    private int allCount;
    private int errorCount;
    /**
     * "-1" or "0" means no ranking yet.
     */
    private String ranking;

    /**
     * A fraction, so multiply by 100 for display: 0.85 shows as 85%.
     */
    public double getCorrectRate() {
        return correctRate;
    }

    public int getAllCount() {
        return allCount;
    }

    public int getErrorCount() {
        return errorCount;
    }

    /**
     * Text, not a number: compare with "-1" and "0" as strings.
     */
    public String getRanking() {
        return ranking;
    }
}
