/*
 * Interceptor that logs the parser, Uri and Bundle of each dispatch at debug level and always
 * returns true, so it never blocks a parser.
 */
package com.alnelin.router.interceper;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.alnelin.router.protocol.ProtocolParser;

import java.util.Locale;

/**
 * 路由拦截器,记录路由信息
 *
 */
public class RouteLogger implements Interceptor {

    private static final String TAG = "RouteLogger";

    @Override
    public boolean intercept(Uri uri, Bundle bundle, ProtocolParser parser) {
        Log.d(TAG, String.format(Locale.US, "Use %s to load %s ,arguments %s", parser, uri, bundle));
        return true;
    }
}
