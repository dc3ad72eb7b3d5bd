package com.alnelin.common.utils.fetcher;

/**
 * Runs {@link Fetcher}s off the main thread and hands their results back.
 */
public class ASyncFetchManager {

    /**
     * @param <T> key type
     */
    public interface CallBack<T> {
        /**
         * @param key   the key that was fetched
         * @param value what the fetcher returned, null when it found nothing
         */
        void onFetched(T key, Object value);
    }
}
