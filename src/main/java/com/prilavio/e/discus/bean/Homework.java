/*
 * Holds one homework entry's title, content, id and the two counts that the progress list shows as
 * complete and not complete.
 */
package com.prilavio.e.discus.bean;

public class Homework {

    private String tContent;
    /**
     * overCount is a String while notOverCount is an int, so code that formats them must use
     * matching specifiers. Unset, notOverCount reads 0 while overCount reads null.
     */
    private String overCount;
    private int notOverCount;
    private String tTitle;
    private String tId;

    public String getOverCount() {
        return overCount;
    }

    public void setOverCount(String overCount) {
        this.overCount = overCount;
    }

    public String getTTitle() {
        return tTitle;
    }

    public void setTTitle(String tTitle) {
        this.tTitle = tTitle;
    }

    public int getNotOverCount() {
        return notOverCount;
    }

    public void setNotOverCount(int notOverCount) {
        this.notOverCount = notOverCount;
    }

    public String getTContent() {
        return tContent;
    }

    public void setTContent(String tContent) {
        this.tContent = tContent;
    }

    public String getTId() {
        return tId;
    }

    public void setTId(String tId) {
        this.tId = tId;
    }
}
