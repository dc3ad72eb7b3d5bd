package com.alnelin.jsonparser.model;

import com.alnelin.jsonparser.Config;

/**
 * 字符串形式的 {@link JSONValue}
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
