/*
 * Turns a BaseCommonActivity's back key into a "press twice to exit" gesture. Building an instance
 * registers it as the activity's back-press listener. After that, each press either alerts the
 * user (first press) or fires the trigger listener (a second press within the interval). By
 * default the alert is a toast, and the trigger finishes every page through ActivityManager and
 * then kills the process. Callers configure it by chaining obtain(act), interval(..) and
 * alerter(..), and end with onTriggered(..).
 */
package com.alnelin.common.utils;

import android.os.Process;
import android.os.SystemClock;

import com.alnelin.common.R;
import com.alnelin.common.activities.ActivityManager;
import com.alnelin.common.activities.BaseCommonActivity;
import com.alnelin.common.activities.CommonActivity;

import java.lang.ref.WeakReference;

/**
 * 双击退出程序
 *
 */
@SuppressWarnings("UnusedReturnValue")
public class DoubleTrigger implements CommonActivity.BackPressClickedListener {

    private final WeakReference<BaseCommonActivity> mActRef;
    /**
     * The two defaults are held strongly here so that the weak references in alerterRef and
     * mTriggerRef are not cleared while this object is alive.
     */
    private final DefaultAlerter mDefaultAlerter;
    private final DefaultTrigger mDefaultTrigger;

    /**
     * True after a first press, while a second press is awaited; cleared again once the trigger
     * fires.
     */
    private boolean mTriggered;
    /**
     * Maximum gap in milliseconds between two presses, measured with elapsedRealtime; a gap equal
     * to it still counts.
     */
    private long mInterval = 1500;
    private long mPreviousTriggeredTimestamp = 0;

    /**
     * Weak references: an alerter passed in with no other strong reference may be collected and
     * then silently skipped. A listener passed in is also held strongly by mTriggerListener.
     */
    private WeakReference<? extends TriggerListener> mTriggerRef = null;
    private TriggerListener mTriggerListener;
    private WeakReference<? extends Alerter> alerterRef;

    private DoubleTrigger(BaseCommonActivity act) {
        mActRef = new WeakReference<>(act);
        mDefaultAlerter = new DefaultAlerter(act);
        alerterRef = new WeakReference<>(mDefaultAlerter);

        mDefaultTrigger = new DefaultTrigger();
        mTriggerRef = new WeakReference<>(mDefaultTrigger);

        bindBackListener();
    }

    private void bindBackListener() {
        BaseCommonActivity act = mActRef.get();
        if (act != null) {
            // Removing before adding makes a repeated bind replace this instance's registration
            // instead of stacking it.
            act.removeBackPressClickedListener(this);
            act.addBackPressClickedListener(this);
        }
    }

    /**
     * 获取一个 {@link DoubleTrigger#DoubleTrigger(BaseCommonActivity)} 的引用
     *
     * @param act 当前的依赖的 {@link BaseCommonActivity}
     * @return 实例
     */
    public static DoubleTrigger obtain(BaseCommonActivity act) {
        // Every call builds and binds a new instance; an earlier instance bound to the same
        // activity is not unbound here.
        return new DoubleTrigger(act);
    }

    /**
     * 设置两次触发的间隔,默认为{@code 1500}
     *
     * @param interval 触发的间隔
     * @return 实例
     */
    public DoubleTrigger interval(long interval) {
        mInterval = interval;
        return this;
    }


    /**
     * 设置警告器
     *
     * @param alerter 警告器
     * @return 实例
     */
    public DoubleTrigger alerter(Alerter alerter) {
        // Replaces the default alerter; mDefaultAlerter stays referenced but is no longer
        // consulted.
        alerterRef = new WeakReference<>(alerter);
        return this;
    }

    /**
     * 设置触发器
     *
     * @param listener 触发事件监听器
     */
    public void onTriggered(TriggerListener listener) {
        mTriggerListener = listener;
        mTriggerRef = new WeakReference<>(listener);
    }

    @Override
    public boolean onBackPressed() {

        long elapsed;
        //判断是否已经完成第一次触发,并且在触发间隔之内
        if (mTriggered && (elapsed = SystemClock.elapsedRealtime() - mPreviousTriggeredTimestamp) <= mInterval) {
            // 第二次触发.置标志位
            mTriggered = false;
            //第二次触发
            triggered(elapsed);
        } else {
            //第一次触发
            mTriggered = true;
            if (alerterRef != null) {
                Alerter alerter = alerterRef.get();
                if (alerter != null) {
                    alerter.alert();
                }//警告
            }
        }
        // Updated after both branches, so the next gap is always measured from the most recent
        // press.
        mPreviousTriggeredTimestamp = SystemClock.elapsedRealtime();
        //消耗掉这次事件,不影响上层的操作
        return true;
    }

    /**
     * If the listener behind the weak reference has been collected, the second press does nothing.
     */
    private void triggered(long ellapsed) {
        if (mTriggerRef != null) {
            TriggerListener listener = mTriggerRef.get();
            if (listener != null) {
                listener.onTriggered(ellapsed);
            }
        }
    }


    public interface Alerter {
        /**
         * 警告,提醒用户再次触发
         */
        void alert();
    }

    public interface TriggerListener {
        /**
         * 触发事件
         *
         * @param ellapse 两次触发的耗费时间
         */
        void onTriggered(long ellapse);
    }


    /**
     * Holds the activity weakly, so an alert after the activity is gone shows no toast.
     */
    private static class DefaultAlerter implements Alerter {
        private final WeakReference<BaseCommonActivity> mActRef;

        DefaultAlerter(BaseCommonActivity act) {
            mActRef = new WeakReference<>(act);
        }

        @Override
        public void alert() {
            BaseCommonActivity act = mActRef.get();
            if (act != null) {
                act.showToast(R.string.press_again_to_exit_app);
            }
        }
    }


    private static class DefaultTrigger implements TriggerListener {

        @Override
        public void onTriggered(long ellapse) {
            //关闭所有页面
            ActivityManager.finishAll();
            // 杀死进程
            Process.killProcess(Process.myPid());
        }
    }


}
