/*
 * Pads every RecyclerView item on the left, right and bottom, and only the first adapter position
 * on top, so vertical gaps between items are not doubled.
 */
package com.zalsara.roc.misc.widgets;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class LinearSpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int left, right, top, bottom;


    public LinearSpacesItemDecoration(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public LinearSpacesItemDecoration(int space) {
        this.left = space;
        this.right = space;
        this.bottom = space;
        this.top = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // With a space of 8, the first item gets 8 above and below, and later items get only 8
        // below, so each gap between items is 8.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = this.top;
        }
        outRect.bottom = bottom;
        outRect.left = left;
        outRect.right = right;
    }
}
