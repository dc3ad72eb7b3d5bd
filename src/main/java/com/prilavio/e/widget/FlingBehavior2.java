/*
 * An AppBarLayout behavior that starts a nested scroll for every request, and leaves pre-scroll
 * and scroll handling to the standard AppBarLayout.Behavior.
 */
package com.prilavio.e.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class FlingBehavior2 extends AppBarLayout.Behavior {

    private static final String TAG = "FlingBehavior";


    public FlingBehavior2() {
        super();
    }


    public FlingBehavior2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Forwards unchanged, so the base behavior still moves the app bar by the leftover scroll.
     */
    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        // Accepts on any axis without asking the base behavior, which otherwise decides from the
        // scroll axis and whether the app bar can scroll.
        return true;
    }
}
