/*
 * Toolbar that adds access to the title text view that the AppCompat Toolbar keeps in a private
 * field.
 */
package com.zalsara.roc.misc.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import java.lang.reflect.Field;

public class CustomToolBar extends Toolbar {
    public CustomToolBar(Context context) {
        super(context);
    }

    public CustomToolBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomToolBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TextView getDefaultTitleView() {
        TextView titleTextView;
        try {
            // Reads the private field by reflection, which depends on that field name existing in
            // the Toolbar class the app is built with.
            Field titleTextViewF = Toolbar.class.getDeclaredField("mTitleTextView");
            titleTextViewF.setAccessible(true);
            titleTextView = (TextView) titleTextViewF.get(this);
        } catch (Exception e) {
            // Any reflection failure is printed and turned into a null result, so callers must
            // check for null.
            titleTextView = null;
            e.printStackTrace();
        }
        return titleTextView;
    }

}
