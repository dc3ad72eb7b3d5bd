package com.prilavio.e.friend.bean;

import me.yokeyword.indexablerv.IndexableEntity;

/**
 * A friend in the indexed friend list, filed by nickname.
 */
public class Friend implements IndexableEntity {
    private String fid;
    private String nickname;
    private String avatar;

    public String getFid() {
        return fid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * The indexed list files the friend under this value, so the nickname decides the section.
     */
    @Override
    public String getFieldIndexBy() {
        return nickname;
    }
}
