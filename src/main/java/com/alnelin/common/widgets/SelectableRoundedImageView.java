package com.alnelin.common.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Rounded image for subclasses that size themselves (e.g. by a ratio of the width).
 */
public class SelectableRoundedImageView extends RoundedImageView {

    /**
     * The only constructor takes a defStyleAttr, so subclasses pass one themselves; the corners
     * are the parent's 5dp.
     */
    public SelectableRoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
