package com.alnelin.library.emoji.bean;

import java.util.List;

/**
 * A set of emojis shown together in the emoji menu, with the icon of its tab.
 */
public class EaseEmojiconGroupEntity {
    /**
     * Drawable resource id of the group's tab.
     */
    private final int icon;
    private final List<EaseEmojicon> emojiconList;

    public EaseEmojiconGroupEntity(int icon, List<EaseEmojicon> emojiconList) {
        this.icon = icon;
        // The list is kept as given, not copied, so later changes by the caller show in the menu.
        this.emojiconList = emojiconList;
    }

    public List<EaseEmojicon> getEmojiconList() {
        return emojiconList;
    }
}
