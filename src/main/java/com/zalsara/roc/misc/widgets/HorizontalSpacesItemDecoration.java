/*
 * Adds horizontal gaps between RecyclerView items by giving each item a right offset of space,
 * with the outer edges controlled by two flags.
 */
package com.zalsara.roc.misc.widgets;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 指定间距
 */
public class HorizontalSpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    private boolean spaceOnFirst;

    private boolean spaceOnLast;

    public HorizontalSpacesItemDecoration(int space) {
        this(space, true, true);
    }

    public HorizontalSpacesItemDecoration(int space, boolean spaceOnFirst, boolean spaceOnLast) {
        this.space = space;
        this.spaceOnFirst = spaceOnFirst;
        this.spaceOnLast = spaceOnLast;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // 第一个条目设置左右边距
        int itemPosition = parent.getChildAdapterPosition(view);
        int itemCount = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();

        // A single-item list takes this branch, so its right gap is added even when spaceOnLast is
        // false.
        if (itemPosition == 0) {
            // first item
            outRect.right = space;
            if (spaceOnFirst) {
                outRect.left = space;
            }
        } else if (itemPosition + 1 == itemCount) {
            // The last item gets the trailing gap only when spaceOnLast is set; its left side is
            // already spaced by the previous item's right offset.
            if (spaceOnLast) {
                outRect.right = space;
            }
        } else {
            outRect.right = space;
        }
    }
}
