/*
 * Spacer view whose height matches the system status bar, so content can sit below it. On API
 * levels below 23 it collapses to zero size, and in the layout editor it shows a fixed 20 dp
 * placeholder.
 */
package com.zalsara.roc.misc.widgets;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class FitStatusBarView extends View {

    private final float mDensity;

    public FitStatusBarView(Context context) {
        this(context, null);
    }

    public FitStatusBarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FitStatusBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDensity = this.getContext().getResources().getDisplayMetrics().density;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int statusBarHeight = getStatusBarHeight();
        // The width follows the offered width spec, and the height spec is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M || isInEditMode()) {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), isInEditMode() ? (int) (mDensity * 20) : statusBarHeight);
        } else {
            setMeasuredDimension(0, 0);
        }
    }

    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform's status_bar_height dimension by name. An identifier of 0 means it
        // was not found, and the height then stays 0.
        int resourceId = this.getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = (int) this.getContext().getResources().getDimension(resourceId);
        }
        return result;
    }
}
