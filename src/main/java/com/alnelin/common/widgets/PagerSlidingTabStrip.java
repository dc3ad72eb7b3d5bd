/*
 * Shows a ViewPager's pages as a scrolling row of text tabs, and draws a moving indicator, a
 * full-width underline and dividers over them. setViewPager builds the tabs from the adapter and
 * registers a PageListener. That listener stores the pager's position and swipe offset, scrolls
 * the strip to keep the active tab centered, and redraws. onDraw reads the stored position and
 * offset to slide the indicator between two tabs. The style setters either just redraw the drawn
 * parts or restyle every tab through updateTabStyles, and all page events are passed on to an
 * optional delegate listener.
 */
package com.alnelin.common.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

/**
 * A row of tabs over a {@link ViewPager}, one per page titled by the adapter's page title, with an
 * indicator under the current tab that follows the swipe. Tapping a tab shows its page.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    private final LinearLayout mTabsContainer;
    private final Paint mRectPaint = new Paint();
    private final Paint mDividerPaint = new Paint();

    private ViewPager mPager;
    private ViewPager.OnPageChangeListener mDelegatePageListener;

    /**
     * The page the swipe starts from, and the fraction from 0 up to below 1 that it has moved
     * toward the next page; PageListener writes both and onDraw reads them.
     */
    private int mCurrentPosition;
    private float mCurrentPositionOffset;

    private int mIndicatorColor = 0xFF666666;
    private int mUnderlineColor = 0x1A000000;
    private int mDividerColor = 0x1A000000;
    private boolean mShouldExpand;
    private int mIndicatorHeight;
    /**
     * Pixels cut from each side of the indicator, so 0 keeps it as wide as the tab.
     */
    private int mIndicatorReduce;
    private final int mUnderlineHeight;
    private int mDividerTopPadding;
    private int mDividerBottomPadding;
    private int mTabPadding;
    private int mTextSize;
    private int mTextColor = 0xFF666666;
    private Typeface mTypeface;
    private int mTypefaceStyle = Typeface.NORMAL;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill viewport stretches the container to the strip's width when the tabs are narrower,
        // which lets expanded tabs share that width; without setWillNotDraw(false) onDraw would be
        // skipped.
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mIndicatorHeight = dp(8);
        mUnderlineHeight = dp(2);
        mDividerTopPadding = mDividerBottomPadding = dp(12);
        mTabPadding = dp(24);
        // Text size is converted from sp to pixels here, and updateTabStyles applies it as pixels
        // so it is not scaled twice.
        mTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
        mRectPaint.setAntiAlias(true);
        mDividerPaint.setAntiAlias(true);
        mDividerPaint.setStrokeWidth(dp(1));
    }

    /**
     * Builds the tabs from the pager's adapter, which must be set already.
     */
    public void setViewPager(ViewPager pager) {
        mPager = pager;
        pager.addOnPageChangeListener(new PageListener());
        mTabsContainer.removeAllViews();
        int count = pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            // Each tab captures its own index, so a tap opens that tab's page.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPager.setCurrentItem(position);
                }
            });
            mTabsContainer.addView(tab);
        }
        // Starts the indicator on the pager's current page before any scroll event arrives.
        mCurrentPosition = pager.getCurrentItem();
        updateTabStyles();
    }

    /**
     * @param listener hears the pager's page changes through this strip
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mDelegatePageListener = listener;
    }

    /**
     * Reapplies width, padding, text size, typeface and color to every tab; the setters for these
     * call it so tabs built earlier pick up the change.
     */
    private void updateTabStyles() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) mTabsContainer.getChildAt(i);
            // With expand on, width 0 and weight 1 give every tab an equal share; otherwise each
            // tab is as wide as its text plus padding.
            tab.setLayoutParams(mShouldExpand
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            tab.setPadding(mTabPadding, 0, mTabPadding, 0);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
            tab.setTypeface(mTypeface, mTypefaceStyle);
            tab.setTextColor(mTextColor);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int tabCount = mTabsContainer.getChildCount();
        if (isInEditMode() || tabCount == 0) {
            return;
        }
        int height = getHeight();

        View currentTab = mTabsContainer.getChildAt(mCurrentPosition);
        float left = currentTab.getLeft();
        float right = currentTab.getRight();
        // Example: at position 1 with offset 0.25, with tab 1 spanning 100 to 200 and tab 2
        // spanning 200 to 320, the indicator runs from 125 to 230.
        if (mCurrentPositionOffset > 0f && mCurrentPosition < tabCount - 1) {
            View nextTab = mTabsContainer.getChildAt(mCurrentPosition + 1);
            left += mCurrentPositionOffset * (nextTab.getLeft() - left);
            right += mCurrentPositionOffset * (nextTab.getRight() - right);
        }
        mRectPaint.setColor(mIndicatorColor);
        // The indicator fills the bottom mIndicatorHeight pixels; the underline is painted after
        // it, so where they overlap the underline lies on top.
        canvas.drawRect(left + mIndicatorReduce, height - mIndicatorHeight, right - mIndicatorReduce, height, mRectPaint);

        mRectPaint.setColor(mUnderlineColor);
        canvas.drawRect(0, height - mUnderlineHeight, mTabsContainer.getWidth(), height, mRectPaint);

        mDividerPaint.setColor(mDividerColor);
        // Dividers stand at the right edge of every tab but the last, inset from the top and
        // bottom by the divider paddings.
        for (int i = 0; i < tabCount - 1; i++) {
            View tab = mTabsContainer.getChildAt(i);
            canvas.drawLine(tab.getRight(), mDividerTopPadding, tab.getRight(), height - mDividerBottomPadding, mDividerPaint);
        }
    }

    private void scrollToChild(int position, int offset) {
        View child = mTabsContainer.getChildAt(position);
        if (child != null) {
            // Centers the child, moved by offset, in the visible width: a child at left 300 and
            // width 100 in a 400 pixel strip gives scrollTo(150); HorizontalScrollView clamps
            // values past the ends.
            scrollTo(child.getLeft() + offset - (getWidth() - child.getWidth()) / 2, 0);
        }
    }

    private int dp(float dp) {
        // The cast truncates, so fractional pixel sizes round down.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Narrows the indicator by this many pixels on each side of the tab.
     */
    public void reduceIndicatorWidth(int reduce) {
        mIndicatorReduce = reduce;
        invalidate();
    }

    public void setIndicatorColor(int color) {
        mIndicatorColor = color;
        invalidate();
    }

    public void setIndicatorHeight(int heightPx) {
        mIndicatorHeight = heightPx;
        invalidate();
    }

    public void setUnderlineColor(int color) {
        mUnderlineColor = color;
        invalidate();
    }

    public void setDividerColor(int color) {
        mDividerColor = color;
        invalidate();
    }

    public void setDividerTopPadding(int paddingPx) {
        mDividerTopPadding = paddingPx;
        invalidate();
    }

    public void setDividerBottomPadding(int paddingPx) {
        mDividerBottomPadding = paddingPx;
        invalidate();
    }

    /**
     * @param shouldExpand true to share the width evenly between the tabs
     */
    public void setShouldExpand(boolean shouldExpand) {
        mShouldExpand = shouldExpand;
        updateTabStyles();
    }

    public void setTabPaddingLeftRight(int paddingPx) {
        mTabPadding = paddingPx;
        updateTabStyles();
    }

    public void setTextSize(int textSizePx) {
        mTextSize = textSizePx;
        updateTabStyles();
    }

    public void setTextColorResource(int resId) {
        mTextColor = getResources().getColor(resId);
        updateTabStyles();
    }

    public void setTypeface(Typeface typeface, int style) {
        mTypeface = typeface;
        mTypefaceStyle = style;
        updateTabStyles();
    }

    private class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Stores where the swipe is so onDraw can slide the indicator, and scrolls by the same
            // fraction of the tab's width so the strip follows the finger.
            mCurrentPosition = position;
            mCurrentPositionOffset = positionOffset;
            View tab = mTabsContainer.getChildAt(position);
            if (tab != null) {
                scrollToChild(position, (int) (positionOffset * tab.getWidth()));
            }
            invalidate();
            if (mDelegatePageListener != null) {
                mDelegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Only scroll callbacks move the indicator, so a selection is just passed on.
            if (mDelegatePageListener != null) {
                mDelegatePageListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                // When scrolling stops, snaps to the pager's current item with no offset, so the
                // indicator and the scroll rest exactly on the selected tab.
                mCurrentPosition = mPager.getCurrentItem();
                mCurrentPositionOffset = 0f;
                scrollToChild(mCurrentPosition, 0);
                invalidate();
            }
            if (mDelegatePageListener != null) {
                mDelegatePageListener.onPageScrollStateChanged(state);
            }
        }
    }
}
