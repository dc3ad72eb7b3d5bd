package com.alnelin.common.activities;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the activities that are alive, in the order they were started; {@link CommonActivity}
 * adds and removes itself.
 */
public class ActivityManager {

    private static final List<Activity> sActivities = new ArrayList<>();
    private static Activity sFrontActivity;

    static synchronized void onCreated(Activity activity) {
        sActivities.add(activity);
    }

    static synchronized void onResumed(Activity activity) {
        sFrontActivity = activity;
    }

    static synchronized void onDestroyed(Activity activity) {
        sActivities.remove(activity);
        // The front activity is cleared only by its own destruction; pausing does not clear it.
        if (sFrontActivity == activity) sFrontActivity = null;
    }

    /**
     * The activity the user sees, or the one started last when none is resumed.
     */
    public static synchronized Activity getFrontActivity() {
        if (sFrontActivity != null) return sFrontActivity;
        // Falls back to the activity created last, or null when none is alive.
        return sActivities.isEmpty() ? null : sActivities.get(sActivities.size() - 1);
    }

    /**
     * Closes every activity that is alive.
     */
    public static synchronized void finishAll() {
        // Iterates over a copy so removals from the list cannot disturb the loop.
        for (Activity activity : new ArrayList<>(sActivities)) {
            if (!activity.isFinishing()) activity.finish();
        }
    }
}
