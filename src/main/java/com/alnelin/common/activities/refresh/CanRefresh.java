package com.alnelin.common.activities.refresh;

/**
 * A screen that can be pulled down to refresh; the pull-to-refresh frame of the PLE bases is on
 * only for screens that implement it.
 */
public interface CanRefresh {

    /**
     * The user pulled the content down: load the first page again, then call handleRefreshState.
     */
    void onBeginRefresh();
}
