package com.alnelin.common.utils;

/**
 * Result of an asynchronous call.
 *
 * @param <T> result type
 */
public interface Callback<T> {
    /**
     * @param result    the result
     * @param errorCode -1 when the call failed
     */
    void onCallback(T result, int errorCode);
}
