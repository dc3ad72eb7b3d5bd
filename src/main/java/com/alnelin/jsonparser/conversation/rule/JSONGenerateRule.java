package com.alnelin.jsonparser.conversation.rule;

/**
 * Maps a field's name to its JSON key; this rule keeps the name as it is.
 */
public class JSONGenerateRule {

    /**
     * @param key the field's name, or the key its annotation gives
     */
    public String keyRule(String key) {
        // Unchanged. A subclass returning another name changes the keys keyOf() reads.
        return key;
    }
}
