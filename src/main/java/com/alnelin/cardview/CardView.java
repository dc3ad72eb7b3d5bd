/*
 * The white rounded background is built only when no background was set during construction, while
 * elevation and outline clipping are always applied.
 */
package com.alnelin.cardview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

/**
 * FrameLayout on a white card with rounded corners, unless the layout gives it a background; the
 * children are clipped to the card.
 */
public class CardView extends FrameLayout {

    private static final float CORNER_RADIUS_DP = 4;
    private static final float ELEVATION_DP = 2;

    public CardView(Context context) {
        this(context, null);
    }

    public CardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // super has already applied any background from the layout, so that background is kept and
        // the white card is skipped.
        if (getBackground() == null) {
            GradientDrawable card = new GradientDrawable();
            card.setColor(Color.WHITE);
            card.setCornerRadius(dp(CORNER_RADIUS_DP));
            setBackground(card);
        }
        // Elevation is set even with a background from the layout, and the shadow follows that
        // background's outline.
        setElevation(dp(ELEVATION_DP));
        // Children are clipped to the background's outline, which has rounded corners when the
        // white card is used.
        setClipToOutline(true);
    }

    private float dp(float dp) {
        // For example, 4 dp at a display density of 2.0 gives 8 pixels.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
