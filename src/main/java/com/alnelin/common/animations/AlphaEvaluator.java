package com.alnelin.common.animations;

import android.animation.TypeEvaluator;
import android.graphics.Color;

/**
 * Blends two ARGB colours channel by channel, so a fade of a colour stays that colour.
 */
public class AlphaEvaluator implements TypeEvaluator<Integer> {

    @Override
    public Integer evaluate(float fraction, Integer startValue, Integer endValue) {
        int start = startValue;
        int end = endValue;
        return Color.argb(
                blend(fraction, Color.alpha(start), Color.alpha(end)),
                blend(fraction, Color.red(start), Color.red(end)),
                blend(fraction, Color.green(start), Color.green(end)),
                blend(fraction, Color.blue(start), Color.blue(end)));
    }

    private static int blend(float fraction, int start, int end) {
        // Example: fraction 0.5 from 0 to 255 gives 127.5, which rounds to 128.
        return Math.round(start + (end - start) * fraction);
    }
}
