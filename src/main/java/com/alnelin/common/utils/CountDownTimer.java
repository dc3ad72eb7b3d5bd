package com.alnelin.common.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Counts down on the main thread: {@link #onTick(long)} after every interval while time remains,
 * then {@link #onFinish()} once.
 */
public abstract class CountDownTimer {

    private final long mMillisInFuture;
    private final long mCountdownInterval;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Set by start; elapsedRealtime keeps a change of the wall clock from moving the end.
     */
    private long mStopTimeInFuture;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            // The time left is read from the clock at each tick, so a late tick doesn't add up to
            // drift.
            long millisLeft = mStopTimeInFuture - SystemClock.elapsedRealtime();
            if (millisLeft <= 0) {
                onFinish();
            } else {
                onTick(millisLeft);
                // The last delay is cut to the time left: 10000 ms at a 3000 ms interval ticks
                // with 7000, 4000 and 1000 left, then finishes 1000 later.
                mHandler.postDelayed(this, Math.min(millisLeft, mCountdownInterval));
            }
        }
    };

    /**
     * @param millisInFuture    how long the count runs
     * @param countDownInterval time between two ticks
     */
    public CountDownTimer(long millisInFuture, long countDownInterval) {
        mMillisInFuture = millisInFuture;
        mCountdownInterval = countDownInterval;
    }

    /**
     * Starts the count, or starts it again from the beginning.
     */
    public void start() {
        // Removes a pending tick so a restart doesn't run two chains.
        mHandler.removeCallbacks(mTick);
        mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisInFuture;
        // No tick at start; the first comes after one interval.
        mHandler.postDelayed(mTick, Math.min(mMillisInFuture, mCountdownInterval));
    }

    /**
     * Stops the count; neither callback follows.
     */
    public void cancel() {
        // onFinish is not called either.
        mHandler.removeCallbacks(mTick);
    }

    /**
     * @param millisUntilFinished the time still left
     */
    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();
}
