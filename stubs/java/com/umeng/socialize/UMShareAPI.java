package com.umeng.socialize;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.handler.UMSSOHandler;
import com.umeng.weixin.handler.UmengWXHandler;

/**
 * Stand-in for Umeng share: hands out the platform handlers, here the WeChat one.
 */
public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    private final UmengWXHandler mWXHandler = new UmengWXHandler();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public UMSSOHandler getHandler(SHARE_MEDIA media) {
        return mWXHandler;
    }
}
