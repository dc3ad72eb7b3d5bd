/*
 * Holds the built-in emojis, each pairing a drawable with the bracketed text that stands for it in
 * messages; getData returns the same shared array each call.
 */
package com.alnelin.library.emoji.bean;

import com.alnelin.library.R;

/**
 * The emojis the chat offers by default.
 */
public class EaseDefaultEmojiconDatas {

    private static final EaseEmojicon[] DATA = {
            new EaseEmojicon(R.drawable.ee_1, "[):]"),
            new EaseEmojicon(R.drawable.ee_2, "[:D]"),
            new EaseEmojicon(R.drawable.ee_3, "[;)]"),
            new EaseEmojicon(R.drawable.ee_4, "[:-o]"),
    };

    public static EaseEmojicon[] getData() {
        return DATA;
    }
}
