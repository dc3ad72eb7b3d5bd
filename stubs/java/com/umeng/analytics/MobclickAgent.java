package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for Umeng analytics: there is no statistics service, so nothing is counted or sent and
 * crashes are left to the system.
 */
public class MobclickAgent {

    public enum EScenarioType {
        E_UM_NORMAL
    }

    public static void setCatchUncaughtExceptions(boolean enabled) {
    }

    public static void setDebugMode(boolean debugMode) {
    }

    public static void setScenarioType(Context context, EScenarioType type) {
    }
}
