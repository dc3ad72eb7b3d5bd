/*
 * Detects a tap on the whole layout from the raw touch stream instead of the framework click path.
 * dispatchTouchEvent records the down position, and on the up event checks movement and duration
 * before calling the listener stored by setOnClickListener. Because the check runs in dispatch,
 * before children see the event, the tap fires even when a child consumes the touches. Every event
 * is still passed on to super afterwards.
 */
package com.zalsara.roc.misc.widgets;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnelin.common.utils.ALog;

/**
 * 自定义点击事件
 */
public class CorrectClickFrameLayout extends FrameLayout {

    private static final String TAG = "CorrectClickFrameLayout";

    /**
     * 点击事件发生时候，手指按下的坐标
     */
    private PointF mDownPoint = new PointF(-1, -1);

    /**
     * Largest movement in pixels that still counts as a tap: three times the system touch slop, so
     * a slop of 8 px allows 24 px.
     */
    private final int mClickSlop;

    /**
     * 监听点击事件
     */
    private OnClickListener mOnClickedListener;

    public CorrectClickFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public CorrectClickFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CorrectClickFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mClickSlop = ViewConfiguration.get(context).getScaledTouchSlop() * 3;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        ALog.i(TAG, event.toString());
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            // 记录手指按下的位置
            case MotionEvent.ACTION_DOWN:
                mDownPoint.set(event.getX(), event.getY());
                break;

            case MotionEvent.ACTION_UP:
                // 手指松开的时候
                if (mDownPoint.x == -1 || mDownPoint.y == -1) {
                    // No down position was recorded for this gesture, so the up is ignored and no
                    // click is reported.
                    mDownPoint.set(-1, -1);
                    break;
                }

                // 按下和松开的时间差
                long difTime = event.getEventTime() - event.getDownTime();

                // 滑动距离
                int clickSlop = (int) Math.max(Math.abs(event.getX() - mDownPoint.x), Math.abs(event.getY() - mDownPoint.y));

                // 判定为点击操作
                if (clickSlop <= mClickSlop && difTime <= 250 && mOnClickedListener != null) {
                    // The larger of the horizontal and vertical movement must be within
                    // mClickSlop, and the up must come within 250 ms of the gesture's down time.
                    // For example, with a 24 px limit, moving 10 px across and 30 px down gives
                    // 30, which is not a tap.
                    playSoundEffect(SoundEffectConstants.CLICK);
                    mOnClickedListener.onClick(this);
                }
                // Resetting to the -1 sentinel means a later up without a recorded down is
                // ignored.
                mDownPoint.set(-1, -1);
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener listener) {
        // The listener is kept here instead of being passed to super, so the view's own click
        // handling is never set up and only the tap test in dispatchTouchEvent calls it.
        this.mOnClickedListener = listener;
    }
}
