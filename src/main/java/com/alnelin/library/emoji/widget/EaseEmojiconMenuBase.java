package com.alnelin.library.emoji.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.alnelin.library.emoji.bean.EaseEmojicon;

/**
 * Base of the emoji menus: tells its listener which emoji was picked.
 */
public class EaseEmojiconMenuBase extends LinearLayout {
    /**
     * Null until setEmojiconMenuListener is called, so the menus check it before each call.
     */
    protected EaseEmojiconMenuListener listener;

    public EaseEmojiconMenuBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEmojiconMenuListener(EaseEmojiconMenuListener listener) {
        this.listener = listener;
    }

    public interface EaseEmojiconMenuListener {
        /**
         * An emoji cell was clicked; gets the emoji of that cell.
         */
        void onExpressionClicked(EaseEmojicon emojicon);

        /**
         * The delete key of the menu was clicked.
         */
        void onDeleteImageClicked();
    }
}
