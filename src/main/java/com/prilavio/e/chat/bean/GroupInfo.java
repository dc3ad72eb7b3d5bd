/*
 * Holds a group's profile as the JSON parser fills it, including whether the user owns it and the
 * list of its members.
 */
package com.prilavio.e.chat.bean;

import com.alnelin.jsonparser.annotations.JSONArray;

import java.util.List;

/**
 * A study group's profile with its members.
 */
public class GroupInfo {
    private String id;
    private String name;
    private String description;
    private String classId;
    /**
     * 1 when the user owns the group.
     */
    private int isMaster;
    /**
     * The element type is named here because the list's generic type is not available to the
     * parser at run time.
     */
    @JSONArray(object = GroupMember.class)
    private List<GroupMember> user;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public String getClassId() {
        return classId;
    }

    public int getIsMaster() {
        return isMaster;
    }

    public List<GroupMember> getUser() {
        return user;
    }
}
