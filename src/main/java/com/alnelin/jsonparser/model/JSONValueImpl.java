/*
 * Keeps a JSON value as the text it was given and returns that text unchanged from toString().
 */
package com.alnelin.jsonparser.model;

import com.alnelin.jsonparser.Config;

/**
 * A {@link JSONValue} held as text.
 */
public class JSONValueImpl implements JSONValue {

    private final String mValue;

    public JSONValueImpl(Config config, String value) {
        this.mValue = value;
    }

    @Override
    public String toString() {
        return mValue;
    }
}
