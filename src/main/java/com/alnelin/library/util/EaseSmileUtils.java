package com.alnelin.library.util;

import android.content.Context;
import android.text.Spannable;
import android.text.style.ImageSpan;

import com.alnelin.library.emoji.bean.EaseDefaultEmojiconDatas;
import com.alnelin.library.emoji.bean.EaseEmojicon;

/**
 * Shows the emojis of a message text as pictures.
 */
public class EaseSmileUtils {

    /**
     * @return the text with each emoji text covered by its picture, e.g. "hi[:D]" shows "hi" and
     * the [:D] picture
     */
    public static Spannable getSmiledText(Context context, String text) {
        // Null text gives an empty Spannable.
        Spannable spannable = Spannable.Factory.getInstance().newSpannable(text == null ? "" : text);
        String plain = spannable.toString();
        // Only the default emoji set is matched. Keys are searched in the plain copy, which adding
        // spans does not change.
        for (EaseEmojicon emojicon : EaseDefaultEmojiconDatas.getData()) {
            String key = emojicon.getEmojiText();
            // The search resumes after the end of each match, so "[:D][:D]" gets two pictures and
            // no characters are covered twice by one key.
            for (int start = plain.indexOf(key); start >= 0; start = plain.indexOf(key, start + key.length())) {
                spannable.setSpan(new ImageSpan(context, emojicon.getIcon()), start, start + key.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }
}
