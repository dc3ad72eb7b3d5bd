package com.alnelin.common.viewcache;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Views put aside by one list to be reused by another, by view type. Main thread only.
 */
public class ViewPool {

    /**
     * Static, so pooled views outlive the list that put them aside and can serve another list.
     */
    private static final List<ViewWrapper> sPool = new ArrayList<>();

    private static int sNextViewType = 0;

    /**
     * @return a view type no other caller got
     */
    public static int findUniquenessViewType() {
        // Post-increment: the first caller gets 0, the next 1, and so on; a type is never handed
        // out twice in one process.
        return sNextViewType++;
    }

    /**
     * Puts a view aside; it must have no parent by the time it is reused.
     */
    public static void pushViewToCachePool(ViewWrapper wrapper) {
        sPool.add(wrapper);
    }

    /**
     * Takes a view of the type out of the pool.
     *
     * @return the view, or null when the pool has none of that type
     */
    public static ViewWrapper findRecycledViewInCachePool(int viewType) {
        // Scans from the end, so the view pushed last of that type is taken first, and removing
        // near the end of an ArrayList shifts the fewest elements.
        for (int i = sPool.size() - 1; i >= 0; i--) {
            if (sPool.get(i).viewType == viewType) {
                // Removed on the way out, so one view is never handed to two lists.
                return sPool.remove(i);
            }
        }
        return null;
    }

    /**
     * A pooled view and its type.
     */
    public static class ViewWrapper {

        public final View view;

        public final int viewType;

        public ViewWrapper(View view, int viewType) {
            this.view = view;
            this.viewType = viewType;
        }
    }
}
