/*
 * Constraint handler of type 3 and priority 2. It moves the target view vertically so that its
 * vertical center sits on the anchor view's bottom edge. It returns false, setting nothing, when
 * there is no anchor.
 */
package com.prilavio.e.widget.handler;

import android.view.View;

import com.prilavio.e.widget.AbsoluteLayout;
import com.prilavio.e.widget.AbsoluteLayout.ConstraintHandler;
import com.prilavio.e.widget.AbsoluteLayout.LayoutResult;

public class AlignBaseLine2BottomHandler extends ConstraintHandler {

    @Override
    public int getConditionType() {
        return 3;
    }

    @Override
    public int getPriority() {
        return 2;
    }

    @Override
    public boolean handle(LayoutResult result, AbsoluteLayout layout, View base, View targetView,
                          int marginLeft, int marginTop, int marginRight, int marginBottom,
                          int target, int anchor) {
        if (base == null) {
            return false;
        }

        int[] baseLoc = new int[2];
        // baseLoc[1] is used as the anchor's top in the layout's coordinates.
        AbsoluteLayout.transform(base, baseLoc);

        // E.g. anchor top 200 and height 40 with a target 30 high give 200 + 40 - 15 = 225,
        // centering the target on y 240.
        result.setTop(baseLoc[1] + base.getMeasuredHeight() - targetView.getMeasuredHeight() / 2);
        return true;
    }
}
