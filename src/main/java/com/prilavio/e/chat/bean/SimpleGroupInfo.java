package com.prilavio.e.chat.bean;

import me.yokeyword.indexablerv.IndexableEntity;

/**
 * A group in the indexed group list, filed by its name.
 */
public class SimpleGroupInfo implements IndexableEntity {
    private String name;
    private String groupHead;

    public String getName() {
        return name;
    }

    public String getGroupHead() {
        return groupHead;
    }

    /**
     * The list files groups by this name, so renaming a group can move it to another index.
     */
    @Override
    public String getFieldIndexBy() {
        return name;
    }
}
