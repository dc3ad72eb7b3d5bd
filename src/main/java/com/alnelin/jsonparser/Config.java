package com.alnelin.jsonparser;

import com.alnelin.jsonparser.conversation.rule.JSONGenerateRule;

/**
 * What the parser uses to read and write JSON.
 */
public class Config {

    private final JSONGenerateRule mGenerateRule;

    /**
     * Private, so createDefault() is the only way to get a Config.
     */
    private Config(JSONGenerateRule generateRule) {
        this.mGenerateRule = generateRule;
    }

    /**
     * Keys are the fields' names.
     */
    public static Config createDefault() {
        // Each Config gets its own rule, which leaves keys unchanged.
        return new Config(new JSONGenerateRule());
    }

    public JSONGenerateRule getGenerateRule() {
        return mGenerateRule;
    }
}
