package com.crazysunj.cardslideview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * Replacement for CardSlideView's CardViewPager: a ViewPager of cards, one per item, made by a
 * CardHandler. The card padding lets the neighbouring cards show at the sides, the card margin
 * parts the cards, and the card transformer lifts the centred card and shrinks the others.
 */
public class CardViewPager extends ViewPager {

    private int mMaxElevation;
    private float mScaleRate;


    public CardViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipToPadding(false);
        setPageTransformer(false, new PageTransformer() {
            @Override
            public void transformPage(@NonNull View page, float position) {
                // position is measured in page widths, which the padding makes wider than a card
                float offset = Math.min(1f, Math.abs(position - (float) getPaddingLeft() / page.getWidth()));
                float scale = 1 - mScaleRate * offset;
                page.setScaleX(scale);
                page.setScaleY(scale);
                ViewCompat.setElevation(page, mMaxElevation * (1 - offset));
            }
        });
    }

    /**
     * @param margin gap between two cards, in dp
     */
    public void setCardMargin(float margin) {
        setPageMargin(dp(margin));
    }

    /**
     * @param padding room left at each side for the neighbouring cards, in dp
     */
    public void setCardPadding(float padding) {
        int px = dp(padding);
        setPadding(px, getPaddingTop(), px, getPaddingBottom());
    }

    /**
     * @param maxElevation elevation of the centred card, in pixels
     * @param scaleRate    how much smaller a card a whole page away from the centre is (0.1 for 90%)
     */
    public void setCardTransformer(int maxElevation, float scaleRate) {
        mMaxElevation = maxElevation;
        mScaleRate = scaleRate;
    }

    /**
     * Shows one card per item. The cards are plain views kept by this pager; the fragment manager
     * is not needed for them.
     */
    public <T> void bind(FragmentManager fragmentManager, final CardHandler<T> handler, final List<T> data) {
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return data.size();
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                int cardWidth = getWidth() - getPaddingLeft() - getPaddingRight();
                View card = handler.onBind(getContext(), data.get(position), position, cardWidth);
                container.addView(card);
                return card;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }
        });
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density);
    }
}
