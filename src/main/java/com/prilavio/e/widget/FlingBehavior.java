/*
 * A scrolling-view behavior for a CoordinatorLayout that accepts every nested scroll it is offered
 * and leaves the handling to the standard AppBarLayout.ScrollingViewBehavior. Each callback logs a
 * message before or after forwarding to the superclass.
 */
package com.prilavio.e.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.alnelin.common.utils.ALog;

public class FlingBehavior extends AppBarLayout.ScrollingViewBehavior {

    private static final String TAG = "FlingBehavior";

    public FlingBehavior() {
        super();
    }

    public FlingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onNestedScrollAccepted(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        // Forwards to the base behavior first, so its handling is unchanged.
        super.onNestedScrollAccepted(coordinatorLayout, child, directTargetChild, target, axes, type);
        ALog.i(TAG, "onNestedScrollAccepted");
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        // The base behavior fills consumed with whatever part of dx and dy it takes.
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        ALog.i(TAG, "onNestedScrollAccepted");
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        // 这里需要明确 child ,target , targetTarget 分别是什么， child通常是会出现各种滚动效果变化的view, 比如Toolbar, target一般是主要内容区域的View,比如recyclerView之类
        ALog.i(TAG, "onNestedScrollAccepted");
        // Accepts every nested scroll on any axis without asking the base behavior. Because of
        // this, the later callbacks run for horizontal scrolls as well as vertical ones.
        return true;
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        // The scroll values are forwarded unchanged, including the unconsumed remainder.
        ALog.i(TAG, "onNestedScrollAccepted");
        //dyUnconsumed 目标View消耗完滚动值后剩余的滚动值
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
    }

    @Override
    public void onStopNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int type) {
        ALog.i(TAG, "onNestedScrollAccepted");
        // Ends the nested scroll in the base behavior after logging.
        super.onStopNestedScroll(coordinatorLayout, child, target, type);
    }
}
