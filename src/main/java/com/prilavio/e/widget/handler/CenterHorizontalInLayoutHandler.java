/*
 * Constraint handler of type 2 and priority 6. It sets the target view's left edge so the target
 * is centered horizontally within the anchor view. When there is no anchor, it centers within a
 * width passed in as targetWidth, measured from x 0.
 */
package com.prilavio.e.widget.handler;

import android.view.View;

import com.prilavio.e.widget.AbsoluteLayout;
import com.prilavio.e.widget.AbsoluteLayout.ConstraintHandler;
import com.prilavio.e.widget.AbsoluteLayout.LayoutResult;

/**
 * 水平居中
 */
public class CenterHorizontalInLayoutHandler extends ConstraintHandler {
    @Override
    public int getConditionType() {
        return 2;
    }

    @Override
    public int getPriority() {
        return 6;
    }

    @Override
    public boolean handle(LayoutResult result, AbsoluteLayout layout, View base, View targetView, int marginLeft, int marginTop, int marginRight, int marginBottom, int targetWidth, int targetHeight) {
        // Stays at 0,0 when the layout itself is the holder.
        int[] lp = new int[2];
        // Falls back to the whole layout, whose own origin is 0,0, when no anchor is given.
        View holder = base != null ? base : layout;
        if (holder != layout) AbsoluteLayout.transform(holder, lp);

        int width = base != null ? base.getMeasuredWidth() : targetWidth;
        // E.g. width 300 and a target 100 wide give lp[0] + (300 - 100) / 2 = lp[0] + 100.
        result.setLeft(lp[0] + (width - targetView.getMeasuredWidth()) / 2);
        return true;
    }
}
