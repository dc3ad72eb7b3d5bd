package com.prilavio.e.base.cache.book;

import java.util.List;

/**
 * One page of a book.json: its id, the page image and the regions that carry audio.
 */
public class BookPage {
    /**
     * Fields left out of a page in book.json stay null, so the list of regions can be null for a
     * page with no audio.
     */
    private String pageId;
    private String textImgAddress;
    private List<BookPageCoordinate> bookCoordinates;

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    /**
     * Where the page image is found.
     */
    public String getTextImgAddress() {
        return textImgAddress;
    }

    public void setTextImgAddress(String textImgAddress) {
        this.textImgAddress = textImgAddress;
    }

    public List<BookPageCoordinate> getBookCoordinates() {
        return bookCoordinates;
    }

    public void setBookCoordinates(List<BookPageCoordinate> bookCoordinates) {
        this.bookCoordinates = bookCoordinates;
    }
}
