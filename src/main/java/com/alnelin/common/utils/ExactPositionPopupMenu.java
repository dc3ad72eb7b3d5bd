/*
 * PopupMenu subclass whose show(x, y) opens the menu at an offset from the anchor. It reads the
 * superclass's private mPopup helper by reflection and calls MenuPopupHelper.show(x, y) on it,
 * falling back to the normal anchored show() on any failure.
 */
package com.alnelin.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;

import java.lang.reflect.Field;

public class ExactPositionPopupMenu extends PopupMenu {

    public ExactPositionPopupMenu(@NonNull Context context, @NonNull View anchor) {
        super(context, anchor);
    }

    public ExactPositionPopupMenu(@NonNull Context context, @NonNull View anchor, int gravity) {
        super(context, anchor, gravity);
    }

    public ExactPositionPopupMenu(@NonNull Context context, @NonNull View anchor, int gravity, int popupStyleAttr, int popupStyleRes) {
        super(context, anchor, gravity, popupStyleAttr, popupStyleRes);
    }

    /**
     * 在指定偏移位置显示菜单,反射失败时退回默认显示方式
     */
    @SuppressLint("RestrictedApi")
    public void show(int x, int y) {
        try {
            // Looked up on PopupMenu.class, because getDeclaredField does not search superclasses
            // and the runtime class is this subclass.
            Field mPopupField = PopupMenu.class.getDeclaredField("mPopup");
            mPopupField.setAccessible(true);
            MenuPopupHelper mPopup = (MenuPopupHelper) mPopupField.get(this);
            mPopup.show(x, y);
        } catch (Exception e) {
            // Covers a missing or renamed field, a type mismatch or a null helper; the menu still
            // opens, just at the default position.
            show();
        }
    }

}
