/*
 * Cycles a list of notices through the two child views of a ViewSwitcher, showing one title at a
 * time and sliding to another every five seconds. setNotices stores the list and calls turnOn,
 * which also runs on attach; turnOff on detach removes the pending runnable. Each TextView that
 * shows a title is tagged with its PublicNotice under KEY_OF_ELEMENT. A click on the switcher
 * reads that tag back from the current view and passes it to the listener.
 */
package com.prilavio.e.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.prilavio.e.main.home.bean.PublicNotice;
import com.tr.xwy.R;

import java.util.List;

/**
 * 通知循环切换控件
 */
public class NoticeSwitcherView extends ViewSwitcher {

    /**
     * Tag key under which each TextView holds the notice it is showing; the click handler reads it
     * back from the current view.
     */
    public static final int KEY_OF_ELEMENT = R.id.notice_switcher_tag_id;

    /**
     * Delay in milliseconds between switches: 5 * 1000 = 5000.
     */
    public static final int NOTICE_SWITCHER_DELAY = 5 * 1000;
    private OnNoticeClickedListener mOnNoticeClickedListener;
    private List<PublicNotice> mNotices;
    private static final int TEXT_VIEW_ID = R.id.tv_notice;
    /**
     * The scheduled switch runnable, or null when no cycle is pending, which lets turnOff skip the
     * removal.
     */
    private Runnable mNoticeSwitcher;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reattaching restarts the display from the first notice.
        turnOn();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the self-reposting runnable so it stops once the view leaves the window.
        turnOff();
    }

    public NoticeSwitcherView(Context context) {
        this(context, null);
    }

    public NoticeSwitcherView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        Animation in = AnimationUtils.loadAnimation(context, R.anim.slide_in_bottom);
        Animation out = AnimationUtils.loadAnimation(context, R.anim.slide_out_top);
        setInAnimation(in);
        setOutAnimation(out);
        // ViewSwitcher calls this factory for its two children; each inflated item must contain
        // R.id.tv_notice, since every text lookup here finds that id.
        setFactory(new ViewFactory() {
            @Override
            public View makeView() {
                View v = LayoutInflater.from(context).inflate(R.layout.view_public_notice_item, NoticeSwitcherView.this, false);
                return v;
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnNoticeClickedListener != null) {
                    TextView currentTextView = getCurrentTextView();
                    if (currentTextView != null) {
                        // The tag is taken from the current view, so the listener receives the
                        // notice whose title is on screen.
                        Object tag = currentTextView.getTag(KEY_OF_ELEMENT);
                        if (tag instanceof PublicNotice) {
                            mOnNoticeClickedListener.onNoticeClicked(currentTextView, (PublicNotice) tag);
                        }
                    }
                }
            }
        });
    }

    public void setNotices(List<PublicNotice> notices) {
        mNotices = notices;
        turnOn();
    }

    private void turnOff() {
        if (mNoticeSwitcher != null) {
            removeCallbacks(mNoticeSwitcher);
            mNoticeSwitcher = null;
        }
    }

    private void turnOn() {
        // Cancels any earlier cycle first, so repeated calls from setNotices and attach never
        // leave two runnables posted.
        turnOff();
        if (mNotices == null || mNotices.isEmpty()) {
            return;
        }

        // The first title is set on the current view directly, without an animation.
        setCurrentText(mNotices.get(0).getNTitle());
        getCurrentTextView().setTag(KEY_OF_ELEMENT, mNotices.get(0));
        // A single notice is shown without scheduling any switching.
        if (mNotices.size() == 1) {
            return;
        }
        postDelayed(
                mNoticeSwitcher = new Runnable() {
                    // Index of the notice the next run will show; it belongs to this runnable, so
                    // each turnOn starts again at 0.
                    int currentIndex = 0;

                    @Override
                    public void run() {
                        PublicNotice publicNotice = mNotices.get(currentIndex);
                        // The tag goes on the view that setText has just brought in, so it matches
                        // the shown text.
                        setText(publicNotice.getNTitle());
                        getCurrentTextView().setTag(KEY_OF_ELEMENT, publicNotice);
                        currentIndex++;

                        // Wraps to the start: with 3 notices, after index 2 is shown the index
                        // becomes 3 and is reset to 0.
                        if (currentIndex >= mNotices.size()) {
                            currentIndex = 0;
                        }

                        // Reposts itself, so switching continues until turnOff removes it.
                        postDelayed(this, NOTICE_SWITCHER_DELAY);
                    }
                }, NOTICE_SWITCHER_DELAY);
    }


    /**
     * Sets the text on the next view and then animates to it.
     */
    public void setText(CharSequence text) {
        ((TextView) getNextView().findViewById(R.id.tv_notice)).setText(text);
        // showNext makes the view just filled the current one, so getCurrentTextView then returns
        // it.
        showNext();
    }

    public void setCurrentText(CharSequence text) {
        getCurrentTextView().setText(text);
    }

    public TextView getCurrentTextView() {
        return (TextView) getCurrentView().findViewById(R.id.tv_notice);
    }

    @Override
    public CharSequence getAccessibilityClassName() {
        return NoticeSwitcherView.class.getName();
    }

    public interface OnNoticeClickedListener {
        void onNoticeClicked(View view, PublicNotice notice);
    }

    public void setOnNoticeClickedListener(OnNoticeClickedListener onNoticeClickedListener) {
        this.mOnNoticeClickedListener = onNoticeClickedListener;
    }

    public int getTextViewId() {
        return TEXT_VIEW_ID;
    }
}
