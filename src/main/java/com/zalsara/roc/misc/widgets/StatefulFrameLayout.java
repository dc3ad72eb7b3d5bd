/*
 * Frame layout that passes its enabled state down to its children whenever the state is set.
 */
package com.zalsara.roc.misc.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

public class StatefulFrameLayout extends FrameLayout {
    public StatefulFrameLayout(@NonNull Context context) {
        super(context);
    }

    public StatefulFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public StatefulFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public StatefulFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        int childCount = getChildCount();
        for (int i = 0; i < childCount; ++i) {
            // Only direct children are updated here. Deeper descendants change only if a child's
            // own setEnabled passes the state on, as another StatefulFrameLayout would. Children
            // added later keep their own state until setEnabled is called again.
            getChildAt(i).setEnabled(enabled);
        }
    }
}
