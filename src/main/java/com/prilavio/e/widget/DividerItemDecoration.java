/*
 * Puts a drawable divider between the items of a linear RecyclerView. getItemOffsets reserves room
 * after each item, below it in a vertical list and to its right otherwise, equal to the divider's
 * intrinsic size. onDraw then paints the divider into that room for each attached child. Both
 * methods read the same drawable and orientation, so a drawable set with setDrawable changes both
 * the gap and the painting. Any orientation other than VERTICAL is treated as horizontal.
 */
package com.prilavio.e.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a divider after each item of a linear list: the divider's intrinsic height (vertical list)
 * or width (horizontal list) is the gap between two items.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int mOrientation;
    private Drawable mDivider;
    /**
     * Reused for every child's bounds in onDraw, so drawing allocates no Rect per child or per
     * frame.
     */
    private final Rect mBounds = new Rect();

    /**
     * @param orientation {@link LinearLayoutManager#VERTICAL} or {@link LinearLayoutManager#HORIZONTAL}
     */
    public DividerItemDecoration(Context context, int orientation) {
        // The theme's android:listDivider gives the default drawable; it may be null, and then no
        // gap is reserved and nothing is drawn.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        mDivider = a.getDrawable(0);
        // The TypedArray must be recycled once read; the drawable taken from it stays usable.
        a.recycle();
        mOrientation = orientation;
    }

    public void setDrawable(Drawable drawable) {
        mDivider = drawable;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            outRect.setEmpty();
        } else if (mOrientation == LinearLayoutManager.VERTICAL) {
            // Only the bottom edge grows: a divider 2 px tall adds 2 px below every item, the last
            // one included.
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // These bounds include the decoration offsets and margins, so their bottom or right
            // edge is where the reserved gap ends.
            parent.getDecoratedBoundsWithMargins(child, mBounds);
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                // Adding the translation keeps the divider with an item that is animating: bottom
                // 300 with translationY -12.4 rounds to 288, so a 2 px divider spans 286 to 288.
                int bottom = mBounds.bottom + Math.round(child.getTranslationY());
                // The divider spans the list's width inside its left and right padding.
                mDivider.setBounds(parent.getPaddingLeft(), bottom - mDivider.getIntrinsicHeight(),
                        parent.getWidth() - parent.getPaddingRight(), bottom);
            } else {
                int right = mBounds.right + Math.round(child.getTranslationX());
                mDivider.setBounds(right - mDivider.getIntrinsicWidth(), parent.getPaddingTop(),
                        right, parent.getHeight() - parent.getPaddingBottom());
            }
            mDivider.draw(c);
        }
    }
}
