/*
 * Card container for dialog content. Its width is fixed at 320 dp, shrunk to fit the screen width
 * minus its own horizontal margins, and its height may grow up to the full screen height.
 */
package com.zalsara.roc.misc.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

import com.alnelin.cardview.CardView;

public class DialogFrameContainer extends CardView {
    public DialogFrameContainer(Context context) {
        super(context);
    }

    public DialogFrameContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DialogFrameContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The cast needs the parent to supply FrameLayout layout params; any other params type
        // throws ClassCastException.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        int w = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 320, getResources().getDisplayMetrics());
        // Example at density 3: 320 dp is 960 px, and a 1080 px screen with 48 px margins on each
        // side leaves 984, so 960 is used.
        w = Math.min(getResources().getDisplayMetrics().widthPixels - (params.leftMargin + params.rightMargin), w);
        w = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY);

        heightMeasureSpec = MeasureSpec.makeMeasureSpec(getResources().getDisplayMetrics().heightPixels, MeasureSpec.AT_MOST);
        super.onMeasure(w, heightMeasureSpec);
    }
}
