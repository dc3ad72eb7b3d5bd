/*
 * Data bean for one coordinate entry on a book page, filled from a parsed book.json through each
 * page's coordinate list. The shown caching code uses only the audio address: it maps it to a
 * local file, downloads that file and checks that it is there.
 */
package com.prilavio.e.base.cache.book;

public class BookPageCoordinate {

    /**
     * Remote URL; only its path part decides the local file under the book's version directory,
     * and the cache check needs that file to exist with nonzero length.
     */
    private String audioFileAddress;
    private String coordinateId;
    /**
     * The four corner values are kept as raw strings; nothing here parses or checks them.
     */
    private String lowerLeft;
    private String lowerRight;
    private String pageId;
    /**
     * Stored as given; BookUtil walks coordinates in list order and never reads this value.
     */
    private int sort;
    private String upperLeft;
    private String upperRight;

    public String getAudioFileAddress() {
        return audioFileAddress;
    }

    public void setAudioFileAddress(String audioFileAddress) {
        this.audioFileAddress = audioFileAddress;
    }

    public String getCoordinateId() {
        return coordinateId;
    }

    public void setCoordinateId(String coordinateId) {
        this.coordinateId = coordinateId;
    }

    public String getLowerLeft() {
        return lowerLeft;
    }

    public void setLowerLeft(String lowerLeft) {
        this.lowerLeft = lowerLeft;
    }

    public String getLowerRight() {
        return lowerRight;
    }

    public void setLowerRight(String lowerRight) {
        this.lowerRight = lowerRight;
    }

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getUpperLeft() {
        return upperLeft;
    }

    public void setUpperLeft(String upperLeft) {
        this.upperLeft = upperLeft;
    }

    public String getUpperRight() {
        return upperRight;
    }

    public void setUpperRight(String upperRight) {
        this.upperRight = upperRight;
    }
}
