package com.prilavio.e.learning.bean;

import com.alnelin.jsonparser.annotations.JSONArray;

import java.util.List;

/**
 * The books of one category; type is the category's name.
 */
public class BookGroup {
    private String type;
    /**
     * Tells the JSON parser to build each element of datas as this package's Book.
     */
    @JSONArray(object = Book.class)
    private List<Book> datas;

    public String getType() {
        return type;
    }

    public List<Book> getDatas() {
        return datas;
    }
}
