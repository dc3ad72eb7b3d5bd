package com.alnelin.library.emoji.bean;

/**
 * An emoji: the text that stands for it in a message and the picture shown in its place.
 */
public class EaseEmojicon {
    private final int icon;
    private final String emojiText;

    /**
     * icon is a drawable resource id, and emojiText is the text a message carries.
     */
    public EaseEmojicon(int icon, String emojiText) {
        this.icon = icon;
        this.emojiText = emojiText;
    }

    public int getIcon() {
        return icon;
    }

    public String getEmojiText() {
        return emojiText;
    }
}
