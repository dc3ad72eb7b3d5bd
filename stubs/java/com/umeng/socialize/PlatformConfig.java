package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Stand-in for Umeng share: the platforms' app keys. Only WeChat is shared to, so only its keys
 * are kept.
 */
public class PlatformConfig {

    /**
     * A platform's app id and secret.
     */
    public static class Platform {
        public final String appId;
        public final String appSecret;

        Platform(String appId, String appSecret) {
            this.appId = appId;
            this.appSecret = appSecret;
        }
    }

    private static volatile Platform sWeixin;

    public static void setWeixin(String appId, String appSecret) {
        sWeixin = new Platform(appId, appSecret);
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
    }

    public static void setQQZone(String appId, String appKey) {
    }

    /**
     * @return the keys of the platform, or null when none were set
     */
    public static Platform getPlatform(SHARE_MEDIA media) {
        return sWeixin;
    }
}
