/*
 * Initialises the shared PushManager with this application as soon as the process starts.
 */
package com.belmemex.jpush;

import android.app.Application;

public class JPushApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        PushManager.getInstance().init(this);
    }
}
