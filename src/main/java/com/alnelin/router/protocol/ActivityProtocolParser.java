package com.alnelin.router.protocol;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

/**
 * Activity URI协议解析器
 *
 * @see UriFetcher
 */
public class ActivityProtocolParser implements ProtocolParser {
    private static final String SCHEME = "activity";
    private static final String TAG = "ActivityProtocolParser";
    private static final UriFetcher ACTIVITY_URI_FETCHER = new UriFetcher() {
        @Override
        public String fetchHost(Object targetName) {
            return ((Class<?>) targetName).getName();
        }

        @Override
        public boolean support(Object targetName) {
            // Walks up the superclass chain starting from the parent. A class whose ancestors
            // include Activity stops there and returns true; Activity itself and classes outside
            // that chain end at Object and return false.
            if (targetName instanceof Class<?>) {
                Class<?> direct = (Class<?>) targetName;
                while (direct != Object.class) {
                    direct = direct.getSuperclass();
                    if (direct == Activity.class) {
                        break;
                    }
                }
                return direct == Activity.class;
            }
            return false;
        }

        @Override
        public String fetchScheme(Object targetName) {
            return SCHEME;
        }
    };

    @Override
    public boolean support(Context context, Uri url, Bundle args) {
        String scheme = url.getScheme();
        return context != null && SCHEME.equals(scheme);
    }

    @Override
    public boolean load(Context context, Uri url, Bundle args) {
        String className = url.getHost();
        try {
            Class<?> activityClass = Class.forName(className);
            Intent intent = new Intent(context, activityClass);
            if(args != null){
                intent.putExtras(args);
            }
            // Starting an Activity from a non-Activity Context, such as the application context,
            // requires FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        } catch (ClassNotFoundException e) {
            // Only an unknown class name yields false; exceptions thrown by startActivity
            // propagate to the caller.
            Log.e(TAG, "Not Found class", e);
            return false;
        }
    }

    @Override
    public UriFetcher uriFetcher() {
        return ACTIVITY_URI_FETCHER;
    }
}
