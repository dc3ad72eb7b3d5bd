/*
 * Positions a CoordinatorLayout child directly below a view it depends on, centred horizontally.
 * The coordinator calls onMeasureChild first, which sizes the child, and then onLayoutChild, which
 * uses that measured size and the first dependency's measured height to place it.
 */
package com.zalsara.roc.misc.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.List;

public class MineScrollingBehavior extends CoordinatorLayout.Behavior<View> {

    public MineScrollingBehavior() {
    }

    public MineScrollingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onMeasureChild(CoordinatorLayout parent, View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        int parentW = View.MeasureSpec.getSize(parentWidthMeasureSpec);
        int parentH = View.MeasureSpec.getSize(parentHeightMeasureSpec);

        // Width may shrink to whatever the parent has left, but height is unbounded, so the child
        // takes its full content height even if that is taller than the parent.
        child.measure(
                View.MeasureSpec.makeMeasureSpec(parentW - widthUsed, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(parentH - heightUsed, View.MeasureSpec.UNSPECIFIED));

        return true;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {

        List<View> dependencies = parent.getDependencies(child);

        if (!dependencies.isEmpty()) {
            View dependency = dependencies.get(0);
            int bottom = dependency.getMeasuredHeight();
            // The child is centred in the parent's measured width. For example, a parent 1080 wide
            // and a child 600 wide give x = 240.
            int x = (parent.getMeasuredWidth() - child.getMeasuredWidth()) / 2;
            child.layout(x, bottom, x + child.getMeasuredWidth(), bottom + child.getMeasuredHeight());
            return true;
        }

        return super.onLayoutChild(parent, child, layoutDirection);
    }
}
