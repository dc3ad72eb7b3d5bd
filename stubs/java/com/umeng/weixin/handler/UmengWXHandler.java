package com.umeng.weixin.handler;

import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.handler.UMSSOHandler;
import com.umeng.weixin.umengwx.a;
import com.umeng.weixin.umengwx.b;
import com.umeng.weixin.umengwx.e;

/**
 * Stand-in for Umeng share's WeChat handler. There is no WeChat app: no share or sign-in is ever
 * under way, so an intent handed back is answered with an empty response, which the handler
 * takes without doing anything.
 */
public class UmengWXHandler extends UMSSOHandler {

    /**
     * Reads the intents WeChat starts the app with.
     */
    public static class WXApi {
        public void handleIntent(Intent intent, e handler) {
            handler.a(new a());
        }
    }

    private final WXApi mWXApi = new WXApi();
    private final e mEventHandler = new e() {
        @Override
        public void a(a response) {
        }

        @Override
        public void a(b request) {
        }
    };

    /**
     * Nothing to set up without WeChat.
     */
    public void onCreate(Context context, PlatformConfig.Platform platform) {
    }

    public WXApi getWXApi() {
        return mWXApi;
    }

    public e getWXEventHandler() {
        return mEventHandler;
    }
}
