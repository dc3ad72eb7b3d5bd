/*
 * A FrameLayout that stacks a full-size WVJBWebView under a thin horizontal ProgressBar and shows
 * page-load progress on it. The bar only moves once the nested WebChromeClient, built with this
 * view, is set as the inner WebView's chrome client. That client reads the bar and the progressive
 * flag directly.
 */
package com.prilavio.e.util.hybrid;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.tr.xwy.R;

public class ProgressWebView extends FrameLayout {

    /** 进度条*/
    private ProgressBar mProgressBar;

    /** 内部web对象*/
    private final WebView mInnerWebView;

    /** 加载进度标记*/
    private boolean progressive = true;

    public ProgressWebView(@NonNull Context context) {
        this(context, null);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mProgressBar = new ProgressBar(
                context, null,
                android.R.attr.progressBarStyleHorizontal);
        // The bar fills the width and is 8 pixels high; it is added after the WebView so it draws
        // on top of it.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,8);
        mProgressBar.setLayoutParams(layoutParams);
        Drawable drawable = context.getResources().getDrawable(R.drawable.web_progress_bar_states);
        mProgressBar.setProgressDrawable(drawable);

        mInnerWebView = new WVJBWebView(context);
        addView(mInnerWebView, new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));

        addView(mProgressBar);
    }

    public WebView getWebView() {
        return mInnerWebView;
    }

    static public class WebChromeClient extends android.webkit.WebChromeClient{

        private final ProgressWebView mProgressWebView;

        public WebChromeClient(ProgressWebView progressWebView){
            mProgressWebView = progressWebView;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // While progressive is true, 100 hides the bar and any other value shows it at that
            // value: 40 makes it visible at 40. On API 24 and above the change is animated, and
            // the base callback runs in every case.
            if (mProgressWebView.progressive) {
                if (newProgress == 100) {
                    mProgressWebView.mProgressBar.setVisibility(GONE);
                } else {
                    if (mProgressWebView.mProgressBar.getVisibility() == GONE) {
                        mProgressWebView.mProgressBar.setVisibility(VISIBLE);
                    }
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                        mProgressWebView.mProgressBar.setProgress(newProgress, true);
                    }else{
                        mProgressWebView.mProgressBar.setProgress(newProgress);
                    }
                }
            }
            super.onProgressChanged(view, newProgress);
        }
    }
}
