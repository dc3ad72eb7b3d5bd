package cn.dreamtobe.kpswitch.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout;

/**
 * Replacement for the KPSwitch keyboard helper: shows and hides the soft keyboard, and watches
 * the window for it so a panel can take its height.
 */
public class KeyboardUtil {

    public interface OnKeyboardShowingListener {
        void onKeyboardShowing(boolean isShowing);
    }

    public static void showKeyboard(View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Watches the layout of contentView: the part of the activity's window that the visible frame
     * leaves out at the bottom is the keyboard, when it is more than a fifth of the window. While
     * the keyboard shows, the panel takes its height and is hidden; the listener hears each change.
     */
    public static void attach(final Activity activity, ViewGroup contentView, final KPSwitchPanelLinearLayout panel,
                              final OnKeyboardShowingListener listener) {
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private final Rect mFrame = new Rect();
            private boolean mShowing;

            @Override
            public void onGlobalLayout() {
                View decor = activity.getWindow().getDecorView();
                decor.getWindowVisibleDisplayFrame(mFrame);
                int keyboardHeight = decor.getHeight() - mFrame.bottom;
                boolean showing = keyboardHeight > decor.getHeight() / 5;
                if (showing) {
                    ViewGroup.LayoutParams lp = panel.getLayoutParams();
                    if (lp.height != keyboardHeight) {
                        lp.height = keyboardHeight;
                        panel.setLayoutParams(lp);
                    }
                    panel.setVisibility(View.GONE);
                }
                if (showing != mShowing) {
                    mShowing = showing;
                    if (listener != null) {
                        listener.onKeyboardShowing(showing);
                    }
                }
            }
        });
    }
}
