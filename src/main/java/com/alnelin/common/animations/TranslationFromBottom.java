package com.alnelin.common.animations;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Slides a content view up from the bottom of its container ({@link #out()}) and back down
 * ({@link #in()}), fading the mask's background in and out with it.
 */
public class TranslationFromBottom {

    private static final long DURATION = 300;

    private final FrameLayout mMask;
    private final FrameLayout mContainer;
    private final ViewGroup mContent;
    private AnimListener mInAnimListener;

    /**
     * @param mask      the view whose background dims the page behind
     * @param container the view the content slides in from the bottom of
     * @param content   the view that slides
     */
    public TranslationFromBottom(FrameLayout mask, FrameLayout container, ViewGroup content) {
        mMask = mask;
        mContainer = container;
        mContent = content;
    }

    /**
     * Shows the content, sliding it up; call it once the content is laid out.
     */
    public void out() {
        // Starts one distance down and ends in place while the mask goes from clear to opaque.
        start(distance(), 0, 0, 255, null);
    }

    /**
     * Hides the content, sliding it down; the in-listener hears of it.
     */
    public void in() {
        // Only this slide reports to the listener; out() runs with none.
        start(0, distance(), 255, 0, mInAnimListener);
    }

    public void setInAnimListener(AnimListener listener) {
        mInAnimListener = listener;
    }

    private float distance() {
        // Example: a container 1000 high with the content top at 600 gives 400, which puts the
        // content top at the container's bottom. Before layout both are 0, so nothing moves.
        return mContainer.getHeight() - mContent.getTop();
    }

    private void start(float fromY, float toY, int fromAlpha, int toAlpha, final AnimListener listener) {
        Drawable background = mMask.getBackground();
        if (background != null) {
            // mutate keeps the alpha change from reaching other views that share this drawable's
            // state.
            ObjectAnimator.ofInt(background.mutate(), "alpha", fromAlpha, toAlpha).setDuration(DURATION).start();
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(mContent, "translationY", fromY, toY).setDuration(DURATION);
        if (listener != null) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    listener.onAnimStart();
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    listener.onAnimEnd();
                }
            });
        }
        animator.start();
    }

    public interface AnimListener {
        void onAnimStart();

        void onAnimEnd();
    }
}
