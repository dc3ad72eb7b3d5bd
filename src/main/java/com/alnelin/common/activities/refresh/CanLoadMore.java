package com.alnelin.common.activities.refresh;

/**
 * A paged screen that loads its next page when its list is scrolled to the end.
 */
public interface CanLoadMore {

    /**
     * The list reached its end: load the next page, then call handleRefreshState.
     */
    void onBeginLoadMore();
}
