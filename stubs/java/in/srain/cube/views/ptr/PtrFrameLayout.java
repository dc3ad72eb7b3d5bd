/*
 * Refreshes only when the pull is released past the line, and keeps the header at exactly its own
 * height while loading; the library's PtrFrameLayout also offers autoRefresh, a pull-to-refresh
 * mode that starts the refresh as soon as the line is crossed, and a settable offset for the
 * header during loading, none of which this stub has.
 */
package in.srain.cube.views.ptr;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.tr.xwy.R;

import in.srain.cube.views.ptr.indicator.PtrIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Replacement for ultra-ptr's PtrFrameLayout: pull-to-refresh around one content view. The header
 * sits above the content; pulling the content down past the refresh line (1.2 header heights)
 * and releasing starts the handler's refresh, with the header kept in sight until
 * {@link #refreshComplete()}. Children can be named by the ptr_header / ptr_content attributes;
 * otherwise, of two inflated children the first is the header, and the content is the last
 * child that is not the header.
 * Subclasses may take over touch handling and drive the pull through {@link #getPtrIndicator()},
 * {@link #movePos(int)} and {@link #onRelease(boolean)}.
 */
public class PtrFrameLayout extends ViewGroup {

    public final static byte PTR_STATUS_INIT = 1;
    public final static byte PTR_STATUS_PREPARE = 2;
    public final static byte PTR_STATUS_LOADING = 3;
    public final static byte PTR_STATUS_COMPLETE = 4;
    /**
     * The least time in ms a refresh stays in sight, so a quick answer does not flash.
     */
    private static final int LOADING_MIN_TIME = 500;

    private final PtrIndicator mPtrIndicator = new PtrIndicator();
    private final List<PtrUIHandler> mPtrUIHandlers = new ArrayList<>();
    private final ScrollChecker mScrollChecker;

    private final int mHeaderId;
    private final int mContainerId;
    private View mHeaderView;
    private View mContent;
    private PtrHandler mPtrHandler;
    private byte mStatus = PTR_STATUS_INIT;
    private boolean mKeepHeaderWhenRefresh = true;
    private int mDurationToClose = 200;
    private int mDurationToCloseHeader = 1000;
    private long mLoadingStartTime;

    private boolean mHasSentCancelEvent;
    private MotionEvent mLastMoveEvent;

    private final Runnable mPerformRefreshCompleteDelay = new Runnable() {
        @Override
        public void run() {
            performRefreshComplete();
        }
    };


    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PtrFrameLayout, 0, 0);
        mHeaderId = a.getResourceId(R.styleable.PtrFrameLayout_ptr_header, 0);
        mContainerId = a.getResourceId(R.styleable.PtrFrameLayout_ptr_content, 0);
        mPtrIndicator.setResistance(a.getFloat(R.styleable.PtrFrameLayout_ptr_resistance, 1.7f));
        mPtrIndicator.setRatioOfHeaderHeightToRefresh(a.getFloat(R.styleable.PtrFrameLayout_ptr_ratio_of_header_height_to_refresh, 1.2f));
        mDurationToClose = a.getInt(R.styleable.PtrFrameLayout_ptr_duration_to_close, mDurationToClose);
        mDurationToCloseHeader = a.getInt(R.styleable.PtrFrameLayout_ptr_duration_to_close_header, mDurationToCloseHeader);
        mKeepHeaderWhenRefresh = a.getBoolean(R.styleable.PtrFrameLayout_ptr_keep_header_when_refresh, mKeepHeaderWhenRefresh);
        a.recycle();
        mScrollChecker = new ScrollChecker();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (mHeaderId != 0) {
            mHeaderView = findViewById(mHeaderId);
        }
        if (mContainerId != 0) {
            mContent = findViewById(mContainerId);
        }
        // With two children and no ids the first is always taken as header in this stub, without
        // the library's check of which child is a PtrUIHandler; any number of children is accepted
        // here, where the library throws for more than two.
        if (mHeaderView == null && getChildCount() == 2) {
            mHeaderView = getChildAt(0);
        }
    }

    /**
     * Without a ptr_content, the content is the last child that is not the header.
     */
    private void findContent() {
        for (int i = getChildCount() - 1; mContent == null && i >= 0; i--) {
            if (getChildAt(i) != mHeaderView) {
                mContent = getChildAt(i);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        findContent();
        if (mHeaderView != null) {
            measureChildWithMargins(mHeaderView, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) mHeaderView.getLayoutParams();
            mPtrIndicator.setHeaderHeight(mHeaderView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        if (mContent != null) {
            MarginLayoutParams lp = (MarginLayoutParams) mContent.getLayoutParams();
            int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight() - lp.leftMargin - lp.rightMargin;
            int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom() - lp.topMargin - lp.bottomMargin;
            mContent.measure(MeasureSpec.makeMeasureSpec(Math.max(width, 0), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(height, 0), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int offset = mPtrIndicator.getCurrentPosY();
        if (mHeaderView != null) {
            MarginLayoutParams lp = (MarginLayoutParams) mHeaderView.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            int top = getPaddingTop() + lp.topMargin + offset - mPtrIndicator.getHeaderHeight();
            mHeaderView.layout(left, top, left + mHeaderView.getMeasuredWidth(), top + mHeaderView.getMeasuredHeight());
        }
        if (mContent != null) {
            MarginLayoutParams lp = (MarginLayoutParams) mContent.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            int top = getPaddingTop() + lp.topMargin + offset;
            mContent.layout(left, top, left + mContent.getMeasuredWidth(), top + mContent.getMeasuredHeight());
        }
    }

    public boolean dispatchTouchEventSupper(MotionEvent e) {
        return super.dispatchTouchEvent(e);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (!isEnabled() || mContent == null || mHeaderView == null) {
            return dispatchTouchEventSupper(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mHasSentCancelEvent = false;
                mPtrIndicator.onPressDown(e.getX(), e.getY());
                mScrollChecker.abort();
                dispatchTouchEventSupper(e);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mPtrIndicator.onRelease();
                if (mPtrIndicator.hasLeftStartPosition()) {
                    onRelease(false);
                    if (mPtrIndicator.hasMovedAfterPressedDown()) {
                        sendCancelEvent();
                        return true;
                    }
                }
                return dispatchTouchEventSupper(e);
            case MotionEvent.ACTION_MOVE:
                if (mLastMoveEvent != null) {
                    mLastMoveEvent.recycle();
                }
                mLastMoveEvent = MotionEvent.obtain(e);
                mPtrIndicator.onMove(e.getX(), e.getY());
                int offsetY = mPtrIndicator.getOffsetY();
                boolean moveDown = offsetY > 0;
                // A null PtrHandler blocks every downward pull in this stub, whereas the library
                // lets the pull go ahead when no handler is set and only asks checkCanDoRefresh
                // when one is.
                if (moveDown && (mPtrHandler == null || !mPtrHandler.checkCanDoRefresh(this, mContent, mHeaderView))) {
                    return dispatchTouchEventSupper(e);
                }
                if (moveDown || (offsetY < 0 && mPtrIndicator.hasLeftStartPosition())) {
                    movePos(offsetY);
                    return true;
                }
                return dispatchTouchEventSupper(e);
            default:
                return dispatchTouchEventSupper(e);
        }
    }

    /**
     * Moves header and content by deltaY pixels, never above the resting position, and moves the
     * status along: leaving the rest prepares a pull, coming back resets it.
     */
    protected void movePos(int deltaY) {
        if (deltaY < 0 && mPtrIndicator.isInStartPosition()) {
            return;
        }
        int to = Math.max(PtrIndicator.POS_START, mPtrIndicator.getCurrentPosY() + deltaY);
        mPtrIndicator.setCurrentPos(to);
        int change = to - mPtrIndicator.getLastPosY();
        if (change == 0) {
            return;
        }
        boolean isUnderTouch = mPtrIndicator.isUnderTouch();
        if (isUnderTouch && !mHasSentCancelEvent && mPtrIndicator.hasMovedAfterPressedDown()) {
            mHasSentCancelEvent = true;
            sendCancelEvent();
        }
        if (mPtrIndicator.hasJustLeftStartPosition() && mStatus == PTR_STATUS_INIT) {
            mStatus = PTR_STATUS_PREPARE;
            for (PtrUIHandler handler : mPtrUIHandlers) {
                handler.onUIRefreshPrepare(this);
            }
        }
        if (mPtrIndicator.hasJustBackToStartPosition()) {
            tryToNotifyReset();
            if (isUnderTouch) {
                sendDownEvent();
            }
        }
        if (mHeaderView != null) {
            mHeaderView.offsetTopAndBottom(change);
        }
        if (mContent != null) {
            mContent.offsetTopAndBottom(change);
        }
        invalidate();
        for (PtrUIHandler handler : mPtrUIHandlers) {
            handler.onUIPositionChange(this, isUnderTouch, mStatus, mPtrIndicator);
        }
    }

    /**
     * The pull is let go: past the refresh line a refresh starts and the header settles at its own
     * height (or stays where it is when stayForLoading); short of it the header goes back.
     */
    protected void onRelease(boolean stayForLoading) {
        tryToPerformRefresh();
        if (mStatus == PTR_STATUS_LOADING && mKeepHeaderWhenRefresh) {
            if (!stayForLoading && mPtrIndicator.getCurrentPosY() > mPtrIndicator.getHeaderHeight()) {
                mScrollChecker.tryToScrollTo(mPtrIndicator.getHeaderHeight(), mDurationToClose);
            }
        } else if (mPtrIndicator.hasLeftStartPosition()) {
            mScrollChecker.tryToScrollTo(PtrIndicator.POS_START,
                    mStatus == PTR_STATUS_COMPLETE ? mDurationToCloseHeader : mDurationToClose);
        } else {
            tryToNotifyReset();
        }
    }

    /**
     * Sends the content a cancel, so a pull does not end as a click on it.
     */
    protected void sendCancelEvent() {
        MotionEvent last = mLastMoveEvent;
        if (last == null) {
            return;
        }
        MotionEvent e = MotionEvent.obtain(last.getDownTime(), last.getEventTime() + ViewConfiguration.getLongPressTimeout(),
                MotionEvent.ACTION_CANCEL, last.getX(), last.getY(), last.getMetaState());
        dispatchTouchEventSupper(e);
        e.recycle();
    }

    /**
     * Sends the content a fresh down once the header is back at rest under the finger, so the
     * same gesture goes on scrolling the content.
     */
    protected void sendDownEvent() {
        MotionEvent last = mLastMoveEvent;
        if (last == null) {
            return;
        }
        MotionEvent e = MotionEvent.obtain(last.getDownTime(), last.getEventTime(),
                MotionEvent.ACTION_DOWN, last.getX(), last.getY(), last.getMetaState());
        dispatchTouchEventSupper(e);
        e.recycle();
    }

    private void tryToPerformRefresh() {
        if (mStatus == PTR_STATUS_PREPARE && mPtrIndicator.isOverOffsetToRefresh()) {
            performRefresh();
        }
    }

    private void performRefresh() {
        mStatus = PTR_STATUS_LOADING;
        mLoadingStartTime = SystemClock.uptimeMillis();
        for (PtrUIHandler handler : mPtrUIHandlers) {
            handler.onUIRefreshBegin(this);
        }
        if (mPtrHandler != null) {
            mPtrHandler.onRefreshBegin(this);
        }
    }

    private void tryToNotifyReset() {
        if ((mStatus == PTR_STATUS_COMPLETE || mStatus == PTR_STATUS_PREPARE) && mPtrIndicator.isInStartPosition()) {
            for (PtrUIHandler handler : mPtrUIHandlers) {
                handler.onUIReset(this);
            }
            mStatus = PTR_STATUS_INIT;
        }
    }

    /**
     * Ends the refresh, though not before the loading min time has passed since it began; the
     * header then goes back.
     */
    public final void refreshComplete() {
        removeCallbacks(mPerformRefreshCompleteDelay);
        // The minimum loading time is fixed at 500 ms in this stub; the library's
        // setLoadingMinTime, which changes it, has no counterpart here.
        long delay = LOADING_MIN_TIME - (SystemClock.uptimeMillis() - mLoadingStartTime);
        if (delay <= 0) {
            performRefreshComplete();
        } else {
            postDelayed(mPerformRefreshCompleteDelay, delay);
        }
    }

    private void performRefreshComplete() {
        if (mStatus != PTR_STATUS_LOADING) {
            return;
        }
        mStatus = PTR_STATUS_COMPLETE;
        for (PtrUIHandler handler : mPtrUIHandlers) {
            handler.onUIRefreshComplete(this);
        }
        if (mPtrIndicator.isInStartPosition()) {
            tryToNotifyReset();
        } else if (!mPtrIndicator.isUnderTouch()) {
            mScrollChecker.tryToScrollTo(PtrIndicator.POS_START, mDurationToCloseHeader);
        }
    }

    public boolean isRefreshing() {
        return mStatus == PTR_STATUS_LOADING;
    }

    public void setPtrHandler(PtrHandler ptrHandler) {
        mPtrHandler = ptrHandler;
    }

    public PtrHandler getmPtrHandler() {
        return mPtrHandler;
    }

    public void addPtrUIHandler(PtrUIHandler ptrUIHandler) {
        if (!mPtrUIHandlers.contains(ptrUIHandler)) {
            mPtrUIHandlers.add(ptrUIHandler);
        }
    }

    public PtrIndicator getPtrIndicator() {
        return mPtrIndicator;
    }

    public void setHeaderView(View header) {
        if (mHeaderView != null && mHeaderView != header) {
            removeView(mHeaderView);
        }
        if (header.getLayoutParams() == null) {
            header.setLayoutParams(new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        mHeaderView = header;
        if (header.getParent() != this) {
            addView(header);
        }
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public View getContentView() {
        return mContent;
    }

    /**
     * @param duration ms for the header to go back once the refresh is complete
     */
    public void setDurationToCloseHeader(int duration) {
        mDurationToCloseHeader = duration;
    }

    public long getDurationToCloseHeader() {
        return mDurationToCloseHeader;
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    /**
     * Moves the header to a position over some time, one frame after another.
     */
    private class ScrollChecker implements Runnable {

        private final Scroller mScroller = new Scroller(getContext());
        private boolean mRunning;

        void tryToScrollTo(int to, int duration) {
            abort();
            int from = mPtrIndicator.getCurrentPosY();
            if (from == to) {
                return;
            }
            mScroller.startScroll(0, from, 0, to - from, duration);
            mRunning = true;
            postOnAnimation(this);
        }

        @Override
        public void run() {
            boolean more = mScroller.computeScrollOffset();
            movePos(mScroller.getCurrY() - mPtrIndicator.getCurrentPosY());
            if (more && !mScroller.isFinished()) {
                postOnAnimation(this);
            } else {
                mRunning = false;
            }
        }

        void abort() {
            if (mRunning) {
                mRunning = false;
                removeCallbacks(this);
                mScroller.forceFinished(true);
            }
        }
    }
}
