package com.alnelin.common.utils;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

/**
 * Main-thread handler that holds its owner weakly, so pending messages never keep a closed screen
 * alive.
 *
 * @param <T> the owner
 */
public class BaseWeakHandler<T> extends Handler {

    private final WeakReference<T> mOutClassRef;

    public BaseWeakHandler(T outClass) {
        // The main looper whatever thread builds it, so messages are handled on the main thread.
        super(Looper.getMainLooper());
        // Weak, so the owner can be collected; getOutClass must be checked for null.
        mOutClassRef = new WeakReference<>(outClass);
    }

    /**
     * @return the owner, or null once it has been collected
     */
    public T getOutClass() {
        return mOutClassRef.get();
    }
}
