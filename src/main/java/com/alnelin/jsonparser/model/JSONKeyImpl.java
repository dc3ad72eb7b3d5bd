package com.alnelin.jsonparser.model;

import com.alnelin.jsonparser.Config;

/**
 * 按配置的键名规则得到键名的 {@link JSONKey}; 键名相同的两个键相等
 */
public class JSONKeyImpl implements JSONKey {

    private final String mKey;

    public JSONKeyImpl(Config config, String key) {
        this.mKey = config.getGenerateRule().keyRule(key);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof JSONKeyImpl && mKey.equals(((JSONKeyImpl) o).mKey);
    }

    @Override
    public int hashCode() {
        return mKey.hashCode();
    }

    @Override
    public String toString() {
        return mKey;
    }
}
