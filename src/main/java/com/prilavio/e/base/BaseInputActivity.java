/*
 * Base for screens that show only an input bar on a fixed layout. Subclasses supply the bar's
 * layout id and bind its views. initViews inflates that bar into the base layout's container and
 * then calls bindViews. A touch that reaches the window's decor view closes the screen, and every
 * close path cancels the exit animation. additionalInit makes the status bar transparent or
 * translucent depending on the API level, while the shared status and navigation bar handler is
 * left empty.
 */
package com.prilavio.e.base;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.alnelin.common.activities.BaseCommonActivity;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.tr.xwy.R;

/**
 * 有输入框的Activity 基类
 */
public abstract class BaseInputActivity extends BaseCommonActivity {

    /**
     * Left empty, so the base class's bar styling is skipped and additionalInit sets the status
     * bar on its own.
     */
    @Override
    public void applyTranslationStatusBarAndNavigationBar(final boolean applyStatusBarTransition,
                                                          final boolean applyNavigationBarTransition, final int statusBarColor,
                                                          final int navigationBarColor, final boolean lightLikeStatusBar,
                                                          final boolean lightLikeNavigationBar) {
        // nop
    }

    @Override
    protected void additionalInit() {
        // On API 21+ a transparent status bar is drawn, on 19–20 the translucent status flag is
        // used, and below 19 nothing changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // On API 23+ this asks for dark status icons; the call replaces any other
                    // system UI visibility flags set on the decor view.
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }

                //状态栏字体变色
                SystemBarTintManager.setStatusBarDarkMode(true, this);
            } else {
                Window window = getWindow();
                WindowManager.LayoutParams winParams = window.getAttributes();
                // The flag is OR-ed into the existing window flags, so the others are kept.
                winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                window.setAttributes(winParams);
            }
        }
    }

    /**
     * Final, so every subclass shares this layout and varies only the bar through
     * getInputBarResId.
     */
    @Override
    protected final int getContentView() {
        return R.layout.activity_base_input;
    }

    @Override
    protected final void initViews() {
        ViewGroup container = (ViewGroup) findViewById(R.id.ll_activity_base_input_input_bar);
        setSwipeBackEnable(false);
        // With a non-null parent and no attachToRoot argument, inflate adds the bar straight into
        // the container.
        getLayoutInflater().inflate(getInputBarResId(), container);
        // The decor view only sees touches its children did not consume, so a tap outside the
        // bar's views closes the screen; returning false leaves the event unconsumed.
        getWindow().getDecorView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                finish();
                overridePendingTransition(0, 0);
                return false;
            }
        });
        // bindViews runs after the bar is inflated, so subclasses can find the bar's views.
        bindViews();
    }

    @Override
    public final void onBackPressed() {
        // Cancelling the transition right after closing removes the exit animation, and because
        // these methods are final, subclasses keep that behaviour.
        super.onBackPressed();
        overridePendingTransition(0, 0);
    }

    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onViewInitialized() {
        // nop
    }

    protected abstract void bindViews();

    public abstract int getInputBarResId();

    @Override
    public void restoreInstanceOnCreateBefore(@NonNull Bundle savedInstanceState) {

    }

    @Override
    public void restoreInstanceOnCreateAfter(@NonNull Bundle savedInstanceState) {

    }
}
