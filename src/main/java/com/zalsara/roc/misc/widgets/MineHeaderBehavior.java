/*
 * Coordinates a collapsible header with the view below it inside a CoordinatorLayout.
 * onLayoutChild places the header at the top and the first dependency directly beneath it, and
 * remembers both. During a vertical nested scroll, onNestedPreScroll moves both views together
 * through offset; drags keep the header's top at most 0 and its bottom at least mHeaderMinHeight.
 * When the scroll stops, the net direction decides whether to animate the header fully open or
 * down to its minimum height. Animations are posted with a delay and guarded so only the latest
 * one runs, and every movement is reported to the optional ScrollListener.
 */
package com.zalsara.roc.misc.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.alnelin.common.widgets.HeaderViewPager;

import java.util.List;

/**
 * 用于{@link CoordinatorLayout CoordinatorLayout} 管理 header 和其下方的滚动视图
 */

public class MineHeaderBehavior extends CoordinatorLayout.Behavior<View> {

    /**
     * Smallest visible header height in pixels; collapsing never pushes the header's bottom above
     * this.
     */
    private int mHeaderMinHeight;

    /**
     * Header top when the current nested scroll began; -1 means no scroll is being tracked.
     */
    private int mStartScrollTop = -1;

    public static final int ANIMATION_DURATION = 300;

    public static final int DELAY_MILLIS = 50;

    /**
     * Static, so each construction overwrites the value for all instances.
     */
    private static int ANIM_EDGE_DISTANCE;

    private static final String TAG = "MineHeaderBehavior";

    private ValueAnimator mValueAnimator;

    /**
     * The most recently posted animation task; a posted task runs only if it is still this one.
     */
    private Runnable mAnimRunnable;

    private View mChild;

    /**
     * 判定是否开启过动画
     */
    private boolean mAnimated = false;

    private View mScrollingView;

    private ScrollListener mScrollListener;

    /**
     * Receives each vertical delta applied to the header and scrolling view, with positive meaning
     * downward, from both drags and animations.
     */
    public interface ScrollListener {
        void onScroll(int dy);
    }

    /**
     * Without attributes, the minimum height stays at the 45 dp default.
     */
    public MineHeaderBehavior(Context context) {
        init(context, null);
    }

    public MineHeaderBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        //有新的定义则使用新的
        mHeaderMinHeight = (int) (45.0f * context.getResources().getDisplayMetrics().density + 0.5f);
        if (attrs != null) {
            // Reads actionBarSize from the context theme, not from attrs, replacing the 45 dp
            // default when it resolves; at density 3 that default is 135 px.
            TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
            mHeaderMinHeight = a.getDimensionPixelOffset(0, mHeaderMinHeight);
            a.recycle();
        }

        ANIM_EDGE_DISTANCE = (int) (80.0f * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes) {
        if ((nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0) {
            // The start position lets onStopNestedScroll tell the net direction, and any running
            // or pending animation is dropped so the drag controls the header.
            mStartScrollTop = child.getTop();
            abortAnimationIfNeeded();
            return true;
        }
        return false;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed) {
        consumed[0] = 0;
        consumed[1] = 0;

        if (dy < 0) {
            if (child.getTop() < 0) {
                // Scrolling down while the header is partly hidden: m is the smaller move, so the
                // top never goes past 0. For example, top -30 and dy -50 give m -30 and a downward
                // offset of 30.
                int m = Math.max(child.getTop(), dy);
                offset(- m);
                // Only half the move is reported as consumed (an arithmetic shift turns -30 into
                // -15), so the target still scrolls by the remainder.
                consumed[1] = m >> 1;

            }
        } else {
            if (child.getBottom() > mHeaderMinHeight) {
                // Scrolling up: the move is capped at the distance left above the minimum. For
                // example, bottom 300, minimum 135 and dy 40 move the header up 40 and report 20
                // consumed.
                int m = Math.min(child.getBottom() - mHeaderMinHeight, dy);
                offset(-m);
                consumed[1] = m >> 1;

            }
        }
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target) {
        if (mStartScrollTop != -1) {
            // A positive distance means the header ended lower than it started, so it opens; zero
            // or negative collapses it.
            int distance = child.getTop() - mStartScrollTop;
            mStartScrollTop = -1;

            if (distance > 0) {
                expand();
            } else {
                collapse();
            }
        }
    }

    @Override
    public boolean onMeasureChild(CoordinatorLayout parent, View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        // 测量children
        int fullWidth = View.MeasureSpec.getSize(parentWidthMeasureSpec);
        int fullHeight = View.MeasureSpec.getSize(parentHeightMeasureSpec);
        // Width is bounded by the remaining parent width, and height is unspecified so the header
        // takes its full natural height. Returning true stops CoordinatorLayout from measuring the
        // header again.
        child.measure(View.MeasureSpec.makeMeasureSpec(fullWidth - widthUsed, View.MeasureSpec.AT_MOST)
                , View.MeasureSpec.makeMeasureSpec(fullHeight - heightUsed, View.MeasureSpec.UNSPECIFIED));
        return true;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        // Every sibling counts as a dependency, so getDependencies in onLayoutChild returns the
        // other children.
        return true;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        mChild = child;
        Log.i(TAG, "LayoutChild " + child);

        // layout child
        int fullWidth = parent.getMeasuredWidth();
        int w = (fullWidth - child.getMeasuredWidth()) / 2;
        // The header is centered horizontally at top 0, so each new layout clears any offsets
        // applied by dragging or animation.
        child.layout(w, 0, child.getMeasuredWidth() + w, child.getMeasuredHeight());

        List<View> views = parent.getDependencies(child);
        if (!views.isEmpty()) {
            // Only the first dependency is positioned and moved. offset needs it, and with no
            // sibling mScrollingView stays null.
            View view = views.get(0);
            mScrollingView = view;
            w = (fullWidth - view.getMeasuredWidth()) / 2;
            view.layout(w, child.getMeasuredHeight(), w + view.getMeasuredWidth(), child.getMeasuredHeight() + view.getMeasuredHeight());
        }
        return true;
    }

    /**
     * 展开
     */
    private void expand() {
        // The animation runs only when mAnimated is true; otherwise the header stays where the
        // drag left it.
        if (!mAnimated)
            return;

        // 取消任何正在进行中的动画
        abortAnimationIfNeeded();

        // 开始动画
        mChild.postDelayed(mAnimRunnable = new Runnable() {
            @Override
            public void run() {
                // 检查当前的runnable 和 上一次的input的runnable
                if (mAnimRunnable != this)
                    return;

                // 获取 Top
                final int start = mChild.getTop();
                // 开启属性动画
                mValueAnimator = ValueAnimator.ofInt(start, 0)
                        .setDuration(ANIMATION_DURATION);
                mValueAnimator.setInterpolator(new HeaderViewPager.ViscousFluidInterpolator());
                mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    // Tracks the last animated value so each update applies only the change. For
                    // example, starting from -90, the values -60 then 0 give offsets of 30 then
                    // 60.
                    int pre = start;

                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        Integer v = (Integer) animation.getAnimatedValue();
                        int dy = v - pre;
                        pre = v;
                        offset(dy);
                    }
                });
                mValueAnimator.start();
            }
        }, DELAY_MILLIS);
    }

    /**
     * 折叠
     */
    private void collapse() {
        if (!mAnimated)
            return;

        // 取消任何正在进行中的动画
        abortAnimationIfNeeded();

        // 开始动画
        mChild.postDelayed(mAnimRunnable = new Runnable() {
            @Override
            public void run() {
                // 检查当前的runnable 和 上一次的input的runnable
                if (mAnimRunnable != this)
                    return;

                int target = mHeaderMinHeight;
                // Collapse animates the header's bottom, not its top, from where it is to
                // mHeaderMinHeight.
                final int start = mChild.getBottom();
                // 开启属性动画
                mValueAnimator = ValueAnimator.ofInt(start, target)
                        .setDuration(ANIMATION_DURATION);
                mValueAnimator.setInterpolator(new HeaderViewPager.ViscousFluidInterpolator());
                mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    int pre = start;

                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        Integer v = (Integer) animation.getAnimatedValue();
                        int dy = v - pre;
                        pre = v;
                        offset(dy);
                    }
                });
                mValueAnimator.start();
            }
        }, DELAY_MILLIS);
    }

    private void offset(int dy) {
        // 更改 offset
        mChild.offsetTopAndBottom(dy);
        // Moving the scrolling view by the same amount as the header keeps it directly below the
        // header.
        mScrollingView.offsetTopAndBottom(dy);

        // 处理自定义滚动事件
        handleCustomScrollEvent(dy);
    }

    /**
     * 取消动画
     */
    private void abortAnimationIfNeeded() {
        if (mValueAnimator != null) {
            mValueAnimator.cancel();
            mValueAnimator = null;
        }
        if (mAnimRunnable != null) {
            // Removing the pending task and clearing the field means a cancelled animation never
            // starts later.
            mChild.removeCallbacks(mAnimRunnable);
            mAnimRunnable = null;
        }
    }

    private void handleCustomScrollEvent(int dy) {
        if (mScrollListener != null) {
            mScrollListener.onScroll(dy);
        }
    }

    /**
     * 设置滚动回调
     *
     * @param listener 回调
     */
    public void setScrollListener(ScrollListener listener) {
        this.mScrollListener = listener;
    }

    /**
     * 获取头部最小高度
     */
    public int getHeaderMinHeight() {
        return mHeaderMinHeight;

    }

    /**
     * 获取正在滚动的View
     */
    public View getScrollingView() {
        return mScrollingView;
    }
}
