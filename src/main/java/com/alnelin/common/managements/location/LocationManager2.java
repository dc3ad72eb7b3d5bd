/*
 * Holds one process-wide Amap location client. init creates it from the application context, so it
 * does not keep an activity alive, and getInstance always returns the same manager.
 */
package com.alnelin.common.managements.location;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;

/**
 * The app's Amap location client, made once at start.
 */
public class LocationManager2 {

    private static final LocationManager2 INSTANCE = new LocationManager2();

    private AMapLocationClient mClient;

    public static LocationManager2 getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        mClient = new AMapLocationClient(context.getApplicationContext());
    }
}
