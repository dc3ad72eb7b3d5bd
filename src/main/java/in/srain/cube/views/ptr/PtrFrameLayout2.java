/*
 * Adds a pull-to-refresh drag to PtrFrameLayout through its own touch handling and through nested
 * scrolling. On the touch path, onInterceptTouchEvent records the down position, and startDragging
 * flags a drag once the finger moves down past the touch slop and the handler allows a refresh.
 * onTouchEvent then feeds the distance to moveSpinner and calls finishSpinner on release. On the
 * nested path, downward scroll left over by a child builds up in mTotalUnconsumed and drives
 * moveSpinner, upward scroll first pays that amount back, and onStopNestedScroll releases. While a
 * nested scroll is in progress both touch methods return false, so the touch path does not move
 * the header then.
 */
package in.srain.cube.views.ptr;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;

import androidx.annotation.NonNull;
import androidx.core.view.MotionEventCompat;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.NestedScrollingParent;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.core.view.ViewCompat;

import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class PtrFrameLayout2 extends PtrFrameLayout implements NestedScrollingChild, NestedScrollingParent {
    private static final String TAG = "PtrFrameLayout2";

    /**
     * 手指按下时的 Y 轴
     */
    private float mInitialDownY;

    /**
     * 开始拖动时的 Y 轴 (按下位置加上最小滑动距离)
     */
    private float mInitialMotionY;

    /**
     * 最后一次触摸的 Y 轴
     */
    private float mLastMotionY;

    /**
     * 表示 列表正在被拖动
     */
    private boolean mIsBeingDragged;

    /**
     * 多指触摸时使用,记录活动手指
     */
    private int mActivePointerId;

    /**
     * Marks that no pointer is tracked; moveSpinner ignores calls while the id has this value.
     */
    private static final int INVALID_POINTER = -1;

    private NestedScrollingChildHelper mNestedScrollingChildHelper;

    /**
     * Scratch arrays reused for every dispatch to this view's own nested-scrolling parent, holding
     * x at index 0 and y at index 1.
     */
    private final int[] mParentScrollConsumed = new int[2];
    private final int[] mParentOffsetInWindow = new int[2];

    private NestedScrollingParentHelper mNestedScrollingParentHelper;
    private boolean mNestedScrollInProgress;
    /**
     * Pull distance in pixels that the child could not scroll at its top. onNestedScroll builds it
     * up and onNestedPreScroll reduces it, and it is the distance fed to moveSpinner during a
     * nested scroll.
     */
    private float mTotalUnconsumed;
    private final int mMinFlingVelocity;
    private final int mMaxFlingVelocity;
    private final int mTouchSlop;


    public PtrFrameLayout2(Context context) {
        this(context, null);
    }


    public PtrFrameLayout2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Registers this view as a nested-scrolling child so it can forward scrolls and flings to
        // its own parent.
        setNestedScrollingEnabled(true);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        // Pixel distance a finger must move down before startDragging treats the gesture as a
        // pull.
        mTouchSlop = configuration.getScaledTouchSlop();
    }

    /**
     * 处理子视图没有处理的触摸事件
     *
     * @param event 子视图没有处理的事件
     * @return 是否处理了该事件
     */
    public boolean onTouchEvent(MotionEvent event) {
        // Without a refresh handler the base class handles the event.
        if (getmPtrHandler() == null) {
            return super.onTouchEvent(event);
        }
        final int action = MotionEventCompat.getActionMasked(event);
        // Returning false while disabled, refreshing, nested-scrolling or while the content can
        // still scroll up leaves the gesture to the content.
        if (isDisabled() || isRefreshing() || mNestedScrollInProgress || canChildScrollUp()) {
            return false;
        }
        int pointerIndex;
        final float y;
        switch (action) {
            // Only the pointer is reset here; mInitialDownY is not set in this method, so
            // startDragging measures from the value onInterceptTouchEvent stored.
            case MotionEvent.ACTION_DOWN:
                mActivePointerId = event.getPointerId(0);
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_UP:
                pointerIndex = event.findPointerIndex(mActivePointerId);
                if (pointerIndex < 0) {
                    return false;
                }
                y = event.getY(pointerIndex);
                // Distance below the drag start point; for example, a start of 108 and a finger at
                // 160 give 52. The method returns false whether or not a drag ended.
                final float overScrollTop = (y - mInitialMotionY);
                // 松开手指时结束拖动
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    finishSpinner(overScrollTop);
                }
                mActivePointerId = INVALID_POINTER;
                return false;
            case MotionEvent.ACTION_CANCEL:
                return false;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A newly placed finger becomes the tracked one, so later moves follow it.
                pointerIndex = event.getActionIndex();
                if (pointerIndex < 0) {
                    return false;
                }
                mActivePointerId = event.getPointerId(pointerIndex);
                break;
            case MotionEvent.ACTION_MOVE:
                pointerIndex = event.findPointerIndex(mActivePointerId);
                if (pointerIndex < 0) {
                    return false;
                }
                y = event.getY(pointerIndex);
                startDragging(y);
                if (mIsBeingDragged) {
                    // Measured from mInitialMotionY rather than the down point, so the pull starts
                    // at zero just as the slop is crossed; moving back above that point returns
                    // false.
                    final float moveOverScrollTop = (y - mInitialMotionY);
                    if (moveOverScrollTop > 0) {
                        moveSpinner(moveOverScrollTop);
                    } else {
                        return false;
                    }
                }
                break;
            case MotionEventCompat.ACTION_POINTER_UP:
                onSecondaryPointerUp(event);
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * 移动高度
     *
     * @param overScrollTop 移动的距离
     */
    private void moveSpinner(float overScrollTop) {
        // Does nothing while no pointer is tracked or the view is disabled; this check also
        // applies to calls from the nested-scroll callbacks.
        if (mActivePointerId == INVALID_POINTER || isDisabled()) {
            return;
        }
        final float dy = overScrollTop;
        final float dx = 0f;
        final PtrIndicator ptrIndicator = getPtrIndicator();
        // The whole distance from the drag start is passed as dy on each call, and the header is
        // then moved to the indicator's resulting offset with movePos.
        ptrIndicator.onMove(dx, dy);
        //不用处理 left 和 top,因为PtrFrameLayout 只支持垂直方向刷新
        final int curY = ptrIndicator.getOffsetY();
        movePos(curY);
    }

    /**
     * 手指松开后,调整显示的位置
     *
     * @param overScrollTop 移动的距离
     */
    private void finishSpinner(float overScrollTop) {
        // Tells the indicator the pull ended; the base onRelease(false) runs only if the header
        // actually left its start position.
        getPtrIndicator().onRelease();
        if (getPtrIndicator().hasLeftStartPosition()) {
            onRelease(false);
        }
    }

    /**
     * @return 判断下是否启用
     */
    private boolean isDisabled() {
        return !isEnabled();
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean b) {
        final View view = getContentView();
        // Passes a child's request on only when the API level is 21 or higher or the content is
        // not an AbsListView, and the content is null or has nested scrolling enabled. Otherwise
        // the request is dropped so this layout can still intercept the pull, for example above an
        // AbsListView on API 19.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP || !(view instanceof AbsListView)) && (view == null || ViewCompat.isNestedScrollingEnabled(view))) {
            super.requestDisallowInterceptTouchEvent(b);
        }
    }


    /**
     * @param event the touch event being dispatched.
     * @return 是否拦截
     */
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Without a refresh handler the base class's onTouchEvent result is returned.
        if (getmPtrHandler() == null) {
            return super.onTouchEvent(event);
        }
        int action = MotionEventCompat.getActionMasked(event);
        int pointerIndex;
        //防止在释放冻结时 (刷新中的状态)
        if (isDisabled() || isRefreshing() || mNestedScrollInProgress || canChildScrollUp()) {
            return false;
        }
        if (isRefreshing()) {
            // 以较短的时长关闭头部
            int originDurationToCloseHeader = (int) getDurationToCloseHeader();
            setDurationToCloseHeader(100);
            refreshComplete();
            setDurationToCloseHeader(originDurationToCloseHeader);
            return true;
        }

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mActivePointerId = event.getPointerId(0);
                mIsBeingDragged = false;
                pointerIndex = event.findPointerIndex(mActivePointerId);
                if (pointerIndex < 0) {
                    return false;
                }
                // Marks where the gesture started; startDragging measures the slop from this
                // value.
                mInitialDownY = event.getY(pointerIndex);
                mLastMotionY = mInitialDownY;
                break;
            case MotionEventCompat.ACTION_POINTER_UP:
                onSecondaryPointerUp(event);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves that arrive after an up or cancel, with no tracked pointer, are not
                // considered.
                if (mActivePointerId == INVALID_POINTER) {
                    return false;
                }
                pointerIndex = event.findPointerIndex(mActivePointerId);
                if (pointerIndex < 0) {
                    return false;
                }
                final float y = event.getY(pointerIndex);
                startDragging(y);
                break;
            case MotionEventCompat.ACTION_POINTER_DOWN:
                // A new finger does not change the tracked pointer here; onTouchEvent handles that
                // case.
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                mActivePointerId = INVALID_POINTER;
                break;
        }
        // Returning true once a drag has started takes the rest of the gesture from the content,
        // and onTouchEvent then handles it.
        return mIsBeingDragged;
    }

    /**
     * When the tracked finger lifts, tracking moves to index 0, or to index 1 if the lifted finger
     * was at index 0; a finger that was not tracked lifting changes nothing.
     */
    private void onSecondaryPointerUp(MotionEvent ev) {
        final int pointerIndex = MotionEventCompat.getActionIndex(ev);
        final int pointerId = ev.getPointerId(pointerIndex);
        if (pointerId == mActivePointerId) {
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            mActivePointerId = ev.getPointerId(newPointerIndex);
        }
    }


    /**
     * 检查 event 是否处于拖动状态
     *
     * @param y 触摸点的Y轴
     */
    private void startDragging(float y) {
        // Example: with a touch slop of 8 and a down at 100, a move to 110 gives yDiff 10, so if
        // checkCanDoRefresh agrees the drag starts with mInitialMotionY at 108. Upward moves never
        // start a drag, and once a drag has started this method does nothing.
        final float yDiff = y - mInitialDownY;
        if (yDiff > mTouchSlop && !mIsBeingDragged) {
            if (getmPtrHandler().checkCanDoRefresh(this, getContentView(), getHeaderView())) {
                mInitialMotionY = mInitialDownY + mTouchSlop;
                mIsBeingDragged = true;
            }
        }
    }

    public boolean dispatchTouchEvent(MotionEvent event) {
        return dispatchTouchEventSupper(event);
    }

    /**
     * Left empty, so these base hooks do nothing in this subclass.
     */
    @Override
    protected void sendCancelEvent() {
    }

    @Override
    protected void sendDownEvent() {
    }

    @Override
    public boolean onStartNestedScroll(@androidx.annotation.NonNull View child, @androidx.annotation.NonNull View target, int nestedScrollAxes) {
        // Accepts only vertical nested scrolls, and none while disabled or refreshing.
        return isEnabled() && !isRefreshing() && (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(@androidx.annotation.NonNull View child, @androidx.annotation.NonNull View target, int axes) {
        // Also starts a vertical nested scroll with this view's own parent and resets the pull to
        // zero. mNestedScrollInProgress blocks the touch path until onStopNestedScroll.
        getNestedScrollingParentHelper().onNestedScrollAccepted(child, target, axes);
        startNestedScroll(axes & ViewCompat.SCROLL_AXIS_VERTICAL);
        mTotalUnconsumed = 0;
        mNestedScrollInProgress = true;
    }

    /**
     * Created lazily on first use.
     */
    private NestedScrollingParentHelper getNestedScrollingParentHelper() {
        if (mNestedScrollingParentHelper == null) {
            mNestedScrollingParentHelper = new NestedScrollingParentHelper(this);
        }
        return mNestedScrollingParentHelper;
    }

    @Override
    public void onNestedPreScroll(@androidx.annotation.NonNull View target, int dx, int dy, @androidx.annotation.NonNull int[] consumed) {
        // 向上滚动时先消耗已累计的未消耗距离
        if (dy > 0 && mTotalUnconsumed > 0) {
            // Example: with mTotalUnconsumed at 30, dy 10 leaves 20, consumes all 10 and moves the
            // header back to 20.
            if (dy > mTotalUnconsumed) {
                consumed[1] = dy - (int) mTotalUnconsumed;
                mTotalUnconsumed = 0;
            } else {
                mTotalUnconsumed -= dy;
                consumed[1] = dy;
            }
            moveSpinner(mTotalUnconsumed);
        }
        // Whatever this view did not consume is offered to its own parent, and the parent's share
        // is added to consumed.
        if (dispatchNestedPreScroll(dx - consumed[0], dy - consumed[1], mParentScrollConsumed, null)) {
            consumed[0] += mParentScrollConsumed[0];
            consumed[1] += mParentScrollConsumed[1];
        }
    }

    @Override
    public int getNestedScrollAxes() {
        return getNestedScrollingParentHelper().getNestedScrollAxes();
    }

    @Override
    public void onStopNestedScroll(@androidx.annotation.NonNull View child) {
        // Ending a nested scroll with a pull pending releases it as a lifted finger would, then
        // resets the pull.
        getNestedScrollingParentHelper().onStopNestedScroll(child);
        mNestedScrollInProgress = false;
        if (mTotalUnconsumed > 0) {
            finishSpinner(mTotalUnconsumed);
            mTotalUnconsumed = 0;
        }
        stopNestedScroll();
    }

    @Override
    public void onNestedScroll(@androidx.annotation.NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        // The parent gets the first chance at the leftover distance, and dy adds the parent's
        // change in window offset. A negative dy means the child is at its top and the user pulls
        // down: dyUnconsumed -15 with no parent movement raises mTotalUnconsumed from 0 to 15 and
        // moves the header to 15.
        dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, mParentOffsetInWindow);
        int dy = dyUnconsumed + mParentOffsetInWindow[1];
        if (dy < 0 && !canChildScrollUp()) {
            mTotalUnconsumed += Math.abs(dy);
            moveSpinner(mTotalUnconsumed);
        }
    }

    /**
     * @return 内容视图是否还能向上滚动
     */
    public boolean canChildScrollUp() {
        // Below API 14, an AbsListView can scroll up if its first visible item is past position 0
        // or its first child sits above the top padding, and other views also count a positive
        // scrollY. From API 14 on, canScrollVertically(-1) alone decides.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (getContentView() instanceof AbsListView) {
                final AbsListView listView = (AbsListView) getContentView();
                return listView.getChildCount() > 0 && (listView.getFirstVisiblePosition() > 0 || listView.getChildAt(0).getTop() < listView.getPaddingTop());
            } else {
                return ViewCompat.canScrollVertically(getContentView(), -1) || getContentView().getScrollY() > 0;
            }
        } else {
            return ViewCompat.canScrollVertically(getContentView(), -1);
        }
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        getNestedScrollingChildHelper().setNestedScrollingEnabled(enabled);
    }

    /**
     * Created lazily; the constructor calls setNestedScrollingEnabled, so the helper already
     * exists once construction finishes.
     */
    private NestedScrollingChildHelper getNestedScrollingChildHelper() {
        if (mNestedScrollingChildHelper == null) {
            mNestedScrollingChildHelper = new NestedScrollingChildHelper(this);
        }
        return mNestedScrollingChildHelper;
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return getNestedScrollingChildHelper().isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return getNestedScrollingChildHelper().startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        getNestedScrollingChildHelper().stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return getNestedScrollingChildHelper().hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return getNestedScrollingChildHelper().dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return getNestedScrollingChildHelper().dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean onNestedPreFling(@androidx.annotation.NonNull View target, float velocityX, float velocityY) {
        // Flings are not consumed here; they are only forwarded to this view's own
        // nested-scrolling parent.
        return dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean onNestedFling(@androidx.annotation.NonNull View target, float velocityX, float velocityY, boolean consumed) {
        return dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return getNestedScrollingChildHelper().dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return getNestedScrollingChildHelper().dispatchNestedPreFling(velocityX, velocityY);
    }
}
