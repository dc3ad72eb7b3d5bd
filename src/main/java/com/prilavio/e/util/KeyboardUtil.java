/*
 * Watches a container's global layouts to tell a listener whether the soft keyboard is open while
 * a given EditText has focus. attach() registers an OnGlobalLayoutListener that first records the
 * container's height. On later layouts it treats a shrink of at least the min_keyboard_height
 * dimension as an open keyboard. The caller must keep the returned listener and pass it to
 * detach() to unregister it.
 */
package com.prilavio.e.util;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;

import com.tr.xwy.R;

public class KeyboardUtil {
    private static int lastKeyboardHeight =0;
    private static int MIN_KEYBOARD_HEIGHT =0;


    public static ViewTreeObserver.OnGlobalLayoutListener attach(final View containerView,final EditText etFocusPoint,final KeyboardStatusChangeListener listener) {
        ViewTreeObserver.OnGlobalLayoutListener keyboardListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            // initHeight stays 0 until a layout reports a nonzero height, so a pass before
            // measurement (height 0) is simply retried on the next layout.
            int initHeight = 0;
            boolean beforeMultiWindowMode =isMultiWindowMode();
            boolean lastKeyboardStatus = false;
            @Override
            public void onGlobalLayout() {
                int measuredHeight = containerView.getHeight();
                if(initHeight>0&&beforeMultiWindowMode==isMultiWindowMode()){
                    int minKeyboardHeight = getMinKeyboardHeight(containerView.getContext());
                    // For example, initHeight 1800 and measuredHeight 1000 with a 300-pixel
                    // threshold gives 800 ≥ 300, so the keyboard counts as open.
                    boolean currentKeyboardStatus = initHeight-measuredHeight>=minKeyboardHeight; // 软键盘打开

                    // Callbacks fire only while the container is shrunk past the threshold: true
                    // if etFocusPoint is focused, false if not. A layout below the threshold
                    // triggers neither.
                    if(etFocusPoint.isFocused()&&currentKeyboardStatus){
                        //焦点在
                        lastKeyboardStatus=true;
                        if(listener!=null){
                            listener.onKeyboardStatusChanged(true);
                        }
                    }
                    if(currentKeyboardStatus&&!etFocusPoint.isFocused()){
                        //焦点不在
                        lastKeyboardStatus=false;
                        if(listener!=null){
                            listener.onKeyboardStatusChanged(false);
                        }
                    }

                }else{
                    initHeight = measuredHeight;
                    beforeMultiWindowMode = isMultiWindowMode();
                }

            }

            boolean isMultiWindowMode(){
                //TODO 是否是多窗口
                return false;
            }
        };
        containerView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);
        return keyboardListener;
    }

    /**
     * 这里一定要记得把监听移除，否则容易内存泄露，后果很严重
     */
    public static void detach(final View containerView, final ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener) {
        if (containerView != null && onGlobalLayoutListener != null) {
            containerView.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
        }
    }


    private static int getMinKeyboardHeight(Context context) {
        // The pixel size is read once and kept in a static for the process, though a resource
        // value of 0 would be re-read on every call.
        if (MIN_KEYBOARD_HEIGHT == 0) {
            MIN_KEYBOARD_HEIGHT = context.getResources().getDimensionPixelSize(R.dimen.min_keyboard_height);
        }
        return MIN_KEYBOARD_HEIGHT;
    }


    //================= inner classes ===================
    public interface KeyboardStatusChangeListener {
        void onKeyboardStatusChanged(boolean shown);
    }

}
