package cn.dreamtobe.kpswitch.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Replacement for the KPSwitch panel layout: the panel (emoji, more actions) that takes the soft
 * keyboard's place under an input bar. KeyboardUtil gives it the keyboard's height once that is
 * known; KPSwitchConflictUtil shows and hides it.
 */
public class KPSwitchPanelLinearLayout extends LinearLayout {

    public KPSwitchPanelLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
