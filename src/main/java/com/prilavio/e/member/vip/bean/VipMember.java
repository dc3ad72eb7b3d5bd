/*
 * An immutable value for one VIP level's card: level, avatar, name, foreign name and background
 * resource. All of them are set once in the constructor and only read afterwards. Nothing here
 * checks the values, so null strings pass straight through to the code that binds the card.
 */
package com.prilavio.e.member.vip.bean;

/**
 * One VIP level shown as a card.
 */
public class VipMember {
    private final int level;
    private final String avatar;
    private final String name;
    private final String foreignName;
    /**
     * A drawable resource id for the card background.
     */
    private final int backgroundColor;

    public VipMember(int level, String avatar, String name, String foreignName, int backgroundColor) {
        this.level = level;
        this.avatar = avatar;
        this.name = name;
        this.foreignName = foreignName;
        this.backgroundColor = backgroundColor;
    }

    public int getLevel() {
        return level;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public String getForeignName() {
        return foreignName;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }
}
