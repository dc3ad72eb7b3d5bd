package com.codewaves.stickyheadergrid;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Replacement for StickyHeaderGrid's layout manager: lays a StickyHeaderGridAdapter out as a
 * grid of spanCount columns, each section header taking a whole row. Headers scroll away with
 * their section.
 */
public class StickyHeaderGridLayoutManager extends GridLayoutManager {

    private RecyclerView mRecyclerView;

    public StickyHeaderGridLayoutManager(int spanCount) {
        // Headers never stick here, while the library pins the current one on top.
        super(null, spanCount);
        setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                RecyclerView.Adapter<?> adapter = mRecyclerView == null ? null : mRecyclerView.getAdapter();
                if (adapter instanceof StickyHeaderGridAdapter) {
                    StickyHeaderGridAdapter grid = (StickyHeaderGridAdapter) adapter;
                    if (grid.getItemSectionOffset(grid.getAdapterPositionSection(position), position) < 0) {
                        return getSpanCount();
                    }
                }
                return 1;
            }
        });
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        mRecyclerView = view;
    }
}
