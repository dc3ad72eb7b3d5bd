package com.alnelin.common.utils.fetcher;

/**
 * Fetches a value by key for {@link ASyncFetchManager}.
 *
 * @param <K> key
 * @param <V> value
 */
public interface Fetcher<K, V> {

    /**
     * Called on the caller's thread first.
     *
     * @return the value when it is at hand (e.g. cached), else null
     */
    V tryToFastFetch(K key);

    /**
     * Called on a background thread when the fast fetch gave nothing.
     *
     * @return the value, or null when there is none
     */
    V process(K key);
}
