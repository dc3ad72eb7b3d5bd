/*
 * Card view subclass that only chains its constructors to CardView; the shorter constructors pass
 * a null attribute set and a default style attribute of 0.
 */
package com.zalsara.roc.misc.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.alnelin.cardview.CardView;

/**
 * 浅阴影卡片
 */
public class LightShadowCardView extends CardView {

    public LightShadowCardView(Context context) {
        this(context, null);
    }

    public LightShadowCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LightShadowCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
