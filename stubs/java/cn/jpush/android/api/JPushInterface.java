package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for the JPush client. There is no push server: nothing is ever pushed. The first
 * {@link #init} of an install makes a fixed registration id, keeps it, and broadcasts
 * {@link #ACTION_REGISTRATION_ID} to the app's receiver as JPush does once registered. Stopping
 * and resuming only switch a kept flag.
 */
public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_TITLE";

    private static final String PREFERENCES = "jpush";
    private static final String KEY_REGISTRATION_ID = "registration_id";
    private static final String KEY_STOPPED = "stopped";

    /**
     * The stand-in writes no log.
     */
    public static void setDebugMode(boolean debugMode) {
    }

    public static void init(Context context) {
        SharedPreferences preferences = preferences(context);
        if (preferences.contains(KEY_REGISTRATION_ID)) {
            return;
        }
        String registrationId = UUID.randomUUID().toString().replace("-", "");
        preferences.edit().putString(KEY_REGISTRATION_ID, registrationId).apply();
        context.sendBroadcast(new Intent(ACTION_REGISTRATION_ID)
                .addCategory(context.getPackageName())
                .setPackage(context.getPackageName()));
    }

    /**
     * @return the id of this install, or "" before the first {@link #init}
     */
    public static String getRegistrationID(Context context) {
        return preferences(context).getString(KEY_REGISTRATION_ID, "");
    }

    public static void stopPush(Context context) {
        preferences(context).edit().putBoolean(KEY_STOPPED, true).apply();
    }

    public static void resumePush(Context context) {
        preferences(context).edit().putBoolean(KEY_STOPPED, false).apply();
    }

    public static boolean isPushStopped(Context context) {
        return preferences(context).getBoolean(KEY_STOPPED, false);
    }

    /**
     * @return whether the client counts as connected: once registered and not stopped
     */
    public static boolean getConnectionState(Context context) {
        return !getRegistrationID(context).isEmpty() && !isPushStopped(context);
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
