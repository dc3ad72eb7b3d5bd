package com.prilavio.e.base.cache.book;

import java.util.List;

/**
 * A book's description file (book.json): its pages. fastjson fills it through the setter.
 */
public class Book {
    /**
     * Null when book.json has no data key; an empty array gives an empty list.
     */
    private List<BookPage> data;

    public List<BookPage> getData() {
        return data;
    }

    public void setData(List<BookPage> data) {
        this.data = data;
    }
}
