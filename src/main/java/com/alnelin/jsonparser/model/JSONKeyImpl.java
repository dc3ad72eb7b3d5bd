package com.alnelin.jsonparser.model;

import com.alnelin.jsonparser.Config;

/**
 * A {@link JSONKey} named by the config's key rule; keys of the same name are equal.
 */
public class JSONKeyImpl implements JSONKey {

    private final String mKey;

    public JSONKeyImpl(Config config, String key) {
        // The rule is applied once, here, so equals and hashCode compare the ruled name, never the
        // raw key.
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
