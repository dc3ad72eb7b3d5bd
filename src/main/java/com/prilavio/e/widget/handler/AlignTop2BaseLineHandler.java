/*
 * Constraint handler of type 1 and priority 4. It sets the target view's top to the anchor view's
 * vertical midline, so the target hangs down from the anchor's center. Only the top is set.
 */
package com.prilavio.e.widget.handler;

import android.view.View;

import com.prilavio.e.widget.AbsoluteLayout;
import com.prilavio.e.widget.AbsoluteLayout.ConstraintHandler;
import com.prilavio.e.widget.AbsoluteLayout.LayoutResult;

public class AlignTop2BaseLineHandler extends ConstraintHandler {

    @Override
    public int getConditionType() {
        return 1;
    }

    @Override
    public int getPriority() {
        return 4;
    }

    @Override
    public boolean handle(LayoutResult result, AbsoluteLayout layout, View base, View targetView,
                          int marginLeft, int marginTop, int marginRight, int marginBottom,
                          int target, int anchor) {
        // Without an anchor it returns false and leaves the result untouched.
        if (base == null) {
            return false;
        }

        int[] baseLoc = new int[2];
        // baseLoc[1] is taken as the anchor's top in the layout's coordinates.
        AbsoluteLayout.transform(base, baseLoc);

        // Takes the anchor's vertical midline in layout coordinates, e.g. top 100 and height 60 give
        // 100 + 60 / 2 = 130.
        result.setTop(baseLoc[1] + base.getMeasuredHeight() / 2);
        return true;
    }
}
