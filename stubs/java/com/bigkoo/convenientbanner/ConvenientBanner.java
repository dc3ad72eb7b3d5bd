package com.bigkoo.convenientbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;

import java.util.Collections;
import java.util.List;

/**
 * Replacement for ConvenientBanner: a banner of swipeable pages, each made by a holder from the
 * creator, with a row of indicator dots over the bottom. It can loop past the last page to the
 * first, and turn to the next page on its own while it is shown (not while a finger is on it).
 *
 * @param <T> the type of a page's data
 */
public class ConvenientBanner<T> extends FrameLayout {

    /**
     * Where the indicator dots sit along the bottom edge.
     */
    public enum PageIndicatorAlign {
        /**
         * Only centring exists here, while the library also offers ALIGN_PARENT_LEFT and
         * ALIGN_PARENT_RIGHT.
         */
        CENTER_HORIZONTAL(Gravity.CENTER_HORIZONTAL);

        private final int mGravity;

        PageIndicatorAlign(int gravity) {
            mGravity = gravity;
        }
    }

    /**
     * Page count of a looping banner, in rounds of all its pages; it starts in the middle.
     */
    private static final int LOOP_ROUNDS = 1000;

    private final ViewPager mPager;
    private final LinearLayout mIndicator;
    private final BannerAdapter mAdapter = new BannerAdapter();
    private CBViewHolderCreator<? extends Holder<T>> mCreator;
    private List<T> mDatas = Collections.emptyList();
    private int[] mIndicatorIds;
    private boolean mCanLoop;
    private boolean mTurning;
    private long mTurningTime;

    private final Runnable mTurn = new Runnable() {
        @Override
        public void run() {
            if (isShown() && mDatas.size() > 1) {
                int next = mPager.getCurrentItem() + 1;
                mPager.setCurrentItem(next < mAdapter.getCount() ? next : 0);
            }
            postDelayed(this, mTurningTime);
        }
    };


    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        mPager.setAdapter(mAdapter);
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectIndicator(position);
            }
        });
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = new LinearLayout(context);
        int margin = (int) (10 * getResources().getDisplayMetrics().density);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.setMargins(margin, margin, margin, margin);
        addView(mIndicator, lp);
    }

    /**
     * Shows one page per item; the creator gives each page its holder.
     */
    public void setPages(CBViewHolderCreator<? extends Holder<T>> holderCreator, List<T> datas) {
        // The banner is not returned here, so calls cannot be chained as they can on the library's
        // setters.
        mCreator = holderCreator;
        mDatas = datas == null ? Collections.<T>emptyList() : datas;
        mAdapter.notifyDataSetChanged();
        mPager.setCurrentItem(firstItem(), false);
        buildIndicator();
    }

    /**
     * @param canLoop true to swipe and turn from the last page on to the first (with more than
     *                one page)
     */
    public void setCanLoop(boolean canLoop) {
        if (mCanLoop == canLoop) {
            return;
        }
        int real = realPosition(mPager.getCurrentItem());
        mCanLoop = canLoop;
        mAdapter.notifyDataSetChanged();
        mPager.setCurrentItem(firstItem() + real, false);
    }

    /**
     * @param ids the drawable of a dot for the other pages, then the one for the current page
     */
    public void setPageIndicator(int[] ids) {
        mIndicatorIds = ids;
        buildIndicator();
    }

    public void setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams lp = (LayoutParams) mIndicator.getLayoutParams();
        lp.gravity = Gravity.BOTTOM | align.mGravity;
        mIndicator.setLayoutParams(lp);
    }

    /**
     * Turns to the next page every turningTime ms while the banner is shown.
     */
    public void startTurning(long turningTime) {
        mTurning = true;
        mTurningTime = turningTime;
        removeCallbacks(mTurn);
        postDelayed(mTurn, turningTime);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mTurning) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                removeCallbacks(mTurn);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                removeCallbacks(mTurn);
                postDelayed(mTurn, mTurningTime);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mTurning) {
            removeCallbacks(mTurn);
            postDelayed(mTurn, mTurningTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mTurn);
        super.onDetachedFromWindow();
    }

    private boolean isLooping() {
        return mCanLoop && mDatas.size() > 1;
    }

    private int firstItem() {
        return isLooping() ? mDatas.size() * (LOOP_ROUNDS / 2) : 0;
    }

    private int realPosition(int item) {
        return mDatas.isEmpty() ? 0 : item % mDatas.size();
    }

    private void buildIndicator() {
        mIndicator.removeAllViews();
        if (mIndicatorIds == null || mDatas.size() < 2) {
            return;
        }
        int padding = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < mDatas.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(padding, 0, padding, 0);
            mIndicator.addView(dot);
        }
        selectIndicator(mPager.getCurrentItem());
    }

    private void selectIndicator(int item) {
        if (mIndicatorIds == null) {
            return;
        }
        int current = realPosition(item);
        for (int i = 0; i < mIndicator.getChildCount(); i++) {
            ((ImageView) mIndicator.getChildAt(i)).setImageResource(mIndicatorIds[i == current ? 1 : 0]);
        }
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return isLooping() ? mDatas.size() * LOOP_ROUNDS : mDatas.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            Holder<T> holder = mCreator.createHolder();
            View view = holder.createView(getContext());
            int real = realPosition(position);
            holder.UpdateUI(getContext(), real, mDatas.get(real));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }
}
