package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.handler.UMSSOHandler;
import com.umeng.weixin.handler.UmengWXHandler;

import java.util.Map;

/**
 * Stand-in for Umeng share: hands out the platform handlers, here the WeChat one, and signs in
 * with WeChat. There is no WeChat app: a sign-in is answered at once with {@link #authUser}, or
 * as cancelled when it is null, as it is unless a test sets it.
 */
public class UMShareAPI {
    /**
     * The action code of a request for the user's profile.
     */
    private static final int ACTION_GET_PROFILE = 2;

    /**
     * The WeChat user ("uid", "name", "iconurl") that answers a sign-in; only a test sets it.
     */
    public static volatile Map<String, String> authUser;

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    private final UmengWXHandler mWXHandler = new UmengWXHandler();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public UMSSOHandler getHandler(SHARE_MEDIA media) {
        return mWXHandler;
    }

    /**
     * Signs in with the platform and hands its user to the listener.
     */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA media, UMAuthListener listener) {
        Map<String, String> user = authUser;
        if (user != null) {
            listener.onComplete(media, ACTION_GET_PROFILE, user);
        } else {
            listener.onCancel(media, ACTION_GET_PROFILE);
        }
    }
}
