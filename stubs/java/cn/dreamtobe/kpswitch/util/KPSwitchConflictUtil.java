package cn.dreamtobe.kpswitch.util;

import android.view.View;

/**
 * Replacement for the KPSwitch switch helper: switches between the soft keyboard and the panel
 * that takes its place, so only one of them shows.
 */
public class KPSwitchConflictUtil {

    /**
     * Only shows the panel; KPSwitch's showPanel also hides the keyboard.
     */
    public static void showPanel(View panel) {
        panel.setVisibility(View.VISIBLE);
    }

    public static void showKeyboard(View panel, View focusView) {
        panel.setVisibility(View.GONE);
        KeyboardUtil.showKeyboard(focusView);
    }

    public static void hidePanelAndKeyboard(View panel) {
        panel.setVisibility(View.GONE);
        KeyboardUtil.hideKeyboard(panel);
    }
}
