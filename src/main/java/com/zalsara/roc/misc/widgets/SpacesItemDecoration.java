/*
 * Spaces RecyclerView items in a grid. Every item gets space below, items in the first row get
 * space above, and the horizontal gaps depend on the item's column. The column count comes from
 * the layout manager. For a RecyclerViewHeaderAndFooter the header count is subtracted, so
 * positions count from the first real item.
 */
package com.zalsara.roc.misc.widgets;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.codewaves.stickyheadergrid.StickyHeaderGridLayoutManager;

import in.srain.cube.views.ptr.loadmore.RecyclerViewHeaderAndFooter;

import java.lang.reflect.Field;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public SpacesItemDecoration(LinearLayoutManager linearManager, int space) {
        this.space = space;
    }

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = space;
        int spanCount = getSpanCount(parent.getLayoutManager());
        int childPosition = parent.getChildLayoutPosition(view);

		if (parent instanceof RecyclerViewHeaderAndFooter) {
			childPosition -= ((RecyclerViewHeaderAndFooter) parent).getHeaderCount();
		}

        // For example, with space 20 and 3 spans, position 2 is in the last column and gets left
        // 10, right 20, while positions 0 and 1 get left 20, right 10.
        if (childPosition % spanCount == spanCount - 1) {
            outRect.right = space;
            outRect.left = space >> 1;
        } else {
            outRect.right = (outRect.left = space) >> 1;
        }

        if (childPosition < spanCount) {
            outRect.top = space;
        } else {
            outRect.top = 0;
        }

    }

    private int getSpanCount(RecyclerView.LayoutManager layoutManager){
        // GridLayoutManager is tested before LinearLayoutManager because it is a subclass of it;
        // the other order would report one column for grids.
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof LinearLayoutManager) {
            return 1;
        } else if (layoutManager instanceof StickyHeaderGridLayoutManager) {
            // the span count is not exposed by the library, read it via reflection
            try {
                Field mSpanCountField = StickyHeaderGridLayoutManager.class.getDeclaredField("mSpanCount");
                mSpanCountField.setAccessible(true);
                // Any failure to read the field by reflection falls back to a single column.
                return (int)mSpanCountField.get(layoutManager);
            } catch (Exception e){
                return 1;
            }
        }else{
            return 1;
        }
    }

}
