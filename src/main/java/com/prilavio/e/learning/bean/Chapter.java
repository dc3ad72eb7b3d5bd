package com.prilavio.e.learning.bean;

/**
 * A chapter of a book.
 */
public class Chapter {
    /**
     * No setter; the value comes only from parsing.
     */
    private String name;

    public String getName() {
        return name;
    }
}
