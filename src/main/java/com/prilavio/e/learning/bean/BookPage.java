/*
 * Holds one page of a book: its image address, page count, unit, creation and update details kept
 * as strings, and the list of BookCoordinate regions on it. equals and hashCode look only at
 * pageId and bookId, so two pages with the same pair count as equal in sets and map keys even when
 * their other fields differ. BookCoordinate describes one region through four corner strings and
 * an audio file address, and sorts by its sort value through compareTo.
 */
package com.prilavio.e.learning.bean;

import com.alnelin.jsonparser.annotations.JSONArray;

import java.util.List;

public class BookPage {

    /**
     * pageId
     * bookId
     * textImgAddress
     * pageCount
     * pageCreateTime
     * pageCreateUser
     * pageUpdateTime
     * bookCoordinates
     * pageUnit
     */

    private String pageId;
    private String bookId;
    private String textImgAddress;
    private int pageCount;
    private String pageCreateTime;
    private String pageCreateUser;
    private String pageUpdateTime;

    private String pageUnit;

    public String getPageUnit() {
        return pageUnit;
    }

    public void setPageUnit(String pageUnit) {
        this.pageUnit = pageUnit;
    }

    /**
     * Each array element is built as a BookCoordinate; the list stays null until it is parsed in
     * or set.
     */
    @JSONArray(object = BookCoordinate.class)
    private List<BookCoordinate> bookCoordinates;

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getTextImgAddress() {
        return textImgAddress;
    }

    public void setTextImgAddress(String textImgAddress) {
        this.textImgAddress = textImgAddress;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public String getPageCreateTime() {
        return pageCreateTime;
    }

    public void setPageCreateTime(String pageCreateTime) {
        this.pageCreateTime = pageCreateTime;
    }

    public String getPageCreateUser() {
        return pageCreateUser;
    }

    public void setPageCreateUser(String pageCreateUser) {
        this.pageCreateUser = pageCreateUser;
    }

    public String getPageUpdateTime() {
        return pageUpdateTime;
    }

    public void setPageUpdateTime(String pageUpdateTime) {
        this.pageUpdateTime = pageUpdateTime;
    }

    public List<BookCoordinate> getBookCoordinates() {
        return bookCoordinates;
    }

    public void setBookCoordinates(List<BookCoordinate> bookCoordinates) {
        this.bookCoordinates = bookCoordinates;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means an instance of a subclass never equals a BookPage, which keeps
        // equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;

        BookPage bookPage = (BookPage) o;

        // Null-aware comparison: two null pageIds match, while a null and a non-null do not.
        if (pageId != null ? !pageId.equals(bookPage.pageId) : bookPage.pageId != null)
            return false;
        // Same null-aware rule for bookId; the page equals o only when both ids match.
        return bookId != null ? bookId.equals(bookPage.bookId) : bookPage.bookId == null;

    }

    @Override
    public int hashCode() {
        // Mirrors equals by hashing only pageId and bookId, with null counting as 0; for example,
        // both ids null give 31 * 0 + 0 = 0.
        int result = pageId != null ? pageId.hashCode() : 0;
        result = 31 * result + (bookId != null ? bookId.hashCode() : 0);
        return result;
    }

    /**
     * One region of a page, described by four corner strings and an audio file address; any
     * parsing of the corner strings happens outside this class.
     */
    public static class BookCoordinate implements Comparable<BookCoordinate> {
        /**
         * coordinateId
         * pageId
         * upperLeft
         * upperRight
         * lowerLeft
         * lowerRight
         **/

        private String coordinateId;
        private String pageId;
        private String upperLeft;
        private String upperRight;
        private String lowerLeft;
        private String lowerRight;
        private String audioFileAddress;

        public String getCoordinateId() {
            return coordinateId;
        }

        public void setCoordinateId(String coordinateId) {
            this.coordinateId = coordinateId;
        }

        public String getPageId() {
            return pageId;
        }

        public void setPageId(String pageId) {
            this.pageId = pageId;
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

        public String getAudioFileAddress() {
            return audioFileAddress;
        }

        public void setAudioFileAddress(String audioFileAddress) {
            this.audioFileAddress = audioFileAddress;
        }

        @Override
        public int compareTo(BookCoordinate o) {
            // Orders ascending by sort; for example, sort 2 against sort 5 gives -3, so the entry
            // with 2 comes first in a sorted list.
            return this.sort - o.getSort();
        }

        /**
         * Defaults to 0, so coordinates whose sort was never set compare as equal to one another.
         */
        private int sort;

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

    }
}
